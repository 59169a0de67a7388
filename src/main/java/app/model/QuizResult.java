package app.model;

import java.io.Serializable;

public class QuizResult implements Serializable {

    @v6.c_2("user_id")
    public int userId = 0;

    @v6.c_2("quiz_id")
    public int quizId = 0;

    @v6.c_2("score")
    public int score = 0;

    /**
     * status and remarks start null, so calling methods on them can throw.
     */
    @v6.c_2("status")
    public String status = null;

    @v6.c_2("remarks")
    public String remarks = null;
}
