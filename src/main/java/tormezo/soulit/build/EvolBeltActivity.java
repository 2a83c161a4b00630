/*
 * Runs an animated belt screen. The user picks a bottle from a list, and two bottles are then
 * shaken, opened and seated one after the other before a button plays chained sound sequences.
 * Each step starts the next from an animation end, a delayed Handler post or a MediaPlayer
 * completion. A list click leads through showOrganicBottle, four shakes, the opened image, the
 * insert and the organic effect. advanceIfReady then starts the inorganic bottle and, once both
 * ready flags are set, shows the match logo and enables the buttons. Each henshin press picks a
 * sound chain from buttonState and hazardMode, and every chain ends in onSequenceFinished, which
 * advances buttonState and schedules an AdBuddiz ad 15 s later. All steps share mutable fields
 * (table indices, ready flags, counters, player and handler references), and onCreate must create
 * the views and handlers before resetState uses them.
 */
package tormezo.soulit.build;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
 * One instance holds the whole belt state in fields shared by animation listeners, Handler
 * runnables and MediaPlayer completion callbacks, all on the main thread, so each step reads what
 * the previous step left behind. Indices such as selectedIndex, riderIndex and bestMatchIndex go
 * straight into BeltIconTable arrays. An out-of-range value throws wherever it is used. Inside the
 * play methods the catch block swallows it and the sound is skipped.
 */
public class EvolBeltActivity extends AppCompatActivity {

    /**
     * The two effect views show each bottle's logo zoom once that bottle is seated. resetState
     * hides both.
     */
    GlideImageView effectInorganic;
    GlideImageView effectOrganic;
    /**
     * Each bottle uses two views: the Show view holds it while it shakes and opens, and the Insert
     * view shows it seated in its slot. The fade-out listeners below move a bottle from the first
     * view to the second, so only one is visible at a time.
     */
    GlideImageView organicBottleInsert;
    GlideImageView organicBottleShow;
    GlideImageView inorganicBottleShow;
    GlideImageView inorganicBottleInsert;
    /**
     * The two gears and the panel are stepped together by animateGears and put back to frame 1 by
     * resetState and by the gear tick that follows the end of a chain.
     */
    GlideImageView gearBig;
    GlideImageView gearSmall;
    GlideImageView panelImage;
    GlideImageView bestMatchImage;
    GlideImageView bestMatchBottleImage;
    /**
     * hazardShow holds the trigger image while the hazard-on sound plays. hazardInsert shows the
     * trigger seated once that image has faded out.
     */
    GlideImageView hazardShow;
    GlideImageView hazardInsert;
    /**
     * bestMatchButton opens the bottle picker and henshinButton starts a sound chain.
     * disableButtons and enableButtons always switch the two together.
     */
    RelativeLayout bestMatchButton;
    RelativeLayout backgroundLayout;
    RelativeLayout henshinButton;
    RelativeLayout shareLayout;
    RelativeLayout ringtoneLayout;
    AdView bannerAd;
    InterstitialAd interstitialAd;
    TextView bestMatchText;
    /**
     * Each Animation is loaded once in setupAnimations and bound to one listener there. The same
     * instance is reused on every run, so its listener fires again each time the animation ends.
     */
    Animation zoomInEffectAnim;
    Animation shakeOneAnim;
    Animation inorganicShakeAnim;
    Animation zoomInAnim;
    Animation zoomLogoInAnim;
    Animation shakeTwoAnim;
    Animation inorganicShakeTwoAnim;
    Animation organicShowOutAnim;
    Animation inorganicShowOutAnim;
    Animation organicInsertOutAnim;
    Animation inorganicInsertOutAnim;
    Animation inorganicEjectAnim;
    Animation organicEjectAnim;
    Animation organicInsertInAnim;
    Animation inorganicInsertInAnim;
    Animation hazardInsertInAnim;
    Animation hazardShowOutAnim;
    RingtoneAdapter bottleAdapter;
    RecyclerView bottleList;
    /**
     * Static, so it is shared by every instance of this screen. onDestroy removes the instance
     * being destroyed.
     */
    private static ArrayList<EvolBeltActivity> liveActivities = new ArrayList<>();
    /**
     * Each delayed step creates a fresh Handler and Runnable and stores them in its pair. A later
     * removeCallbacks or removeCallbacksAndMessages therefore acts on the pair stored most
     * recently. onCreate fills all four pairs with empty runnables so those calls can run before
     * anything has been posted.
     */
    private Handler gearHandler;
    private Runnable gearRunnable;
    private Handler inorganicHandler;
    private Runnable inorganicRunnable;
    private Handler organicHandler;
    private Runnable organicRunnable;
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;
    /**
     * Bound to organicShowOutAnim, which starts 2500 ms after showOpenedOrganicBottle. The show
     * view is hidden, its animation cleared and its image blanked before showOrganicInsert makes
     * the seated copy visible.
     */
    Animation.AnimationListener organicShowListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            organicBottleShow.setVisibility(View.GONE);
            organicBottleShow.clearAnimation();
            organicBottleShow.setImageResource(R.drawable.im_no_data);
            showOrganicInsert();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Bound to zoomInAnim on effectOrganic, so it runs after showOrganicEffect has set
     * organicReady. advanceIfReady then either starts the inorganic bottle or, with both flags
     * set, finishes the pair.
     */
    Animation.AnimationListener zoomInListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            advanceIfReady();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Bound to zoomInEffectAnim on effectInorganic, so it runs after showInorganicEffect has set
     * inorganicReady. In the usual order this is the advanceIfReady call that sees both flags
     * true.
     */
    Animation.AnimationListener zoomInEffectListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            advanceIfReady();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Bound to zoomLogoInAnim. The best-match logo is hidden as soon as its zoom ends, while the
     * evolution sound started with it in showBestMatch may still be playing.
     */
    Animation.AnimationListener logoListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            bestMatchImage.setVisibility(View.GONE);
            bestMatchImage.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * True while the bottle list is on screen. onBackPressed reads it to close the list instead of
     * leaving the screen, and a list click clears it.
     */
    Boolean bestMatchPickerOpen = false;
    Animation.AnimationListener inorganicInsertOutListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            hideInorganicInsert();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Set only by the interstitial listener: true on onAdLoaded, false on load failure or
     * on onAdClosed. openNextWithAd shows the ad only while it is true.
     */
    Boolean adLoaded = false;
    Animation.AnimationListener organicOpenListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            showOpenedOrganicBottle();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Read by the waiting sound's completion listener, which plays the sound again while this is
     * true. startWaitingLoop sets it, and stopWaitingPlayer clears it when it releases a player.
     */
    Boolean waitingForHenshin = true;
    String adTag = "AdsTormeZo";
    /**
     * Shared by inorganicShakeAnim and inorganicShakeTwoAnim, with inorganicShakeCount counting
     * finished shakes from 0. Ends 1, 2 and 3 start shake two, one and two, so four shakes run in
     * all. The fourth end shows the opened rider bottle and schedules its fade-out.
     */
    Animation.AnimationListener inorganicShakeListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            inorganicShakeCount++;
            if (inorganicShakeCount == 1) {
                inorganicBottleShow.startAnimation(inorganicShakeTwoAnim);
            } else if (inorganicShakeCount == 2) {
                inorganicBottleShow.startAnimation(inorganicShakeAnim);
            } else if (inorganicShakeCount == 3) {
                inorganicBottleShow.startAnimation(inorganicShakeTwoAnim);
            } else {
                // riderIndex must be a valid index into every rider table (0 or 1 as set by the
                // list click).
                inorganicBottleShow.setImageResource(BeltIconTable.riderOpenIcons[riderIndex]);
                // The view holds still on the opened image for 1500 ms before inorganicShowOutAnim
                // fades it, which is shorter than the 2500 ms the organic bottle waits in
                // showOpenedOrganicBottle.
                inorganicBottleShow.clearAnimation();
                inorganicHandler = new Handler();
                inorganicRunnable = new Runnable() {
                    @Override
                    public void run() {
                        inorganicBottleShow.startAnimation(inorganicShowOutAnim);
                    }
                };
                inorganicHandler.postDelayed(inorganicRunnable, 1500L);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Each field holds the player for one role. mainPlayer is shared by the shake, evolution and
     * hazard intro sounds, attackPlayer by every chain except the henshin chain, tunnelPlayer by
     * the henshin chain, and bottlePlayer by the insert and out sounds. Each completion listener
     * releases its field and sets it to null.
     */
    MediaPlayer mainPlayer = null;
    MediaPlayer henshinWaitPlayer = null;
    MediaPlayer bottlePlayer = null;
    MediaPlayer tunnelPlayer = null;
    MediaPlayer organicPlayer = null;
    MediaPlayer attackPlayer = null;
    MediaPlayer inorganicPlayer = null;
    List<RingtoneItem> bottleItems = new ArrayList<>();
    /**
     * 0 after resetState and 2 once the picker has opened or selectBlackHole has run.
     * advanceIfReady moves on to the inorganic bottle only while it is 2.
     */
    int phase = 0;
    /**
     * The clicked list position, used directly as the index into all bottle tables, so those
     * tables must keep the same order as evolNames.
     */
    int selectedIndex = 0;
    /**
     * The bottle last seated in the organic slot, copied from selectedIndex in showOrganicInsert.
     * resetBottleSlots needs it because the list click has already replaced selectedIndex. For
     * example, with bottle 2 seated and position 5 picked, the eject fades insert icon 2 and the
     * bottle then shown is 5.
     */
    int organicBottleIndex = 0;
    /**
     * Becomes 1 when "Mad Rogue" is picked and 0 for any other pick or after resetState. It
     * selects the inorganic bottle's images and system sound and the first colour of the
     * background gradient.
     */
    int riderIndex = 0;
    /**
     * The rider bottle last seated, copied from riderIndex in showInorganicInsert and used for the
     * inorganic eject image.
     */
    int inorganicBottleIndex = 0;
    /**
     * The current frame of the gear cycle, from 0 to 3. Every henshin press sets it back to 0 so
     * each chain starts on the same frame.
     */
    int gearFrame = 0;
    /**
     * Chooses what a henshin press plays. 0 plays the henshin chain, 1 plays the attack chain
     * (black hole finish in hazard mode), and 2 plays the kick chain (break, hazard-on or fever
     * flow in hazard mode). It moves forward only in onSequenceFinished and returns to 0 through
     * advanceIfReady, clearHenshinReady and resetState.
     */
    int buttonState = 0;
    /**
     * Set to the clicked position, so evolBannerImages and evolHenshinSounds must line up with
     * evolNames. The value 999 skips the logo and evolution sound.
     */
    int bestMatchIndex = 0;
    /**
     * Bound to inorganicEjectAnim, so ejecting the inorganic bottle starts nothing further. The
     * next bottle comes only from the organic eject's listener.
     */
    Animation.AnimationListener emptyListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    Animation.AnimationListener organicInsertOutListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            hideOrganicInsert();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Bound to organicEjectAnim from resetBottleSlots. After the old bottle fades out,
     * hideOrganicInsert waits 2500 ms and then shows the newly picked bottle, which restarts the
     * two-bottle flow.
     */
    Animation.AnimationListener organicEjectListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            hideOrganicInsert();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Runs when the organic bottle has faded into its slot. showOrganicEffect then marks it ready
     * and starts the logo zoom that leads to advanceIfReady.
     */
    Animation.AnimationListener organicInsertListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            showOrganicEffect();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Runs when the rider bottle has faded into its slot. showInorganicEffect then marks it ready
     * and zooms its logo.
     */
    Animation.AnimationListener inorganicInsertListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            showInorganicEffect();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Bound to inorganicShowOutAnim, which starts 1500 ms after the opened rider image appears. It
     * hides and blanks the show view before showInorganicInsert shows the seated copy.
     */
    Animation.AnimationListener inorganicShowListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            inorganicBottleShow.setVisibility(View.GONE);
            inorganicBottleShow.clearAnimation();
            inorganicBottleShow.setImageResource(R.drawable.im_no_data);
            showInorganicInsert();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Only clears the animation, so hazardInsert stays visible as the seated trigger until a list
     * pick or resetState hides it.
     */
    Animation.AnimationListener hazardInListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            hazardInsert.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Counters for the two shake listeners. showOrganicBottle and showInorganicBottle reset them
     * to 0 so each bottle always gets exactly four shakes.
     */
    int organicShakeCount = 0;
    int inorganicShakeCount = 0;
    /**
     * Shared by shakeOneAnim and shakeTwoAnim. Starting from shakeOneAnim with the count at 0,
     * ends 1, 2 and 3 start shake two, one and two. The fourth end goes to
     * showOpenedOrganicBottle.
     */
    Animation.AnimationListener organicShakeListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            organicShakeCount++;
            if (organicShakeCount == 1) {
                organicBottleShow.startAnimation(shakeTwoAnim);
            } else if (organicShakeCount == 2) {
                organicBottleShow.startAnimation(shakeOneAnim);
            } else if (organicShakeCount == 3) {
                organicBottleShow.startAnimation(shakeTwoAnim);
            } else {
                showOpenedOrganicBottle();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Bound to hazardShowOutAnim, which starts when the hazard-on sound finishes in playHazardOn.
     * The faded trigger is swapped for the seated one, and playHazardOver, 2000 ms after its own
     * sound, leads into showOrganicBottle.
     */
    Animation.AnimationListener hazardEffectListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            hazardShow.setVisibility(View.GONE);
            hazardShow.clearAnimation();
            hazardInsert.setVisibility(View.VISIBLE);
            hazardInsert.startAnimation(hazardInsertInAnim);
            playHazardOver();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Read at each 350 ms gear tick. While it is true the cycle continues. Once a chain's last
     * step sets it false, the next tick puts gears and panel back to frame 1 and posts nothing
     * more.
     */
    Boolean gearsSpinning = true;
    /**
     * Set only in showOrganicEffect and showInorganicEffect, and cleared by resetBottleSlots and
     * resetState. advanceIfReady needs both before it enables the henshin button.
     */
    Boolean organicReady = false;
    Boolean inorganicReady = false;
    /**
     * Set by every henshin press and consumed once in onSequenceFinished, so buttonState moves
     * exactly one step per finished chain.
     */
    Boolean advanceButtonState = false;
    /**
     * While true, animateGears shows panel frames 2 to 4. Step 0 of each chain clears it, after
     * which the panel stays on frame 1 while the gears keep turning.
     */
    Boolean tunnelLit = true;
    String selectedBottleName = "";
    String selectedTitle = "";
    String bestMatchName = "";
    String pendingSelection = "";
    /**
     * Read by openNextScreen. The ringtone button sets "ringtone", and any value not matched there
     * leads to HomeActivity.
     */
    String nextScreen = "";
    String vungleId = "";
    /**
     * hazardMode is set only by selectBlackHole and cleared by resetState and by every list pick.
     * hazardToggle alternates the state-2 press between break and hazard-on/fever flow;
     * hazardFirstTime makes the first hazard-on press play the two hazard-on lines before fever
     * flow.
     */
    Boolean hazardMode = false;
    Boolean hazardToggle = false;
    Boolean hazardFirstTime = true;

    /**
     * Ejects the seated bottles before a new pick is shown. The organic eject always runs because
     * its listener continues to the next bottle. The inorganic one fades out only when that slot
     * is filled and is otherwise just hidden.
     */
    private void resetBottleSlots() {
        if (inorganicReady) {
            inorganicBottleInsert.clearAnimation();
            inorganicBottleInsert.setImageResource(BeltIconTable.riderInsertIcons[inorganicBottleIndex]);
            inorganicBottleInsert.startAnimation(inorganicEjectAnim);
        } else {
            inorganicBottleInsert.setVisibility(View.GONE);
        }
        organicBottleInsert.clearAnimation();
        // organicBottleIndex rather than selectedIndex, since the list click has already stored
        // the new pick.
        organicBottleInsert.setImageResource(BeltIconTable.evolBottleInsertIcons[organicBottleIndex]);
        organicBottleInsert.startAnimation(organicEjectAnim);
        // Both flags are cleared at once, before either fade-out has ended.
        organicReady = false;
        inorganicReady = false;
        clearHenshinReady();
    }

    /**
     * Returns the henshin button to state 0, stops the waiting loop and disables the button until
     * both bottles are in again. Plays the bottle-out sound for the eject.
     */
    private void clearHenshinReady() {
        buttonState = 0;
        henshinButton.setEnabled(false);
        stopWaitingPlayer();
        playBottleOut();
    }

    /**
     * Called at the end of each effect zoom. Example: after the organic zoom, organicReady is
     * true, inorganicReady is false and phase is 2, so the second branch starts the inorganic
     * bottle. After the inorganic zoom both are true, so the logo or the waiting loop starts and
     * the buttons come on.
     */
    private void advanceIfReady() {
        if (organicReady && inorganicReady) {
            // 999 marks a pair without a best match image
            if (bestMatchIndex != 999) {
                showBestMatch();
            } else {
                startWaitingLoop();
            }
            // Reset so the first press after a new pair always plays the henshin chain.
            buttonState = 0;
            enableButtons();
        } else if (phase == 2 && organicReady) {
            hideInorganicInsert();
        } else {
            onBottleMissing();
        }
    }

    private void onBottleMissing() {}

    /**
     * The flag is set before the sound starts, so its first completion already loops.
     */
    private void startWaitingLoop() {
        waitingForHenshin = true;
        playWaitingHenshin();
    }

    /**
     * bestMatchIndex must be valid in evolBannerImages. The logo hides itself through
     * logoListener, and playEvolution's completion starts the waiting loop if the button is still
     * waiting.
     */
    private void showBestMatch() {
        bestMatchImage.setImageResource(BeltIconTable.evolBannerImages[bestMatchIndex]);
        bestMatchImage.setVisibility(View.VISIBLE);
        bestMatchImage.startAnimation(zoomLogoInAnim);
        playEvolution();
    }

    /**
     * Three-colour gradient from bottom-right to top-left with 0 (fully transparent) in the
     * middle. For example, with riderIndex 1 and selectedIndex 4 it runs from riderEngineColors[1]
     * through transparent to evolBackgroundColors[4]. Both indices must be valid in their tables.
     */
    private void updateBackground() {
        // In hazard mode both indices are ignored and the fixed bg_hazard and bg_white colours are
        // used.
        GradientDrawable drawable = hazardMode
                ? new GradientDrawable(GradientDrawable.Orientation.BR_TL,
                new int[]{getResources().getColor(R.color.bg_hazard), Color.TRANSPARENT,
                getResources().getColor(R.color.bg_white)})
                : new GradientDrawable(GradientDrawable.Orientation.BR_TL,
                new int[]{getResources().getColor(BeltIconTable.riderEngineColors[riderIndex]), Color.TRANSPARENT,
                getResources().getColor(BeltIconTable.evolBackgroundColors[selectedIndex])});
        backgroundLayout.setBackgroundDrawable(drawable);
    }

    /**
     * Hides the seated organic bottle, then 2500 ms later shows the bottle at the current
     * selectedIndex from its closed image. Reached through the organic eject, so the new pick
     * follows the old bottle's fade-out.
     */
    private void hideOrganicInsert() {
        organicBottleInsert.setVisibility(View.GONE);
        organicBottleInsert.clearAnimation();
        organicBottleShow.clearAnimation();
        organicHandler = new Handler();
        organicRunnable = new Runnable() {
            @Override
            public void run() {
                showOrganicBottle();
            }
        };
        organicHandler.postDelayed(organicRunnable, 2500L);
    }

    /**
     * Starts the inorganic bottle 2500 ms after the organic bottle has gone in. The delay is held
     * in inorganicHandler and inorganicRunnable.
     */
    private void hideInorganicInsert() {
        inorganicBottleInsert.setVisibility(View.GONE);
        inorganicBottleInsert.clearAnimation();
        inorganicHandler = new Handler();
        inorganicRunnable = new Runnable() {
            @Override
            public void run() {
                showInorganicBottle();
            }
        };
        inorganicHandler.postDelayed(inorganicRunnable, 2500L);
    }

    /**
     * Shows the opened bottle for 2500 ms, then fades it out. organicShowOutAnim's listener then
     * inserts it into the slot.
     */
    private void showOpenedOrganicBottle() {
        // The evolBottleNormalIcons image replaces the evolBottleClosedIcons image set in
        // showOrganicBottle once the four shakes are done.
        organicBottleShow.setImageResource(BeltIconTable.evolBottleNormalIcons[selectedIndex]);
        organicBottleShow.clearAnimation();
        organicHandler = new Handler();
        organicRunnable = new Runnable() {
            @Override
            public void run() {
                organicBottleShow.startAnimation(organicShowOutAnim);
            }
        };
        organicHandler.postDelayed(organicRunnable, 2500L);
    }

    /**
     * Opens the system chooser with a fixed subject and text; no result comes back to this screen.
     */
    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                "Check out ~ Kamen Rider Build Henshin Belt ~  in http://belt-app.example");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Build Henshin Belt");
        startActivity(Intent.createChooser(intent, "Share using"));
    }

    /**
     * Every button chain ends here. Example: henshin at 0 ends at 1, attack at 1 ends at 2, and
     * kick at 2 gives 3, wrapped to 1. After the first henshin the button therefore alternates
     * between 1 and 2 until something sets it back to 0.
     */
    private void onSequenceFinished() {
        enableButtons();
        if (advanceButtonState) {
            buttonState++;
            if (buttonState > 2) {
                buttonState = 1;
            }
            advanceButtonState = false;
        }
        // Every finished chain schedules the AdBuddiz ad. The next henshin press, picker opening,
        // back press or openNextWithAd removes it if it has not run yet.
        scheduleAdBuddiz();
    }

    /**
     * Replaces both timeout fields, which lets every cancel site use
     * timeoutHandler.removeCallbacks(timeoutRunnable) on the latest post.
     */
    private void scheduleAdBuddiz() {
        timeoutHandler = new Handler();
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                showAdBuddiz();
            }
        };
        timeoutHandler.postDelayed(timeoutRunnable, 15000L);
    }

    /**
     * Stops, resets and releases the player, then nulls it so later checks find no player.
     * waitingForHenshin is cleared only when a player existed.
     */
    private void stopWaitingPlayer() {
        if (henshinWaitPlayer != null) {
            henshinWaitPlayer.stop();
            henshinWaitPlayer.reset();
            henshinWaitPlayer.release();
            henshinWaitPlayer = null;
            waitingForHenshin = false;
        }
    }

    /**
     * Each release method checks for null and nulls its field. A second call, as when
     * onBackPressed is followed by onDestroy, finds every field null and does nothing.
     */
    private void releaseAllPlayers() {
        stopWaitingPlayer();
        releaseMainPlayer();
        releaseTunnelPlayer();
        releaseOrganicPlayer();
        releaseAttackPlayer();
        releaseInorganicPlayer();
        releaseBottlePlayer();
    }

    /**
     * Picks the evolution sound: hazard mode first, then the "Mad Rogue" name, otherwise the
     * default. When it finishes while the belt still waits for henshin, the waiting loop starts.
     */
    private void playEvolution() {
        try {
            int soundRes = R.raw.evol_evolution;
            if (hazardMode) {
                Uri.parse("android.resource://" + getPackageName() + "/2131427434");
                soundRes = R.raw.evol_hazard_revolution;
            } else if (bestMatchName.equals("Mad Rogue")) {
                Uri.parse("android.resource://" + getPackageName() + "/2131427436");
                soundRes = R.raw.evol_match;
            } else {
                Uri.parse("android.resource://" + getPackageName() + "/2131427427");
            }
            // MediaPlayer.create returns null when the resource cannot be prepared. The next call
            // then throws, and the empty catch leaves the sound unplayed.
            mainPlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            mainPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    releaseMainPlayer();
                    // Both checks keep the loop from starting when a press has already disabled
                    // the button or moved buttonState before the evolution sound ended.
                    if (buttonState == 0 && henshinButton.isEnabled()) {
                        startWaitingLoop();
                    }
                }
            });
            mainPlayer.start();
        } catch (Exception e) {}
    }

    /**
     * The insert and out sounds share bottlePlayer, and each releases it on completion.
     */
    private void playBottleInsert() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/2131427414");
            bottlePlayer = MediaPlayer.create(getApplicationContext(), R.raw.evol_botol_insert);
            bottlePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    releaseBottlePlayer();
                }
            });
            bottlePlayer.start();
        } catch (Exception e) {}
    }

    private void playBottleOut() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/2131427415");
            bottlePlayer = MediaPlayer.create(getApplicationContext(), R.raw.evol_botol_out);
            bottlePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    releaseBottlePlayer();
                }
            });
            bottlePlayer.start();
        } catch (Exception e) {}
    }

    /**
     * selectedIndex indexes evolBottleSounds directly, so that table must line up with evolNames
     * like the other bottle tables.
     */
    private void playOrganicVoice() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.evolBottleSounds[selectedIndex]);
            organicPlayer = MediaPlayer.create(getApplicationContext(), BeltIconTable.evolBottleSounds[selectedIndex]);
            organicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    releaseOrganicPlayer();
                }
            });
            organicPlayer.start();
        } catch (Exception e) {}
    }

    /**
     * riderIndex is 0 or 1 here, so riderSystemSounds needs at least two entries.
     */
    private void playInorganicVoice() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.riderSystemSounds[riderIndex]);
            inorganicPlayer = MediaPlayer.create(getApplicationContext(), BeltIconTable.riderSystemSounds[riderIndex]);
            inorganicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    releaseInorganicPlayer();
                }
            });
            inorganicPlayer.start();
        } catch (Exception e) {}
    }

    /**
     * Used for both bottles and stored in mainPlayer, the same field as the evolution and hazard
     * intro sounds.
     */
    private void playBottleShake() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/2131427364");
            mainPlayer = MediaPlayer.create(getApplicationContext(), R.raw.bottle_shake);
            mainPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    releaseMainPlayer();
                }
            });
            mainPlayer.start();
        } catch (Exception e) {}
    }

    /**
     * Each round creates a new player from the resource instead of using MediaPlayer looping. The
     * loop ends when the flag is false at a completion, or when stopWaitingPlayer releases the
     * player so no completion arrives.
     */
    private void playWaitingHenshin() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/2131427440");
            henshinWaitPlayer = MediaPlayer.create(getApplicationContext(), R.raw.evol_waiting_henshin);
            henshinWaitPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // loop the waiting sound until the henshin button is pressed
                    if (waitingForHenshin) {
                        henshinWaitPlayer.stop();
                        henshinWaitPlayer.reset();
                        henshinWaitPlayer.release();
                        henshinWaitPlayer = null;
                        playWaitingHenshin();
                    }
                }
            });
            henshinWaitPlayer.start();
        } catch (Exception e) {}
    }

    /**
     * Each release method follows the same order of stop, reset, release and then null, and does
     * nothing when its field is already null.
     */
    private void releaseTunnelPlayer() {
        if (tunnelPlayer != null) {
            tunnelPlayer.stop();
            tunnelPlayer.reset();
            tunnelPlayer.release();
            tunnelPlayer = null;
        }
    }

    private void releaseAttackPlayer() {
        if (attackPlayer != null) {
            attackPlayer.stop();
            attackPlayer.reset();
            attackPlayer.release();
            attackPlayer = null;
        }
    }

    private void releaseMainPlayer() {
        if (mainPlayer != null) {
            mainPlayer.stop();
            mainPlayer.reset();
            mainPlayer.release();
            mainPlayer = null;
        }
    }

    private void releaseOrganicPlayer() {
        if (organicPlayer != null) {
            organicPlayer.stop();
            organicPlayer.reset();
            organicPlayer.release();
            organicPlayer = null;
        }
    }

    private void releaseInorganicPlayer() {
        if (inorganicPlayer != null) {
            inorganicPlayer.stop();
            inorganicPlayer.reset();
            inorganicPlayer.release();
            inorganicPlayer = null;
        }
    }

    private void releaseBottlePlayer() {
        if (bottlePlayer != null) {
            bottlePlayer.stop();
            bottlePlayer.reset();
            bottlePlayer.release();
            bottlePlayer = null;
        }
    }

    /**
     * The last step of the hazard intro. After its sound, showOrganicBottle runs 2000 ms later
     * with selectedIndex, which selectBlackHole has set to 0.
     */
    private void playHazardOver() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/2131427435");
            mainPlayer = MediaPlayer.create(getApplicationContext(),
                    R.raw.evol_hazard_show_over_the_evolution);
            mainPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    releaseMainPlayer();
                    organicHandler = new Handler();
                    organicRunnable = new Runnable() {
                        @Override
                        public void run() {
                            showOrganicBottle();
                        }
                    };
                    organicHandler.postDelayed(organicRunnable, 2000L);
                }
            });
            mainPlayer.start();
        } catch (Exception e) {}
    }

    /**
     * Only "ringtone" keeps this activity: RingtoneActivity is started on top and finish is
     * skipped, so back returns here. Every other value finishes this screen after starting its
     * target, and "build" starts a new instance of this same activity.
     */
    private void openNextScreen() {
        if (nextScreen.equals("ringtone")) {
            startActivity(new Intent(this, RingtoneActivity.class));
        } else {
            startActivity(nextScreen.equals("trance gun") ? new Intent(this, TransteamGunHenshinActivity.class)
                    : nextScreen.equals("sclash driver") ? new Intent(this, SclashDriverHenshinActivity.class)
                    : nextScreen.equals("build") ? new Intent(this, EvolBeltActivity.class)
                    : new Intent(this, HomeActivity.class));
            finish();
        }
        // Both branches use the slide-left transition.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    /**
     * The banner stays hidden until onAdLoaded or onAdOpened shows it, so if no ad loads it never
     * takes space. The interstitial is loaded here as well, once per onCreate.
     */
    private void setupAds() {
        bannerAd = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        bannerAd.setVisibility(View.GONE);
        bannerAd.loadAd(request);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                bannerAd.setVisibility(View.VISIBLE);
            }
        });
        loadInterstitial();
    }

    /**
     * Loads the interstitial and resets adLoaded. When the ad is closed (onAdClosed), it
     * marks the ad used and opens the pending screen, so after an ad is shown, navigation happens
     * only from that callback.
     */
    private void loadInterstitial() {
        adLoaded = false;
        vungleId = getResources().getString(R.string.vungle_id);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_native));
        AdRequest request = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(adTag, "onAdLoaded");
                adLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(adTag, "gatot");
                adLoaded = false;
            }

            @Override
            public void onAdClosed() {
                adLoaded = false;
                AppConfig.startCooldown();
                openNextScreen();
            }
        });
        interstitialAd.loadAd(request);
    }

    /**
     * Called 15 s after a finished chain. It sets the log level and key, starts caching, and shows
     * an ad only if one is already cached; otherwise it logs and returns. The delegate is set
     * after the show attempt, and its callbacks only log.
     */
    private void showAdBuddiz() {
        AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
        AdBuddiz.setPublisherKey(getResources().getString(R.string.adbuddiz_id));
        AdBuddiz.cacheAds(this);
        if (AdBuddiz.isReadyToShowAd(this)) {
            AdBuddiz.showAd(this);
        } else {
            Log.i("adddbudiz", " adddbudiz ini gagal");
        }
        AdBuddiz.setDelegate(new AdBuddizDelegate() {
            @Override
            public void didCacheAd() {
                Log.i("adddbudiz", "cachead");
            }

            @Override
            public void didFailToShowAd(AdBuddizError error) {
                Log.i("adddbudiz", "" + error);
            }

            @Override
            public void didShowAd() {
                Log.i("adddbudiz", "show");
            }

            @Override
            public void didClick() {}

            @Override
            public void didHideAd() {}
        });
    }

    /**
     * Five-step chain on tunnelPlayer. Each completion releases the player and starts the next
     * step, and step 4's completion stops the gears and calls onSequenceFinished. Step 3 plays
     * evolHenshinSounds at bestMatchIndex, so that table must cover every pickable position.
     */
    private void playHenshinStep(final int step) {
        try {
            int soundRes = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427438");
                    soundRes = R.raw.evol_tunel_1;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427439");
                    soundRes = R.raw.evol_tunel_2;
                    break;
                case 2:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427400");
                    soundRes = R.raw.evol_are_you_ready;
                    break;
                case 3:
                    Uri.parse("android.resource://" + getPackageName() + "/"
                            + BeltIconTable.evolHenshinSounds[bestMatchIndex]);
                    soundRes = BeltIconTable.evolHenshinSounds[bestMatchIndex];
                    break;
                case 4:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427413");
                    soundRes = R.raw.evol_botol_henshin_e;
                    break;
                default:
                    break;
            }
            // step is final so the completion listener knows which step has just ended and which
            // one to start.
            tunnelPlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            tunnelPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    releaseTunnelPlayer();
                    switch (step) {
                        case 0:
                            // With tunnelLit false, animateGears keeps the panel on frame 1 from
                            // here on while the gears keep turning.
                            tunnelLit = false;
                            henshinButton.setEnabled(false);
                            playHenshinStep(1);
                            break;
                        case 1:
                            playHenshinStep(2);
                            break;
                        case 2:
                            playHenshinStep(3);
                            break;
                        case 3:
                            // When bestMatchName is "Black Hole" here, the chain ends after step
                            // 3 and hands back to onSequenceFinished.
                            if (bestMatchName.equals("Black Hole")) {
                                gearsSpinning = false;
                                onSequenceFinished();
                                return;
                            }
                            playHenshinStep(4);
                            break;
                        case 4:
                            gearsSpinning = false;
                            onSequenceFinished();
                            break;
                        default:
                            break;
                    }
                }
            });
            tunnelPlayer.start();
        } catch (Exception e) {}
    }

    /**
     * Same pattern as playHenshinStep but with six steps on attackPlayer: tunnel 1, tunnel 2,
     * ready-go, then three attack sounds. Step 5's completion ends the chain. It runs when
     * buttonState is 1 outside hazard mode.
     */
    private void playAttackStep(final int step) {
        try {
            int soundRes = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427438");
                    soundRes = R.raw.evol_tunel_1;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427439");
                    soundRes = R.raw.evol_tunel_2;
                    break;
                case 2:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427437");
                    soundRes = R.raw.evol_ready_go;
                    break;
                case 3:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427401");
                    soundRes = R.raw.evol_attack;
                    break;
                case 4:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427408");
                    soundRes = R.raw.evol_attack_e;
                    break;
                case 5:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427407");
                    soundRes = R.raw.evol_attack_ciao;
                    break;
                default:
                    break;
            }
            attackPlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            attackPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    releaseAttackPlayer();
                    switch (step) {
                        case 0:
                            tunnelLit = false;
                            henshinButton.setEnabled(false);
                            playAttackStep(1);
                            break;
                        case 1:
                            playAttackStep(2);
                            break;
                        case 2:
                            playAttackStep(3);
                            break;
                        case 3:
                            playAttackStep(4);
                            break;
                        case 4:
                            playAttackStep(5);
                            break;
                        case 5:
                            gearsSpinning = false;
                            onSequenceFinished();
                            break;
                        default:
                            break;
                    }
                }
            });
            attackPlayer.start();
        } catch (Exception e) {}
    }

    /**
     * Six steps in the same layout as playAttackStep, with the kick sounds in steps 3 to 5. It
     * runs when buttonState is 2 outside hazard mode.
     */
    private void playKickStep(final int step) {
        try {
            int soundRes = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427438");
                    soundRes = R.raw.evol_tunel_1;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427439");
                    soundRes = R.raw.evol_tunel_2;
                    break;
                case 2:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427437");
                    soundRes = R.raw.evol_ready_go;
                    break;
                case 3:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427409");
                    soundRes = R.raw.evol_attack_kick;
                    break;
                case 4:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427411");
                    soundRes = R.raw.evol_attack_kick_e;
                    break;
                case 5:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427410");
                    soundRes = R.raw.evol_attack_kick_ciao;
                    break;
                default:
                    break;
            }
            attackPlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            attackPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    releaseAttackPlayer();
                    switch (step) {
                        case 0:
                            tunnelLit = false;
                            henshinButton.setEnabled(false);
                            playKickStep(1);
                            break;
                        case 1:
                            playKickStep(2);
                            break;
                        case 2:
                            playKickStep(3);
                            break;
                        case 3:
                            playKickStep(4);
                            break;
                        case 4:
                            playKickStep(5);
                            break;
                        case 5:
                            gearsSpinning = false;
                            onSequenceFinished();
                            break;
                        default:
                            break;
                    }
                }
            });
            attackPlayer.start();
        } catch (Exception e) {}
    }

    /**
     * Six steps in the same layout, with the black hole break sounds. It runs on the first
     * hazard-mode press at buttonState 2 and then on every second such press.
     */
    private void playBlackHoleBreakStep(final int step) {
        try {
            int soundRes = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427438");
                    soundRes = R.raw.evol_tunel_1;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427439");
                    soundRes = R.raw.evol_tunel_2;
                    break;
                case 2:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427437");
                    soundRes = R.raw.evol_ready_go;
                    break;
                case 3:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427402");
                    soundRes = R.raw.evol_attack_black_hole_break;
                    break;
                case 4:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427403");
                    soundRes = R.raw.evol_attack_black_hole_break_e;
                    break;
                case 5:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427404");
                    soundRes = R.raw.evol_attack_black_hole_ciao;
                    break;
                default:
                    break;
            }
            attackPlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            attackPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    releaseAttackPlayer();
                    switch (step) {
                        case 0:
                            tunnelLit = false;
                            henshinButton.setEnabled(false);
                            playBlackHoleBreakStep(1);
                            break;
                        case 1:
                            playBlackHoleBreakStep(2);
                            break;
                        case 2:
                            playBlackHoleBreakStep(3);
                            break;
                        case 3:
                            playBlackHoleBreakStep(4);
                            break;
                        case 4:
                            playBlackHoleBreakStep(5);
                            break;
                        case 5:
                            gearsSpinning = false;
                            onSequenceFinished();
                            break;
                        default:
                            break;
                    }
                }
            });
            attackPlayer.start();
        } catch (Exception e) {}
    }

    /**
     * Plays two sounds on attackPlayer with no gear animation. After the second, animateGears
     * starts and playFeverFlowStep(0) follows, so onSequenceFinished runs only once, at the end of
     * the fever flow.
     */
    private void playHazardOnStep(final int step) {
        try {
            int soundRes = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427431");
                    soundRes = R.raw.evol_hazard_max_over_over_the_revolution;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427433");
                    soundRes = R.raw.evol_hazard_on_waiting;
                    break;
                default:
                    break;
            }
            attackPlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            attackPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    releaseAttackPlayer();
                    switch (step) {
                        case 0:
                            playHazardOnStep(1);
                            break;
                        case 1:
                            animateGears();
                            playFeverFlowStep(0);
                            break;
                        default:
                            break;
                    }
                }
            });
            attackPlayer.start();
        } catch (Exception e) {}
    }

    /**
     * Five steps, ending at step 4 with the gears stopped and onSequenceFinished. It follows
     * playHazardOnStep the first time and runs directly on later hazard toggles.
     */
    private void playFeverFlowStep(final int step) {
        try {
            int soundRes = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427438");
                    soundRes = R.raw.evol_tunel_1;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427439");
                    soundRes = R.raw.evol_tunel_2;
                    break;
                case 2:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427437");
                    soundRes = R.raw.evol_ready_go;
                    break;
                case 3:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427428");
                    soundRes = R.raw.evol_hazard_feverflow;
                    break;
                case 4:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427429");
                    soundRes = R.raw.evol_hazard_feverflow_e;
                    break;
                default:
                    break;
            }
            attackPlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            attackPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    releaseAttackPlayer();
                    switch (step) {
                        case 0:
                            tunnelLit = false;
                            henshinButton.setEnabled(false);
                            playFeverFlowStep(1);
                            break;
                        case 1:
                            playFeverFlowStep(2);
                            break;
                        case 2:
                            playFeverFlowStep(3);
                            break;
                        case 3:
                            playFeverFlowStep(4);
                            break;
                        case 4:
                            gearsSpinning = false;
                            onSequenceFinished();
                            break;
                        default:
                            break;
                    }
                }
            });
            attackPlayer.start();
        } catch (Exception e) {}
    }

    /**
     * Six steps in the same layout as the attack chain, with the black hole finish sounds. It runs
     * when buttonState is 1 in hazard mode.
     */
    private void playBlackHoleFinishStep(final int step) {
        try {
            int soundRes = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427438");
                    soundRes = R.raw.evol_tunel_1;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427439");
                    soundRes = R.raw.evol_tunel_2;
                    break;
                case 2:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427437");
                    soundRes = R.raw.evol_ready_go;
                    break;
                case 3:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427405");
                    soundRes = R.raw.evol_attack_black_hole_finish;
                    break;
                case 4:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427406");
                    soundRes = R.raw.evol_attack_black_hole_finish_e;
                    break;
                case 5:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427404");
                    soundRes = R.raw.evol_attack_black_hole_ciao;
                    break;
                default:
                    break;
            }
            attackPlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            attackPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    releaseAttackPlayer();
                    switch (step) {
                        case 0:
                            tunnelLit = false;
                            henshinButton.setEnabled(false);
                            playBlackHoleFinishStep(1);
                            break;
                        case 1:
                            playBlackHoleFinishStep(2);
                            break;
                        case 2:
                            playBlackHoleFinishStep(3);
                            break;
                        case 3:
                            playBlackHoleFinishStep(4);
                            break;
                        case 4:
                            playBlackHoleFinishStep(5);
                            break;
                        case 5:
                            gearsSpinning = false;
                            onSequenceFinished();
                            break;
                        default:
                            break;
                    }
                }
            });
            attackPlayer.start();
        } catch (Exception e) {}
    }

    /**
     * Sets the trigger image and plays the hazard-on sound in mainPlayer. On completion the
     * trigger fades out, which hands control to hazardEffectListener.
     */
    private void playHazardOn(int unused) {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/2131427432");
            hazardShow.setImageResource(R.drawable.evol_trigger_s);
            mainPlayer = MediaPlayer.create(getApplicationContext(), R.raw.evol_hazard_on);
            mainPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    releaseMainPlayer();
                    hazardShow.startAnimation(hazardShowOutAnim);
                }
            });
            mainPlayer.start();
        } catch (Exception e) {}
    }

    /**
     * Puts the screen back to its start. The pending AdBuddiz ad is cancelled, every player
     * released, the hazard flags cleared, and every bottle, effect and hazard view hidden. Gears
     * and panel go to frame 1, the list is hidden, the henshin button disabled, and indices,
     * counters and flags return to their first values. bestMatchName and the best-match text are
     * left as they were.
     */
    private void resetState() {
        // timeoutHandler must already exist here, which is why onCreate creates it before calling
        // resetState.
        timeoutHandler.removeCallbacks(timeoutRunnable);
        releaseAllPlayers();
        hazardMode = false;
        hazardFirstTime = true;
        organicBottleShow.setVisibility(View.GONE);
        organicBottleInsert.clearAnimation();
        organicBottleInsert.setVisibility(View.GONE);
        inorganicBottleShow.setVisibility(View.GONE);
        inorganicBottleInsert.clearAnimation();
        inorganicBottleInsert.setVisibility(View.GONE);
        bestMatchImage.setVisibility(View.GONE);
        effectOrganic.setVisibility(View.GONE);
        effectInorganic.setVisibility(View.GONE);
        hazardInsert.setVisibility(View.GONE);
        hazardShow.setVisibility(View.GONE);
        hazardToggle = false;
        hazardShow.setImageResource(R.drawable.im_belt_build_hazard_off);
        gearBig.setImageResource(R.drawable.evol_gear_big_1);
        gearSmall.setImageResource(R.drawable.evol_gear_small_1);
        panelImage.setImageResource(R.drawable.evol_tunel_1);
        bottleList.setVisibility(View.GONE);
        henshinButton.setEnabled(false);
        phase = 0;
        selectedIndex = 0;
        organicBottleIndex = 0;
        riderIndex = 0;
        inorganicBottleIndex = 0;
        gearFrame = 0;
        buttonState = 0;
        bestMatchIndex = 0;
        organicShakeCount = 0;
        inorganicShakeCount = 0;
        gearsSpinning = true;
        organicReady = false;
        inorganicReady = false;
        advanceButtonState = false;
        selectedBottleName = "Cobra";
        selectedTitle = "Rider";
    }

    /**
     * Loads each animation into its own instance, because an Animation holds one listener, so the
     * several bottle_alpha_out loads each continue the flow differently. Each bottle's two shake
     * animations share one listener, so one counter covers both.
     */
    private void setupAnimations() {
        organicShowOutAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        organicShowOutAnim.setAnimationListener(organicShowListener);
        organicInsertOutAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        organicInsertOutAnim.setAnimationListener(organicInsertOutListener);
        organicInsertInAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_in);
        organicInsertInAnim.setAnimationListener(organicInsertListener);
        zoomInAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        zoomInAnim.setAnimationListener(zoomInListener);
        shakeOneAnim = AnimationUtils.loadAnimation(this, R.anim.shake_1);
        shakeOneAnim.setAnimationListener(organicShakeListener);
        shakeTwoAnim = AnimationUtils.loadAnimation(this, R.anim.shake_2);
        shakeTwoAnim.setAnimationListener(organicShakeListener);
        inorganicShowOutAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        inorganicShowOutAnim.setAnimationListener(inorganicShowListener);
        inorganicInsertOutAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        inorganicInsertOutAnim.setAnimationListener(inorganicInsertOutListener);
        inorganicInsertInAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_in);
        inorganicInsertInAnim.setAnimationListener(inorganicInsertListener);
        inorganicShakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_1);
        inorganicShakeAnim.setAnimationListener(inorganicShakeListener);
        inorganicShakeTwoAnim = AnimationUtils.loadAnimation(this, R.anim.shake_2);
        inorganicShakeTwoAnim.setAnimationListener(inorganicShakeListener);
        zoomInEffectAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        zoomInEffectAnim.setAnimationListener(zoomInEffectListener);
        zoomLogoInAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_logo_in);
        zoomLogoInAnim.setAnimationListener(logoListener);
        inorganicEjectAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        inorganicEjectAnim.setAnimationListener(emptyListener);
        organicEjectAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        organicEjectAnim.setAnimationListener(organicEjectListener);
        hazardInsertInAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_in);
        hazardInsertInAnim.setAnimationListener(hazardInListener);
        hazardShowOutAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        hazardShowOutAnim.setAnimationListener(hazardEffectListener);
    }

    /**
     * Rebuilds the list and its adapter every time the picker opens. evolIcons must have at
     * least as many entries as evolNames.
     */
    private void loadBottleList() {
        bottleItems = new ArrayList<>();
        bottleAdapter = new RingtoneAdapter(bottleItems);
        for (int i = 0; i < BeltIconTable.evolNames.length; i++) {
            bottleItems.add(new RingtoneItem(BeltIconTable.evolNames[i], BeltIconTable.evolIcons[i]));
        }
        setupBottleList();
    }

    private void setupBottleList() {
        bottleList.setHasFixedSize(true);
        bottleAdapter.notifyDataSetChanged();
        bottleList.setAdapter(bottleAdapter);
    }

    private void disableButtons() {
        henshinButton.setEnabled(false);
        bestMatchButton.setEnabled(false);
    }

    /**
     * enableButtons runs from advanceIfReady and onSequenceFinished. disableButtons runs on each
     * henshin press and list click.
     */
    private void enableButtons() {
        henshinButton.setEnabled(true);
        bestMatchButton.setEnabled(true);
    }

    private void setupListeners() {
        henshinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels the pending AdBuddiz ad so it cannot appear during the chain.
                timeoutHandler.removeCallbacks(timeoutRunnable);
                // These are reset before the switch so each chain starts its gear cycle at frame 0
                // with the lit panel and advances buttonState once when it finishes.
                gearFrame = 0;
                gearsSpinning = true;
                advanceButtonState = true;
                tunnelLit = true;
                disableButtons();
                switch (buttonState) {
                    case 0:
                        animateGears();
                        // The waiting loop starts only while buttonState is 0, so only this case
                        // has to stop it.
                        stopWaitingPlayer();
                        playHenshinStep(0);
                        break;
                    case 1:
                        animateGears();
                        if (hazardMode) {
                            playBlackHoleFinishStep(0);
                            break;
                        }
                        playAttackStep(0);
                        break;
                    case 2:
                        // Example of hazard-mode presses at state 2. The first plays the break
                        // chain and sets the toggle. The next press at state 2 plays the two
                        // hazard-on sounds and then the fever flow, clearing hazardFirstTime and
                        // the toggle. The third plays the break chain again, and the fourth plays
                        // the fever flow alone.
                        if (hazardMode) {
                            if (!hazardToggle) {
                                animateGears();
                                playBlackHoleBreakStep(0);
                                hazardToggle = true;
                            } else {
                                if (hazardFirstTime) {
                                    hazardFirstTime = false;
                                    // animateGears is not called here; playHazardOnStep starts the
                                    // gears only after its second sound.
                                    playHazardOnStep(0);
                                } else {
                                    animateGears();
                                    playFeverFlowStep(0);
                                }
                                hazardToggle = false;
                            }
                            break;
                        }
                        animateGears();
                        playKickStep(0);
                        break;
                    default:
                        break;
                }
            }
        });
        // Opening the picker sets phase 2, which advanceIfReady needs to continue to the inorganic
        // bottle, and rebuilds the list each time.
        bestMatchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeoutHandler.removeCallbacks(timeoutRunnable);
                bestMatchPickerOpen = true;
                phase = 2;
                loadBottleList();
                bottleList.setVisibility(View.VISIBLE);
            }
        });
        // A list click sets both selectedIndex and bestMatchIndex to the clicked position, leaves
        // hazard mode and then takes one of three paths. The "Black Hole" entry resets everything
        // into hazard mode again.
        // With both slots empty, the bottle is shown straight away. Otherwise the current bottles
        // are ejected first.
        bottleList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), bottleList, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                bestMatchPickerOpen = false;
                bottleList.setVisibility(View.GONE);
                selectedIndex = position;
                disableButtons();
                bestMatchIndex = position;
                bestMatchName = BeltIconTable.evolNames[selectedIndex];
                selectedBottleName = BeltIconTable.evolNames[selectedIndex];
                if (bestMatchName.equals("Mad Rogue")) {
                    riderIndex = 1;
                    selectedTitle = "Engine";
                } else {
                    riderIndex = 0;
                    selectedTitle = "Rider";
                }
                bestMatchText.setText(bestMatchName);
                // evolIcons is read at the clicked position, the same position used for evolNames.
                bestMatchBottleImage.setImageResource(BeltIconTable.evolIcons[selectedIndex]);
                hazardMode = false;
                hazardShow.setVisibility(View.GONE);
                hazardInsert.setVisibility(View.GONE);
                if (bestMatchName.equals("Black Hole")) {
                    selectBlackHole();
                } else if (!organicReady && !inorganicReady) {
                    showOrganicBottle();
                } else {
                    resetBottleSlots();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {}
        }));
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });
        ringtoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ringtone button is the only caller of openNextWithAd in this class, and it
                // always targets "ringtone".
                nextScreen = "ringtone";
                openNextWithAd();
            }
        });
    }

    /**
     * resetState runs first, so seated bottles vanish without an eject and riderIndex goes back to
     * 0 whatever was picked. Then fixed indices apply: bestMatchIndex 3 for the logo and henshin
     * sound, and selectedIndex 0 for the organic bottle, regardless of the clicked position.
     */
    private void selectBlackHole() {
        resetState();
        bestMatchIndex = 3;
        phase = 2;
        selectedIndex = 0;
        bestMatchName = BeltIconTable.evolNames[bestMatchIndex];
        selectedBottleName = BeltIconTable.evolNames[bestMatchIndex];
        hazardMode = true;
        hazardShow.setVisibility(View.VISIBLE);
        playHazardOn(0);
    }

    /**
     * Draws the frame for gearFrame and posts the next tick 350 ms later, so one cycle 0, 1, 2, 3,
     * 0 takes 1400 ms. Each tick reads gearsSpinning. The tick after a chain clears it resets the
     * images and posts nothing more.
     */
    private void animateGears() {
        int panelResource = R.drawable.evol_tunel_1;
        switch (gearFrame) {
            case 0:
                gearBig.setImageResource(R.drawable.evol_gear_big_2);
                gearSmall.setImageResource(R.drawable.evol_gear_small_2);
                if (tunnelLit) {
                    panelResource = R.drawable.evol_tunel_2;
                }
                panelImage.setImageResource(panelResource);
                break;
            case 1:
                gearBig.setImageResource(R.drawable.evol_gear_big_3);
                gearSmall.setImageResource(R.drawable.evol_gear_small_3);
                if (tunnelLit) {
                    panelResource = R.drawable.evol_tunel_3;
                }
                panelImage.setImageResource(panelResource);
                break;
            case 2:
                gearBig.setImageResource(R.drawable.evol_gear_big_4);
                gearSmall.setImageResource(R.drawable.evol_gear_small_4);
                if (tunnelLit) {
                    panelResource = R.drawable.evol_tunel_4;
                }
                panelImage.setImageResource(panelResource);
                break;
            case 3:
                gearBig.setImageResource(R.drawable.evol_gear_big_1);
                gearSmall.setImageResource(R.drawable.evol_gear_small_1);
                // Frame 3 shows panel frame 1 whether the panel is lit or not, since panelResource
                // keeps its default here.
                panelImage.setImageResource(panelResource);
                break;
            default:
                break;
        }
        gearHandler = new Handler();
        gearRunnable = new Runnable() {
            @Override
            public void run() {
                gearFrame++;
                // Wraps after frame 3, so gearFrame stays between 0 and 3.
                if (gearFrame > 3) {
                    gearFrame = 0;
                }
                if (gearsSpinning) {
                    animateGears();
                } else {
                    gearFrame = 0;
                    gearBig.setImageResource(R.drawable.evol_gear_big_1);
                    gearSmall.setImageResource(R.drawable.evol_gear_small_1);
                    panelImage.setImageResource(R.drawable.evol_tunel_1);
                }
            }
        };
        gearHandler.postDelayed(gearRunnable, 350L);
    }

    /**
     * Starting point of the two-bottle flow for selectedIndex. The counter is reset so the shared
     * shake listener counts its four shakes from the start.
     */
    private void showOrganicBottle() {
        organicShakeCount = 0;
        organicBottleShow.setImageResource(BeltIconTable.evolBottleClosedIcons[selectedIndex]);
        organicBottleShow.clearAnimation();
        organicBottleShow.setVisibility(View.VISIBLE);
        organicBottleShow.startAnimation(shakeOneAnim);
        playBottleShake();
    }

    /**
     * Records the seated bottle before showing it, so a later eject shows this bottle even after
     * selectedIndex has changed.
     */
    private void showOrganicInsert() {
        organicBottleIndex = selectedIndex;
        organicBottleInsert.clearAnimation();
        organicBottleInsert.setImageResource(BeltIconTable.evolBottleInsertIcons[selectedIndex]);
        organicBottleInsert.setVisibility(View.VISIBLE);
        organicBottleInsert.startAnimation(organicInsertInAnim);
        playBottleInsert();
    }

    /**
     * updateBackground runs here and again in showInorganicEffect, so the gradient follows the
     * current riderIndex and selectedIndex. organicReady is set before the zoom starts, so the
     * zoom's listener sees it.
     */
    private void showOrganicEffect() {
        updateBackground();
        organicReady = true;
        effectOrganic.setImageResource(BeltIconTable.evolLogoIcons[selectedIndex]);
        playOrganicVoice();
        effectOrganic.setVisibility(View.VISIBLE);
        effectOrganic.startAnimation(zoomInAnim);
    }

    /**
     * Same as showOrganicBottle for the rider bottle at riderIndex, with the count reset for the
     * four shakes.
     */
    private void showInorganicBottle() {
        inorganicShakeCount = 0;
        inorganicBottleShow.setImageResource(BeltIconTable.riderClosedIcons[riderIndex]);
        inorganicBottleShow.clearAnimation();
        inorganicBottleShow.setVisibility(View.VISIBLE);
        inorganicBottleShow.startAnimation(inorganicShakeAnim);
        playBottleShake();
    }

    /**
     * Records the seated rider bottle for the eject image before showing it.
     */
    private void showInorganicInsert() {
        inorganicBottleIndex = riderIndex;
        inorganicBottleInsert.clearAnimation();
        inorganicBottleInsert.setImageResource(BeltIconTable.riderInsertIcons[riderIndex]);
        inorganicBottleInsert.setVisibility(View.VISIBLE);
        inorganicBottleInsert.startAnimation(inorganicInsertInAnim);
        playBottleInsert();
    }

    /**
     * Sets inorganicReady before the zoom whose end calls advanceIfReady with, in the usual order,
     * both flags true.
     */
    private void showInorganicEffect() {
        updateBackground();
        inorganicReady = true;
        effectInorganic.setImageResource(BeltIconTable.riderLogoIcons[riderIndex]);
        effectInorganic.setVisibility(View.VISIBLE);
        effectInorganic.startAnimation(zoomInEffectAnim);
        playInorganicVoice();
    }

    /**
     * With an ad loaded and ads enabled, navigation is left to the ad listener. If the interstitial's
     * check fails at that point, nothing is shown and no screen opens. Without a loaded ad, the
     * next screen opens directly.
     */
    public void openNextWithAd() {
        // Any pending AdBuddiz ad is cancelled before either path runs.
        timeoutHandler.removeCallbacks(timeoutRunnable);
        if (adLoaded && AppConfig.ready) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } else {
            openNextScreen();
        }
    }

    @Override
    public void onBackPressed() {
        // With the picker open, a back press only hides the list. Otherwise the players are
        // released and the screen finishes with the slide-right transition.
        timeoutHandler.removeCallbacks(timeoutRunnable);
        if (bestMatchPickerOpen) {
            bottleList.setVisibility(View.GONE);
            bestMatchPickerOpen = false;
        } else {
            releaseAllPlayers();
            super.onBackPressed();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_evol);
        MobileAds.initialize(this, getResources().getString(R.string.admob_id));
        // The handler is installed as the default for every thread each time this screen is
        // created, replacing any earlier one, to which it then passes each uncaught exception.
        Thread.setDefaultUncaughtExceptionHandler(new HeapDumpHandler());
        ringtoneLayout = findViewById(R.id.rl_ringtone);
        shareLayout = findViewById(R.id.rl_shared);
        backgroundLayout = findViewById(R.id.rl_bg);
        // Called with the field defaults (hazardMode false, riderIndex 0, selectedIndex 0), after
        // backgroundLayout has been found and before resetState.
        updateBackground();
        bestMatchButton = findViewById(R.id.rl_bestmatch_bottle);
        henshinButton = findViewById(R.id.rl_button_henshin);
        bestMatchText = findViewById(R.id.tv_bestmatch_bottle);
        bottleList = findViewById(R.id.recyclerview);
        bottleList.addItemDecoration(new SpaceItemDecoration(this));
        organicBottleShow = findViewById(R.id.im_organic_bottle_show);
        organicBottleInsert = findViewById(R.id.im_organic_bottle_insert);
        inorganicBottleShow = findViewById(R.id.im_inorganic_bottle_show_test);
        inorganicBottleInsert = findViewById(R.id.im_inorganic_bottle_insert);
        bestMatchImage = findViewById(R.id.im_best_match);
        effectOrganic = findViewById(R.id.im_effect_organic);
        effectInorganic = findViewById(R.id.im_effect_inorganic);
        gearBig = findViewById(R.id.im_gear_big);
        gearSmall = findViewById(R.id.im_gear_small);
        panelImage = findViewById(R.id.im_panel);
        bestMatchBottleImage = findViewById(R.id.im_bestmatch_bottle);
        hazardShow = findViewById(R.id.im_hazard_show);
        hazardInsert = findViewById(R.id.im_hazard_insert);
        bottleItems = new ArrayList<>();
        bottleAdapter = new RingtoneAdapter(bottleItems);
        AnalyticsHelper.logScreenSelected(this, getResources().getString(R.string.loc_evol));
        TrackerHelper.sendScreenView(this, getResources().getString(R.string.loc_evol));
        // The handlers get empty runnables so removeCallbacks and removeCallbacksAndMessages can
        // run before anything has been scheduled.
        timeoutHandler = new Handler();
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {}
        };
        organicHandler = new Handler();
        organicRunnable = new Runnable() {
            @Override
            public void run() {}
        };
        inorganicHandler = new Handler();
        inorganicRunnable = new Runnable() {
            @Override
            public void run() {}
        };
        gearHandler = new Handler();
        gearRunnable = new Runnable() {
            @Override
            public void run() {}
        };
        // resetState releases these players through releaseAllPlayers at the end of onCreate,
        // leaving every player field null until a sound starts.
        mainPlayer = new MediaPlayer();
        henshinWaitPlayer = new MediaPlayer();
        organicPlayer = new MediaPlayer();
        tunnelPlayer = new MediaPlayer();
        attackPlayer = new MediaPlayer();
        inorganicPlayer = new MediaPlayer();
        bottlePlayer = new MediaPlayer();
        // The listeners only use the animations and players when clicked, so setting them up
        // before setupAnimations works. resetState comes last because it needs every view and
        // handler.
        setupListeners();
        setupAds();
        setupAnimations();
        resetState();
    }

    @Override
    public void onDestroy() {
        // Ad cleanup and player release come first. The queued callbacks removed are those on the
        // Handler objects currently stored in the four fields.
        super.onDestroy();
        liveActivities.remove(this);
        AdBuddiz.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        releaseAllPlayers();
        gearHandler.removeCallbacksAndMessages(null);
        inorganicHandler.removeCallbacksAndMessages(null);
        organicHandler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume.
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    // writes a heap dump when the app runs out of memory
    public static class HeapDumpHandler implements Thread.UncaughtExceptionHandler {
        /**
         * Read once, when the handler is built. If onCreate runs again, the new handler wraps the
         * earlier one, and each throwable passes through both in turn.
         */
        private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

        /**
         * Writes a heap dump only when the class is exactly OutOfMemoryError, not a subclass.
         * Every throwable then has its stack trace printed and is passed on to the handler that
         * was the default when this one was made.
         */
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            if (throwable.getClass().equals(OutOfMemoryError.class)) {
                try {
                    Debug.dumpHprofData("/sdcard/dump_build.hprof");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            throwable.printStackTrace();
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}
