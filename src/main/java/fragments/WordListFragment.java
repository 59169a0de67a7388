/*
 * Fetches the word list over Retrofit, keeps the raw answer in a private file, and shows either
 * its words or its top words through WordCardAdapter. reload(true) first shows a single null row,
 * which the adapter draws as the loading row, then enqueues the call. The answer, or any failure,
 * replaces that row with the words or with a single RetryItem. The loaded words stay in a field,
 * so reload(false) can rebuild the rows without another request, for example with the ad rows
 * dropped after a purchase.
 */
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.evrenex.WordCardAdapter;
import app.model.Word;
import app.model.WordList;
import app.network.ApiClient;
import app.network.WordApi;
import billing.Billing;
import helium.idioms.phrases.learnenglish.R;
import model.RemoveAdsItem;
import model.RetryItem;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The Words list, or with the argument "top" the Top words list, fetched from the words server.
 * The raw answer is kept in WORDS_FILE, where NewWordDetailActivity reads long lists.
 */
public class WordListFragment extends Fragment implements WordListHost {

    public static final String WORDS_FILE = "words.json";

    private WordCardAdapter adapter;
    private ArrayList<Word> words;
    private boolean top;

    public static WordListFragment newInstance(boolean top) {
        WordListFragment fragment = new WordListFragment();
        Bundle args = new Bundle();
        args.putBoolean("top", top);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag must be read before the adapter is built, since the adapter takes it too.
        top = requireArguments().getBoolean("top");
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WordCardAdapter(getContext(), getActivity(), this, null, false,
                getString(R.string.remove_ads_caption), top);
        list.setAdapter(adapter);
        reload(true);
        return view;
    }

    @Override
    public void reload(boolean fetch) {
        // If nothing is loaded yet, including after a failed fetch, the list is fetched even when
        // fetch is false.
        if (!fetch && words != null) {
            show();
            return;
        }
        adapter.setItems(new ArrayList<Object>(Collections.singletonList(null)));
        ApiClient.getClient().create(WordApi.class).getWords(0, "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The answer can arrive after the fragment has left its activity, and
                // requireContext would then throw.
                if (!isAdded()) {
                    return;
                }
                try {
                    // An HTTP error has no body(), and like an unparsable body it ends in retry.
                    String body = response.body().string();
                    // The body is saved before it is parsed, so the file holds the last body
                    // received, even one that then fails to parse.
                    try (FileOutputStream out = requireContext().openFileOutput(WORDS_FILE, Context.MODE_PRIVATE)) {
                        out.write(body.getBytes("UTF-8"));
                    }
                    // Gson parses an empty body to null, and the field read on the next line then
                    // throws into the retry branch.
                    WordList list = ApiClient.GSON.fromJson(body, WordList.class);
                    words = top ? list.topWords : list.words;
                    if (words == null) {
                        throw new IllegalStateException("no words in the answer");
                    }
                    show();
                } catch (Exception e) {
                    showRetry();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isAdded()) {
                    showRetry();
                }
            }
        });
    }

    /**
     * The words, with an ad row at positions 1, 11, 21, … unless ads were removed.
     */
    private void show() {
        ArrayList<Object> rows = new ArrayList<Object>(words);
        // Inserting grows the list as it goes. Five words give one ad at position 1 and six rows,
        // as NewMainActivityTest expects. Thirty-six words give ads at 1, 11, 21 and 31, and the
        // loop stops at i = 41 with 40 rows.
        for (int i = 1; i < rows.size() && !Billing.isAdsRemoved(); i += 10) {
            // Top lists get a fresh banner view for each slot, since a view can have only one
            // parent; other lists get the remove-ads marker.
            rows.add(i, top ? getLayoutInflater().inflate(R.layout.banner_ad, null) : new RemoveAdsItem());
        }
        adapter.setItems(rows);
        String[] price = Billing.getProductDetails();
        // Only the remove-ads row shows prices, and top lists have none. With no product details,
        // the row shows its caption alone.
        if (!top && price != null) {
            adapter.setPriceInfo(price[0], price[1], price[2]);
        }
    }

    private void showRetry() {
        adapter.setItems(new ArrayList<Object>(Collections.singletonList(new RetryItem())));
    }
}
