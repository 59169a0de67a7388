/*
 * Runs NewMainActivity end to end under Robolectric against the shared WordsServer, tapping
 * buttons and rows and reading back what each screen shows through Screen. Each test starts with
 * the server's normal dispatcher, which answer() can replace with one fixed response for every
 * request. Each test ends by resetting the static Billing state, so a paid flag or prices cannot
 * leak into the next test. A tapped row's started intent is taken from the activity's shadow and
 * built into the detail screen it names, whose text is then compared.
 */
package helium.wordoftheday.learnenglish.vocab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import billing.Billing;
import helium.idioms.phrases.learnenglish.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import server.WordsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A screen 4000 dp tall lets the list lay out every row at once, since only laid-out children can
 * be read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class NewMainActivityTest {

    private MockWebServer server;
    private NewMainActivity activity;

    @Before
    public void serve() throws Exception {
        server = WordsServer.shared();
        // Set anew before each test because answer() and some tests replace it.
        server.setDispatcher(new WordsServer());
    }

    @After
    public void unpaid() {
        Billing.setPaid(false);
        Billing.setProductDetails(null);
    }

    private void answer(final MockResponse response) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The same response object answers every request.
                return response;
            }
        });
    }

    private List<String> open() throws InterruptedException {
        activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        return Screen.rows(activity);
    }

    private List<String> tap(int position) throws InterruptedException {
        ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(position).performClick();
        return Screen.rows(activity);
    }

    /** The title of each row, or its first text. */
    private static String titles(List<String> rows) {
        // For example, "Serendipity | Luck ..." gives Serendipity, and a banner row gives [banner
        // ad].
        return String.join(", ", rows.stream().map(row -> row.split(" \\| ")[0]).toList());
    }

    /** What the screen that the last tap started shows. */
    private String detail() {
        // getNextStartedActivity also takes the intent off the shadow's queue, so each started
        // screen is read once.
        return detail(shadowOf(activity).getNextStartedActivity());
    }

    private String detail(Intent intent) {
        // Any component other than WordDetailActivity is built as NewWordDetailActivity.
        Class<? extends WordDetailActivity> screen = intent.getComponent().getClassName().equals(
                WordDetailActivity.class.getName()) ? WordDetailActivity.class : NewWordDetailActivity.class;
        // Building with setup runs the detail activity's onCreate with the intent, so the view
        // tree read here is what show filled in.
        return screen.getSimpleName() + ": " + Screen.describe(Robolectric.buildActivity(screen, intent).setup()
                .get().findViewById(R.id.detailBackground));
    }

    @Test
    public void startShowsWordsThenTopWordsWithAdRowsAtOne() throws Exception {
        List<String> rows = open();
        // Five words, with one remove-ads row at position 1.
        assertEquals("Serendipity, Remove ads, Candid, Ephemeral, Diligent, Resilient", titles(rows));
        assertEquals("Serendipity | Luck in finding things. | 10 Dec 2026 | Daily words", rows.get(0));
        activity.findViewById(R.id.topWordsButton).performClick();
        // The top list puts a banner in the same slot.
        assertEquals("Ubiquitous, [banner ad], Meticulous, Pragmatic", titles(Screen.rows(activity)));
    }

    @Test
    public void retryRowLoadsTheListAgain() throws Exception {
        // An HTTP 500 response has no body, so the fetch ends in the single retry row.
        answer(new MockResponse().setResponseCode(500));
        List<String> rows = open();
        assertEquals("[" + activity.getString(R.string.tap_to_retry) + "]", rows.toString());
        // With the normal dispatcher back, tapping the retry row fetches the list again.
        server.setDispatcher(new WordsServer());
        assertEquals("Serendipity", titles(tap(0)).split(", ")[0]);
    }

    @Test
    public void removeAdsKeepsTheAdsUnpaidAndDropsThemPaid() throws Exception {
        Billing.setProductDetails(new String[] {"$1.99", "$3.99", "50"});
        List<String> rows = open();
        String removeAds = "Remove ads | " + activity.getString(R.string.remove_ads_caption) + " | $3.99 | $1.99 | (50% off)";
        assertEquals(removeAds, rows.get(1));
        // Unpaid, the tap leaves the row as it was and shows the purchase-failed toast.
        assertEquals(removeAds, tap(1).get(1));
        assertEquals(activity.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        Billing.setPaid(true);
        // Paid, the same tap rebuilds the loaded words without the ad row, through reload(false)
        // and with no new request.
        assertEquals("Serendipity, Candid, Ephemeral, Diligent, Resilient", titles(tap(1)));
    }

    @Test
    public void topWordOpensWordDetailActivity() throws Exception {
        open();
        activity.findViewById(R.id.topWordsButton).performClick();
        Screen.rows(activity);
        tap(0);
        assertEquals("WordDetailActivity: Ubiquitous | Found everywhere. | 02 Nov 2026 | Top words"
                + " | https://dictionary.example/ubiquitous", detail());
    }

    @Test
    public void wordOpensNewWordDetailActivityFromTheBundleOrTheSavedFile() throws Exception {
        open();
        // Row 4 is Diligent, the fourth word, because the ad row sits at position 1.
        tap(4);
        assertEquals("NewWordDetailActivity: Diligent | Careful in one's work. | 13 Dec 2026 | Daily words"
                + " | https://dictionary.example/diligent", detail());

        // Thirty-six words with ids 0 to 35; only ids 1 and up have titles.
        StringBuilder words = new StringBuilder("{\"id\":0}");
        for (int id = 1; id <= 35; id++) {
            words.append(",{\"id\":").append(id).append(",\"title\":\"Word ").append(id).append("\"}");
        }
        answer(new MockResponse().setBody("{\"words\":[" + words + "]}"));
        // Ad rows at positions 1 and 11 put Word 9 at row 10 and Word 10 at row 12.
        assertEquals("Word 9, Remove ads, Word 10", titles(open().subList(10, 13)));
        tap(2);
        // Only the title shows, since these words carry no other fields and Screen skips empty
        // texts.
        assertEquals("NewWordDetailActivity: Word 1", detail());
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void idiomsShowTheirLettersJumpAndOpenTheirDetail() throws Exception {
        open();
        activity.findViewById(R.id.idiomsButton).performClick();
        assertEquals("A blessing in disguise, A piece of cake", titles(Screen.rows(activity).subList(0, 2)));
        ViewGroup letters = activity.findViewById(R.id.letters);
        // One button for each first letter found in the asset.
        assertEquals("A | B | C | H | O | U", Screen.describe(letters));

        letters.getChildAt(1).performClick();
        // Tapping B scrolls its first idiom to the top of the list.
        assertEquals("Back to square one", Screen.rows(activity).get(0));
        tap(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("isLocalIdiom", false));
        assertEquals("Back to the start, with no progress made.<br>Usage : The plan failed, so we are back to square one.",
                intent.getStringExtra("description"));
        // The detail screen turns the br tag into a line break and hides the word info, so only
        // the title and description show.
        assertEquals("WordDetailActivity: Back to square one | Back to the start, with no progress made.\nUsage : "
                + "The plan failed, so we are back to square one.", detail(intent));
    }
}
