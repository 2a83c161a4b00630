/*
 * Runs an interactive belt screen: taps start timed chains of animations and sound clips, and ads
 * are loaded and shown around them. Each chain moves forward through callbacks (an Animation
 * listener's onAnimationEnd, a MediaPlayer completion listener, or a Handler.postDelayed
 * runnable), so the steps run in order on the main thread without blocking it. Five MediaPlayer
 * fields hold the clips, and each has a matching stop method that releases its player. Counters
 * (effectIndex, buildGearPosition, shakeCount) and flags (gearRotating, nextAttackEffect,
 * replayOnLoopBottleSound) carry state from one callback to the next. Leaving for another screen
 * goes through checkAds, which shows an interstitial when one is loaded and AppConfig.ready is
 * true, and otherwise calls openFeature straight away.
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
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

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

import tormezo.soulit.build.utils.AnalyticsHelper;
import tormezo.soulit.build.utils.AppConfig;
import tormezo.soulit.build.utils.TrackerHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * All screen state lives in instance fields. Those fields are read and written by click listeners,
 * animation listeners, MediaPlayer completion listeners and Handler posts, and all of these are
 * created on the main thread.
 */
public class BuildGeniusFormActivity extends AppCompatActivity {
    private static ArrayList<BuildGeniusFormActivity> instances = new ArrayList<>();

    // Animations
    Animation insertFadeInAnim;
    /**
     * Each field holds its own Animation instance, and loadAnim attaches a listener to it. That
     * listener decides the next step of the chain when the animation ends, so two fields that load
     * the same resource still lead to different steps.
     */
    Animation bottleFadeOutAnim;
    Animation hazardFadeOutAnim;
    Animation hazardFadeOutAfterLoadAnim;
    Animation hazardFadeInAfterLoadAnim;
    Animation logoZoomAnim;
    Animation shakeAnim1;
    Animation shakeAnim2;
    //button
    RelativeLayout ringtoneButton;
    RelativeLayout shareButton;
    RelativeLayout buttonOrganic;
    RelativeLayout buttonHenshin;
    RelativeLayout backgroundLayout;
    RelativeLayout buttonHazard;
    GlideImageView imageOrganic;
    GlideImageView bestMatchImage;
    GlideImageView gearBigImage;
    GlideImageView gearSmallImage;
    GlideImageView gearMediumImage;
    GlideImageView panelImage;
    GlideImageView insertImage;
    GlideImageView hazardAfterLoad;
    GlideImageView hazardLoaded;


    /**
     * There is one Handler/Runnable pair per timed chain: ad display (handler), organic bottle
     * steps (handlerLoader), hazard steps (handlerHazard) and gear frames (gearHandler). Each
     * scheduling method replaces both fields, so removeCallbacks(runnable) cancels only the latest
     * post.
     */
    private Handler handler;
    private Handler handlerLoader;
    private Handler handlerHazard;
    private Handler gearHandler;
    private Runnable runnable;
    private Runnable runnableLoader;
    private Runnable runnableHazard;
    private Runnable gearRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_build_genius);
       // Initialises the Mobile Ads SDK with the app id from resources before setupBanner requests
       // the banner and the interstitial.
       MobileAds.initialize(this, getResources().getString(R.string.admob_id));
       // setDefaultUncaughtExceptionHandler is static, so this replaces the default handler for
       // every thread in the process, not just the current one. The new handler keeps the previous
       // default, so each run of onCreate wraps one more layer around it.
       Thread.currentThread().setDefaultUncaughtExceptionHandler(new OomDumpHandler());

       ringtoneButton = findViewById(R.id.rl_ringtone);
       shareButton = findViewById(R.id.rl_shared);
       backgroundLayout = findViewById(R.id.rl_bg);
       // Three stops from bottom-right to top-left, with a transparent centre.
       backgroundLayout.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.BR_TL, new int[]{getResources().getColor(R.color.bg_white), Color.TRANSPARENT, getResources().getColor(R.color.bg_genius)}));

       buttonOrganic = findViewById(R.id.rl_organic_bottle);
       buttonHenshin = findViewById(R.id.rl_button_henshin);
       buttonHazard = findViewById(R.id.rl_hazard_trigger);

       imageOrganic = findViewById(R.id.im_organic_bottle_show);
       bestMatchImage = findViewById(R.id.im_best_match);
       gearBigImage = findViewById(R.id.im_gear_big);
       gearSmallImage = findViewById(R.id.im_gear_small);
       gearMediumImage = findViewById(R.id.im_gear_medium);
       panelImage = findViewById(R.id.im_panel);
       insertImage = findViewById(R.id.im_insert_rt_sparkling);
       hazardAfterLoad = findViewById(R.id.im_hazard_show);
       hazardLoaded = findViewById(R.id.im_hazard_insert);

       // Reports the screen view to both tracking helpers with the same location string.
       TrackerHelper.sendScreenView(this, getResources().getString(R.string.loc_form));
       AnalyticsHelper.logScreenSelected(this, getResources().getString(R.string.loc_form));

        // initiate handler
        handler = new Handler();
        // These no-op runnables keep every handler and runnable non-null. That way removeCallbacks
        // in the click listeners and removeCallbacksAndMessages in onDestroy work even before
        // anything has been scheduled.
        runnable = new Runnable() {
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

        handlerHazard = new Handler();
        runnableHazard = new Runnable() {
            @Override
            public void run() {
            }
        };

        // initiate handler loader
        handlerLoader = new Handler();
        runnableLoader = new Runnable() {
            @Override
            public void run() {
            }
        };

        // initiate mediaplayer
        effectMp = new MediaPlayer();
        loopMp = new MediaPlayer();
        transformSoundMp = new MediaPlayer();
        attackSoundMp = new MediaPlayer();
        coverSoundMp = new MediaPlayer();


        // resetToInitial runs last because it uses the views, players and handlers that the
        // earlier lines set up. loadAnim must run before any tap can start a chain, because the
        // chain methods start the animation fields directly.
        setupClickListener();
        setupBanner();
        loadAnim();
        resetToInitial();

    }

    // Listener For Animation
    Animation.AnimationListener logoAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            henshinAvailable();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Attached to bottleFadeOutAnim in loadAnim, so it fires once the opened bottle has faded out
     * after the 2500 ms wait.
     */
    Animation.AnimationListener bottleAfterLoadAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            runnningOnActiveBottle();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    Animation.AnimationListener loadListener = new Animation.AnimationListener() {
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
     * Attached to insertFadeInAnim. When the inserted bottle finishes fading in, the best-match
     * zoom starts.
     */
    Animation.AnimationListener insertFadeInAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            runnning3SecOnBestMatch();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Attached to hazardFadeOutAfterLoadAnim, the second hazard fade-out. Its end hides the hazard
     * image and schedules the loaded image.
     */
    Animation.AnimationListener hazardAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            runnningOnHazardLoader();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Attached to hazardFadeOutAnim, the first fade of the hazard chain, which startHazardChain
     * starts.
     */
    Animation.AnimationListener hazardAfterLoadListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            runnningOnLoadBottle();

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Attached to hazardFadeInAfterLoadAnim. The hazard chain ends with that fade-in, and no
     * further step follows it.
     */
    Animation.AnimationListener hazardLoadedAnimListener = new Animation.AnimationListener() {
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
     * Shared by shakeAnim1 and shakeAnim2 and counted in shakeCount, which
     * runnningOnOrganicClicked and resetToInitial set to 0. Trace: the first end gives 1 and
     * starts shake 2, the second gives 2 and starts shake 1, the third gives 3 and starts shake 2,
     * and the fourth gives 4 and moves to the waiting-bottle step.
     */
    Animation.AnimationListener shakeAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            shakeCount++;
            if(shakeCount == 1) {
                imageOrganic.startAnimation(shakeAnim2);
            } else if(shakeCount == 2) {
                imageOrganic.startAnimation(shakeAnim1);
            } else if(shakeCount == 3) {
                imageOrganic.startAnimation(shakeAnim2);
            } else {
                runnning3SecOnWaitingBottle();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };


    /**
     * The banner stays GONE until it loads or opens, so an empty slot takes no layout space. The
     * method then starts the interstitial setup, so both ads are requested from onCreate.
     */
    private void setupBanner() {
       bannerAd = findViewById(R.id.adView);
       final AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
       bannerAd.setVisibility(View.GONE);
       bannerAd.loadAd(adRequest);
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

       setupInterstitialAd();
    }

    /**
     * adLoaded tracks the interstitial: it is true after onAdLoaded and false after a failed load
     * or after the ad closes. Closing the ad starts the cooldown and then opens the screen named
     * in nextScreen, so the ad sits between the tap and the navigation.
     */
    private void setupInterstitialAd() {
       adLoaded = false;
       vungleId = getResources().getString(R.string.vungle_id);

       interstitialAd = new InterstitialAd(this);
       interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_native));

       final AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
       interstitialAd.setAdListener(new AdListener() {
           @Override
           public void onAdLoaded() {
               Log.d(tag, "onAdLoaded");
               adLoaded = true;

           }

           @Override
           public void onAdFailedToLoad(int errorCode) {
               Log.d(tag, "gatot");
               adLoaded = false;

           }

           @Override
           public void onAdClosed() {
               adLoaded = false;
               AppConfig.startCooldown();
               openFeature();

           }
       });

       // This is the only loadAd call for the interstitial. Once the ad has been closed, adLoaded
       // stays false, and later checkAds calls go straight to openFeature.
       interstitialAd.loadAd(adRequest);

   }

    /**
     * Runs from the 15-second post made by scheduleAdShow. It configures the SDK and asks it to
     * cache ads, then shows an ad only if one is ready at that moment; otherwise it logs and
     * returns, and this call does not show an ad that finishes caching later. The delegate is set
     * after the show attempt and only logs events.
     */
    private void showAdBuddiz() {
       AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
       AdBuddiz.setPublisherKey(getResources().getString(R.string.adbuddiz_id));
       AdBuddiz.cacheAds(this);

       if(AdBuddiz.isReadyToShowAd(this)){
           AdBuddiz.showAd(this);
       } else {
           Log.i("adddbudiz"," adddbudiz ini gagal");
       }

       AdBuddiz.setDelegate(new AdBuddizDelegate() {
           @Override
           public void didCacheAd() {
               Log.i("adddbudiz", "cachead");
           }

           @Override
           public void didFailToShowAd(AdBuddizError adBuddizError) {
               Log.i("adddbudiz",""+adBuddizError);
           }

           @Override
           public void didShowAd() {
               Log.i("adddbudiz","show");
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
     * Two-clip chain in effectMp. Status 0 plays the first clip; when it completes, the player is
     * released and the method calls itself with 1. When status 1 completes, the 2500 ms
     * waiting-bottle step starts. Any other status leaves rawId at 0.
     */
    private void playGreatYeah(final int status) {
       try {
           int rawId = 0;
           switch (status){
               case 0:
                   Uri.parse("android.resource://" + getPackageName() + "/2131427529");
                   rawId = R.raw.gb_1_great_all_yeah;
                   break;
               case 1:
                   Uri.parse("android.resource://" + getPackageName() + "/2131427530");
                   rawId = R.raw.gb_1_great_all_yeah_e;
                   break;
           }
           // MediaPlayer.create returns null when the resource cannot be opened. The next call
           // then throws, and the empty catch ends the chain silently at this step. The other play
           // methods behave the same way.
           effectMp = MediaPlayer.create(getApplicationContext(), rawId);
           effectMp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

               @Override
               public void onCompletion(MediaPlayer mp) {
                   stopEffectSound();
                   switch (status){
                       case 0:
                           playGreatYeah(1);
                           break;
                       case 1:
                           runnning3SecOnWaitingBottle();
                           break;
                   }
               }
           });
           effectMp.start();
       } catch (Exception e) {
       }
   }

    /**
     * Plays the finisher pair for the current effectIndex in attackSoundMp. Status 0 plays the
     * first clip and status 1 the second, after which the henshin sequence finishes. This method
     * is reached only from runningAttackEffect status 3, which runs only when effectIndex is 1 to
     * 3.
     */
    private void playAttackEffect(final int status) {
       try {
           int rawId = 0;
           switch (status){
               case 0:
                   switch (effectIndex) {
                       case 1:
                           Uri.parse("android.resource://" + getPackageName() + "/2131427551");
                           rawId = R.raw.gb_attack_1_one_side_genius_attack;
                           break;
                       case 2:
                           Uri.parse("android.resource://" + getPackageName() + "/2131427554");
                           rawId = R.raw.gb_attack_2_one_side_flipe_genius_break;
                           break;
                       case 3:
                           Uri.parse("android.resource://" + getPackageName() + "/2131427557");
                           rawId = R.raw.gb_attack_3_all_side_genius_finish;
                           break;
                   }
                   break;
               case 1:
                   switch (effectIndex) {
                       case 1:
                           Uri.parse("android.resource://" + getPackageName() + "/2131427552");
                           rawId = R.raw.gb_attack_1_one_side_genius_attack_e;
                           break;
                       case 2:
                           Uri.parse("android.resource://" + getPackageName() + "/2131427555");
                           rawId = R.raw.gb_attack_2_one_side_flipe_genius_break_e;
                           break;
                       case 3:
                           Uri.parse("android.resource://" + getPackageName() + "/2131427558");
                           rawId = R.raw.gb_attack_3_all_side_genius_finish_e;
                           break;
                   }
                   break;
           }
           attackSoundMp = MediaPlayer.create(getApplicationContext(), rawId);
           attackSoundMp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

               @Override
               public void onCompletion(MediaPlayer mp) {
                   stopAttackSound();
                   switch (status){
                       case 0:
                           playAttackEffect(1);
                           break;
                       case 1:
                           runnningOnAllFinished();
                           break;
                   }
               }
           });
           attackSoundMp.start();
       } catch (Exception e) {
       }
   }

    /**
     * Cover chain in coverSoundMp. Status 0 plays the insert clip and status 1 the next clip. When
     * status 1 completes, the waiting loop starts with replay enabled.
     */
    private void playCoverSound(final int status) {
       try {
           int rawId = 0;
           switch (status){
               case 0:
                   Uri.parse("android.resource://" + getPackageName() + "/2131427362");
                   rawId = R.raw.bottle_insert;
                   break;
               case 1:
                   Uri.parse("android.resource://" + getPackageName() + "/2131427535");
                   rawId = R.raw.gb_2_genius;
                   break;
           }
           coverSoundMp = MediaPlayer.create(getApplicationContext(), rawId);
           coverSoundMp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

               @Override
               public void onCompletion(MediaPlayer mp) {
                   stopCoverSound();
                   switch (status){
                       case 0:
                           playCoverSound(1);
                           break;
                       case 1:
                           replayLoopOnBottleSound();
                           break;
                   }
               }
           });
           coverSoundMp.start();
       } catch (Exception e) {
       }
   }

    /**
     * status 0 chains to status 1. Each end releases its player, and status 1's end finishes the
     * sequence.
     */
    private void playTransformEffect(final int status) {
       try {
           int rawId = 0;
           switch (status){
               case 0:
                   Uri.parse("android.resource://" + getPackageName() + "/2131427578");
                   rawId = R.raw.h_2_are_you_ready;
                   break;
               case 1:
                   Uri.parse("android.resource://" + getPackageName() + "/2131427549");
                   rawId = R.raw.gb_5_henshin;
                   break;
           }
           transformSoundMp = MediaPlayer.create(getApplicationContext(), rawId);
           transformSoundMp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

               @Override
               public void onCompletion(MediaPlayer mp) {
                   switch (status){
                       case 0:
                           stopTransformSound();
                           playTransformEffect(1);
                           break;
                       case 1:
                           stopTransformSound();
                           runnningOnAllFinished();
                           break;
                   }
               }
           });
           transformSoundMp.start();
       } catch (Exception e) {
       }
   }

    /**
     * Repeats the waiting clip by building a fresh player on each completion instead of looping
     * one player. While replayOnLoopBottleSound is true, the finished player is stopped, released
     * and nulled, and this method runs again. Releasing the player stops the cycle, because a
     * released player no longer reports completion.
     */
    private void playLoopOnBottleSound() {
       try {
           Uri.parse("android.resource://" + getPackageName() + "/2131427547");
           loopMp = MediaPlayer.create(getApplicationContext(), R.raw.gb_3_waiting);
           loopMp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

               @Override
               public void onCompletion(MediaPlayer mp) {

                   if(replayOnLoopBottleSound) {
                       if(loopMp != null){
                           loopMp.stop();
                           loopMp.reset();
                           loopMp.release();
                           loopMp = null;
                       }
                       playLoopOnBottleSound();
                   }
               }
           });
           loopMp.start();
       } catch (Exception e) {
       }
   }

    /**
     * Every stop helper follows the same order: stop, reset, release, then set the field to null.
     * A second call finds null and does nothing, and the null lets later checks see that no player
     * is held.
     */
    private void stopEffectSound() {
       if(effectMp != null){
           effectMp.stop();
           effectMp.reset();
           effectMp.release();
           effectMp = null;
       }
   }

    private void stopLoopSound() {
       if(loopMp != null){
           loopMp.stop();
           loopMp.reset();
           loopMp.release();
           loopMp = null;
           // This helper is the only one that also clears a flag, ending the replay cycle in
           // playLoopOnBottleSound. When loopMp is already null, the flag keeps its current value.
           replayOnLoopBottleSound = false;
       }
   }

    private void stopAttackSound() {
       if(attackSoundMp != null){
           attackSoundMp.stop();
           attackSoundMp.reset();
           attackSoundMp.release();
           attackSoundMp = null;
       }
   }

    private void stopCoverSound() {
       if(coverSoundMp != null){
           coverSoundMp.stop();
           coverSoundMp.reset();
           coverSoundMp.release();
           coverSoundMp = null;
       }
   }

    private void stopTransformSound() {
       if(transformSoundMp != null){
           transformSoundMp.stop();
           transformSoundMp.reset();
           transformSoundMp.release();
           transformSoundMp = null;
       }
   }

    /**
     * Used on reset, back and destroy. It releases all five players whichever chain is running.
     */
    private void stopAllSound() {
       stopLoopSound();
       stopEffectSound();
       stopTransformSound();
       stopAttackSound();
       stopCoverSound();
   }
    /**
     * The flag is set before playing, so the first completion already repeats the clip.
     */
    private void replayLoopOnBottleSound() {
       replayOnLoopBottleSound = true;
       playLoopOnBottleSound();
   }

    /**
     * Organic-bottle chain, step 3: hides the bottle, then 1500 ms later fades in the inserted
     * bottle and starts the cover sound. The insert fade's end leads to the best-match zoom and
     * then henshinAvailable.
     */
    private void runnningOnActiveBottle() {
       imageOrganic.setVisibility(View.GONE);
       imageOrganic.clearAnimation();

       handlerLoader = new Handler();
       runnableLoader = new Runnable() {
           @Override
           public void run() {
               insertImage.clearAnimation();
               insertImage.startAnimation(insertFadeInAnim);
               insertImage.setVisibility(View.VISIBLE);
               playCoverSound(0);

           }
       };
       // handlerLoader is replaced here, so onDestroy's removeCallbacksAndMessages covers this
       // post.
       handlerLoader.postDelayed(runnableLoader, 1500);

   }

    /**
     * Organic chain, step 2, reached after the second yeah clip or after the fourth shake ends. It
     * swaps in the opened-bottle image, clears any running animation and fades the bottle out 2500
     * ms later; bottleAfterLoadAnimListener then runs runnningOnActiveBottle.
     */
    private void runnning3SecOnWaitingBottle() {
       imageOrganic.setImageResource(R.drawable.im_genius_open);
       imageOrganic.clearAnimation();

       handlerLoader = new Handler();
       runnableLoader = new Runnable() {
           @Override
           public void run() {
               imageOrganic.startAnimation(bottleFadeOutAnim);

           }
       };
       handlerLoader.postDelayed(runnableLoader, 2500);

   }

    /**
     * Shared end of both henshin paths (the transform clips and the attack clips). It re-enables
     * henshin and hazard but not organic. Trace of effectIndex across presses: 0 becomes 1 after
     * the first press, then 1 becomes 2, 2 becomes 3, and 3 becomes 4, which wraps to 1. So the
     * tunnel path runs once, and after that the three finisher sets rotate.
     */
    private void runnningOnAllFinished() {
       enableButton();
       // after a henshin press, move on to the next finisher sound set (1..3)
       if(nextAttackEffect){
           effectIndex++;
           if(effectIndex>3){
               effectIndex=1;
           }
           nextAttackEffect = false;
       }
       // Each finish posts an AdBuddiz attempt 15 s later. The next henshin, organic or ringtone
       // tap, or a back press, cancels it through removeCallbacks.
       scheduleAdShow();
   }

    /**
     * First-press henshin path (effectIndex 0). It plays the tunnel clip in effectMp; on
     * completion it stops the gear cycle by clearing gearRotating and starts the transform pair.
     */
    private void runnningOnTunelClick(){
       try {
           Uri.parse("android.resource://" + getPackageName() + "/2131427548");
           effectMp = MediaPlayer.create(getApplicationContext(), R.raw.gb_4_tunel_click);
           effectMp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

               @Override
               public void onCompletion(MediaPlayer mp) {
                   stopEffectSound();
                   gearRotating = false;
                   playTransformEffect(0);
               }
           });
           effectMp.start();
       } catch (Exception e) {
       }
   }

    /**
     * Replaces handler and runnable with new instances, so removeCallbacks(runnable) elsewhere
     * cancels only this latest post.
     */
    private void scheduleAdShow() {

       handler = new Handler();

       runnable = new Runnable() {
           @Override
           public void run() {
               showAdBuddiz();

           }
       };

       handler.postDelayed(runnable, 15000);

   }

    /**
     * Routes on the exact text in nextScreen. "ringtone" starts the ringtone screen on top and
     * keeps this one. Any other value starts the matching screen and finishes this one, and an
     * unmatched value, including the initial empty string, goes to HomeActivity. The slide
     * transition applies in both branches.
     */
    private void openFeature() {
       if(nextScreen.equals("ringtone")){
           startActivity(new Intent(BuildGeniusFormActivity.this, RingtoneActivity.class));
       } else {
           Intent intent;
           if(nextScreen.equals("trance gun")) {
               intent = new Intent(BuildGeniusFormActivity.this, TransteamGunHenshinActivity.class);
           } else if(nextScreen.equals("sclash driver")) {
               intent = new Intent(BuildGeniusFormActivity.this, SclashDriverHenshinActivity.class);
           }
           else if(nextScreen.equals("build")) {
               // Starts a new instance of this same activity, which runs onCreate again, including
               // the crash-handler setup.
               intent = new Intent(BuildGeniusFormActivity.this, BuildGeniusFormActivity.class);
           }
           else{
               intent = new Intent(BuildGeniusFormActivity.this, HomeActivity.class);
           }
           startActivity(intent);
           finish();
       }

       overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
   }

    /**
     * Nothing in this class re-enables buttonOrganic. After its first tap, the bottle chain cannot
     * start again on this instance.
     */
    private void enableButton() {
       buttonHenshin.setEnabled(true);
       buttonHazard.setEnabled(true);
   }

    private void disableButton() {
       buttonHenshin.setEnabled(false);
       buttonOrganic.setEnabled(false);
       buttonHazard.setEnabled(false);
   }

    /**
     * Lead-in for henshin presses after the first (effectIndex 1 to 3), all in effectMp. Status 0
     * plays the side clip for effectIndex, then statuses 1, 2 and 3 play fixed clips in turn.
     * Ending status 1 also stops the gear cycle, and ending status 3 hands over to
     * playAttackEffect(0). Trace with effectIndex 2: side clip 2, then the three fixed clips, then
     * the two finisher clips for 2, then runnningOnAllFinished sets effectIndex to 3.
     */
    private void runningAttackEffect(final int status){
       try {
           int rawId = 0;
           switch (status){
               case 0:
                   switch (effectIndex) {
                       case 1:
                           Uri.parse("android.resource://" + getPackageName() + "/2131427550");
                           rawId = R.raw.gb_attack_1_one_side;
                           break;
                       case 2:
                           Uri.parse("android.resource://" + getPackageName() + "/2131427553");
                           rawId = R.raw.gb_attack_2_one_side_flipe;
                           break;
                       case 3:
                           Uri.parse("android.resource://" + getPackageName() + "/2131427556");
                           rawId = R.raw.gb_attack_3_all_side;
                           break;
                   }
                   break;
               case 1:
                   Uri.parse("android.resource://" + getPackageName() + "/2131427577");
                   rawId = R.raw.h_1_before_sound_ready;
                   break;
               case 2:
                   Uri.parse("android.resource://" + getPackageName() + "/2131427563");
                   rawId = R.raw.gb_extra_before_attack;
                   break;
               case 3:
                   Uri.parse("android.resource://" + getPackageName() + "/2131427360");
                   rawId = R.raw.att_voltech_finish_ready_go;
                   break;
           }
           effectMp = MediaPlayer.create(getApplicationContext(), rawId);
           effectMp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

               @Override
               public void onCompletion(MediaPlayer mp) {
                   stopEffectSound();
                   switch (status){
                       case 0:
                           runningAttackEffect(1);
                           break;
                       case 1:
                           gearRotating = false;
                           runningAttackEffect(2);
                           break;
                       case 2:
                           runningAttackEffect(3);
                           break;
                       case 3:
                           playAttackEffect(0);
                           break;
                   }
               }
           });
           effectMp.start();
       } catch (Exception e) {
       }
   }

    /**
     * Draws frame buildGearPosition (0 to 3) on the three gears and the panel, then posts the next
     * tick 350 ms later. Each tick advances the position with wrap-around, then either draws again
     * while gearRotating is true or resets to frame 0 and stops. Example: at position 3 the tick
     * makes 4, which wraps to 0, and frame 0 is drawn if the gears are still rotating. After
     * gearRotating turns false, at most one more tick runs.
     */
    private void animatedOnBuildGear() {
       switch (buildGearPosition) {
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
       }

       // A new Handler is made for each frame, and one tick is posted on it. onDestroy clears the
       // newest one.
       gearHandler = new Handler();
       gearRunnable = new Runnable() {
           @Override
           public void run() {
               buildGearPosition++;
               if(buildGearPosition>3) {
                   buildGearPosition = 0;
               }
               if(gearRotating) {
                   animatedOnBuildGear();
               } else {
                   // Stopping resets to frame 0, so the next press starts from the first image.
                   buildGearPosition = 0;
                   gearBigImage.setImageResource(R.drawable.im_belt_build_gb_1);
                   gearSmallImage.setImageResource(R.drawable.im_belt_build_gs_1);
                   gearMediumImage.setImageResource(R.drawable.im_belt_build_gm_1);
                   panelImage.setImageResource(R.drawable.im_belt_build_panel_1);
               }
           }
       };
       gearHandler.postDelayed(gearRunnable, 350);

   }

    /**
     * Enables henshin only, leaving hazard and organic unchanged, and hides the best-match image.
     */
    private void henshinAvailable() {
       buttonHenshin.setEnabled(true);
       bestMatchImage.setVisibility(View.GONE);
       bestMatchImage.clearAnimation();
   }

    /**
     * Clears the insert's fade so only the logo zoom runs. The zoom's end enables henshin.
     */
    private void runnning3SecOnBestMatch() {
       bestMatchImage.setVisibility(View.VISIBLE);
       bestMatchImage.clearAnimation();
       bestMatchImage.startAnimation(logoZoomAnim);
       insertImage.clearAnimation();
   }

    /**
     * Hazard chain, step 1. The hazard button is hidden in setupClickListener, so this runs only
     * if the button is made visible. It shows the hazard image and fades it out, and
     * hazardAfterLoadListener then calls runnningOnLoadBottle. Disabling the button stops a second
     * tap from restarting the chain until enableButton runs after a henshin.
     */
    private void startHazardChain() {
       buttonHazard.setEnabled(false);
       hazardAfterLoad.clearAnimation();
       hazardAfterLoad.setVisibility(View.VISIBLE);
       hazardAfterLoad.startAnimation(hazardFadeOutAnim);
   }

    /**
     * Hazard step 2: after 2500 ms it plays the second fade-out, whose end (hazardAnimListener)
     * leads to runnningOnHazardLoader.
     */
    private void runnningOnLoadBottle() {
       hazardAfterLoad.clearAnimation();

       handlerHazard = new Handler();
       runnableHazard = new Runnable() {
           @Override
           public void run() {
               hazardAfterLoad.startAnimation(hazardFadeOutAfterLoadAnim);
           }
       };
       handlerHazard.postDelayed(runnableHazard, 2500);
   }

    /**
     * Hazard step 3: hides the faded image and, 1500 ms later, fades in the loaded image, which
     * then stays visible.
     */
    private void runnningOnHazardLoader() {
       hazardAfterLoad.setVisibility(View.GONE);
       hazardAfterLoad.clearAnimation();

       handlerHazard = new Handler();
       runnableHazard = new Runnable() {
           @Override
           public void run() {
               hazardLoaded.clearAnimation();
               hazardLoaded.startAnimation(hazardFadeInAfterLoadAnim);
               hazardLoaded.setVisibility(View.VISIBLE);
           }
       };
       handlerHazard.postDelayed(runnableHazard, 1500);
   }

    /**
     * Organic chain, step 1. It disables the button so taps during the chain do nothing, resets
     * the shake counter, shows the bottle and starts the two yeah clips.
     */
    private void runnningOnOrganicClicked() {
       buttonOrganic.setEnabled(false);
       shakeCount = 0;
       imageOrganic.clearAnimation();
       imageOrganic.setVisibility(View.VISIBLE);
       playGreatYeah(0);
   }

    private void setupClickListener() {
       // Each press resets the gear to frame 0 and sets nextAttackEffect, which
       // runnningOnAllFinished uses to advance effectIndex. An effectIndex of 0 selects the
       // first-press tunnel path.
       buttonHenshin.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // run henshin button
               handler.removeCallbacks(runnable);
               buildGearPosition = 0;
               gearRotating = true;
               nextAttackEffect = true;
               disableButton();
               // Stopping the loop also clears replayOnLoopBottleSound, and stopping the cover
               // clip keeps its end from starting the loop, so the waiting loop does not play
               // during the henshin chain.
               stopLoopSound();
               stopCoverSound();
               animatedOnBuildGear();
               if(effectIndex == 0) {
                   runnningOnTunelClick();
               } else {
                   runningAttackEffect(0);
               }

           }
       });

       buttonOrganic.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Cancels a pending AdBuddiz post so it cannot appear during the bottle chain.
               handler.removeCallbacks(runnable);
               setDefault = false;
               runnningOnOrganicClicked();
           }
       });

       shareButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // share app

               Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
               shareIntent.setType("text/plain");
               shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Check out ~ "+ "Kamen Rider Build Henshin Belt" + " ~  in http://beltapp.example" );
               shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Build Henshin Belt");
               startActivity(Intent.createChooser(shareIntent, "Share using"));
           }
       });

       ringtoneButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // open ringtone activity
               nextScreen = "ringtone";
               checkAds();
           }
       });
       // Hidden, but still wired to startHazardChain if it is made visible.
       buttonHazard.setVisibility(View.GONE);
       buttonHazard.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
             startHazardChain();

           }
       });
   }

    /**
     * The interstitial is shown only when adLoaded and AppConfig.ready are both true, and
     * navigation then happens in onAdClosed. Otherwise the method navigates at once.
     */
    public void checkAds() {
       handler.removeCallbacks(runnable);
       if (adLoaded && AppConfig.ready) {

           if (interstitialAd.isLoaded()) {
               interstitialAd.show();
           }
       } else {
           openFeature();
       }
   }

    /**
     * Cancels the pending ad post and releases all players before the default back handling closes
     * the screen. The transition call after super sets the exit slide.
     */
    @Override
    public void onBackPressed() {
       // cancel pending ad callback
       handler.removeCallbacks(runnable);
       stopAllSound();
       super.onBackPressed();
       overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
       finish();
   }

    /**
     * Tears down the AdBuddiz state, the banner, all five players and the pending posts on the
     * four handlers, so delayed steps queued on these handlers do not run after destroy. The
     * handler fields are never null here because onCreate gave them placeholder instances.
     */
    @Override
    public void onDestroy() {
       super.onDestroy();
       instances.remove(this);
       AdBuddiz.onDestroy();
       if (bannerAd != null) {
           bannerAd.destroy();
       }
       stopAllSound();
       handler.removeCallbacksAndMessages(null);
       handlerLoader.removeCallbacksAndMessages(null);
       handlerHazard.removeCallbacksAndMessages(null);
       gearHandler.removeCallbacksAndMessages(null);
   }

    /**
     * The banner is paused before super.onPause and resumed after super.onResume, following the
     * activity's lifecycle.
     */
    @Override
    public void onPause() {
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

    /**
     * Puts the screen in its start state: all sounds released, the overlay images hidden, the gear
     * at frame 0, henshin disabled, effectIndex 0 so the first henshin takes the tunnel path, and
     * gearRotating true. The enabled state of the organic and hazard buttons is not changed here.
     */
    private void resetToInitial() {
       // reset to initial
       handler.removeCallbacks(runnable);
       stopAllSound();
       henshinReady = false;
       imageOrganic.setVisibility(View.GONE);
       bestMatchImage.setVisibility(View.GONE);
       insertImage.setVisibility(View.GONE);
       hazardLoaded.setVisibility(View.GONE);
       hazardAfterLoad.setVisibility(View.GONE);
       hazardAfterloaded = false;
       hazardAfterLoad.setImageResource(R.drawable.im_belt_build_hazard_off);
       gearBigImage.setImageResource(R.drawable.im_belt_build_gb_1);
       gearSmallImage.setImageResource(R.drawable.im_belt_build_gs_1);
       gearMediumImage.setImageResource(R.drawable.im_belt_build_gm_1);
       panelImage.setImageResource(R.drawable.im_belt_build_panel_1);

       buttonHenshin.setEnabled(false);
       buildGearPosition = 0;
       effectIndex = 0;
       shakeCount = 0;
       gearRotating = true;

       nextAttackEffect = false;
   }

    /**
     * Each Animation gets exactly one listener here, and the chain methods depend on these
     * pairings; for example, bottleFadeOutAnim leads to runnningOnActiveBottle. The three
     * fade-outs are separate loads of the same resource so each can carry a different listener.
     */
    private void loadAnim() {
       insertFadeInAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_in);
       insertFadeInAnim.setAnimationListener(insertFadeInAnimListener);
       bottleFadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
       bottleFadeOutAnim.setAnimationListener(bottleAfterLoadAnimListener);
       hazardFadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
       hazardFadeOutAnim.setAnimationListener(hazardAfterLoadListener);
       hazardFadeOutAfterLoadAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
       hazardFadeOutAfterLoadAnim.setAnimationListener(hazardAnimListener);
       hazardFadeInAfterLoadAnim = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_in);
       hazardFadeInAfterLoadAnim.setAnimationListener(hazardLoadedAnimListener);

       logoZoomAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_logo_genius);
       logoZoomAnim.setAnimationListener(logoAnimListener);
       shakeAnim1 = AnimationUtils.loadAnimation(this, R.anim.shake_1);
       shakeAnim1.setAnimationListener(shakeAnimListener);
       shakeAnim2 = AnimationUtils.loadAnimation(this, R.anim.shake_2);
       shakeAnim2.setAnimationListener(shakeAnimListener);
   }

    /**
     * The heap dump runs only when the class is exactly OutOfMemoryError (equals, not instanceof).
     * The stack trace is printed in every case, then the error goes on to the default handler
     * that was set when this one was made.
     */
    public static class OomDumpHandler implements Thread.UncaughtExceptionHandler {
        /**
         * The field initializer runs inside new OomDumpHandler(), before onCreate installs this
         * instance. So it captures the default handler that was active just before.
         */
        private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            if (e.getClass().equals(OutOfMemoryError.class))
                try {
                    // Writes the heap to a fixed path on external storage. If the write fails, the
                    // IOException is printed and handling continues.
                    Debug.dumpHprofData("/sdcard/dump_build" + ".hprof");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            e.printStackTrace();
            // A null previous means no default handler existed, so the throwable is only printed
            // here.
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        }
    }

    /**
     * setupBanner and setupInterstitialAd create both ad objects. onDestroy, onPause and onResume
     * null-check the banner before using it.
     */
    AdView bannerAd;
    InterstitialAd interstitialAd;
    Boolean adLoaded = false;
    /**
     * Starts true, but playLoopOnBottleSound is reached only through replayLoopOnBottleSound,
     * which sets it to true in any case.
     */
    Boolean replayOnLoopBottleSound = true;
    String tag = "AdsTormeZo";
    /**
     * One player per sound role. Each play method assigns its field from MediaPlayer.create, and
     * the matching stop method releases it and sets the field back to null.
     */
    MediaPlayer effectMp = null;
    MediaPlayer loopMp = null;
    MediaPlayer coverSoundMp = null;
    MediaPlayer transformSoundMp = null;
    MediaPlayer attackSoundMp = null;
    /**
     * Current gear frame, cycling from 0 to 3.
     */
    int buildGearPosition = 0;
    /**
     * 0 before the first henshin; after that, 1 to 3 selects the attack and finisher clip set.
     */
    int effectIndex = 0;
    int shakeCount = 0;
    // while true the gear images keep cycling
    Boolean gearRotating = true;
    /**
     * Set by each henshin press and cleared by runnningOnAllFinished once it has advanced
     * effectIndex.
     */
    Boolean nextAttackEffect = false;
    /**
     * Target name for openFeature; it stays empty until a navigation tap sets it.
     */
    String nextScreen = "";
    String vungleId = "";
    Boolean henshinReady = false;
    Boolean hazardAfterloaded = false;
    Boolean setDefault = false;

}
