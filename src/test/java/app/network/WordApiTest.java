/*
 * Calls each WordApi method against the shared WordsServer and checks the parsed models field by
 * field. It then checks that the client built by getUsClient sends its request to the server named
 * in the words.us.url property. Several fields are joined into one string so that a single
 * assertion shows them all.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import app.model.PracticeSet;
import app.model.Question;
import app.model.QuizResult;
import app.model.WordList;
import okhttp3.mockwebserver.MockWebServer;
import server.WordsServer;

import org.junit.Test;

public class WordApiTest {

    @Test
    public void everyCallReadsItsModelThroughBothClients() throws Exception {
        WordsServer.shared();
        WordApi api = ApiClient.getClient().create(WordApi.class);

        WordList fromDate = api.getWordsFromDate("2026-12-13", 0, "").execute().body();
        assertEquals(2, fromDate.words.size());
        assertEquals("Diligent", fromDate.words.get(0).title);
        assertEquals("https://dictionary.example/diligent", fromDate.words.get(0).furtherLink);
        assertEquals("Pragmatic", fromDate.topWords.get(2).title);

        PracticeSet practice = api.getPractice(0, "", 7).execute().body();
        assertEquals(7, practice.trancheId);
        Question question = practice.questions.get(0);
        assertEquals("Candid | Truthful | Angry", question.wordForGame + " | "
                + question.meaningForGame + " | " + question.incorrect3);
        // execute returns an HTTP error as a Response rather than throwing, so its code can be
        // checked.
        assertEquals(404, api.getPractice(0, "", 8).execute().code());

        QuizResult result = api.saveResult(0, "", 12, 34, 9).execute().body();
        assertEquals("12 34 9 saved", result.userId + " " + result.quizId + " " + result.score + " " + result.status);

        MockWebServer us = WordsServer.start();
        // The property is set before getUsClient is called. A request count of 1 shows that the
        // call reached this server and not the shared one.
        System.setProperty("words.us.url", us.url("/").toString());
        assertEquals(200, ApiClient.getUsClient().create(WordApi.class).getWords(0, "").execute().code());
        assertEquals(1, us.getRequestCount());
        us.shutdown();
    }
}
