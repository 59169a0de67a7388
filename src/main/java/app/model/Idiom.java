/*
 * One idiom parsed by Gson: a numeric id plus title, meaning and example text, each left null when
 * its key is omitted.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Idiom implements Serializable {
    @SerializedName("id")
    public int id = 0;

    @SerializedName("title")
    public String title = null;

    @SerializedName("meaning")
    public String meaning = null;

    @SerializedName("example")
    public String example = null;
}
