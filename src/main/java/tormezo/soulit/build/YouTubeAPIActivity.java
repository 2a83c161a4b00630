/*
 * Shows one video, whose id comes from a string resource, in a YouTube player view initialised
 * with a key that is also read from resources. The result of initialisation comes back through
 * this class's OnInitializedListener methods. A recoverable error opens a dialog, and request code
 * 1 routes its result back into a second initialisation. Pressing back first runs the AdBuddiz
 * setup, which caches and shows an ad, and then closes the screen with a slide animation.
 */
package tormezo.soulit.build;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

import tormezo.soulit.build.utils.AnalyticsHelper;
import tormezo.soulit.build.utils.TrackerHelper;

public class YouTubeAPIActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    String youtubeKey = "";
    /**
     * The player handed over in onInitializationSuccess; it stays null if initialisation fails.
     */
    private YouTubePlayer youTubePlayer;
    String vungleId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        // Ads are initialised at open, while the AdBuddiz interstitial is only set up on back.
        MobileAds.initialize(this, getResources().getString(R.string.admob_id));
        TrackerHelper.sendScreenView(this, "Build Youtube");
        AnalyticsHelper.logScreenSelected(this, "Build Youtube");

        vungleId = getResources().getString(R.string.vungle_id);

        youtubeKey = getResources().getString(R.string.youtube_sign);

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_view);
        // The outcome arrives in onInitializationFailure or onInitializationSuccess below: a
        // failure result, or a ready player.
        youTubePlayerView.initialize(youtubeKey, YouTubeAPIActivity.this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns the same view that onCreate initialised, so onActivityResult can start
     * initialisation again on it.
     */
    protected YouTubePlayer.Provider getPlayerView() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            int requestCode = 1;
            // let the user recover from the error; the outcome comes back in onActivityResult
            result.getErrorDialog(this, requestCode).show();

        } else {
            // Unrecoverable errors only show a long toast with the result's text; no retry is
            // made.
            String errorMessage = String.format("There was an error initializing the YouTubePlayer (%1$s)", result.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        youTubePlayer = player;
        // When wasRestored is true the player kept its earlier state, so the video is cued only on
        // a fresh start; cueVideo loads the video without playing it.
        if (!wasRestored) {
            youTubePlayer.cueVideo(getResources().getString(R.string.youtube_url));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Initialisation runs again whatever resultCode the recovery dialog returned.
        if (requestCode == 1) {
            // reinitialise the player after the recovery dialog
            getPlayerView().initialize(youtubeKey, this);
        }
    }

    @Override
    public void onBackPressed() {

        // The ad is set up before super.onBackPressed, so it is shown as the screen closes.
        initAds();

        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    private void initAds() {
        setupAdBuddiz();
    }

    /**
     * Sets the log level and publisher key before caching and showing the ad, then registers a
     * delegate that only logs failures to show.
     */
    private void setupAdBuddiz() {
        AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
        AdBuddiz.setPublisherKey(getResources().getString(R.string.adbuddiz_id));
        AdBuddiz.cacheAds(this);
        AdBuddiz.showAd(this);
        AdBuddiz.setDelegate(new AdBuddizDelegate() {
            @Override
            public void didCacheAd() {
            }

            @Override
            public void didShowAd() {
            }

            @Override
            public void didClick() {
            }

            @Override
            public void didHideAd() {
            }

            @Override
            public void didFailToShowAd(AdBuddizError error) {
                Log.i("adddbudiz", "" + error);
            }
        });
    }
}
