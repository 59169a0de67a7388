/*
 * Gson target for two word arrays, read from the words and wordsTop keys; each stays null when its
 * key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WordList implements Serializable {
    @SerializedName("words")
    public ArrayList<Word> words = null;

    @SerializedName("wordsTop")
    public ArrayList<Word> topWords = null;
}
