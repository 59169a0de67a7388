/*
 * One word entry parsed by Gson, with its title, date, links, description and source. Its strings
 * start empty rather than null, so an omitted key reads as "" but an explicit JSON null still sets
 * null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Word implements Serializable {

    @SerializedName("id")
    public int id = 0;

    @SerializedName("title")
    public String title = "";

    @SerializedName("date")
    public String date = "";

    @SerializedName("further_link")
    public String furtherLink = "";

    @SerializedName("audio_link")
    public String audioLink = "";

    @SerializedName("description")
    public String description = "";

    @SerializedName("source")
    public String source = "";

    // Local state, not part of the server response
    public int selected = 0;

    public int stage = 1;
}
