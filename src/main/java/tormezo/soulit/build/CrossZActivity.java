/*
 * Stages an Android belt-transformation screen from layered images, view animations, chained
 * MediaPlayer clips and ads. Picking a bottle from the list runs startSelectedHenshin. Its intro
 * clips, shake animations, cross-change images and final reveal pass control to each other through
 * animation listeners and delayed Handler posts, until showSparklingInsert enables the henshin
 * button. Each tap on that button turns the gear images and plays one clip chain, chosen by
 * henshinStep, finishRequested and selectedName. The last clip of that chain calls
 * advanceHenshinStep, which re-enables the controls and restarts a 15 second idle timer for an
 * AdBuddiz ad. Five MediaPlayer fields, one per role, are released through the stop helpers, and
 * selectedIndex picks the entry of each HenshinResources array that a sequence reads.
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
import tormezo.soulit.build.utils.HenshinResources;
import tormezo.soulit.build.utils.OnItemClickListener;
import tormezo.soulit.build.utils.RecyclerItemClickListener;
import tormezo.soulit.build.utils.RingtoneItem;
import tormezo.soulit.build.utils.SpaceItemDecoration;
import tormezo.soulit.build.utils.TrackerHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * All sequence state lives in instance fields that the click handlers, animation listeners and
 * MediaPlayer completion callbacks read and write. A change to one flag can therefore alter which
 * branch a later callback takes.
 */
public class CrossZActivity extends AppCompatActivity {

    private static ArrayList<CrossZActivity> activeInstances = new ArrayList<>();
    AdView adView;
    Animation zoomLogoGeniusAnim;
    Animation shakeAnimOne;
    Animation shakeAnimTwo;
    Animation normalAnim;
    Animation bottleAlphaOutAnim;
    RelativeLayout ringtoneLayout;
    RelativeLayout sharedLayout;
    RelativeLayout organicBottleLayout;
    RelativeLayout henshinButtonLayout;
    RelativeLayout backgroundLayout;
    GlideImageView organicBottleShowImage;
    GlideImageView bestMatchImage;
    GlideImageView gearBigImage;
    GlideImageView gearSmallImage;
    GlideImageView gearMediumImage;
    GlideImageView panelImage;
    GlideImageView insertSparklingImage;
    GlideImageView crossChangeBgImage;
    GlideImageView crossInsertBottleImage;
    GlideImageView crossChangeUpImage;
    GlideImageView organicBottleImage;
    TextView organicBottleText;
    RecyclerView beltList;
    RingtoneAdapter beltAdapter;
    Animation bottleTgAlphaShowInAnim;
    Animation bottleOutAnim;
    Animation bottleInAnim;
    Animation bottleInAnimAfterShake;
    Animation bottleOutAnimEnd;
    Animation zoomInAnim;
    Animation shakeAnimOneAgain;
    Animation shakeAnimTwoAgain;
    Animation zoomLogoInAnim;
    InterstitialAd interstitialAd;
    /**
     * Attached to zoomLogoGeniusAnim in loadAnimations. When that zoom ends, onZoomLogoEnd enables
     * the henshin button and hides the logo view again.
     */
    Animation.AnimationListener zoomLogoListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            onZoomLogoEnd();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Shared by shakeAnimOne and shakeAnimTwo, so each end of either animation moves shakeStep on
     * by one. Ends 1 to 3 start two, one, two in turn. Later ends do nothing, because only
     * resetState sets shakeStep back to 0.
     */
    Animation.AnimationListener shakeListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            shakeStep++;
            if (shakeStep == 1) {
                organicBottleShowImage.startAnimation(shakeAnimTwo);
            } else if (shakeStep == 2) {
                organicBottleShowImage.startAnimation(shakeAnimOne);
            } else if (shakeStep == 3) {
                organicBottleShowImage.startAnimation(shakeAnimTwo);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Attached to bottleTgAlphaShowInAnim, the fade used for the intro image in
     * startSelectedHenshin. That fade needs no follow-up, because the intro voice clip's
     * completion, not the animation, moves the sequence on.
     */
    Animation.AnimationListener bottleShowListener = new Animation.AnimationListener() {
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
    /**
     * Ends the fade started 2500 ms after the shakes in startPostShakeSequence, and hands over to
     * the cross-change images and bottle sound.
     */
    Animation.AnimationListener bottleOutListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            showCrossChangeSequence();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Runs when the sparkling insert finishes fading in through bottleInAnim from
     * showSparklingInsert. Two selected names get a second insert image and a logo that zooms in;
     * any other name stops after the fade.
     */
    Animation.AnimationListener bottleAlphaInListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if(selectedName.equals("Cross-Z Magma")){
                insertSparklingImage.setImageResource(R.drawable.im_cz_magma_insert_open);
                bestMatchImage.setImageResource(R.drawable.im_cz_magma_logo_2);
            } else if (selectedName.equals("Grease Blizzard")){
                insertSparklingImage.setImageResource(R.drawable.im_gb_insert_open);
                bestMatchImage.setImageResource(R.drawable.im_gb_logo_2);
            } else {
                // Leaves bestMatchImage hidden, so logoZoomInListener and the normalAnim cleanup
                // do not run for these bottles.
                return;
            }

            bestMatchImage.setVisibility(View.VISIBLE);
            bestMatchImage.startAnimation(zoomLogoInAnim);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Attached to the logo zoom started in showBestMatch. Nothing follows from it, because
     * showBestMatch queues startFinalReveal itself as soon as the zoom starts.
     */
    Animation.AnimationListener zoomInListener = new Animation.AnimationListener() {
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
    /**
     * Shared by shakeAnimOneAgain and shakeAnimTwoAgain. startShakeSequence sets shakeCount to 0
     * and starts shake one. Ends then give counts 1, 2 and 3, which start two, one and two, and
     * the fourth end moves to startPostShakeSequence. So four shakes play, alternating one, two,
     * one, two, before the bottle opens.
     */
    Animation.AnimationListener shakeCountListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            shakeCount++;
            if (shakeCount == 1) {
                organicBottleShowImage.startAnimation(shakeAnimTwoAgain);
            } else if (shakeCount == 2) {
                organicBottleShowImage.startAnimation(shakeAnimOneAgain);
            } else if (shakeCount == 3) {
                organicBottleShowImage.startAnimation(shakeAnimTwoAgain);
            } else {
                startPostShakeSequence();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Ends the fade-out of the closed bottle that startFinalReveal queues. It swaps the full-size
     * bottle for the sparkling insert and so completes the pick sequence.
     */
    Animation.AnimationListener bottleOutEndListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            hideOrganicBottleShow();
            showSparklingInsert();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Ends the fade-in of the inserted bottle from showCrossChangeSequence. showBestMatch then
     * shows the logo and queues the final reveal.
     */
    Animation.AnimationListener bottleInEndListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            showBestMatch();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * After zoomLogoInAnim the logo is hidden and normalAnim runs on it. normalAnimListener then
     * clears both the logo and the sparkling insert animations.
     */
    Animation.AnimationListener logoZoomInListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            bestMatchImage.clearAnimation();
            bestMatchImage.setVisibility(View.GONE);
            bestMatchImage.startAnimation(normalAnim);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Shared by the logo (after logoZoomInListener) and the sparkling insert (after
     * sparklingAlphaListener). Either end clears the insert's animation and hides the logo.
     */
    Animation.AnimationListener normalAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            insertSparklingImage.clearAnimation();
            bestMatchImage.setVisibility(View.GONE);
            bestMatchImage.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Ends the insert fade-out begun by startBottleOut when a second bottle is picked. It hides
     * the insert before the new sequence starts 2500 ms later.
     */
    Animation.AnimationListener sparklingAlphaListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            insertSparklingImage.setVisibility(View.GONE);
            insertSparklingImage.startAnimation(normalAnim);

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Set true only by the interstitial's onAdLoaded and read by tryShowAdThenNavigate. No new ad
     * is requested after a close, so it stays false for the rest of this screen's life.
     */
    Boolean adLoaded = false;
    /**
     * Gate for the ambient loop's restart in its completion listener. stopAmbientPlayer clears it
     * only when a player existed; the end of insert clip 1 sets it again.
     */
    Boolean ambientEnabled = true;
    String logTag = "AdsTormeZo";
    /**
     * One player per role: voicePlayer for intro, shake, awaken and insert voices; ambientPlayer
     * for the waiting loop; bottlePlayer for bottle sounds; readyPlayer for the ready sequence;
     * henshinPlayer for attack chains. Each play method overwrites its field, and the matching
     * stop helper stops, resets, releases and nulls it.
     */
    MediaPlayer voicePlayer = null;
    MediaPlayer ambientPlayer = null;
    MediaPlayer bottlePlayer = null;
    MediaPlayer readyPlayer = null;
    MediaPlayer henshinPlayer = null;
    /**
     * adHandler and showAdRunnable hold only the latest idle-ad post, so removeCallbacks cancels
     * just that one.
     */
    private Handler adHandler;
    private Runnable showAdRunnable;
    /**
     * startRunnable and shakeHandler are reused by scheduleStartDelay, startPostShakeSequence and
     * startFinalReveal. Each of these replaces both fields, so only the most recent of these
     * delayed steps can be cancelled through them.
     */
    private Runnable startRunnable;
    private Runnable idleRunnable;
    private Runnable gearRunnable;
    private Handler shakeHandler;
    private Handler idleHandler;
    private Handler gearHandler;
    /**
     * Current gear image frame, 0 to 3, wrapped by the gear tick.
     */
    int gearFrame = 0;
    /**
     * Which chain a henshin tap plays: 0 is the ready sequence, 1 and 2 are attacks.
     * advanceHenshinStep keeps it in 0 to 2.
     */
    int henshinStep = 0;
    /**
     * Counts ends of the shake animations handled by shakeListener; only resetState puts it back
     * to 0.
     */
    int shakeStep = 0;
    /**
     * While true, each gear tick draws the next frame and posts another tick. The end of the first
     * clip of each tap chain sets it false.
     */
    Boolean gearRotating = true;
    /**
     * Set by a henshin tap and consumed by advanceHenshinStep, so the step moves once per tap even
     * though advanceHenshinStep is also reached in other ways.
     */
    Boolean advancePending = false;
    /**
     * Compared by navigateNext to pick the next screen; the shown click handlers set only
     * "ringtone".
     */
    String selectedTarget = "";
    String vungleId = "";
    /**
     * While true, a back press closes the bottle list instead of leaving the screen.
     */
    Boolean beltListVisible = false;
    /**
     * Rebuilt on every opening of the bottle list by populateBeltList.
     */
    List<RingtoneItem> beltItems = new ArrayList<>();
    /**
     * List position of the picked bottle, used directly as the index into the HenshinResources
     * arrays. It starts at 0 before any pick.
     */
    int selectedIndex = 0;
    int reserveIndex = 0;
    /**
     * Title of the picked bottle. It stays empty until a pick, so every name comparison takes its
     * else branch until then.
     */
    String selectedName = "";
    String reserveName = "";
    /**
     * Counts shake ends for shakeCountListener; startShakeSequence resets it at the start of each
     * pick sequence.
     */
    int shakeCount = 0;
    int tapCount = 0;
    /**
     * Set after Magma's four-clip attack, so the next attack tap plays the volcanic finish. That
     * finish, or a new bottle, clears it.
     */
    Boolean finishRequested = false;
    /**
     * False until the first pick and after resetState. It decides whether a pick starts at once or
     * first fades out the current insert.
     */
    Boolean henshinActive = false;

    /**
     * Runs when a bottle is already shown. The fade-out and bottle-out sound start at once, while
     * the full pick sequence waits 2500 ms.
     */
    private void beginHenshin() {
        startBottleOut();
        scheduleStartDelay();
    }

    /**
     * Removing the pending startRunnable first cancels whichever delayed step is queued in these
     * fields. Without it, a quick second pick could run an older step alongside the new sequence.
     */
    private void scheduleStartDelay() {
        shakeHandler.removeCallbacks(startRunnable);
        shakeHandler = new Handler();
        startRunnable = new Runnable() {
            @Override
            public void run() {
                startSelectedHenshin();
            }
        };
        shakeHandler.postDelayed(startRunnable, 2500);
    }

    /**
     * henshinStep goes back to 0 so the first tap on the new bottle plays the ready sequence, and
     * finishRequested is cleared so the new bottle starts clean. The henshin button stays disabled
     * until the new insert is shown.
     */
    private void startBottleOut() {
        henshinStep = 0;
        finishRequested = false;
        insertSparklingImage.startAnimation(bottleAlphaOutAnim);
        henshinButtonLayout.setEnabled(false);
        // The bottle-out clip's completion calls stopAllSounds, so it also ends the ambient loop
        // and any voice still playing when it finishes.
        playBottleOutSound();
    }

    /**
     * Registers the henshin, picker, share and ringtone click handlers and the list item handler.
     * onCreate calls this before resetState disables the henshin button.
     */
    private void setupClickListeners() {
        henshinButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the idle ad so it cannot show during the sequence; the chain's last clip
                // reschedules it through advanceHenshinStep.
                adHandler.removeCallbacks(showAdRunnable);
                // Frame 0 with gearRotating true restarts the gears from their first image. The
                // end of the first clip of any tap sequence sets gearRotating false, which stops
                // them.
                gearFrame = 0;
                gearRotating = true;
                // Lets the last clip of this chain advance henshinStep exactly once through
                // advanceHenshinStep.
                advancePending = true;
                tapCount = 0;
                // Both controls stay off until the chain ends, which keeps two chains from running
                // on the same players.
                disableButtons();
                // stopAmbientPlayer also clears ambientEnabled, so the loop's completion listener
                // cannot restart the waiting sound during the chain.
                stopAmbientPlayer();
                cycleGearImages();
                // Step 0 plays the ready sequence. Steps 1 and 2 play an attack, chosen by
                // finishRequested and the selected name.
                switch (henshinStep) {
                    case 0:
                        stopAmbientPlayer();
                        playReadySequence(0);
                        break;
                    case 1:
                        // finishRequested is set once Magma (index 1) has played its full finish
                        // in playVoltechFinish. The next attack tap then plays the
                        // volcanic finish, which clears the flag again.
                        if (!finishRequested) {
                            if (selectedName.equals("Grease Blizzard")) {
                                playGbSingleAttack(0);
                            } else {
                                playVoltechFinish(0);
                            }
                        } else {
                            playMagmaVolcanicFinish(0);
                        }
                        break;
                    case 2:
                        if (!finishRequested) {
                            if (selectedName.equals("Grease Blizzard")) {
                                playGbTwinAttack(0);
                            } else {
                                playVoltechFinish(0);
                            }
                        } else {
                            playMagmaVolcanicFinish(0);
                        }
                        break;
                    // No shown code sets henshinStep outside 0 to 2, so a tap always matches one
                    // of the cases above.
                    default:
                        break;
                }
            }
        });

        organicBottleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the idle ad and rebuilds the list each time the picker opens, so the
                // list always reflects the HenshinResources arrays.
                adHandler.removeCallbacks(showAdRunnable);
                beltListVisible = true;
                populateBeltList();
                beltList.setVisibility(View.VISIBLE);
            }
        });

        sharedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chooser to share a plain-text message about the app.
                shareApp();
            }
        });

        ringtoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the navigation target first, because navigateNext may run later from the
                // interstitial's close callback and reads it then.
                selectedTarget = "ringtone";
                tryShowAdThenNavigate();
            }
        });

        // Item positions map to HenshinResources indices, because populateBeltList adds one item
        // per index in order. For example, tapping the third row sets selectedIndex to 2 and reads
        // titles[2] and icons[2].
        beltList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), beltList, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                beltListVisible = false;
                beltList.setVisibility(View.GONE);
                selectedIndex = position;
                selectedName = HenshinResources.titles[selectedIndex];
                organicBottleImage.setImageResource(HenshinResources.icons[selectedIndex]);
                organicBottleText.setText(selectedName);
                // The first pick plays at once. A later pick fades out the current insert, plays
                // the bottle-out sound and starts the new sequence 2500 ms later.
                if (!henshinActive){
                    startSelectedHenshin();
                } else {
                    beginHenshin();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Draws the images for gearFrame, then schedules the next tick. Each tick calls this method
     * again while gearRotating holds, so the drawing and scheduling recurse one frame at a time.
     */
    private void cycleGearImages() {
        switch (gearFrame) {
            case 0:
                gearBigImage.setImageResource(R.drawable.im_belt_build_gb_1);
                gearSmallImage.setImageResource(R.drawable.im_belt_build_gs_1);
                gearMediumImage.setImageResource(R.drawable.im_belt_build_gm_1);
                panelImage.setImageResource(R.drawable.im_belt_build_panel_1);
                break;
            case 1:
                gearBigImage.setImageResource(R.drawable.im_belt_build_gb_2);
                gearSmallImage.setImageResource(R.drawable.im_belt_build_gs_2);
                gearMediumImage.setImageResource(R.drawable.im_belt_build_gm_2);
                panelImage.setImageResource(R.drawable.im_belt_build_panel_2);
                break;
            case 2:
                gearBigImage.setImageResource(R.drawable.im_belt_build_gb_3);
                gearSmallImage.setImageResource(R.drawable.im_belt_build_gs_3);
                gearMediumImage.setImageResource(R.drawable.im_belt_build_gm_3);
                panelImage.setImageResource(R.drawable.im_belt_build_panel_3);
                break;
            case 3:
                gearBigImage.setImageResource(R.drawable.im_belt_build_gb_4);
                gearSmallImage.setImageResource(R.drawable.im_belt_build_gs_4);
                gearMediumImage.setImageResource(R.drawable.im_belt_build_gm_4);
                panelImage.setImageResource(R.drawable.im_belt_build_panel_4);
                break;
            // gearFrame never leaves 0 to 3, because the tick wraps it before calling back here.
            default:
                break;
        }
        // keep turning the gears every 350 ms while the henshin is ready
        gearHandler = new Handler();
        // Each tick moves to the next frame, wrapping 3 to 0, and redraws only while gearRotating
        // holds. At 350 ms per tick the four frames make one turn every 1400 ms. Once gearRotating
        // is false the gears snap back to frame one and no further tick is posted.
        gearRunnable = new Runnable() {
            @Override
            public void run() {
                gearFrame++;
                if (gearFrame > 3) gearFrame = 0;
                if (gearRotating) {
                    cycleGearImages();
                } else {
                    gearFrame = 0;
                    gearBigImage.setImageResource(R.drawable.im_belt_build_gb_1);
                    gearSmallImage.setImageResource(R.drawable.im_belt_build_gs_1);
                    gearMediumImage.setImageResource(R.drawable.im_belt_build_gm_1);
                    panelImage.setImageResource(R.drawable.im_belt_build_panel_1);
                }
            }
        };
        // The single post per call means at most one tick is queued per drawn frame.
        gearHandler.postDelayed(gearRunnable, 350);
    }

    /**
     * Paints a three-stop gradient from bottom-right to top-left with a transparent middle.
     * startSelectedHenshin later replaces it with backgrounds[selectedIndex].
     */
    private void applyGradientBackground() {
        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.BR_TL,
                new int[]{
                        getResources().getColor(R.color.bg_white),
                        Color.TRANSPARENT,
                        getResources().getColor(R.color.bg_genius)
                }
        );
        backgroundLayout.setBackgroundDrawable(gradient);
    }

    /**
     * Sends a text/plain ACTION_SEND through a chooser; the subject and body are fixed strings.
     */
    private void shareApp() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Check out ~ Kamen Rider Build Henshin Belt ~" + "  in http://beltapps.example");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Build Henshin Belt");
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }

    /**
     * Ends every tap sequence: the henshin button and bottle picker come back and the idle ad
     * timer starts again. The step moves only when a tap set advancePending, so one tap moves it
     * at most once. 2 wraps to 1, not 0, so the ready sequence of step 0 is not reached by
     * advancing. Only startBottleOut and resetState put the step back to 0.
     */
    private void advanceHenshinStep() {
        // The henshin button comes back whether or not the step moved, so the next tap can start.
        enableHenshinButton();
        // Trace: a tap at step 0 ends its ready sequence here, and the step goes 0 to 1. The next
        // tap goes 1 to 2, and the one after goes 2 to 3, which wraps to 1.
        if(advancePending){
            henshinStep = henshinStep + 1;
            if (henshinStep > 2) henshinStep = 1;
            advancePending = false;
        }
        // This is the only place that re-enables the bottle picker once a pick or tap has disabled
        // it.
        organicBottleLayout.setEnabled(true);
        scheduleAdShow();
    }

    /**
     * MediaPlayer.create returns null when it cannot prepare a clip, and the following call then
     * throws. The empty catch swallows that, so the clip is skipped and nothing waiting on its
     * completion runs.
     */
    private void playBottleOutSound() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.bottle_out);
            bottlePlayer = MediaPlayer.create(getApplicationContext(), R.raw.bottle_out);
            bottlePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopAllSounds();
                }
            });
            bottlePlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * The shown caller uses this only for indices 0 and 2. Index 0 gets the generic insert clip,
     * and index 2 the gczd bottle-in clip.
     */
    private void playBottleInSound() {
        try {
            int soundRes;
            if (selectedIndex == 0) {
                Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.bottle_insert);
                soundRes = R.raw.bottle_insert;
            } else {
                Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.gczd_4_bottle_in);
                soundRes = R.raw.gczd_4_bottle_in;
            }
            bottlePlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            bottlePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopBottlePlayer();
                }
            });
            bottlePlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Plays on voicePlayer alongside the first shake animation and releases itself on completion;
     * the shakes are timed by the animations, not by this clip.
     */
    private void playBottleShakeSound() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.bottle_shake);
            voicePlayer = MediaPlayer.create(getApplicationContext(), R.raw.bottle_shake);
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayer();
                }
            });
            voicePlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Intro voice for index 0. Its completion, not an animation, starts the shake sequence.
     */
    private void playCrossDragonIntro() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.cross_dragon_intro);
            voicePlayer = MediaPlayer.create(getApplicationContext(), R.raw.cross_dragon_intro);
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayer();
                    startShakeSequence();
                }
            });
            voicePlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Called from showBestMatch for indices 0 and 2 only; index 0 gets its own clip, and any other
     * caller index would get the gczd one.
     */
    private void playAwakenSound() {
        try {
            int soundRes;
            if (selectedIndex == 0) {
                Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.cross_wake_up);
                soundRes = R.raw.cross_wake_up;
            } else {
                Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.gczd_3_awaken);
                soundRes = R.raw.gczd_3_awaken;
            }
            voicePlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayer();
                }
            });
            voicePlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Loops by hand: each completion releases the finished player and creates a fresh one for
     * waitingSounds[selectedIndex] while ambientEnabled holds. Once it is false, the finished
     * player stays in the field until stopAmbientPlayer releases it.
     */
    private void playAmbientLoop() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/" + HenshinResources.waitingSounds[selectedIndex]);
            ambientPlayer = MediaPlayer.create(getApplicationContext(), HenshinResources.waitingSounds[selectedIndex]);
            ambientPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (ambientEnabled) {
                        ambientPlayer.stop();
                        ambientPlayer.reset();
                        ambientPlayer.release();
                        ambientPlayer = null;
                        playAmbientLoop();
                    }
                }
            });
            ambientPlayer.start();
        } catch (Exception e) {
        }
    }

    private void scheduleAdShow() {
        // show an AdBuddiz ad when the user stays idle for 15 seconds
        adHandler = new Handler();
        showAdRunnable = new Runnable() {
            @Override
            public void run() {
                showAdBuddiz();
            }
        };
        // Each call replaces adHandler and showAdRunnable. Taps, the bottle picker,
        // navigation, back and resetState cancel the idle ad through these fields.
        adHandler.postDelayed(showAdRunnable, 15000);
    }

    /**
     * Stop, reset and release run in that order before the field is nulled, so the null check
     * makes a second call do nothing.
     */
    private void stopAmbientPlayer() {
        if (ambientPlayer != null) {
            ambientPlayer.stop();
            ambientPlayer.reset();
            ambientPlayer.release();
            ambientPlayer = null;
            ambientEnabled = false;
        }
    }

    /**
     * Each helper checks its field for null, so this can run at any point of a sequence or more
     * than once.
     */
    private void stopAllSounds() {
        stopAmbientPlayer();
        stopVoicePlayer();
        stopReadyPlayer();
        stopHenshinPlayer();
        stopBottlePlayer();
    }

    private void stopReadyPlayer() {
        if (readyPlayer != null) {
            readyPlayer.stop();
            readyPlayer.reset();
            readyPlayer.release();
            readyPlayer = null;
        }
    }

    private void stopHenshinPlayer() {
        if (henshinPlayer != null) {
            henshinPlayer.stop();
            henshinPlayer.reset();
            henshinPlayer.release();
            henshinPlayer = null;
        }
    }

    private void stopVoicePlayer() {
        if (voicePlayer != null) {
            voicePlayer.stop();
            voicePlayer.reset();
            voicePlayer.release();
            voicePlayer = null;
        }
    }

    private void stopBottlePlayer() {
        if (bottlePlayer != null) {
            bottlePlayer.stop();
            bottlePlayer.reset();
            bottlePlayer.release();
            bottlePlayer = null;
        }
    }

    /**
     * Maps selectedTarget to the next screen; any value not listed, including an empty one, goes
     * to HomeActivity.
     */
    private void navigateNext() {
        Intent nextIntent;
        if (selectedTarget.equals("ringtone")) {
            nextIntent = new Intent(this, RingtoneActivity.class);
        } else if (selectedTarget.equals("trance gun")) {
            nextIntent = new Intent(this, TransteamGunHenshinActivity.class);
        } else if (selectedTarget.equals("sclash driver")) {
            nextIntent = new Intent(this, SclashDriverHenshinActivity.class);
        } else if (selectedTarget.equals("build")) {
            nextIntent = new Intent(this, CrossZActivity.class);
        } else {
            nextIntent = new Intent(this, HomeActivity.class);
        }
        startActivity(nextIntent);
        // The ringtone screen opens on top and leaves this one on the back stack, so returning
        // shows it again; every other target finishes this screen.
        if (!selectedTarget.equals("ringtone")) finish();
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    /**
     * The banner starts hidden and the listener below makes it visible. This also prepares the
     * full-screen ad through setupInterstitialAd.
     */
    private void setupBannerAd() {
        adView = findViewById(R.id.adView);
        // The same request-agent builder is used for both the banner and the interstitial request.
        AdRequest request = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        adView.setVisibility(View.GONE);
        adView.loadAd(request);
        // The listener is set after loadAd is called. It shows the banner once a load or open
        // callback arrives.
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
        setupInterstitialAd();
    }

    /**
     * Requests one interstitial. adLoaded follows the load callbacks, and the close callback
     * starts the cooldown and navigates to the target chosen before the ad.
     */
    private void setupInterstitialAd() {
        adLoaded = false;
        vungleId = getResources().getString(R.string.vungle_id);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_native));
        AdRequest request = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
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
                adLoaded = false;
                // Navigation runs after the cooldown starts, so the next check of AppConfig.ready
                // sees the cooldown.
                AppConfig.startCooldown();
                navigateNext();
            }
        });
        interstitialAd.loadAd(request);
    }

    /**
     * Sets the log level and publisher key and caches ads on every call, then shows an ad only if
     * one is ready. Otherwise it just logs.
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

        // The delegate only logs cache, show and failure events; click and hide need no action
        // here.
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
            public void didClick() {
            }

            @Override
            public void didHideAd() {
            }
        });
    }

    /**
     * Intro for index 2: clip 0 chains to clip 1, whose end starts the shake sequence. Any other
     * step leaves soundRes at 0, so create returns null and the catch ends the chain.
     */
    private void playGczdStep(final int stepIndex) {
        try {
            int soundRes = 0;
            switch (stepIndex) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.gczd_1_summon);
                    soundRes = R.raw.gczd_1_summon;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.gczd_2);
                    soundRes = R.raw.gczd_2;
                    break;
                default:
                    break;
            }
            voicePlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    switch (stepIndex) {
                        case 0:
                            stopVoicePlayer();
                            playGczdStep(1);
                            break;
                        case 1:
                            stopVoicePlayer();
                            startShakeSequence();
                            break;
                        default:
                            break;
                    }
                }
            });
            voicePlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Picks one of four clips by step. Only the completion of step 3 starts the final reveal;
     * steps 0 to 2 end after releasing the player, and showCrossChangeSequence starts step 0.
     */
    private void playGreaseBlizzardOut(final int stepIndex) {
        try {
            int soundRes = 0;
            switch (stepIndex) {
                case 0:
                    soundRes = R.raw.gb_1_out_1_north_blizzard;
                    break;
                case 1:
                    soundRes = R.raw.gb_1_out_2_waiting;
                    break;
                case 2:
                    soundRes = R.raw.gb_1_out_3_grease;
                    break;
                case 3:
                    soundRes = R.raw.gb_1_out_4_kachi;
                    break;
                default:
                    break;
            }
            voicePlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayer();
                    switch (stepIndex) {
                        case 0:
                            break;
                        case 1:
                            break;
                        case 2:
                            break;
                        case 3:
                            startFinalReveal();
                            break;
                        default:
                            break;
                    }
                }
            });
            voicePlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Clip 0 is the insert sound (a separate one for index 2), and clip 1 is the startSounds entry
     * for the index. The end of clip 1 turns ambientEnabled back on and starts the waiting loop,
     * unless henshin was tapped meanwhile.
     */
    private void playBottleInsertStep(final int stepIndex) {
        try {
            int soundRes = 0;
            switch (stepIndex) {
                case 0:
                    // Unlike playBottleInSound, index 2 gets its own insert sound here, and every
                    // other index, 0 included, gets the generic one.
                    if (selectedIndex == 2) {
                        Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.gczd_4_bottle_in);
                        soundRes = R.raw.gczd_4_bottle_in;
                    } else {
                        Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.bottle_insert);
                        soundRes = R.raw.bottle_insert;
                    }
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/" + HenshinResources.startSounds[selectedIndex]);
                    soundRes = HenshinResources.startSounds[selectedIndex];
                    break;
                default:
                    break;
            }
            voicePlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayer();
                    switch (stepIndex) {
                        case 0:
                            playBottleInsertStep(1);
                            break;
                        case 1:
                            ambientEnabled = true;
                            // Besides a tap, a pick that disabled the button also blocks the loop
                            // here, because the check reads the button's enabled state.
                            if (henshinStep == 0 && henshinButtonLayout.isEnabled()) playAmbientLoop();
                            break;
                        default:
                            break;
                    }
                }
            });
            voicePlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Four clips on readyPlayer. Clip 0 depends on the name, clip 1 is fixed, and clips 2 and 3
     * come from henshinSounds and henshinEndSounds for the index. The end of clip 3 advances
     * henshinStep from 0 to 1.
     */
    private void playReadySequence(final int stepIndex) {
        try {
            int soundRes = 0;
            switch (stepIndex) {
                case 0:
                    if (selectedName.equals("Grease Blizzard")) {
                        soundRes = R.raw.gb_2_in_driver_henshin_3;
                    } else {
                        soundRes = R.raw.h_1_before_sound_ready;
                    }
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.h_2_are_you_ready);
                    soundRes = R.raw.h_2_are_you_ready;
                    break;
                case 2:
                    Uri.parse("android.resource://" + getPackageName() + "/" + HenshinResources.henshinSounds[selectedIndex]);
                    soundRes = HenshinResources.henshinSounds[selectedIndex];
                    break;
                case 3:
                    Uri.parse("android.resource://" + getPackageName() + "/" + HenshinResources.henshinEndSounds[selectedIndex]);
                    soundRes = HenshinResources.henshinEndSounds[selectedIndex];
                    break;
                default:
                    break;
            }
            readyPlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            readyPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopReadyPlayer();
                    switch (stepIndex) {
                        case 0:
                            // Stopping rotation here makes the next gear tick snap the gears back
                            // to frame one; the tap had restarted them.
                            gearRotating = false;
                            // The tap had already disabled the button; this keeps it off for the
                            // rest of the chain.
                            henshinButtonLayout.setEnabled(false);
                            playReadySequence(1);
                            break;
                        case 1:
                            playReadySequence(2);
                            break;
                        case 2:
                            playReadySequence(3);
                            break;
                        case 3:
                            advanceHenshinStep();
                            break;
                        default:
                            break;
                    }
                }
            });
            readyPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Five clips on henshinPlayer for the single attack of Grease Blizzard at step 1. Each
     * completion starts the next clip, and the fifth calls advanceHenshinStep.
     */
    private void playGbSingleAttack(final int stepIndex) {
        try {
            int soundRes = 0;
            switch (stepIndex) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.att_voltech_finish_intro);
                    soundRes = R.raw.gb_2_in_driver_henshin_3;
                    break;
                case 1:
                    soundRes = R.raw.att_voltech_finish_ready_go;
                    break;
                case 2:
                    soundRes = R.raw.gb_2_in_driver_attack_1_single_ice;
                    break;
                case 3:
                    soundRes = R.raw.gb_2_in_driver_attack_1_single_ice_glacial_attack;
                    break;
                case 4:
                    soundRes = R.raw.gb_2_in_driver_attack_1_single_ice_glacial_attack_effect;
                    break;
                default:
                    break;
            }
            henshinPlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            henshinPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopHenshinPlayer();
                    switch (stepIndex) {
                        case 0:
                            gearRotating = false;
                            henshinButtonLayout.setEnabled(false);
                            playGbSingleAttack(1);
                            break;
                        case 1:
                            playGbSingleAttack(2);
                            break;
                        case 2:
                            playGbSingleAttack(3);
                            break;
                        case 3:
                            playGbSingleAttack(4);
                            break;
                        case 4:
                            advanceHenshinStep();
                            break;
                        default:
                            break;
                    }
                }
            });
            henshinPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Same five-clip shape as the single attack, with the twin-ice clips, played for Grease
     * Blizzard at step 2.
     */
    private void playGbTwinAttack(final int stepIndex) {
        try {
            int soundRes = 0;
            switch (stepIndex) {
                case 0:
                    soundRes = R.raw.gb_2_in_driver_henshin_3;
                    break;
                case 1:
                    soundRes = R.raw.att_voltech_finish_ready_go;
                    break;
                case 2:
                    soundRes = R.raw.gb_2_in_driver_attack_2_twin_ice;
                    break;
                case 3:
                    soundRes = R.raw.gb_2_in_driver_attack_2_twin_ice_glacial_finish;
                    break;
                case 4:
                    soundRes = R.raw.gb_2_in_driver_attack_2_twin_ice_glacial_finish_effect;
                    break;
                default:
                    break;
            }
            henshinPlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            henshinPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopHenshinPlayer();
                    switch (stepIndex) {
                        case 0:
                            gearRotating = false;
                            henshinButtonLayout.setEnabled(false);
                            playGbTwinAttack(1);
                            break;
                        case 1:
                            playGbTwinAttack(2);
                            break;
                        case 2:
                            playGbTwinAttack(3);
                            break;
                        case 3:
                            playGbTwinAttack(4);
                            break;
                        case 4:
                            advanceHenshinStep();
                            break;
                        default:
                            break;
                    }
                }
            });
            henshinPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Attack for bottles other than Grease Blizzard. Each stops after its attackSounds clip, except
     * Magma (index 1), which also plays the clip of step 3 and sets finishRequested, so the next
     * attack tap plays playMagmaVolcanicFinish.
     */
    private void playVoltechFinish(final int stepIndex) {
        try {
            int soundRes = 0;
            switch (stepIndex) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.att_voltech_finish_intro);
                    soundRes = R.raw.att_voltech_finish_intro;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.att_voltech_finish_ready_go);
                    soundRes = R.raw.att_voltech_finish_ready_go;
                    break;
                case 2:
                    Uri.parse("android.resource://" + getPackageName() + "/" + HenshinResources.attackSounds[selectedIndex]);
                    soundRes = HenshinResources.attackSounds[selectedIndex];
                    break;
                case 3:
                    Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.cross_z_magma_volcanic_attack_e);
                    soundRes = R.raw.cross_z_magma_volcanic_attack_e;
                    break;
                default:
                    break;
            }
            henshinPlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            henshinPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopHenshinPlayer();
                    switch (stepIndex) {
                        case 0:
                            gearRotating = false;
                            henshinButtonLayout.setEnabled(false);
                            playVoltechFinish(1);
                            break;
                        case 1:
                            playVoltechFinish(2);
                            break;
                        case 2:
                            // For any index but 1 the chain ends after the attackSounds clip,
                            // without setting finishRequested.
                            if (selectedIndex != 1) {
                                advanceHenshinStep();
                                break;
                            }
                            playVoltechFinish(3);
                            break;
                        case 3:
                            finishRequested = true;
                            advanceHenshinStep();
                            break;
                        default:
                            break;
                    }
                }
            });
            henshinPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Magma's four-clip finish after finishRequested was set. Clearing the flag at the end sends
     * the next attack tap back to playVoltechFinish.
     */
    private void playMagmaVolcanicFinish(final int stepIndex) {
        try {
            int soundRes = 0;
            switch (stepIndex) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.att_voltech_finish_intro);
                    soundRes = R.raw.att_voltech_finish_intro;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.att_voltech_finish_ready_go);
                    soundRes = R.raw.att_voltech_finish_ready_go;
                    break;
                case 2:
                    Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.cross_z_magma_volcanic_finish);
                    soundRes = R.raw.cross_z_magma_volcanic_finish;
                    break;
                case 3:
                    Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.cross_z_magma_volcanic_finish_e);
                    soundRes = R.raw.cross_z_magma_volcanic_finish_e;
                    break;
                default:
                    break;
            }
            henshinPlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            henshinPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopHenshinPlayer();
                    switch (stepIndex) {
                        case 0:
                            gearRotating = false;
                            henshinButtonLayout.setEnabled(false);
                            playMagmaVolcanicFinish(1);
                            break;
                        case 1:
                            playMagmaVolcanicFinish(2);
                            break;
                        case 2:
                            playMagmaVolcanicFinish(3);
                            break;
                        case 3:
                            finishRequested = false;
                            advanceHenshinStep();
                            break;
                        default:
                            break;
                    }
                }
            });
            henshinPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Two bottle clips for index 1: stage 0 chains to stage 1, and stage 1 ends after releasing
     * bottlePlayer.
     */
    private void playMagmaBottleBurn(final int stage) {
        try {
            int soundRes;
            if (stage == 0) {
                Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.cross_z_magma_insert_bottle_burn);
                soundRes = R.raw.cross_z_magma_insert_bottle_burn;
            } else {
                Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.cross_z_magma_bottle_burn);
                soundRes = R.raw.cross_z_magma_bottle_burn;
            }
            bottlePlayer = MediaPlayer.create(getApplicationContext(), soundRes);
            bottlePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopBottlePlayer();
                    if (stage == 0) {
                        playMagmaBottleBurn(1);
                    }
                }
            });
            bottlePlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Runs after populateBeltList has filled beltItems, so the new adapter is attached with its
     * items already present.
     */
    private void setupBeltList() {
        beltList.setHasFixedSize(true);
        beltAdapter.notifyDataSetChanged();
        beltList.setAdapter(beltAdapter);
    }

    /**
     * A new list and adapter are built on each call, one row per icons entry in index order. This
     * relies on titles having at least as many entries as icons.
     */
    private void populateBeltList() {
        beltItems = new ArrayList<>();
        beltAdapter = new RingtoneAdapter(beltItems);
        for (int i = 0; i < HenshinResources.icons.length; i++) {
            beltItems.add(new RingtoneItem(HenshinResources.titles[i], HenshinResources.icons[i]));
        }
        setupBeltList();
    }

    /**
     * Only an exact OutOfMemoryError, not a subclass, writes a heap dump; every throwable is
     * printed, then passed on to the default handler that was set when this one was made.
     */
    public static class CrashDumpHandler implements Thread.UncaughtExceptionHandler {
        /**
         * The handler in place when this object is built becomes the one every crash is passed on
         * to.
         */
        private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            // Compares the exact class, so a subclass of OutOfMemoryError skips the heap dump.
            if (ex.getClass().equals(OutOfMemoryError.class)) {
                try {
                    Debug.dumpHprofData("/sdcard/dump_build.hprof");
                } catch (IOException e) {
                    // A failed dump is only printed; the original throwable is still printed and
                    // passed on below.
                    e.printStackTrace();
                }
            }
            ex.printStackTrace();
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        }
    }

    /**
     * Returns the screen to its state before any pick: sounds off, overlay images hidden, gears at
     * frame one and the henshin button disabled. selectedIndex, selectedName and finishRequested
     * keep their values.
     */
    private void resetState() {
        adHandler.removeCallbacks(showAdRunnable);
        stopAllSounds();
        organicBottleShowImage.setVisibility(View.GONE);
        bestMatchImage.setVisibility(View.GONE);
        henshinActive = false;
        insertSparklingImage.setVisibility(View.GONE);
        crossChangeBgImage.setVisibility(View.GONE);
        crossInsertBottleImage.setVisibility(View.GONE);
        crossChangeUpImage.setVisibility(View.GONE);
        beltListVisible = false;
        beltList.setVisibility(View.GONE);
        // Resets the gears to frame one directly, since no gear tick may run again after this.
        gearBigImage.setImageResource(R.drawable.im_belt_build_gb_1);
        gearSmallImage.setImageResource(R.drawable.im_belt_build_gs_1);
        gearMediumImage.setImageResource(R.drawable.im_belt_build_gm_1);
        panelImage.setImageResource(R.drawable.im_belt_build_panel_1);
        henshinButtonLayout.setEnabled(false);
        gearFrame = 0;
        henshinStep = 0;
        shakeStep = 0;
        gearRotating = true;
        advancePending = false;
    }

    /**
     * Each animation object holds a single listener, so the same resource is loaded more than once
     * when two stages need different follow-ups. For example, shake_1 becomes shakeAnimOne and
     * shakeAnimOneAgain, and bottle_alpha_out is loaded three times.
     */
    private void loadAnimations() {
        zoomLogoGeniusAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_logo_genius);
        zoomLogoGeniusAnim.setAnimationListener(zoomLogoListener);
        shakeAnimOne = AnimationUtils.loadAnimation(this, R.anim.shake_1);
        shakeAnimOne.setAnimationListener(shakeListener);
        shakeAnimTwo = AnimationUtils.loadAnimation(this, R.anim.shake_2);
        shakeAnimTwo.setAnimationListener(shakeListener);

        bottleTgAlphaShowInAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_tg_alpha_show_in);
        bottleTgAlphaShowInAnim.setAnimationListener(bottleShowListener);
        bottleOutAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        bottleOutAnim.setAnimationListener(bottleOutListener);
        bottleInAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_in);
        bottleInAnim.setAnimationListener(bottleAlphaInListener);
        bottleInAnimAfterShake = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_in);
        bottleInAnimAfterShake.setAnimationListener(bottleInEndListener);
        bottleOutAnimEnd = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        bottleOutAnimEnd.setAnimationListener(bottleOutEndListener);
        zoomInAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        zoomInAnim.setAnimationListener(zoomInListener);
        shakeAnimOneAgain = AnimationUtils.loadAnimation(this, R.anim.shake_1);
        shakeAnimOneAgain.setAnimationListener(shakeCountListener);
        shakeAnimTwoAgain = AnimationUtils.loadAnimation(this, R.anim.shake_2);
        shakeAnimTwoAgain.setAnimationListener(shakeCountListener);
        zoomLogoInAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_logo_in);
        zoomLogoInAnim.setAnimationListener(logoZoomInListener);
        normalAnim = AnimationUtils.loadAnimation(this, R.anim.normal_anim);
        normalAnim.setAnimationListener(normalAnimListener);
        bottleAlphaOutAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        bottleAlphaOutAnim.setAnimationListener(sparklingAlphaListener);
    }

    /**
     * The henshin button is enabled before the logo is hidden, so a tap is possible as soon as the
     * zoom ends.
     */
    private void onZoomLogoEnd() {
        henshinButtonLayout.setEnabled(true);
        bestMatchImage.setVisibility(View.GONE);
        bestMatchImage.clearAnimation();
    }

    /**
     * Starts the pick sequence for selectedIndex. It marks the screen active and stops leftover
     * animations on the overlay views before the new images are shown.
     */
    private void startSelectedHenshin() {
        henshinActive = true;
        organicBottleShowImage.clearAnimation();
        insertSparklingImage.clearAnimation();
        crossChangeBgImage.clearAnimation();
        crossInsertBottleImage.clearAnimation();
        crossChangeUpImage.clearAnimation();
        bestMatchImage.clearAnimation();
        // Swaps the gradient from applyGradientBackground for the picked bottle's background.
        backgroundLayout.setBackgroundResource(HenshinResources.backgrounds[selectedIndex]);
        // Indices 0 and 2 show an intro image and play an intro voice chain that ends in
        // startShakeSequence. Every other index starts the shakes at once.
        if (selectedIndex == 0) {
            crossChangeUpImage.setImageResource(R.drawable.im_cz_1);
            crossChangeUpImage.setVisibility(View.VISIBLE);
            crossChangeUpImage.startAnimation(bottleTgAlphaShowInAnim);
            playCrossDragonIntro();
        } else if (selectedIndex == 2) {
            crossChangeUpImage.setImageResource(R.drawable.im_gcz_1);
            crossChangeUpImage.setVisibility(View.VISIBLE);
            crossChangeUpImage.startAnimation(bottleTgAlphaShowInAnim);
            playGczdStep(0);
        } else {
            startShakeSequence();
        }
        // Both controls go off. showSparklingInsert turns the henshin button back on, but the
        // picker stays off until a tap chain reaches advanceHenshinStep.
        disableButtons();
    }

    /**
     * Resets shakeCount before starting shake one, because shakeCountListener counts up to four
     * from here.
     */
    private void startShakeSequence() {
        shakeCount = 0;
        organicBottleShowImage.setImageResource(HenshinResources.bottleClosed[selectedIndex]);
        organicBottleShowImage.clearAnimation();
        organicBottleShowImage.setVisibility(View.VISIBLE);
        organicBottleShowImage.startAnimation(shakeAnimOneAgain);
        playBottleShakeSound();
    }

    /**
     * Shows the open bottle, then waits 2500 ms before the fade-out that leads to the cross-change
     * images.
     */
    private void startPostShakeSequence() {
        organicBottleShowImage.setImageResource(HenshinResources.bottleOpen[selectedIndex]);
        organicBottleShowImage.clearAnimation();
        // Replacing shakeHandler and startRunnable here lets scheduleStartDelay cancel this step
        // if a new bottle is picked during the wait.
        shakeHandler = new Handler();
        startRunnable = new Runnable() {
            @Override
            public void run() {
                organicBottleShowImage.startAnimation(bottleOutAnim);
            }
        };
        shakeHandler.postDelayed(startRunnable, 2500);
    }

    private void hideOrganicBottleShow() {
        organicBottleShowImage.clearAnimation();
        organicBottleShowImage.setVisibility(View.GONE);
    }

    /**
     * Shows the cross-change layers for the index and plays its bottle sound: 0 and 2 the
     * bottle-in clip, 1 the burn pair, 3 the four-clip out chain. Other indices play no sound
     * here. The fade-in of the inserted bottle then leads to showBestMatch.
     */
    private void showCrossChangeSequence() {
        hideOrganicBottleShow();
        crossChangeUpImage.setVisibility(View.VISIBLE);
        crossChangeBgImage.setVisibility(View.VISIBLE);
        crossInsertBottleImage.setImageResource(HenshinResources.insertOut[selectedIndex]);
        crossChangeBgImage.setImageResource(HenshinResources.showBase[selectedIndex]);
        crossChangeUpImage.setImageResource(HenshinResources.showFront[selectedIndex]);
        if (selectedIndex == 0 || selectedIndex == 2) {
            playBottleInSound();
        } else if (selectedIndex == 1){
            playMagmaBottleBurn(0);
        } else if (selectedIndex == 3){
            playGreaseBlizzardOut(0);
        }
        crossInsertBottleImage.setVisibility(View.VISIBLE);
        crossInsertBottleImage.startAnimation(bottleInAnimAfterShake);
    }

    /**
     * The awaken voice plays only for indices 0 and 2. startFinalReveal is queued right after the
     * zoom starts, so the reveal comes 6000 ms after the logo appears.
     */
    private void showBestMatch() {
        bestMatchImage.setImageResource(HenshinResources.logos[selectedIndex]);
        if (selectedIndex == 0 || selectedIndex == 2) playAwakenSound();
        bestMatchImage.clearAnimation();
        bestMatchImage.setVisibility(View.VISIBLE);
        bestMatchImage.startAnimation(zoomInAnim);

        startFinalReveal();
    }

    /**
     * After 6000 ms the cross-change layers are hidden and the closed bottle fades out.
     * bottleOutEndListener then shows the sparkling insert.
     */
    private void startFinalReveal() {
        shakeHandler = new Handler();
        startRunnable = new Runnable() {
            @Override
            public void run() {
                crossChangeUpImage.clearAnimation();
                crossChangeBgImage.setVisibility(View.GONE);
                crossChangeUpImage.setVisibility(View.GONE);
                crossInsertBottleImage.clearAnimation();
                crossInsertBottleImage.setVisibility(View.GONE);
                hideOrganicBottleShow();
                organicBottleShowImage.setVisibility(View.VISIBLE);
                organicBottleShowImage.setImageResource(HenshinResources.insertClose[selectedIndex]);
                organicBottleShowImage.startAnimation(bottleOutAnimEnd);
            }
        };
        shakeHandler.postDelayed(startRunnable, 6000);
    }

    /**
     * The insert voice chain and fade-in start together; the henshin button is enabled at once,
     * without waiting for either.
     */
    private void showSparklingInsert() {
        insertSparklingImage.setVisibility(View.VISIBLE);
        insertSparklingImage.setImageResource(HenshinResources.bottleInsert[selectedIndex]);
        playBottleInsertStep(0);
        insertSparklingImage.startAnimation(bottleInAnim);
        enableHenshinButton();
    }

    private void disableButtons() {
        henshinButtonLayout.setEnabled(false);
        organicBottleLayout.setEnabled(false);
    }

    private void enableHenshinButton() {
        henshinButtonLayout.setEnabled(true);
    }

    /**
     * With an ad loaded and AppConfig.ready the ad is shown, and navigation waits for the closing
     * callback set in setupInterstitialAd. Otherwise navigation is immediate.
     */
    public void tryShowAdThenNavigate() {
        // Cancels the idle ad so it cannot appear over the interstitial or the next screen.
        adHandler.removeCallbacks(showAdRunnable);
        if (adLoaded && AppConfig.ready) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } else {
            navigateNext();
        }
    }

    /**
     * The first back press closes an open bottle list. Otherwise all sounds stop before the screen
     * finishes with the right-slide transition.
     */
    @Override
    public void onBackPressed() {
        adHandler.removeCallbacks(showAdRunnable);
        if (beltListVisible) {
            beltList.setVisibility(View.GONE);
            beltListVisible = false;
        } else {
            stopAllSounds();
            super.onBackPressed();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: views first, then placeholder handlers and runnables, so the
        // removeCallbacks calls in click handlers and resetState never see null fields. Listeners
        // and animations come next, and resetState disables the henshin button last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross_dragon);
        MobileAds.initialize(this, getResources().getString(R.string.admob_id));

        // setDefaultUncaughtExceptionHandler is static on Thread, so this sets the process-wide
        // default even though it is reached through the current thread.
        Thread.currentThread().setDefaultUncaughtExceptionHandler(new CrashDumpHandler());
        ringtoneLayout = findViewById(R.id.rl_ringtone);
        sharedLayout = findViewById(R.id.rl_shared);
        backgroundLayout = findViewById(R.id.rl_bg);
        applyGradientBackground();
        organicBottleLayout = findViewById(R.id.rl_organic_bottle);
        henshinButtonLayout = findViewById(R.id.rl_button_henshin);
        organicBottleImage = findViewById(R.id.im_organic_bottle);
        organicBottleText = findViewById(R.id.tv_organic_bottle);
        organicBottleShowImage = findViewById(R.id.im_organic_bottle_show);
        bestMatchImage = findViewById(R.id.im_best_match);
        gearBigImage = findViewById(R.id.im_gear_big);
        gearSmallImage = findViewById(R.id.im_gear_small);
        gearMediumImage = findViewById(R.id.im_gear_medium);
        panelImage = findViewById(R.id.im_panel);
        insertSparklingImage = findViewById(R.id.im_insert_rt_sparkling);
        crossChangeBgImage = findViewById(R.id.im_cross_change_bg);
        crossInsertBottleImage = findViewById(R.id.im_cross_insert_bottle);
        crossChangeUpImage = findViewById(R.id.im_cross_change_up);
        beltList = findViewById(R.id.recyclerview);
        beltList.addItemDecoration(new SpaceItemDecoration(this));
        TrackerHelper.sendScreenView(CrossZActivity.this,getResources().getString(R.string.loc_cross));
        AnalyticsHelper.logScreenSelected(CrossZActivity.this,getResources().getString(R.string.loc_cross));
        // Placeholder posts targets, replaced by real ones when scheduleAdShow, scheduleStartDelay
        // or the gear tick first run.
        adHandler = new Handler();
        showAdRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        shakeHandler = new Handler();
        startRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        idleHandler = new Handler();
        idleRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        gearHandler = new Handler();
        gearRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        // These players are created here and released again by stopAllSounds inside resetState, so
        // each field ends this method as null.
        voicePlayer = new MediaPlayer();
        ambientPlayer = new MediaPlayer();
        readyPlayer = new MediaPlayer();
        henshinPlayer = new MediaPlayer();
        bottlePlayer = new MediaPlayer();
        setupClickListeners();
        setupBannerAd();
        loadAnimations();
        resetState();
    }

    /**
     * Clears pending posts on the current adHandler, shakeHandler and gearHandler, so no delayed
     * step or gear tick touches released players after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activeInstances.remove(this);
        AdBuddiz.onDestroy();
        if (adView != null) adView.destroy();
        stopAllSounds();
        adHandler.removeCallbacksAndMessages(null);
        shakeHandler.removeCallbacksAndMessages(null);
        gearHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Pauses the banner before the activity pauses; onResume resumes it after the activity
     * resumes.
     */
    @Override
    public void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }
}
