package app.model;

import java.io.Serializable;

/**
 * Strings start empty, not null as in other models; selected and stage aren't transient, so
 * serialization keeps them.
 */
public class Word implements Serializable {

    @v6.c_2("id")
    public int id = 0;

    @v6.c_2("title")
    public String title = "";

    @v6.c_2("date")
    public String date = "";

    @v6.c_2("further_link")
    public String furtherLink = "";

    @v6.c_2("audio_link")
    public String audioLink = "";

    @v6.c_2("description")
    public String description = "";

    @v6.c_2("source")
    public String source = "";

    // Local state, not part of the server response
    public int selected = 0;

    public int stage = 1;
}
