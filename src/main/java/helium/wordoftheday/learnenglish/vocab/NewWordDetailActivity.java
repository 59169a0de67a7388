/*
 * Overrides how the detail screen gets its word: it takes a Word object from the extras instead of
 * separate strings, then hands the word's fields to the shared show. The file branch parses the
 * whole saved answer and scans its words for the id. The other branch indexes the serialized list
 * by position.
 */
package helium.wordoftheday.learnenglish.vocab;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.model.Word;
import app.model.WordList;
import app.network.ApiClient;
import fragments.WordListFragment;
import helium.idioms.phrases.learnenglish.R;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Shows a word of the Words list: the entry at currentWord of the list in the bundle, or, when
 * the list was too long for it (useFile), the word with id wordId in the saved words file.
 */
public class NewWordDetailActivity extends WordDetailActivity {

    @Override
    protected void showExtras(Intent intent) {
        Bundle b = intent.getExtras();
        Word word = null;
        try {
            if (b.getBoolean("useFile")) {
                try (Reader reader = new FileReader(new File(getFilesDir(), WordListFragment.WORDS_FILE))) {
                    for (Word w : ApiClient.GSON.fromJson(reader, WordList.class).words) {
                        // There is no break, so with duplicate ids the last match wins. A missing
                        // wordId reads as 0.
                        if (w.id == b.getInt("wordId")) {
                            word = w;
                        }
                    }
                }
            } else {
                word = (Word) ((ArrayList<?>) b.getSerializable("words")).get(b.getInt("currentWord"));
            }
        } catch (Exception e) {
            // No file, or a list without that entry: handled below.
        }
        if (word == null) {
            Toast.makeText(this, R.string.word_not_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The card's gradient, as WordCardAdapter picks it from the position.
        show(b.getInt("currentWord") % 5 + 1, word.title, word.description, word.date, word.source, word.furtherLink, word.audioLink);
    }
}
