/*
 * Holds one daily quiz that Gson parses from JSON by the serialized keys. It carries the question
 * list, counters and maximum score, plus the caller's own attempt: whether it was attempted, its
 * score and a list of per-question booleans.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DailyQuiz implements Serializable {
    @SerializedName("id")
    public int id = 0;

    @SerializedName("questions")
    public ArrayList<Question> questions = null;

    @SerializedName("date")
    public String date = null;

    @SerializedName("nextQuizInMinutes")
    public int nextQuizInMinutes = 0;

    @SerializedName("test_taker_count")
    public int testTakerCount = 0;

    @SerializedName("max_score")
    public int maxScore = 0;

    @SerializedName("hasBeenAttempted")
    public boolean hasBeenAttempted = false;

    @SerializedName("score")
    public int score = 0;

    @SerializedName("responses")
    public ArrayList<Boolean> responses = null;
}
