/*
 * Turns a view tree into text so tests can compare screens as strings. rows polls the activity's
 * list, sleeping and running the main looper in turn, because a network answer comes back on
 * another thread and reaches the main looper only later. It stops once the list has rows and none
 * of them is the loading row. describe walks a view, keeping visible texts and putting markers for
 * banner and progress views.
 */
package helium.wordoftheday.learnenglish.vocab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import helium.idioms.phrases.learnenglish.R;
import helium.wordoftheday.learnenglish.vocab.inhouseadviews.BannerAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads what a screen shows, for the tests and the start.
 */
final class Screen {

    private Screen() {
    }

    /**
     * The rows the activity's list shows once its loading row is gone: each row's visible texts,
     * joined by " | ", or [banner ad].
     */
    static List<String> rows(Activity activity) throws InterruptedException {
        List<String> rows = new ArrayList<>();
        // At most 1000 rounds of 5 ms, about five seconds. After that, the last rows read are
        // returned as they are, loading row included.
        for (int i = 0; i < 1000 && (rows.isEmpty() || rows.contains("[loading]")); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.list);
            rows.clear();
            for (int child = 0; child < list.getChildCount(); child++) {
                rows.add(describe(list.getChildAt(child)));
            }
        }
        return rows;
    }

    static String describe(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        } else if (view instanceof BannerAd) {
            return "[banner ad]";
        } else if (view instanceof ProgressBar) {
            return "[loading]";
        } else if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = describe(((ViewGroup) view).getChildAt(i));
            if (!child.isEmpty()) {
                text.append(text.length() > 0 ? " | " : "").append(child);
            }
        }
        return text.toString();
    }
}
