/*
 * Declares the Retrofit GET endpoints, each sending t and h query parameters before its own. A
 * Retrofit from ApiClient implements it and parses typed bodies with ApiClient.GSON.
 */
package app.network;

import okhttp3.ResponseBody;

import app.model.PracticeSet;
import app.model.QuizResult;
import app.model.WordList;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import retrofit2.Call;

public interface WordApi {
    @GET("saveresult")
    Call<QuizResult> saveResult(
            @Query("t") int userId,
            @Query("h") String hash,
            @Query("userid") int userId2,
            @Query("quizid") int quizId,
            @Query("score") int score
    );

    @GET("wordsfromdatev2/{date}")
    Call<WordList> getWordsFromDate(
            @Path("date") String date,
            @Query("t") int userId,
            @Query("h") String hash
    );

    /**
     * Returns the raw body without parsing it, so the caller must read and convert it, for example
     * with ApiClient.GSON.
     */
    @GET("wordsv2")
    Call<ResponseBody> getWords(
            @Query("t") int userId,
            @Query("h") String hash
    );

    @GET("practice")
    Call<PracticeSet> getPractice(
            @Query("t") int userId,
            @Query("h") String hash,
            @Query("tranche_id") int trancheId
    );
}
