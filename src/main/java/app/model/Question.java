package app.model;

import java.io.Serializable;

public class Question implements Serializable {

    @v6.c_2("id")
    public int id = 0;

    @v6.c_2("word_for_game")
    public String wordForGame = null;

    @v6.c_2("meaning_for_game")
    public String meaningForGame = null;

    /**
     * The three wrong options are separate fields, so a fourth needs its own field and key.
     */
    @v6.c_2("incorrect_1")
    public String incorrect1 = null;

    @v6.c_2("incorrect_2")
    public String incorrect2 = null;

    @v6.c_2("incorrect_3")
    public String incorrect3 = null;

    @v6.c_2("type")
    public String type = null;
}
