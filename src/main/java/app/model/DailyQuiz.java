package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Keys mix camelCase and snake_case, so keep each annotation string exactly as written.
 */
public class DailyQuiz implements Serializable {
    @v6.c_2("id")
    public int id = 0;

    @v6.c_2("questions")
    public ArrayList<Question> questions = null;

    @v6.c_2("date")
    public String date = null;

    @v6.c_2("nextQuizInMinutes")
    public int nextQuizInMinutes = 0;

    @v6.c_2("test_taker_count")
    public int testTakerCount = 0;

    @v6.c_2("max_score")
    public int maxScore = 0;

    @v6.c_2("hasBeenAttempted")
    public boolean hasBeenAttempted = false;

    @v6.c_2("score")
    public int score = 0;

    /**
     * An element that is null throws NullPointerException when unboxed to boolean.
     */
    @v6.c_2("responses")
    public ArrayList<Boolean> responses = null;
}
