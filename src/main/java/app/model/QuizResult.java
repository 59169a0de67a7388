/*
 * Body of WordApi.saveResult, parsed by Gson: user and quiz ids, the score, and status and remarks
 * strings, which are null when omitted.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizResult implements Serializable {

    @SerializedName("user_id")
    public int userId = 0;

    @SerializedName("quiz_id")
    public int quizId = 0;

    @SerializedName("score")
    public int score = 0;

    @SerializedName("status")
    public String status = null;

    @SerializedName("remarks")
    public String remarks = null;
}
