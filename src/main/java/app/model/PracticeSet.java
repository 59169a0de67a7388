package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * questions starts null rather than empty; check it before iterating.
 */
public class PracticeSet implements Serializable {
    @v6.c_2("tranche_id")
    public int trancheId = 0;

    @v6.c_2("questions")
    public ArrayList<Question> questions = null;
}
