/*
 * Fills the detail layout from intent extras and plays a word's audio on demand. onCreate calls
 * showExtras, which subclasses override to find the data elsewhere. Both paths end in show, which
 * sets every view, hides the link and the listen button when their value is empty, and wires their
 * taps. One MediaPlayer is kept at a time; it is released before a new one is made and when the
 * activity is destroyed.
 */
package helium.wordoftheday.learnenglish.vocab;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.evrenex.WordCardAdapter;
import helium.idioms.phrases.learnenglish.R;

import java.io.IOException;

/**
 * Shows one word or idiom from the extras the list adapters put.
 */
public class WordDetailActivity extends Activity {

    /**
     * Indexed by gradientValue - 1, so callers must pass 1 to 5; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] GRADIENTS = {R.drawable.background_gradient_1, R.drawable.background_gradient_2,
            R.drawable.background_gradient_3, R.drawable.background_gradient_4, R.drawable.background_gradient_5};

    private MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_detail);
        showExtras(getIntent());
    }

    protected void showExtras(Intent intent) {
        // A missing gradientValue falls back to 1, the first gradient.
        show(intent.getIntExtra("gradientValue", 1), intent.getStringExtra("title"), intent.getStringExtra("description"),
                intent.getStringExtra("date"), intent.getStringExtra("source"), intent.getStringExtra("link"),
                intent.getStringExtra("audioLink"));
        // An idiom has no date, source, link or audio.
        if (intent.getBooleanExtra("isLocalIdiom", false)) {
            findViewById(R.id.wordInfo).setVisibility(View.GONE);
        }
    }

    protected void show(int gradientValue, String title, String description, String date, String source,
                        final String link, final String audioLink) {
        findViewById(R.id.detailBackground).setBackgroundResource(GRADIENTS[gradientValue - 1]);
        ((TextView) findViewById(R.id.detailTitle)).setText(title);
        ((TextView) findViewById(R.id.detailDescription)).setText(WordCardAdapter.parseHtml(description));
        TextView dateView = findViewById(R.id.detailDate);
        // A date the formatter rejects, such as free text, is shown as it came; ListAdaptersTest
        // shows the same rule on the cards.
        try {
            dateView.setText(WordCardAdapter.formatDate(date));
        } catch (Exception e) {
            dateView.setText(date);
        }
        ((TextView) findViewById(R.id.detailSource)).setText(source);
        TextView linkView = findViewById(R.id.detailLink);
        linkView.setText(link);
        // The tap listener is set either way, but a view that is gone gets no taps.
        linkView.setVisibility(TextUtils.isEmpty(link) ? View.GONE : View.VISIBLE);
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
        View listen = findViewById(R.id.listenButton);
        listen.setVisibility(TextUtils.isEmpty(audioLink) ? View.GONE : View.VISIBLE);
        listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releasePlayer();
                // The old player is released first, so taps in a row never leave two players
                // holding resources.
                player = new MediaPlayer();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                try {
                    player.setDataSource(audioLink);
                    // prepareAsync keeps the audio fetch off the main thread, and playback begins
                    // only in onPrepared.
                    player.prepareAsync();
                } catch (IOException e) {
                    // If the data source cannot be set, a short toast is shown. The new player
                    // stays in the field and is released on the next tap or in onDestroy.
                    Toast.makeText(WordDetailActivity.this, R.string.cannot_play, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }
}
