/*
 * Drives WordCardAdapter and SectionedIdiomAdapter directly in a plain Robolectric activity whose
 * only content is a RecyclerView, and reads the rows back with Screen.describe. It checks the word
 * cards, the remove-ads row with its prices, the banner row after a rebind, and the idiom sections
 * and tap. Rows are read only after idling the main looper, so the list has laid out its children.
 */
package helium.wordoftheday.learnenglish.vocab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.evrenex.SectionedIdiomAdapter;
import app.evrenex.WordCardAdapter;
import app.model.Idiom;
import app.model.Word;
import helium.idioms.phrases.learnenglish.R;
import model.RemoveAdsItem;
import model.RetryItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    private Activity activity;
    private RecyclerView list;

    @Before
    public void host() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    private WordCardAdapter show(Object... items) {
        // The activity serves as both the context and the second argument, the host is null, and
        // the caption is fixed; the caption is the text the remove-ads row shows.
        WordCardAdapter adapter = new WordCardAdapter(activity, activity, null, new ArrayList<>(Arrays.asList(items)),
                false, "No more ads", true);
        list.setAdapter(adapter);
        return adapter;
    }

    private String row(int position) {
        // Layout runs from messages posted to the main looper, so those must run before a child is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return Screen.describe(list.getChildAt(position));
    }

    private static int drawableOf(View view) {
        // Image views are checked by their drawable and other views by their background; the
        // shadow gives the resource id that drawable was created from.
        return shadowOf(view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void wordCardsShowTitleHtmlDateSourceBackgroundAndStar() {
        show(word("Serendipity", "<b>Luck</b> in finding", "2026-12-10"), word("Candid", "Frank", "Winter 2026"));
        // HTML tags are dropped, an ISO date is reformatted, and text that is not a date is kept
        // as given.
        assertEquals("Serendipity | Luck in finding | 10 Dec 2026 | Daily words", row(0));
        assertEquals("Candid | Frank | Winter 2026 | Daily words", row(1));
        // Positions 0 and 1 give gradients 1 and 2, the same position % 5 + 1 rule that the detail
        // screens use.
        assertEquals(R.drawable.background_gradient_1, drawableOf(list.getChildAt(0)));
        assertEquals(R.drawable.background_gradient_2, drawableOf(list.getChildAt(1)));

        View star = list.getChildAt(1).findViewById(R.id.bookmarkButton);
        star.performClick();
        assertEquals(R.drawable.star_full, drawableOf(star));
    }

    @Test
    public void removeAdsRowShowsPricesByPromoTitle() {
        WordCardAdapter adapter = show(word("Serendipity", "Luck", "2026-12-10"), new RemoveAdsItem());
        assertEquals("Remove ads | No more ads", row(1));
        adapter.setPriceInfo("$1.99", "1,99 €", "50");
        // When the original price is in another format, only the final price is shown. With $3.99
        // as the original, the row shows the original, then the final price, then the discount as
        // a percentage.
        assertEquals("Remove ads | No more ads | $1.99", row(1));
        adapter.setPriceInfo("$1.99", "$3.99", "50");
        assertEquals("Remove ads | No more ads | $3.99 | $1.99 | (50% off)", row(1));
    }

    @Test
    public void bannerMovesToTheNewHolderWhenItsRowChanges() {
        View banner = activity.getLayoutInflater().inflate(R.layout.banner_ad, null);
        WordCardAdapter adapter = show(word("Serendipity", "Luck", "2026-12-10"), banner);
        row(1);
        // notifyItemChanged makes the list bind position 1 again. The same banner view must then
        // sit inside a row of this list, so the adapter has to move it out of the old holder.
        adapter.notifyItemChanged(1);
        row(1);
        assertEquals(list, banner.getParent().getParent());
    }

    @Test
    public void base64IdiomsAreDecodedAndNonIdiomsHaveNoSection() {
        SectionedIdiomAdapter adapter = new SectionedIdiomAdapter(activity, null,
                new ArrayList<>(Arrays.asList(null, idiom("apple pie order"), new RetryItem(), idiom("Bear market"))), true);
        assertArrayEquals(new Object[] {"A", "B"}, adapter.getSections());
        assertEquals(3, adapter.getPositionForSection(1));

        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 is the first idiom. Its tap starts an activity whose description joins the
        // Base64-decoded meaning and example.
        list.getChildAt(1).performClick();
        assertEquals("Definition : meaning of apple pie order<br>Usage : example of apple pie order",
                shadowOf(activity).getNextStartedActivity().getStringExtra("description"));
    }

    private static Idiom idiom(String title) {
        Idiom idiom = new Idiom();
        idiom.title = title;
        idiom.meaning = Base64.encodeToString(("meaning of " + title).getBytes(), Base64.DEFAULT);
        idiom.example = Base64.encodeToString(("example of " + title).getBytes(), Base64.DEFAULT);
        return idiom;
    }

    private static Word word(String title, String description, String date) {
        Word word = new Word();
        word.title = title;
        word.description = description;
        word.date = date;
        // Every card shares this source, which is why each row text ends with it.
        word.source = "Daily words";
        return word;
    }
}
