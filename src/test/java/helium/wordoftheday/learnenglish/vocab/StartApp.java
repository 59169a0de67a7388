/*
 * Starts the app once to show its output. It points the words.us.url property at the shared
 * WordsServer, builds NewMainActivity on a tall screen so the whole Words list lays out, and
 * prints each row as Screen reads it.
 */
package helium.wordoftheday.learnenglish.vocab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.WordsServer;

/**
 * The start (README): the words stand-in on loopback, NewMainActivity under Robolectric, and each
 * row of its Words list printed. Not part of the suite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.setProperty("words.us.url", WordsServer.shared().url("/").toString());
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        for (String row : Screen.rows(activity)) {
            System.out.println(row);
        }
    }
}
