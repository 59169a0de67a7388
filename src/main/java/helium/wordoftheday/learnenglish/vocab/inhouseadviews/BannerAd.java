/*
 * Hosts an in-house banner as a LinearLayout that inflates its own layout into itself when built
 * and keeps its container and image views; the word list adapter places instances directly among
 * its items.
 */
package helium.wordoftheday.learnenglish.vocab.inhouseadviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import helium.idioms.phrases.learnenglish.R;

public class BannerAd extends LinearLayout {
    private Context context;
    private String adUnitId = "";
    private LinearLayout parentLayout;
    private ImageView bannerImage;

    public interface AdListener {

    }

    public boolean isLoaded = false;
    public boolean isVisible = false;

    /**
     * The framework calls the Context and AttributeSet constructor when it inflates this view from
     * XML.
     */
    public BannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBanner(context);
    }


    public void setListener(AdListener myAdListener) {

    }

    private void inflateBanner(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated children to the banner itself, so the
        // lookups below find them.
        inflate(context, R.layout.inhouse_ad_banner, this);
        parentLayout = findViewById(R.id.parentLinear);
        bannerImage = findViewById(R.id.banner);
    }
}
