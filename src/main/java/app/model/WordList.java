package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Both lists start null, not empty; topWords reads the "wordsTop" key.
 */
public class WordList implements Serializable {
    @v6.c_2("words")
    public ArrayList<Word> words = null;

    @v6.c_2("wordsTop")
    public ArrayList<Word> topWords = null;
}
