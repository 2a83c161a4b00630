/*
 * Runs an interactive belt screen in which picking a form from a list starts a chain of animations
 * and sound clips, each step begun from the end callback of the step before. The list click sets
 * selectedIndex and selectedName, which pick the BeltIconTable images and sounds for every later
 * step. The first pick runs the bottle show, the open and the insert; later picks go through
 * cancelInsert, whose out animation shows the new bottle after a delay. Tunnel clicks play the
 * intro chain and then the voice chain; the end of either chain re-enables the tunnel and arms a
 * 15 second timer that tries an AdBuddiz ad. Five MediaPlayer fields hold the current players, and
 * each stop method stops, releases and clears its own field. Navigation buttons go through
 * navigateWithAd, which shows a loaded AdMob interstitial or opens the target screen at once.
 */
package tormezo.soulit.build;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.master.glideimageview.GlideImageView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

import tormezo.soulit.build.adapter.RingtoneAdapter;
import tormezo.soulit.build.utils.AnalyticsHelper;
import tormezo.soulit.build.utils.AppConfig;
import tormezo.soulit.build.utils.BeltIconTable;
import tormezo.soulit.build.utils.OnItemClickListener;
import tormezo.soulit.build.utils.RecyclerItemClickListener;
import tormezo.soulit.build.utils.RingtoneItem;
import tormezo.soulit.build.utils.SpaceItemDecoration;
import tormezo.soulit.build.utils.TrackerHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * State lives in instance fields that are shared by the click listeners, the sound completion
 * callbacks and the animation listeners, all of which run on the main thread.
 */
public class SclashDriverHenshinActivity extends AppCompatActivity {
    //region properties
    RecyclerView recyclerView;
    /**
     * Replaced by a new adapter each time loadItemList runs.
     */
    RingtoneAdapter adapter;
    RelativeLayout ringtoneLayout, sharedLayout, driverBottleLayout, henshinBottleLayout, backgroundLayout, tranceGunLayout, tunelLayout;
    GlideImageView henshinBottleImage, tunelImage, effectImage, tunelLeftImage, tunelRightImage, sjShowImage, sjInsertImage, lightImage;
    TextView henshinBottleText;
    Animation tgAlphaShowInAnimation,
            showOutAnimation,
            alphaInAnimation,
            insertOutAnimation,
            zoomLogoAnimation,
            lightAnimation,
            shakeOneAnimation,
            shakeTwoAnimation;
    /**
     * Posted on sjHandler. scheduleSjExit and two of the animation listeners each store a new
     * Handler and a new Runnable here before they post.
     */
    Runnable sjRunnable;

    /**
     * onDestroy clears every pending message on whichever handler instance is stored in each field
     * at that moment.
     */
    Handler timeoutHandler, tunelHandler, sjHandler;
    Runnable timeoutRunnable, tunelRunnable;

    /**
     * driverMenuOpen is true while the form list is visible, so back closes the list instead of
     * leaving. adLoaded starts true, but loadInterstitialAd sets it false from onCreate until the
     * interstitial reports loaded. waitingLoopActive decides whether a finished waiting clip
     * starts again.
     */
    Boolean driverMenuOpen = false,
            adLoaded = true,
            waitingLoopActive = true;
    /**
     * beltPlayer is shared by the driver sound, the out sound, the bottle shake, the insert clips
     * and the crocodile clips, so starting any one of them overwrites the field.
     */
    MediaPlayer beltPlayer = null,
            waitingPlayer = null,
            tunelClickPlayer = null,
            introPlayer = null,
            voicePlayer = null;
    /**
     * Log tag for the interstitial callbacks.
     */
    String logTag = "AdsTormeZo";
    List<RingtoneItem> items = new ArrayList<>();

    /**
     * selectedIndex indexes the BeltIconTable arrays. shakeCount counts the ends of the shake
     * animations. voiceIndex alternates between 0 and 1 to pick the scrap sounds. lightIndex runs
     * from 0 to 2 to pick the light images.
     */
    int selectedIndex = 0,
            lastSelectedIndex = 0,
            shakeCount = 0,
            voiceIndex = 0,
            lightIndex = 0;
    /**
     * Empty until the first pick, so every name comparison in the sound methods falls through to
     * the default clip.
     */
    String selectedName = "";
    /**
     * tunelFinished is false until the intro chain has run for the current insert, and true
     * afterwards so the next tunnel click plays the voice clips instead. firstRound stays true
     * until the first inserted bottle is shown. lightOn keeps the light animation looping.
     */
    Boolean tunelFinished = false,
            firstRound = true,
            lightOn = true;

    /**
     * Set by a click listener just before navigateWithAd runs. openNextScreen matches it against
     * fixed strings, and any other value, including the initial empty one, leads to HomeActivity.
     */
    String nextScreenTarget = "";
    //endregion

    //region ads
    AdView adView;
    /**
     * Created once in loadInterstitialAd. Its close callback is the path by which navigation
     * continues after an ad.
     */
    InterstitialAd interstitialAd;

    String vungleAppId = "";
    //endregion

    //region override methods
    @Override
    public void onBackPressed() {
        // Cancels the pending AdBuddiz timer in both branches, so it cannot fire while the list is
        // closing or after leaving.
        timeoutHandler.removeCallbacks(timeoutRunnable);
        // The first back press only closes an open form list, and a second press leaves the
        // screen.
        if (driverMenuOpen) {
            recyclerView.setVisibility(View.GONE);
            driverMenuOpen = false;
        } else {
            // Releases every player before leaving so no clip keeps playing over the previous
            // screen.
            stopAllSounds();
            super.onBackPressed();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the Mobile Ads SDK with the app id before initAdView requests the banner and
        // the interstitial.
        MobileAds.initialize(this, getResources().getString(R.string.admob_id));

        // The layout must be inflated before any findViewById below, which would otherwise return
        // null.
        setContentView(R.layout.activity_sclash);

        // new CrashDumpHandler() is evaluated before the set call, so the handler records the
        // previous default as its fallback and not itself. Each creation of this activity wraps
        // whichever handler was the default at that time.
        Thread.setDefaultUncaughtExceptionHandler(new CrashDumpHandler());

        // Every new instance starts from the first-pick path with showSjShow.
        firstRound = true;
        ringtoneLayout = findViewById(R.id.rl_ringtone);
        sharedLayout = findViewById(R.id.rl_shared);
        backgroundLayout = findViewById(R.id.rl_bg);
        driverBottleLayout = findViewById(R.id.rl_driver_bottle);
        tranceGunLayout = findViewById(R.id.rl_trance_gun);
        henshinBottleLayout = findViewById(R.id.rl_henshin_bottle);
        tunelLayout = findViewById(R.id.rl_tunel);
        // The tunnel ignores taps until showInsertedSj or enableTunelAndWait enables it.
        tunelLayout.setEnabled(false);
        // selectedIndex is still 0 here, so the first entry of formBackgroundColors is shown.
        updateBackground();

        henshinBottleImage = findViewById(R.id.im_henshin_bottle);
        tunelImage = findViewById(R.id.im_tunel);
        effectImage = findViewById(R.id.im_effect);
        tunelLeftImage = findViewById(R.id.im_tunel_left);
        tunelRightImage = findViewById(R.id.im_tunel_right);
        sjShowImage = findViewById(R.id.im_sj_show);
        sjInsertImage = findViewById(R.id.im_sj_insert);
        lightImage = findViewById(R.id.im_light);
        // These overlays stay hidden until their own animation steps make them visible.
        effectImage.setVisibility(View.GONE);
        sjShowImage.setVisibility(View.GONE);
        sjInsertImage.setVisibility(View.GONE);
        lightImage.setVisibility(View.GONE);

        henshinBottleText = findViewById(R.id.tv_henshin_bottle);
        recyclerView = findViewById(R.id.recyclerview);
        // The list is hidden until the henshin bottle is tapped. The item decoration is added only
        // here, while loadItemList only swaps the adapter.
        recyclerView.setVisibility(View.GONE);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this));

        items = new ArrayList<>();
        // Starts with an empty adapter; loadItemList builds the real rows when the list is opened.
        adapter = new RingtoneAdapter(items);

        // Reports the same screen name to two analytics helpers.
        TrackerHelper.sendScreenView(this, getResources().getString(R.string.loc_sclash_henshin));
        AnalyticsHelper.logScreenSelected(this, getResources().getString(R.string.loc_sclash_henshin));

        // Placeholder runnables give the handler and runnable fields non-null values, so the
        // removeCallbacks calls in onBackPressed, navigateWithAd and onDestroy work before
        // anything has been scheduled.
        timeoutHandler = new Handler();
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };

        tunelHandler = new Handler();
        tunelRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };

        sjHandler = new Handler();
        sjRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };

        // Listeners, ads and animations are set up before the opening belt sound starts. The
        // animation listener fields are filled in at construction, so they are ready when
        // loadAnimations attaches them.
        setupClickListeners();
        initAdView();
        loadAnimations();
        playSclashDriverSound();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this instance from the static activeInstances list.
        activeInstances.remove(this);
        AdBuddiz.onDestroy();

        if (adView != null) {
            adView.destroy();
        }
        // Releases every player and then drops all pending posts, so no delayed step touches views
        // after destruction.
        stopAllSounds();
        timeoutHandler.removeCallbacksAndMessages(null);
        tunelHandler.removeCallbacksAndMessages(null);
        sjHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it is
        // active only while the activity is in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    //endregion

    //region player stuffs
    private void playSclashDriverSound() {
        try {
            Uri audioSrc = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sd_sclash_driver);
            // MediaPlayer.create returns null when creation fails. The next call then throws, the
            // catch takes it, and the screen simply stays silent.
            beltPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sd_sclash_driver);
            beltPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // If a later clip has already replaced beltPlayer, the field holds a different
                    // player. In that case only the finished player is released, and the newer
                    // clip keeps playing.
                    if (mp == beltPlayer) stopBeltSound(); else mp.release();
                }
            });
            beltPlayer.start();
        } catch (Exception e) {
        }
    }

    private void playOutSound() {
        try {
            Uri audioSrc = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sd_out);
            beltPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sd_out);
            beltPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When the out sound ends, every player is stopped, including any clip started
                    // elsewhere while it was playing.
                    stopAllSounds();
                }
            });
            beltPlayer.start();
        } catch (Exception e) {
        }
    }

    private void playTunelSound() {
        try {
            Uri audioSrc = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sd_tunel_click);
            tunelClickPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sd_tunel_click);
            tunelClickPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releases the click player before branching so it is not leaked by the next
                    // clip.
                    stopTunelSound();
                    // After the intro chain has finished once for this insert, each further click
                    // plays the voice chain and restarts the light. Before that, the intro chain
                    // runs. For example, a click with Tank selected starts at section 1 and skips
                    // the shared intro.
                    if (tunelFinished) {
                        playVoiceClip(0);
                        showLight();
                    } else {
                        int firstSection = 0;
                        if (selectedName.equals("Rabbit") || selectedName.equals("Tank") || selectedName.equals("Crocodile")) {
                            firstSection = 1;
                        }
                        playIntroClip(firstSection);
                    }
                }
            });
            tunelClickPlayer.start();
        } catch (Exception e) {
        }
    }

    private void playWaitingLoop() {
        try {
            Uri audioSrc = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sd_waiting);
            int soundId = R.raw.sd_waiting;
            // Crocodile has its own waiting clip, and every other form uses the shared one.
            if (selectedName.equals("Crocodile")) {
                audioSrc = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sd_h_crocodile_waiting);
                soundId = R.raw.sd_h_crocodile_waiting;
            }

            waitingPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            waitingPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The loop is made by creating a fresh player each time a clip completes. When
                    // stopWaitingLoop clears waitingLoopActive, the last clip ends without being
                    // replaced.
                    if (waitingLoopActive) {
                        if (waitingPlayer != null) {
                            waitingPlayer.stop();
                            waitingPlayer.reset();
                            waitingPlayer.release();
                            waitingPlayer = null;
                        }
                        playWaitingLoop();
                    }
                }
            });
            waitingPlayer.start();
        } catch (Exception e) {
        }
    }

    private void playBottleShake() {
        try {
            Uri audioSrc = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.bottle_shake);
            beltPlayer = MediaPlayer.create(getApplicationContext(), R.raw.bottle_shake);
            beltPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopBeltSound();
                }
            });
            beltPlayer.start();
        } catch (Exception e) {
        }
    }

    private void stopWaitingLoop() {
        // waitingLoopActive is cleared only when a player exists. playInsertClip sets it true
        // again before it restarts the loop.
        if (waitingPlayer != null) {
            waitingPlayer.stop();
            waitingPlayer.reset();
            waitingPlayer.release();
            waitingPlayer = null;
            waitingLoopActive = false;
        }
    }

    /**
     * Releases all five player fields; each stop method does nothing when its field is already
     * null.
     */
    private void stopAllSounds() {
        stopWaitingLoop();
        stopBeltSound();
        stopIntro();
        stopVoice();
        stopTunelSound();
    }

    private void stopBeltSound() {
        // Stop, reset and release in this order, then null, so a second stop call or a later null
        // check sees that the player is gone.
        if (beltPlayer != null) {
            beltPlayer.stop();
            beltPlayer.reset();
            beltPlayer.release();
            beltPlayer = null;
        }
    }

    private void stopTunelSound() {
        if (tunelClickPlayer != null) {
            tunelClickPlayer.stop();
            tunelClickPlayer.reset();
            tunelClickPlayer.release();
            tunelClickPlayer = null;
        }
    }

    private void stopIntro() {
        if (introPlayer != null) {
            introPlayer.stop();
            introPlayer.reset();
            introPlayer.release();
            introPlayer = null;
        }
    }

    private void stopVoice() {
        if (voicePlayer != null) {
            voicePlayer.stop();
            voicePlayer.reset();
            voicePlayer.release();
            voicePlayer = null;
        }
    }
    //endregion

    //region logic helpers
    private void cancelInsert() {
        // Clears the current insert: silences everything, fades the inserted bottle out and plays
        // the out sound. The insertEndListener then shows the newly picked bottle after 1000 ms.
        stopAllSounds();
        sjInsertImage.startAnimation(insertOutAnimation);
        playOutSound();
        // Resetting these makes the first tunnel click after the next insert run the intro chain
        // again, starting from scrap sound 0.
        tunelFinished = false;
        voiceIndex = 0;
        // The tunnel stays unusable until the new bottle has been inserted.
        tunelLayout.setEnabled(false);
    }

    private void enableTunelAndWait() {
        // Clearing lightOn stops the light cycle at its next animation end, and setting
        // tunelFinished sends the next tunnel click to the voice chain.
        lightOn = false;
        tunelFinished = true;
        tunelLayout.setEnabled(true);
        scheduleTimeout();
    }

    /**
     * Each call cancels the pending timer before replacing timeoutHandler and timeoutRunnable, so
     * the pair stored last is the only one that onBackPressed and navigateWithAd need to cancel.
     */
    private void scheduleTimeout() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutHandler = new Handler();
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                initAdBuddiz();
            }
        };
        // 15000 ms after the tunnel is re-armed, an AdBuddiz ad is tried, unless back or
        // navigateWithAd cancels the timer first.
        timeoutHandler.postDelayed(timeoutRunnable, 15000);
    }

    private void scheduleSjExit() {
        // After 2000 ms the shown bottle fades out, and the end of showOutAnimation moves on to
        // showInsertedSj.
        sjHandler = new Handler();
        sjRunnable = new Runnable() {
            @Override
            public void run() {
                sjShowImage.startAnimation(showOutAnimation);
            }
        };
        sjHandler.postDelayed(sjRunnable, 2000);
    }
    //endregion

    //region ads logic
    private void initAdView() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner stays hidden until its listener reports that an ad has loaded.
        adView.setVisibility(View.GONE);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        // The interstitial is requested only here, once for each creation of the activity.
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        // navigateWithAd treats the ad as unavailable until onAdLoaded sets this flag back to
        // true.
        adLoaded = false;
        vungleAppId = getResources().getString(R.string.vungle_id);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_native));
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(logTag, "onAdLoaded");
                adLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(logTag, "gatot");
                adLoaded = false;
            }

            @Override
            public void onAdClosed() {
                // Once the ad has been closed, the flag stays false for the rest of this
                // activity's life, because the ad is never requested again. Later navigations then
                // open their target directly.
                adLoaded = false;
                // Starts the AppConfig cooldown, and then continues the navigation that the ad
                // interrupted, using the stored nextScreenTarget.
                AppConfig.startCooldown();
                openNextScreen();
            }
        });

        interstitialAd.loadAd(adRequest);
    }

    private void initAdBuddiz() {
        // The publisher key is set and ads are cached on every call. The ad is shown only if one
        // is already cached, and otherwise the miss is only logged.
        AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
        AdBuddiz.setPublisherKey(getResources().getString(R.string.adbuddiz_id));
        AdBuddiz.cacheAds(this);
        if (AdBuddiz.isReadyToShowAd(this)) {
            AdBuddiz.showAd(this);
        } else {
            Log.i("adddbudiz", "ini gagal");
        }

        // The delegate is attached after the show attempt, so it only sees later events. Of these,
        // only a failure to show is logged.
        AdBuddiz.setDelegate(new AdBuddizDelegate() {
            @Override
            public void didFailToShowAd(AdBuddizError adBuddizError) {
                Log.i("adddbudiz", "" + adBuddizError);
            }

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
        });
    }
    //endregion

    //region ending
    public void navigateWithAd() {
        // Navigation replaces the pending AdBuddiz timer, so the timer never fires on the next
        // screen.
        timeoutHandler.removeCallbacks(timeoutRunnable);
        // Opens the target directly when no interstitial has loaded or when AppConfig.ready is
        // false.
        if (!adLoaded || !AppConfig.ready) {
            openNextScreen();
        } else {
            // After show, navigation continues from onAdClosed once the user dismisses the ad.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    private void openNextScreen() {
        // The ringtone screen is opened without finishing this one, so back returns here. Every
        // other target finishes this activity.
        if (nextScreenTarget.equals("ringtone")) {
            startActivity(new Intent(this, RingtoneActivity.class));
        } else {
            Intent intent;
            if (nextScreenTarget.equals("trance gun")) {
                intent = new Intent(this, TransteamGunHenshinActivity.class);
            } else if (nextScreenTarget.equals("sclash driver")) {
                intent = new Intent(this, SclashDriverHenshinActivity.class);
            } else if (nextScreenTarget.equals("build")) {
                intent = new Intent(this, BuildBeltActivity.class);
            } else {
                intent = new Intent(this, HomeActivity.class);
            }
            startActivity(intent);
            finish();
        }
        // The left-slide transition applies to both branches.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }
    //endregion

    //region sound logic
    private void playVoiceClip(int section) {
        try {
            // voiceIndex picks the entry in scrapSounds. Section 1 switches to the entry with the
            // same index in scrapEffectSounds.
            Uri audioSrc = Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.scrapSounds[voiceIndex]);
            int soundId = BeltIconTable.scrapSounds[voiceIndex];
            switch (section) {
                case 1:
                    audioSrc = Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.scrapEffectSounds[voiceIndex]);
                    soundId = BeltIconTable.scrapEffectSounds[voiceIndex];
                    break;
            }

            voicePlayer = MediaPlayer.create(getApplicationContext(), soundId);
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoice();
                    // Section 0 chains to section 1. Section 1 then advances voiceIndex and wraps
                    // 2 back to 0, so passes alternate: entries 0, then 1, then 0 again. For this
                    // reason, both scrap arrays need at least two entries.
                    switch (section) {
                        case 0:
                            playVoiceClip(1);
                            break;
                        case 1:
                            voiceIndex++;
                            if (voiceIndex > 1) {
                                voiceIndex = 0;
                            }
                            // Re-arms the tunnel and the ad timer after every voice pass.
                            enableTunelAndWait();
                            break;
                    }
                }
            });
            voicePlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Three-step chain: 0 plays the shared intro, 1 plays formCrushSounds and 2 plays
     * formCrushEffectSounds for selectedIndex, then the tunnel is re-armed. Starting at 1 skips
     * the shared intro. Any other section keeps the intro clip and chains nowhere when it ends.
     */
    private void playIntroClip(int section) {
        try {
            Uri audioSrc = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sd_h_intro);
            int soundId = R.raw.sd_h_intro;
            // Each switch replaces the default intro clip for one section only, so section 1 ends
            // with formCrushSounds and section 2 ends with formCrushEffectSounds.
            switch (section) {
                case 1:
                    audioSrc = Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.formCrushSounds[selectedIndex]);
                    soundId = BeltIconTable.formCrushSounds[selectedIndex];
                    break;
            }

            switch (section) {
                case 2:
                    audioSrc = Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.formCrushEffectSounds[selectedIndex]);
                    soundId = BeltIconTable.formCrushEffectSounds[selectedIndex];
                    break;
            }

            introPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            introPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopIntro();
                    // For a form that starts at section 0, the trace runs intro, crush and crush
                    // effect, then enables the tunnel. enableTunelAndWait sets tunelFinished, so
                    // the next tunnel click plays voices.
                    switch (section) {
                        case 0:
                            playIntroClip(1);
                            break;
                        case 1:
                            playIntroClip(2);
                            break;
                        case 2:
                            enableTunelAndWait();
                            break;
                    }
                }
            });
            introPlayer.start();
        } catch (Exception e) {
        }
    }

    private void playInsertClip(int section) {
        try {
            Uri audioSrc = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sd_insert);
            int soundId = R.raw.sd_insert;
            // Section 0 is the insert sound, with a separate clip for Crocodile. Section 1 is the
            // henshin sound of the selected form.
            switch (section) {
                case 0:
                    if (selectedName.equals("Crocodile")) {
                        audioSrc = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sd_insert_crocodile);
                        soundId = R.raw.sd_insert_crocodile;
                    }
                    break;
                case 1:
                    audioSrc = Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.formHenshinSounds[selectedIndex]);
                    soundId = BeltIconTable.formHenshinSounds[selectedIndex];
                    break;
            }

            beltPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            beltPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopBeltSound();
                    // Section 0 chains to section 1. Section 1 sets waitingLoopActive before it
                    // starts the loop, because an earlier stopWaitingLoop may have cleared it.
                    switch (section) {
                        case 0:
                            playInsertClip(1);
                            break;
                        case 1:
                            waitingLoopActive = true;
                            playWaitingLoop();
                            break;
                    }
                }
            });
            beltPlayer.start();
        } catch (Exception e) {
        }
    }

    private void playCrocodileClip(int section) {
        try {
            Uri audioSrc = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sd_crocodile_1_intro);
            int soundId = R.raw.sd_crocodile_1_intro;
            // Section 0 keeps the first crocodile clip and section 1 switches to the second. The
            // chain stops after section 1.
            switch (section) {
                case 0:
                    break;
                case 1:
                    audioSrc = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sd_crocodile_2);
                    soundId = R.raw.sd_crocodile_2;
                    break;
            }

            beltPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            beltPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopBeltSound();
                    if (section == 0) {
                        playCrocodileClip(1);
                    }
                }
            });
            beltPlayer.start();
        } catch (Exception e) {
        }
    }
    //endregion

    //region ui stuffs
    private void setupClickListeners() {
        tunelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tunnel is disabled on each tap, so repeated taps are ignored until a sound
                // chain ends and re-enables it.
                lightOn = true;
                tunelLayout.setEnabled(false);
                // Shows the pressed tunnel images and the form's D image for 1000 ms. The runnable
                // then restores the normal images and the inserted bottle.
                tunelImage.setImageResource(R.drawable.im_sd_driver_tunel_c);
                tunelLeftImage.setImageResource(R.drawable.im_sd_driver_tunel_lc);
                tunelRightImage.setImageResource(R.drawable.im_sd_driver_tunel_rc);
                sjInsertImage.setImageResource(BeltIconTable.formDImages[selectedIndex]);

                tunelHandler = new Handler();
                tunelRunnable = new Runnable() {
                    @Override
                    public void run() {
                        tunelImage.setImageResource(R.drawable.im_sd_driver_tunel_n);
                        tunelLeftImage.setImageResource(R.drawable.im_sd_driver_tunel_ln);
                        tunelRightImage.setImageResource(R.drawable.im_sd_driver_tunel_rn);
                        sjInsertImage.setImageResource(BeltIconTable.formInsertImages[selectedIndex]);
                    }
                };
                // Each tap stores a new Handler, so onDestroy clears only the most recent one.
                tunelHandler.postDelayed(tunelRunnable, 1000);
                // Stop the waiting loop and the insert clips first so they do not play over the
                // tunnel click.
                stopWaitingLoop();
                stopBeltSound();
                playTunelSound();
            }
        });

        henshinBottleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt on every open, through loadItemList.
                driverMenuOpen = true;
                loadItemList();
                recyclerView.setVisibility(View.VISIBLE);
            }
        });

        // RecyclerItemClickListener reports the tapped position, which is the same as an index
        // into formNames.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int index) {
                driverMenuOpen = false;
                recyclerView.setVisibility(View.GONE);

                selectedIndex = index;
                // index comes from a list built from formNames, so every BeltIconTable array read
                // with selectedIndex must be at least as long as formNames.
                selectedName = BeltIconTable.formNames[selectedIndex];
                henshinBottleText.setText(selectedName);
                henshinBottleImage.setImageResource(BeltIconTable.formOpenIcons[selectedIndex]);
                // The background, label and icon change immediately, before any animation starts.
                updateBackground();

                // On the first pick the bottle show starts at once. On later picks, cancelInsert
                // removes the old bottle first, and its out animation posts showSjShow for the new
                // selection.
                if (firstRound) {
                    showSjShow();
                } else {
                    cancelInsert();
                }
            }

            @Override
            public void onItemLongClick(View v, int index) {
            }
        }));

        sharedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });

        ringtoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each navigation button stores its target before navigateWithAd, because
                // openNextScreen reads it later, possibly after an ad closes.
                nextScreenTarget = "ringtone";
                navigateWithAd();
            }
        });

        driverBottleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextScreenTarget = "build";
                navigateWithAd();
            }
        });

        tranceGunLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextScreenTarget = "trance gun";
                navigateWithAd();
            }
        });
    }

    private void loadAnimations() {
        // The same fade-out resource is loaded twice as separate Animation objects, so that
        // showOut and insertOut can each have their own end listener.
        tgAlphaShowInAnimation = AnimationUtils.loadAnimation(this, R.anim.bottle_tg_alpha_show_in);
        tgAlphaShowInAnimation.setAnimationListener(showEndListener);

        showOutAnimation = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        showOutAnimation.setAnimationListener(alphaOutEndListener);

        alphaInAnimation = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_in);
        alphaInAnimation.setAnimationListener(alphaInEndListener);

        insertOutAnimation = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        insertOutAnimation.setAnimationListener(insertEndListener);

        zoomLogoAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_logo_sclash);
        zoomLogoAnimation.setAnimationListener(effectEndListener);

        lightAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_sd_light);
        lightAnimation.setAnimationListener(lightEndListener);

        // Both shakes report to one listener, which alternates them through shakeCount.
        shakeOneAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_1);
        shakeOneAnimation.setAnimationListener(shakeEndListener);

        shakeTwoAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_2);
        shakeTwoAnimation.setAnimationListener(shakeEndListener);
    }

    private void loadItemList() {
        // A fresh list and adapter on each open keep repeated opens from adding duplicate rows.
        items = new ArrayList<>();
        adapter = new RingtoneAdapter(items);

        // One row per form name, with its closed icon.
        for (int index = 0; index < BeltIconTable.formNames.length; index++) {
            // formClosedIcons must have at least as many entries as formNames.
            items.add(new RingtoneItem(BeltIconTable.formNames[index], BeltIconTable.formClosedIcons[index]));
        }

        setupRecycler();
    }

    private void setupRecycler() {
        // The adapter is notified before it is attached, and setAdapter is the call that actually
        // displays the new rows.
        recyclerView.setHasFixedSize(true);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the light image for the current lightIndex. Each animation end moves to the next image
     * while lightOn holds.
     */
    private void showLight() {
        lightImage.setVisibility(View.VISIBLE);
        // lightIndex stays between 0 and 2 because lightEndListener wraps it.
        lightImage.setImageResource(BeltIconTable.driverLightImages[lightIndex]);
        lightImage.startAnimation(lightAnimation);
    }

    private void showSjShow() {
        // Every pick starts from the closed bottle image of the selected form.
        sjShowImage.setImageResource(BeltIconTable.formClosedImages[selectedIndex]);
        sjShowImage.setVisibility(View.VISIBLE);
        // Must be reset here, because the shake sequence relies on shakeCount counting up from 0 for
        // each new bottle.
        shakeCount = 0;
        // SJ Robot and SJ Dragon fade in silently, Crocodile fades in with its two-part clip, and
        // every other form shakes with the shake sound. The fade path opens the bottle after 1500
        // ms, and the shake path opens it after four shakes. Both paths then call scheduleSjExit.
        if (selectedName.equals("SJ Robot") || selectedName.equals("SJ Dragon")) {
            sjShowImage.startAnimation(tgAlphaShowInAnimation);
        } else if (selectedName.equals("Crocodile")) {
            sjShowImage.startAnimation(tgAlphaShowInAnimation);
            playCrocodileClip(0);
        } else {
            sjShowImage.startAnimation(shakeOneAnimation);
            playBottleShake();
        }
    }

    private void showInsertedSj() {
        // The shown bottle is cleared and hidden before the inserted image replaces it.
        sjShowImage.clearAnimation();
        sjShowImage.setVisibility(View.GONE);

        sjInsertImage.setImageResource(BeltIconTable.formInsertImages[selectedIndex]);
        sjInsertImage.setVisibility(View.VISIBLE);
        // When this fade-in ends, alphaInEndListener plays the form's line effect.
        sjInsertImage.startAnimation(alphaInAnimation);

        lastSelectedIndex = selectedIndex;
        // Later picks will go through cancelInsert instead of showing the bottle directly.
        firstRound = false;
        // Starts the insert sound, then the henshin sound, then the waiting loop.
        playInsertClip(0);
        // tunelFinished is still false here, either from the start or from cancelInsert, so the
        // first tap runs the intro chain.
        tunelLayout.setEnabled(true);
        lightOn = true;
        showLight();
    }

    private void showEffect() {
        // The line image zooms, and effectEndListener hides it when the zoom ends.
        effectImage.setVisibility(View.VISIBLE);
        effectImage.setImageResource(BeltIconTable.formLineImages[selectedIndex]);
        effectImage.startAnimation(zoomLogoAnimation);
    }

    private void shareApp() {
        // Sends plain text through a chooser, so the user picks the target app.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out ~ Kamen Rider Build Henshin Belt ~  in " + "http://henshin-apps.example");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Build Henshin Belt");
        startActivity(Intent.createChooser(shareIntent, "Share using"));
    }

    private void updateBackground() {
        // formBackgroundColors must have an entry for every index in formNames.
        backgroundLayout.setBackgroundResource(BeltIconTable.formBackgroundColors[selectedIndex]);
    }
    //endregion

    //region animation listener
    Animation.AnimationListener shakeEndListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        // Both shake animations share this listener, and shakeCount counts their ends: 1 gives
        // shakeTwo, 2 gives shakeOne, 3 gives shakeTwo. From 4 on, the open image is shown and the
        // exit is timed. That makes four shakes in all, counting the shakeOne started in
        // showSjShow.
        @Override
        public void onAnimationEnd(Animation animation) {
            shakeCount++;
            if (shakeCount == 1) {
                sjShowImage.startAnimation(shakeTwoAnimation);
            } else if (shakeCount == 2) {
                sjShowImage.startAnimation(shakeOneAnimation);
            } else if (shakeCount == 3) {
                sjShowImage.startAnimation(shakeTwoAnimation);
            } else {
                sjShowImage.setImageResource(BeltIconTable.formOpenImages[selectedIndex]);
                sjShowImage.clearAnimation();
                scheduleSjExit();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * The light loops because each animation end calls showLight again, not because the animation
     * repeats.
     */
    Animation.AnimationListener lightEndListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        // lightIndex cycles 0, 1, 2, so driverLightImages needs at least three entries. Setting
        // lightOn to false stops the cycle only when the running animation ends; the index then
        // goes back to 0 and the image is hidden.
        @Override
        public void onAnimationEnd(Animation animation) {
            lightIndex++;
            if (lightIndex > 2) {
                lightIndex = 0;
            }
            if (lightOn) {
                showLight();
            } else {
                lightIndex = 0;
                lightImage.setVisibility(View.GONE);
                lightImage.clearAnimation();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * Hides the line effect once the zoom animation has finished.
     */
    Animation.AnimationListener effectEndListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            effectImage.setVisibility(View.GONE);
            effectImage.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * Runs after the inserted bottle fades out in cancelInsert. It waits 1000 ms and then calls
     * showSjShow, which reads the selectedIndex already set by the list click.
     */
    Animation.AnimationListener insertEndListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            sjHandler = new Handler();
            sjRunnable = new Runnable() {
                @Override
                public void run() {
                    showSjShow();
                }
            };
            sjHandler.postDelayed(sjRunnable, 1000);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * After the inserted bottle has faded in, the line effect plays over it.
     */
    Animation.AnimationListener alphaInEndListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            showEffect();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * Attached only to showOutAnimation, so it moves the flow from the shown bottle to the
     * inserted one.
     */
    Animation.AnimationListener alphaOutEndListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            showInsertedSj();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * Ends the fade-in show used by SJ Robot, SJ Dragon and Crocodile.
     */
    Animation.AnimationListener showEndListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            sjHandler = new Handler();
            sjRunnable = new Runnable() {
                @Override
                public void run() {
                    sjShowImage.setImageResource(BeltIconTable.formOpenImages[selectedIndex]);
                    scheduleSjExit();
                }
            };
            // After 1500 ms the bottle is shown open and its exit is timed, the same way the
            // fourth shake end does it.
            sjHandler.postDelayed(sjRunnable, 1500);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    //endregion

    //region house keeping
    private static ArrayList<SclashDriverHenshinActivity> activeInstances = new ArrayList<>();

    /**
     * Only an exact OutOfMemoryError writes a heap dump to the fixed path; its subclasses do not.
     * Every throwable then has its stack trace printed and is passed on to the handler that was
     * the default when this one was made.
     */
    public static class CrashDumpHandler implements Thread.UncaughtExceptionHandler {
        /**
         * Captured when the handler is constructed, which happens before it is installed, so this
         * holds the earlier default handler.
         */
        private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            if (e.getClass().equals(OutOfMemoryError.class)) {
                try {
                    // The heap dump goes to a fixed file path. If the dump fails with an
                    // IOException, that is printed, and the original error is still handled below.
                    Debug.dumpHprofData("/sdcard/dump_build.hprof");
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
            e.printStackTrace();
            // When there was no earlier default handler, only the stack trace is printed.
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        }
    }
    //endregion
}
