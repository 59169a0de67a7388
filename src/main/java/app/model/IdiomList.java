/*
 * Wraps the JSON array under the idioms key, which stays null when absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class IdiomList implements Serializable {
    @SerializedName("idioms")
    public ArrayList<Idiom> idioms = null;
}
