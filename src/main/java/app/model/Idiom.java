package app.model;

import java.io.Serializable;

/**
 * Implements Serializable without serialVersionUID, so any field change alters the serialized
 * form.
 */
public class Idiom implements Serializable {
    @v6.c_2("id")
    public int id = 0;

    @v6.c_2("title")
    public String title = null;

    @v6.c_2("meaning")
    public String meaning = null;

    @v6.c_2("example")
    public String example = null;
}
