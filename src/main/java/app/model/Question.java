/*
 * One multiple-choice question parsed by Gson: the game word and its meaning, three incorrect
 * options and a type string. Each string stays null when its key is omitted, and id stays 0.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Question implements Serializable {

    @SerializedName("id")
    public int id = 0;

    @SerializedName("word_for_game")
    public String wordForGame = null;

    @SerializedName("meaning_for_game")
    public String meaningForGame = null;

    @SerializedName("incorrect_1")
    public String incorrect1 = null;

    @SerializedName("incorrect_2")
    public String incorrect2 = null;

    @SerializedName("incorrect_3")
    public String incorrect3 = null;

    @SerializedName("type")
    public String type = null;
}
