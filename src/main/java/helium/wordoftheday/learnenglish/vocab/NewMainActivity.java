/*
 * Hosts one list fragment at a time in fragmentContainer, swapped by three buttons, and starts on
 * the Words list. Every tap builds a new fragment, so switching back fetches again. removeAds is
 * reached from the list's remove-ads row, as NewMainActivityTest shows, and rebuilds whichever
 * fragment is showing through WordListHost.
 */
package helium.wordoftheday.learnenglish.vocab;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import billing.Billing;
import fragments.IdiomListFragment;
import fragments.WordListFragment;
import fragments.WordListHost;
import helium.idioms.phrases.learnenglish.R;

/**
 * The start: the Words list first, with buttons to switch to Top words and Idioms.
 */
public class NewMainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        View.OnClickListener tabs = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(v.getId() == R.id.idiomsButton ? new IdiomListFragment()
                        : WordListFragment.newInstance(v.getId() == R.id.topWordsButton));
            }
        };
        for (int id : new int[] {R.id.wordsButton, R.id.topWordsButton, R.id.idiomsButton}) {
            findViewById(id).setOnClickListener(tabs);
        }
        // After recreation the fragment manager brings back the fragment that was shown, so adding
        // one here would stack a second.
        if (savedInstanceState == null) {
            show(WordListFragment.newInstance(false));
        }
    }

    private void show(Fragment fragment) {
        // commitNow makes the fragment current at once, which findFragmentById in removeAds relies
        // on.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commitNow();
    }

    /**
     * Buys ad removal. Unpaid, the user is told and the ads stay; paid, the list is rebuilt
     * without its ad rows.
     */
    public void removeAds() {
        if (Billing.purchaseRemoveAds()) {
            ((WordListHost) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).reload(false);
        } else {
            Toast.makeText(this, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
