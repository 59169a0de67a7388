/*
 * A batch of questions parsed by Gson, tagged with the tranche id that WordApi.getPractice sends
 * as a query.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PracticeSet implements Serializable {
    @SerializedName("tranche_id")
    public int trancheId = 0;

    @SerializedName("questions")
    public ArrayList<Question> questions = null;
}
