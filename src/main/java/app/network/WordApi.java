package app.network;

import e9.e0_2;

import app.model.PracticeSet;
import app.model.QuizResult;
import app.model.WordList;

import x9.f_2;
import x9.s_2;
import x9.t_2;

import v9.b_2;

/**
 * Every call takes the same "t" and "h" pair, so a change to either affects all four endpoints.
 */
public interface WordApi {
    /**
     * "t" and "userid" are separate int parameters; callers fill each one themselves.
     */
    @f_2("saveresult")
    b_2<QuizResult> saveResult(
            @t_2("t") int userId,
            @t_2("h") String hash,
            @t_2("userid") int userId2,
            @t_2("quizid") int quizId,
            @t_2("score") int score
    );

    @f_2("wordsfromdatev2/{date}")
    b_2<WordList> getWordsFromDate(
            @s_2("date") String date,
            @t_2("t") int userId,
            @t_2("h") String hash
    );

    @f_2("wordsv2")
    b_2<e0_2> getWords(
            @t_2("t") int userId,
            @t_2("h") String hash
    );

    @f_2("practice")
    b_2<PracticeSet> getPractice(
            @t_2("t") int userId,
            @t_2("h") String hash,
            @t_2("tranche_id") int trancheId
    );
}
