/*
 * Reads the idiom list from an app asset with Gson and shows it through SectionedIdiomAdapter,
 * under a strip of letter buttons built from the adapter's sections. reload rebuilds everything
 * each time, whatever its flag: it makes a new adapter and empties and refills the strip, so a
 * second call never doubles the letters. A read or parse failure leaves one RetryItem row, whose
 * tap comes back to reload(true) through WordListHost; that list has no idiom, so no letters are
 * made.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.evrenex.SectionedIdiomAdapter;
import app.model.IdiomList;
import app.network.ApiClient;
import helium.idioms.phrases.learnenglish.R;
import model.RetryItem;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * The idioms shipped in the asset IDIOMS_FILE (sorted by title), under a strip of their first
 * letters; a tap on a letter scrolls to its first idiom.
 */
public class IdiomListFragment extends Fragment implements WordListHost {

    public static final String IDIOMS_FILE = "idioms.json";

    private RecyclerView list;
    private LinearLayout letters;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        letters = view.findViewById(R.id.letters);
        reload(true);
        return view;
    }

    @Override
    public void reload(boolean fetch) {
        ArrayList<Object> items = new ArrayList<>();
        // The asset is read as UTF-8 whatever the device's default charset, and try-with-resources
        // closes the stream on failure too.
        try (Reader reader = new InputStreamReader(requireContext().getAssets().open(IDIOMS_FILE), "UTF-8")) {
            // A missing idioms field makes addAll(null) throw a NullPointerException, which lands
            // in the same retry branch.
            items.addAll(ApiClient.GSON.fromJson(reader, IdiomList.class).idioms);
        } catch (Exception e) {
            items.clear();
            items.add(new RetryItem());
        }
        final SectionedIdiomAdapter adapter = new SectionedIdiomAdapter(getContext(), this, items, false);
        list.setAdapter(adapter);
        letters.removeAllViews();
        Object[] sections = adapter.getSections();
        // Section i gets a button whose tap scrolls the first row of that letter to the top.
        // Positions count every row, so in ListAdaptersTest a list of null, an A idiom, a retry
        // row and a B idiom maps section 1 to position 3.
        for (int i = 0; i < sections.length; i++) {
            final int section = i;
            TextView letter = new TextView(getContext());
            letter.setText((String) sections[i]);
            letter.setTextSize(18);
            // Padding is in pixels and text size in sp.
            letter.setPadding(24, 12, 24, 12);
            letter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LinearLayoutManager) list.getLayoutManager())
                            .scrollToPositionWithOffset(adapter.getPositionForSection(section), 0);
                }
            });
            letters.addView(letter);
        }
    }
}
