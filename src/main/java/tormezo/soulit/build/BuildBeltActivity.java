/*
 * Runs a belt toy screen. Picking bottles from a list starts chains of view animations and sound
 * clips, and the henshin, weapon and hazard buttons start further clip chains chosen by mode
 * flags. Each chain moves on from an animation-end or MediaPlayer-completion callback, and Handler
 * posts add fixed pauses between steps. The fields are shared state: slot flags, BeltIconTable
 * indices, counters, and the flags crossZMode, hazardMode, fullBottleMode and fullMode that steer
 * list taps and presses. onCreate must find the views, create initial handlers, bind listeners and
 * load animations before resetState runs. resetAfterAction ends each button chain and arms a
 * 15-second ad timer.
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

public class BuildBeltActivity extends AppCompatActivity {

    private static ArrayList<BuildBeltActivity> instances = new ArrayList<>();
    /**
     * Created in initInterstitialAd and shown by launchWithAd; its close callback opens the screen
     * named by pendingScreen.
     */
    InterstitialAd interstitialAd;
    RecyclerView recyclerView;
    AdView adView;
    /**
     * Full-bottle animations. loadAnimations gives each object its own listener, so the object
     * that is started decides the next step, not the resource it was loaded from.
     */
    Animation fullAlphaIn;
    Animation fullAlphaOutB;
    Animation fullAlphaOutC;
    Animation bestMatchZoomIn;
    Animation bestMatchLogoZoomIn;
    /**
     * Adapter for whichever list is open. Each list loader builds a new one over a new beltItems
     * list.
     */
    RingtoneAdapter beltAdapter;
    /**
     * Layout buttons found in onCreate. disableHenshinButtons and enableButtons switch eight of
     * them together; ringtoneButton, shareButton, tranceGunButton and sclashDriverButton are
     * outside that set.
     */
    RelativeLayout ringtoneButton;
    RelativeLayout shareButton;
    RelativeLayout organicBottleButton;
    RelativeLayout inorganicBottleButton;
    RelativeLayout henshinButton;
    RelativeLayout backgroundLayout;
    RelativeLayout bestMatchButton;
    RelativeLayout weaponAttackButton;
    RelativeLayout tranceGunButton;
    RelativeLayout sclashDriverButton;
    RelativeLayout hazardButton;
    RelativeLayout fullBottleButton;
    /**
     * Slot images. The show images hold the bottle while it is shaken, the insert images hold it
     * once it sits in the belt, and the effect images hold the large zoom after insertion.
     */
    GlideImageView organicShowImage;
    GlideImageView organicInsertImage;
    GlideImageView inorganicShowImage;
    GlideImageView inorganicInsertImage;
    GlideImageView bestMatchImage;
    GlideImageView organicEffectImage;
    GlideImageView inorganicEffectImage;
    /**
     * Slot animations. organicAlphaOut and organicAlphaOutAgain come from the same fade resource
     * but carry different listeners: the first leads from the overlay into insertion, the second
     * from an eject into the next pick. The inorganic pairs follow the same split.
     */
    Animation organicAlphaOut;
    Animation organicAlphaOutAgain;
    Animation organicAlphaIn;
    Animation organicZoomIn;
    Animation inorganicAlphaIn;
    Animation inorganicAlphaOut;
    Animation inorganicAlphaOutAgain;
    Animation inorganicShake1;
    Animation inorganicZoomIn;
    Animation logoZoomIn;
    Animation inorganicAlphaOutB;
    Animation pairAlphaOut;
    Animation organicShake1;
    Animation organicShake2;
    Animation inorganicShake2;
    Animation weaponZoomIn;
    Animation weaponZoomOut;
    Animation hazardAlphaIn;
    Animation hazardAlphaOut;
    Animation fullTgShowIn;
    Animation fullShake1;
    Animation fullShake2;
    /**
     * Views for the cross-Z scene. crossShowImage also holds the full bottle during the
     * full-bottle chain.
     */
    RelativeLayout crossContentLayout;
    RelativeLayout crossZButton;
    GlideImageView crossShowImage;
    GlideImageView crossChange1Image;
    GlideImageView crossChange2Image;
    GlideImageView crossInsertBottleImage;
    GlideImageView crossInsertImage;
    GlideImageView crossLogoImage;
    Animation crossTgShowIn;
    /**
     * Gear and panel images that animateGears steps through four frames.
     */
    GlideImageView gearBigImage;
    GlideImageView gearSmallImage;
    GlideImageView gearMediumImage;
    GlideImageView panelImage;
    GlideImageView organicBottleImage;
    GlideImageView inorganicBottleImage;
    GlideImageView bestMatchBottleImage;
    GlideImageView weaponAttackImage;
    GlideImageView weaponShowImage;
    /**
     * Single insert image used while the sparkling bottle fills both slots at once.
     */
    GlideImageView rtSparklingInsertImage;
    GlideImageView hazardShowImage;
    GlideImageView hazardInsertImage;
    GlideImageView fullBottleImage;
    GlideImageView fullInsertImage;
    GlideImageView crossZImage;
    /**
     * Labels under the picker buttons, set from the table names on each list tap.
     */
    TextView organicText;
    TextView inorganicText;
    TextView bestMatchText;
    TextView weaponAttackText;
    TextView fullBottleText;
    TextView crossZText;
    /**
     * Handlers and runnables for delayed steps. Each delayed step creates a new handler and
     * runnable in these fields, so removeCallbacks and onDestroy reach only the most recent pair.
     */
    private Handler gearHandler;
    private Runnable adRunnable;
    private Runnable effectRunnable;
    private Runnable inorganicRunnable;
    private Runnable gearRunnable;
    Animation crossAlphaOut;
    Animation crossAlphaIn;
    Animation crossAlphaInB;
    Animation crossAlphaOutB;
    Animation crossZoomIn;
    Animation crossShake1;
    Animation crossShake2;
    private Handler adHandler;
    private Handler effectHandler;
    private Handler inorganicHandler;
    /**
     * Ends the organic fade-out that showOrganicOverlay posts. The show image is hidden and
     * blanked before showOrganicInsert fades the bottle into its slot.
     */
    Animation.AnimationListener organicHideListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            organicShowImage.setVisibility(View.GONE);
            organicShowImage.clearAnimation();
            organicShowImage.setImageResource(R.drawable.im_no_data);
            showOrganicInsert();
        }
    };
    /**
     * Attached to organicAlphaOutAgain, the fade that ejectOrganicInsert starts. In cross-Z mode
     * the cross intro follows after 2000 ms; otherwise onOrganicSwapDone clears the slot and shows
     * the new pick.
     */
    Animation.AnimationListener organicSwapListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            if (crossZMode) {
                scheduleCrossEnd();
            } else {
                onOrganicSwapDone();
            }
        }
    };
    /**
     * Attached to inorganicAlphaOutAgain from ejectInorganicInsert. It has the same split as the
     * organic swap and leads to onInorganicSwapDone outside cross-Z mode.
     */
    Animation.AnimationListener inorganicSwapListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            if (crossZMode) {
                scheduleCrossEnd();
            } else {
                onInorganicSwapDone();
            }
        }
    };
    /**
     * Attached to organicAlphaIn. Once the bottle has faded into its slot, showOrganicEffect marks
     * the slot filled and plays the large zoom.
     */
    Animation.AnimationListener organicAdvanceListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            showOrganicEffect();
        }
    };
    /**
     * Attached to inorganicAlphaOut, which the tap-count listener or the Remote and Engine delay
     * starts. It clears the show image and inserts the bottle.
     */
    Animation.AnimationListener inorganicHideListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            inorganicShowImage.setVisibility(View.GONE);
            inorganicShowImage.clearAnimation();
            inorganicShowImage.setImageResource(R.drawable.im_no_data);
            showInorganicInsert();
        }
    };
    /**
     * Attached to organicZoomIn. Together with inorganicDoneListener it sends each slot's zoom end
     * to handleBestMatch, which decides from the two inserted flags what follows.
     */
    Animation.AnimationListener bestMatchListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            handleBestMatch();
        }
    };
    /**
     * Attached to inorganicZoomIn, with the same follow-up as the organic zoom.
     */
    Animation.AnimationListener inorganicDoneListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            handleBestMatch();
        }
    };
    /**
     * Attached to logoZoomIn, which showBestMatchImage and the magma branch of crossLogoListener
     * start. The logo is hidden when the zoom ends.
     */
    Animation.AnimationListener logoHideListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            bestMatchImage.setVisibility(View.GONE);
            bestMatchImage.clearAnimation();
        }
    };
    /**
     * Attached to inorganicAlphaIn. After the insert fade, showInorganicEffect marks the slot
     * filled.
     */
    Animation.AnimationListener inorganicZoomListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            showInorganicEffect();
        }
    };
    Animation.AnimationListener bestMatchDoneListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            showOrganicOverlay();
        }
    };
    /**
     * Attached to both inorganic shakes. showInorganicShow resets the count to 0. Ends 1 to 3
     * start another shake, and the fourth end shows the outline and fades it 1500 ms later.
     * Example: shake1, shake2, shake1, shake2, then the outline.
     */
    Animation.AnimationListener inorganicStepListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            inorganicTapCount++;
            if (inorganicTapCount == 1) {
                inorganicShowImage.startAnimation(inorganicShake2);
            } else if (inorganicTapCount == 2) {
                inorganicShowImage.startAnimation(inorganicShake1);
            } else if (inorganicTapCount != 3) {
                // Count 4 or higher. The handler fields are replaced here, so a later
                // removeCallbacks on inorganicHandler targets this post.
                inorganicShowImage.setImageResource(BeltIconTable.itemOutlineIds[inorganicIndex]);
                inorganicShowImage.clearAnimation();
                inorganicHandler = new Handler();
                inorganicRunnable = new Runnable() {
                    @Override
                    public void run() {
                        inorganicShowImage.startAnimation(inorganicAlphaOut);
                    }
                };
                inorganicHandler.postDelayed(inorganicRunnable, 1500);
            } else {
                inorganicShowImage.startAnimation(inorganicShake2);
            }
        }
    };
    /**
     * Attached to inorganicAlphaOutB. The inorganic fade in ejectBothInserts must not start a
     * second follow-up, because the organic fade already starts one.
     */
    Animation.AnimationListener inorganicEjectListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
        }
    };
    /**
     * Attached to pairAlphaOut, which is the organic fade in ejectBothInserts. It is the
     * only fade there with a follow-up, so it alone drives the next step.
     */
    Animation.AnimationListener pairSwapListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            if (crossZMode) {
                scheduleCrossEnd();
            } else {
                onOrganicSwapDone();
            }
        }
    };
    /**
     * Attached to both organic shakes, with the same count pattern as the inorganic listener:
     * shake1, shake2, shake1, shake2. The fourth end calls showOrganicOverlay, which adds its own
     * 2500 ms pause.
     */
    Animation.AnimationListener organicStepListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            organicTapCount++;
            if (organicTapCount == 1) {
                organicShowImage.startAnimation(organicShake2);
            } else if (organicTapCount == 2) {
                organicShowImage.startAnimation(organicShake1);
            } else if (organicTapCount != 3) {
                showOrganicOverlay();
            } else {
                organicShowImage.startAnimation(organicShake2);
            }
        }
    };
    /**
     * Attached to weaponZoomIn. Its end does nothing, so the weapon image stays until a chain
     * calls hideWeaponShow or resetHenshinState hides it.
     */
    Animation.AnimationListener weaponShowListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
        }
    };
    /**
     * Attached to weaponZoomOut from hideWeaponShow. The image is hidden only once the zoom-out
     * has played.
     */
    Animation.AnimationListener weaponHideListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            weaponShowImage.setVisibility(View.GONE);
            weaponShowImage.clearAnimation();
        }
    };
    /**
     * Attached to crossTgShowIn. The dragon intro moves on when its sound clip ends in
     * playDragonIntro, not when this animation ends.
     */
    Animation.AnimationListener crossIntroListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
        }
    };
    /**
     * Attached to crossAlphaOut, the fade of the cross bottle outline that showCrossOverlay posts.
     */
    Animation.AnimationListener crossHideListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            showCrossInsert();
        }
    };
    /**
     * Attached to crossAlphaIn from insertCrossBottle. Only crossType 1 swaps in the open insert
     * and zooms a second logo; for crossType 0 the chain ends with the insert shown.
     */
    Animation.AnimationListener crossLogoListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            if (crossType == 1) {
                crossInsertImage.setImageResource(R.drawable.im_cz_magma_insert_open);
                bestMatchImage.setImageResource(R.drawable.im_cz_magma_logo_2);
                bestMatchImage.setVisibility(View.VISIBLE);
                bestMatchImage.startAnimation(logoZoomIn);
            }
        }
    };
    /**
     * Attached to crossZoomIn. The next cross step is timed by the 6000 ms post in showCrossLogo
     * instead.
     */
    Animation.AnimationListener crossLogoZoomListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
        }
    };
    /**
     * Four-shake pattern for the cross bottles, counted on crossShakeCount. startCrossShake resets
     * the count before it starts the first shake.
     */
    Animation.AnimationListener crossShakeListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            crossShakeCount++;
            if (crossShakeCount == 1) {
                organicShowImage.startAnimation(crossShake2);
            } else if (crossShakeCount == 2) {
                organicShowImage.startAnimation(crossShake1);
            } else if (crossShakeCount != 3) {
                // Fourth end: the cross outline shows and fades after 2500 ms.
                showCrossOverlay();
            } else {
                organicShowImage.startAnimation(crossShake2);
            }
        }
    };
    /**
     * Attached to crossAlphaOutB, the fade that showCrossLogo posts after 6000 ms. It clears the
     * show image and puts the cross bottle in.
     */
    Animation.AnimationListener crossResetListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            hideCrossShow();
            insertCrossBottle();
        }
    };
    /**
     * Attached to crossAlphaInB from showCrossInsert. The logo step follows once the bottle has
     * faded in.
     */
    Animation.AnimationListener crossShowListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            showCrossLogo();
        }
    };
    /**
     * Attached to hazardAlphaIn. Clearing the animation leaves the trigger insert visible at rest.
     */
    Animation.AnimationListener hazardInsertListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            hazardInsertImage.clearAnimation();
        }
    };
    /**
     * Attached to hazardAlphaOut, which the second hazard-on clip starts. The trigger image gives
     * way to its insert, and the insert clip begins.
     */
    Animation.AnimationListener hazardHideListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            hazardShowImage.setVisibility(View.GONE);
            hazardShowImage.clearAnimation();
            hazardInsertImage.setVisibility(View.VISIBLE);
            hazardInsertImage.startAnimation(hazardAlphaIn);
            playHazardInsert();
        }
    };
    /**
     * Attached to fullAlphaOutB, which starts when the full waiting clip ends. The bottle image
     * gives way to the insert at fullInImages, and that fade leads on to the best-match images.
     */
    Animation.AnimationListener fullShowListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            crossShowImage.setVisibility(View.GONE);
            crossShowImage.clearAnimation();
            fullInsertImage.setImageResource(BeltIconTable.fullInImages[fullBottleIndex]);
            fullInsertImage.setVisibility(View.VISIBLE);
            fullInsertImage.startAnimation(fullAlphaIn);
            playFullFinish();
        }
    };
    Animation.AnimationListener fullFadeOutListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
        }
    };
    /**
     * Attached to fullTgShowIn from showFullBottle. The first full shake and its clip start
     * together once the bottle has appeared.
     */
    Animation.AnimationListener fullShowInListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            crossShowImage.startAnimation(fullShake1);
            playFullShakeSound();
        }
    };
    /**
     * Attached to fullAlphaIn. Once the insert has faded in, the first best-match image appears.
     */
    Animation.AnimationListener fullInsertListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            showBestMatchEffect();
        }
    };
    /**
     * Counts on fullShakeCount for the full-bottle shakes that fullShowInListener starts. Values 1
     * to 3 start another shake; anything higher moves on to openFullBottle, which also switches
     * fullMode on.
     */
    Animation.AnimationListener fullShakeListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            fullShakeCount++;
            if (fullShakeCount == 1) {
                crossShowImage.startAnimation(fullShake2);
            } else if (fullShakeCount == 2) {
                crossShowImage.startAnimation(fullShake1);
            } else if (fullShakeCount == 3) {
                crossShowImage.startAnimation(fullShake2);
            } else {
                openFullBottle();
            }
        }
    };
    /**
     * Attached to bestMatchZoomIn. The first full image is replaced by the second once its zoom
     * ends.
     */
    Animation.AnimationListener bestMatchZoomListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            showBestMatchAlt();
        }
    };
    /**
     * Attached to bestMatchLogoZoomIn. Nothing happens at its end, so the second full image stays
     * shown.
     */
    Animation.AnimationListener secondLogoListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
        }
    };
    /**
     * True while the bottle list is shown; onBackPressed then only closes the list.
     */
    Boolean pickerVisible = false;
    /**
     * Set by the interstitial's load callback and cleared on failure or close. launchWithAd opens
     * screens directly while it is false.
     */
    Boolean adLoaded = false;
    /**
     * Waiting loops restart from their completion listeners only while this is true.
     * stopLoopPlayer clears it, and each caller that starts a loop sets it again first.
     */
    Boolean loopEnabled = true;
    String logTag = "AdsTormeZo";
    /**
     * One player field per sound channel. Starting a clip stores the new player in its field, and
     * each stop method stops, resets and releases the player and nulls the field.
     */
    MediaPlayer voicePlayer = null;
    MediaPlayer loopPlayer = null;
    MediaPlayer sfxPlayer = null;
    MediaPlayer effectPlayer = null;
    MediaPlayer organicSoundPlayer = null;
    MediaPlayer finishPlayer = null;
    MediaPlayer inorganicSoundPlayer = null;
    /**
     * Rows of the list currently shown. Every loader replaces the list instead of clearing it.
     */
    List<RingtoneItem> beltItems = new ArrayList<>();
    /**
     * 0 is organic, 1 inorganic, 2 the best-match list. A row tap sets it from openedTab, the list
     * it was tapped in; it decides what the tap changes and which bottle scheduleNextStep shows.
     */
    int selectedTab = 0;
    /**
     * Tab of the list last opened by the organic, inorganic or best-match button; copied into
     * selectedTab when a row is tapped.
     */
    int openedTab = 0;
    /**
     * Slot indices into the BeltIconTable arrays. The last copies are taken when a bottle enters
     * its slot, so an eject still fades the bottle that is in the belt after a new pick has
     * overwritten organicIndex or inorganicIndex.
     */
    int organicIndex = 0;
    int lastOrganicIndex = 0;
    int inorganicIndex = 0;
    int lastInorganicIndex = 0;
    /**
     * Current gear frame, 0 to 3.
     */
    int gearFrame = 0;
    /**
     * Henshin chain selector. resetAfterAction moves it after each henshin press: 0, 1, 2, 1, 2
     * and so on. Ejects, handleBestMatch and resetState set it back to 0.
     */
    int henshinStep = 0;
    // Index into the best-match tables; 999 means the bottles are no best match.
    int bestMatchIndex = 0;
    /**
     * Row of the best-match list last tapped. formIconIndices and formNameIndices map it to the
     * two slot indices.
     */
    int bestMatchPosition = 0;
    /**
     * Shake counters for the two slots, reset when each show starts.
     */
    int organicTapCount = 0;
    int inorganicTapCount = 0;
    /**
     * Weapon chosen by updateWeaponState. 0 to 5 pick a weapon chain; 999 means none.
     */
    int weaponMode = 999;
    /**
     * Jutsu clip the next ninja attack plays, 0 to 3.
     */
    int ninpouIndex = 0;
    /**
     * While true, each gear tick schedules the next one. The first clip of every chain the henshin
     * button starts clears it, so the gears stop after that clip.
     */
    Boolean gearRotating = true;
    /**
     * True once a bottle has finished its insert. handleBestMatch needs both before it looks for a
     * pair. The sparkling bottle sets both: one on insert and one on effect.
     */
    Boolean organicInserted = false;
    Boolean inorganicInserted = false;
    /**
     * Set only by the henshin button. resetAfterAction advances henshinStep only when it is set,
     * so weapon attacks leave the step alone.
     */
    Boolean pendingHenshin = false;
    /**
     * True after the Ninja and Comic pair is found, so the first ninja attack plays the intro
     * clip.
     */
    Boolean ninpouIntroPending = false;
    /**
     * Names of the slot bottles, compared in handleBestMatch. resetState sets them to Rabbit and
     * Tank, the pair that handleBestMatch maps to index 0.
     */
    String organicName = "";
    String inorganicName = "";
    /**
     * Name of the picked best-match form. Only the sparkling form keeps it through
     * showOrganicShow; other names are cleared there, and showInorganicShow clears it in every
     * case.
     */
    String bestMatchName = "";
    /**
     * Set when the sparkling bottle enters the belt, so the eject methods know to fade the shared
     * sparkling insert.
     */
    String lastBestMatchName = "";
    int crossShakeCount = 0;
    /**
     * Row of the cross weapon clips. Example from 0: presses play rows 0 (one clip), 1, 2, 3, 4
     * (one clip), 5, 6 and 7, then row 1 again.
     */
    int crossWeaponCount = 0;
    /**
     * Row of the pirate clips. Example from 0: the first attack plays one clip and moves to 1.
     * Later attacks play two clips each for rows 1, 2, 3 and 4, then row 1 again.
     */
    int kaizokuCount = 0;
    /**
     * True from the cross-Z button until resetCross. List taps then pick a cross form, and henshin
     * presses use the cross chains.
     */
    Boolean crossZMode = false;
    /**
     * Target read by openSelectedScreen: ringtone, trance gun, sclash driver or build. Any other
     * value opens HomeActivity.
     */
    String pendingScreen = "";
    String vungleId = "";
    /**
     * Switches the background, the waiting loop and the henshin clips to their hazard versions.
     */
    Boolean hazardMode = false;
    /**
     * Alternates hazard presses at henshinStep 2: the finish plays while it is false, the attack
     * while it is true.
     */
    Boolean hazardAttackPhase = false;
    /**
     * True while the full-bottle list is open, so a list tap picks fullBottleIndex. It also sends
     * playHazardInsert on to the full bottle.
     */
    Boolean fullBottleMode = false;
    /**
     * Set once the full bottle has shaken; henshin presses then use the full henshin and
     * full hazard finish chains.
     */
    Boolean fullMode = false;
    int fullBottleIndex = 0;
    /**
     * Shake counter for the full bottle, separate from fullBottleIndex.
     */
    int fullShakeCount = 0;
    /**
     * Row of the cross-Z list. 0 takes the dragon branches and any other value takes the magma
     * branches, except crossLogoListener, which checks for 1.
     */
    int crossType = 0;
    String fullBottleName = "RabbitRabbit";
    /**
     * Set by the last clip of the magma attack. The next cross press at step 1 or 2 then plays the
     * volcanic finish.
     */
    Boolean volcanicDone = false;

    /**
     * Rebuilds the best-match list. bmIconIds is read at every index of bmFormNames, so it needs at
     * least as many entries. Each list load creates a new list and a new adapter.
     */
    private void loadBestMatchList() {
        beltItems = new ArrayList<>();
        beltAdapter = new RingtoneAdapter(beltItems);
        for (int index = 0; index < BeltIconTable.bmFormNames.length; index++) {
            beltItems.add(new RingtoneItem(BeltIconTable.bmFormNames[index], BeltIconTable.bmIconIds[index]));
        }
        refreshBottleList();
    }

    /**
     * Same rule as the other list loaders: fboRiderIconsColor is read at every index of
     * fboRiderNames, so it needs at least as many entries.
     */
    private void loadOrganicList() {
        beltItems = new ArrayList<>();
        beltAdapter = new RingtoneAdapter(beltItems);
        for (int index = 0; index < BeltIconTable.fboRiderNames.length; index++) {
            beltItems.add(new RingtoneItem(BeltIconTable.fboRiderNames[index], BeltIconTable.fboRiderIconsColor[index]));
        }
        refreshBottleList();
    }

    /**
     * Builds the inorganic list from itemNames with fbiItemIconsColor icons. The icon table must
     * have at least as many entries as the name table.
     */
    private void loadInorganicList() {
        beltItems = new ArrayList<>();
        beltAdapter = new RingtoneAdapter(beltItems);
        for (int index = 0; index < BeltIconTable.itemNames.length; index++) {
            beltItems.add(new RingtoneItem(BeltIconTable.itemNames[index], BeltIconTable.fbiItemIconsColor[index]));
        }
        refreshBottleList();
    }

    /**
     * Each loader fills beltItems before calling this. The notify and setAdapter then show those
     * rows in the list.
     */
    private void refreshBottleList() {
        recyclerView.setHasFixedSize(true);
        beltAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(beltAdapter);
    }

    /**
     * Turns off all eight action buttons, the picker buttons included, so no second pick or press
     * can start a chain while one is playing. enableButtons switches the same eight back on.
     */
    private void disableHenshinButtons() {
        henshinButton.setEnabled(false);
        organicBottleButton.setEnabled(false);
        inorganicBottleButton.setEnabled(false);
        bestMatchButton.setEnabled(false);
        fullBottleButton.setEnabled(false);
        crossZButton.setEnabled(false);
        weaponAttackButton.setEnabled(false);
        hazardButton.setEnabled(false);
    }

    private void enableButtons() {
        henshinButton.setEnabled(true);
        organicBottleButton.setEnabled(true);
        inorganicBottleButton.setEnabled(true);
        bestMatchButton.setEnabled(true);
        fullBottleButton.setEnabled(true);
        crossZButton.setEnabled(true);
        weaponAttackButton.setEnabled(true);
        hazardButton.setEnabled(true);
    }

    /**
     * Wires every button and the list. Most handlers first remove the pending ad runnable so the
     * 15-second ad cannot fire mid-chain. Buttons that change mode call resetState before setting
     * their own flags.
     */
    private void bindClickListeners() {

        // A press first cancels the pending ad timer, restarts the gears and stops the waiting
        // loop and the voice whose end would start it, so neither plays over the new chain.
        // henshinStep selects the chain: 0 transforms, 1 and 2 finish or attack.
        henshinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adHandler.removeCallbacks(adRunnable);
                gearFrame = 0;
                gearRotating = true;
                pendingHenshin = true;
                disableHenshinButtons();
                animateGears();
                stopLoopPlayer();
                stopVoicePlayer();
                switch (henshinStep) {
                    case 0:
                        if (crossZMode) {
                            playHenshinSound(0);
                            return;
                        } else if (fullMode) {
                            playFullHenshinSound(0);
                            return;
                        } else {
                            playReadySound(0);
                            return;
                        }
                    case 1:
                        if (crossZMode) {
                            if (!volcanicDone) {
                                playAttackSound(0);
                                return;
                            } else {
                                playVolcanicFinish(0);
                                return;
                            }
                        } else if (fullMode) {
                            playFullHazardFinish(0);
                            return;
                        } else if (hazardMode) {
                            playHazardSound(0);
                            return;
                        }
                        // Not cross, full or hazard mode: the break falls through to the plain
                        // finish chain below, which reads henshinStep to choose finish or attack.
                        break;
                    case 2:
                        if (crossZMode) {
                            if (!volcanicDone) {
                                playAttackSound(0);
                                return;
                            } else {
                                playVolcanicFinish(0);
                                return;
                            }
                        } else if (fullMode) {
                            playFullHazardFinish(0);
                            return;
                        } else if (hazardMode) {
                            // Example in hazard mode at step 2: one press plays the hazard finish
                            // and sets the phase, and the next press at step 2 plays the attack
                            // and clears it.
                            if (!hazardAttackPhase) {
                                playHazardFinish(0);
                                hazardAttackPhase = true;
                                return;
                            }
                            playHazardAttack(0);
                            hazardAttackPhase = false;
                            return;
                        }
                        break;
                    default:

                        return;
                }
                playFinishSound(0);
            }
        });
        // Opens the full-bottle list after a full reset.
        fullBottleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resetState clears fullBottleMode, so the flag must be set after it.
                resetState();
                fullBottleMode = true;
                pickerVisible = true;
                loadFullBottleList();
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        organicBottleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fullBottleMode here makes the next list tap take the bottle branch.
                adHandler.removeCallbacks(adRunnable);
                fullBottleMode = false;
                pickerVisible = true;
                openedTab = 0;
                loadOrganicList();
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        // Same as the organic button, for tab 1.
        inorganicBottleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adHandler.removeCallbacks(adRunnable);
                fullBottleMode = false;
                pickerVisible = true;
                openedTab = 1;
                loadInorganicList();
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        // Tab 2, where one row sets both slots.
        bestMatchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adHandler.removeCallbacks(adRunnable);
                fullBottleMode = false;
                pickerVisible = true;
                openedTab = 2;
                loadBestMatchList();
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        // The henshin buttons are off while the attack plays. Modes 0 and 1 share one chain, and
        // mode 999 shows no weapon image.
        weaponAttackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adHandler.removeCallbacks(adRunnable);
                disableHenshinButtons();
                if (weaponMode == 0) {
                    playVoltechBreak(0);
                } else if (weaponMode == 1) {
                    playVoltechBreak(0);
                } else if (weaponMode == 2) {
                    playHawkGatlinger(0);
                } else if (weaponMode == 3) {
                    if (ninpouIntroPending) {
                        playNinpouSound(0);
                    } else {
                        playNinpouSound(1);
                    }
                } else if (weaponMode == 4) {
                    playCrossWeaponSound(0);
                } else if (weaponMode == 5) {
                    playKaizokuSound(0);
                }
                if (weaponMode != 999) {
                    weaponShowImage.clearAnimation();
                    weaponShowImage.setVisibility(View.VISIBLE);
                    weaponShowImage.startAnimation(weaponZoomIn);
                }
            }
        });

        crossZButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adHandler.removeCallbacks(adRunnable);
                // resetState clears crossZMode and crossWeaponCount, so both must be set after it.
                resetState();
                fullBottleMode = false;
                crossZMode = true;
                crossWeaponCount = 0;
                pickerVisible = true;
                loadCrossZList();
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        // fullBottleMode is tested before crossZMode, and only then does the tab decide. Each
        // branch closes the list first.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The list closes on every tap before any chain starts.
                pickerVisible = false;
                recyclerView.setVisibility(View.GONE);
                if (fullBottleMode) {
                    // Full-bottle row. fullBottleIndex selects every full table from here to the
                    // end of the chain.
                    fullBottleIndex = position;
                    fullBottleName = BeltIconTable.comboNames[fullBottleIndex];
                    fullBottleImage.setImageResource(BeltIconTable.fullOpenIcons[fullBottleIndex]);
                    fullBottleText.setText(fullBottleName);
                    showBottleScene();
                } else if (crossZMode) {
                    // Cross row. The position becomes crossType, which startCrossIntro reads.
                    crossType = position;
                    crossZImage.setImageResource(BeltIconTable.crossIcons[crossType]);
                    crossZText.setText(BeltIconTable.crossFormNames[crossType]);
                    startCrossIntro();
                } else {
                    // Plain bottle pick. resetScene leaves any full or hazard scene, and also
                    // resets the henshin state when fullMode was set.
                    resetScene();
                    selectedTab = openedTab;
                    switch (selectedTab) {
                        case 0:
                            // Organic row. A bottle already in the slot is ejected first, and its
                            // fade leads through onOrganicSwapDone to the show of the new pick
                            // after 2500 ms. An empty slot shows the new bottle at once.
                            organicIndex = position;
                            organicName = BeltIconTable.fboRiderNames[organicIndex];
                            organicText.setText(organicName);
                            organicBottleImage.setImageResource(BeltIconTable.fboRiderIconsOutline[organicIndex]);
                            if (crossZMode) {
                                resetAndStart();
                                return;
                            } else if (organicInserted) {
                                ejectOrganicInsert();
                                return;
                            } else {
                                showOrganicShow();
                                return;
                            }
                        case 1:
                            // Inorganic row, with the same rule as the organic row for its own
                            // slot.
                            inorganicIndex = position;
                            inorganicName = BeltIconTable.itemNames[inorganicIndex];
                            inorganicText.setText(inorganicName);
                            inorganicBottleImage.setImageResource(BeltIconTable.fbiItemIconsOutline[inorganicIndex]);
                            if (crossZMode) {
                                resetAndStart();
                                return;
                            } else if (inorganicInserted) {
                                ejectInorganicInsert();
                                return;
                            } else {
                                showInorganicShow();
                                return;
                            }
                        case 2:
                            // Best-match row. Example: row p gives organicIndex formIconIndices[p]
                            // and inorganicIndex formNameIndices[p]. The names come from those
                            // indices, so handleBestMatch later finds the pair by name.
                            disableHenshinButtons();
                            bestMatchPosition = position;
                            organicIndex = BeltIconTable.formIconIndices[bestMatchPosition];
                            organicName = BeltIconTable.fboRiderNames[organicIndex];
                            inorganicIndex = BeltIconTable.formNameIndices[bestMatchPosition];
                            inorganicName = BeltIconTable.itemNames[inorganicIndex];
                            bestMatchName = BeltIconTable.bmFormNames[bestMatchPosition];
                            bestMatchText.setText(bestMatchName);
                            bestMatchBottleImage.setImageResource(BeltIconTable.bmIconIds[bestMatchPosition]);
                            if (crossZMode) {
                                resetAndStart();
                                return;
                            } else if (organicInserted || inorganicInserted) {
                                ejectBothInserts();
                                return;
                            } else {
                                showOrganicShow();
                                return;
                            }
                        default:
                            return;
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        ringtoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ringtone, trance gun and sclash driver buttons store their target and go
                // through launchWithAd, which may show the interstitial first.
                pendingScreen = "ringtone";
                launchWithAd();
            }
        });
        tranceGunButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingScreen = "trance gun";
                launchWithAd();
            }
        });
        sclashDriverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingScreen = "sclash driver";
                launchWithAd();
            }
        });
        hazardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trigger toggles. Turning it on starts the hazard scene from a full reset;
                // turning it off only hides it.
                if (!hazardMode) {
                    startHazardMode();
                } else {
                    stopHazardMode();
                }
            }
        });
    }

    /**
     * Leaves the full-bottle and hazard scenes before a plain bottle pick. When fullMode is set,
     * the best-match image goes and resetHenshinState sets henshinStep back to 0 with the
     * bottle-out clip.
     */
    private void resetScene() {
        if (fullMode) {
            bestMatchImage.setVisibility(View.GONE);
            resetHenshinState();
        }
        fullBottleMode = false;
        fullMode = false;
        crossContentLayout.setVisibility(View.GONE);
        fullInsertImage.setVisibility(View.GONE);
        fullInsertImage.clearAnimation();
        hazardMode = false;
        hazardShowImage.setVisibility(View.GONE);
        hazardShowImage.clearAnimation();
        hazardInsertImage.setVisibility(View.GONE);
        hazardInsertImage.clearAnimation();
    }

    /**
     * Runs after the fourth full shake. fullMode is set here, so later henshin presses use the
     * full chains. The open image shows, and 1500 ms later the flicker image and the full waiting
     * clip start; the end of that clip fades the bottle out.
     */
    private void openFullBottle() {
        fullMode = true;
        crossShowImage.setImageResource(BeltIconTable.fullOpenImages[fullBottleIndex]);
        crossShowImage.clearAnimation();
        effectHandler = new Handler();
        effectRunnable = new Runnable() {
            @Override
            public void run() {
                playFullWaiting();
                crossShowImage.setImageResource(BeltIconTable.fullFlickImages[fullBottleIndex]);
            }
        };
        effectHandler.postDelayed(effectRunnable, 1500);
    }

    /**
     * Shows lfbFullImages at fullBottleIndex with a zoom whose end brings showBestMatchAlt.
     */
    private void showBestMatchEffect() {
        bestMatchImage.setVisibility(View.VISIBLE);
        bestMatchImage.clearAnimation();
        bestMatchImage.setImageResource(BeltIconTable.lfbFullImages[fullBottleIndex]);
        bestMatchImage.startAnimation(bestMatchZoomIn);
    }

    /**
     * Replaces the first full image with bmFullImages at the same index, zoomed with the logo
     * animation.
     */
    private void showBestMatchAlt() {
        bestMatchImage.clearAnimation();
        bestMatchImage.setImageResource(BeltIconTable.bmFullImages[fullBottleIndex]);
        bestMatchImage.setVisibility(View.VISIBLE);
        bestMatchImage.startAnimation(bestMatchLogoZoomIn);
    }

    /**
     * A full-bottle pick begins with the hazard trigger. hazardMode is set, and the two hazard-on
     * clips lead through hazardHideListener to the bottle after 2000 ms.
     */
    private void showBottleScene() {
        disableHenshinButtons();
        crossContentLayout.setVisibility(View.VISIBLE);
        // The gradient fades from the bottle colour to clear and back.
        backgroundLayout.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.BR_TL, new int[]{getResources().getColor(BeltIconTable.fullBackgroundColors[fullBottleIndex]), Color.TRANSPARENT, getResources().getColor(BeltIconTable.fullBackgroundColors[fullBottleIndex])}));
        hazardMode = true;
        hazardShowImage.clearAnimation();
        hazardShowImage.setVisibility(View.VISIBLE);
        playHazardOn(0);
    }

    /**
     * Shows the closed full bottle, and the end of the show-in animation starts the shake chain.
     * fullShakeCount starts from the 0 that resetState set, because the full-bottle button resets
     * before the list opens.
     */
    private void showFullBottle() {
        crossShowImage.setVisibility(View.VISIBLE);
        crossShowImage.startAnimation(fullTgShowIn);
        crossShowImage.setImageResource(BeltIconTable.fullCloseImages[fullBottleIndex]);
    }

    /**
     * Hazard trigger from the idle belt. resetState clears every slot and sets the names to Rabbit
     * and Tank, and selectedTab 2 makes handleBestMatch bring in the inorganic bottle after the
     * organic one. Example: the hazard-on clips, the insert clip, a 2000 ms pause, then both
     * bottles, ending at best-match index 0 with the hazard best-match clip.
     */
    private void startHazardMode() {
        resetState();
        hazardButton.setEnabled(false);
        selectedTab = 2;
        hazardMode = true;
        hazardShowImage.setVisibility(View.VISIBLE);
        playHazardOn(0);
    }

    /**
     * Turns the trigger off without touching the slots or any clip that is playing.
     */
    private void stopHazardMode() {
        hazardButton.setEnabled(true);
        hazardMode = false;
        hazardShowImage.setVisibility(View.GONE);
        hazardInsertImage.setVisibility(View.GONE);
    }

    // Steps the gear frames every 350 ms for as long as gearRotating stays set.
    private void animateGears() {
        // Draws the current frame. Values outside 0 to 3 draw nothing.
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
            default:
                break;
        }
        // Each tick replaces the handler and runnable fields. Frames run 0, 1, 2, 3, 0 and so on,
        // every 350 ms. Once gearRotating is false, the next tick draws frame 0 and stops.
        gearHandler = new Handler();
        gearRunnable = new Runnable() {
            @Override
            public void run() {
                gearFrame++;
                if (gearFrame > 3) {
                    gearFrame = 0;
                }
                if (gearRotating) {
                    animateGears();
                } else {
                    gearFrame = 0;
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
     * Starts the organic pick. The tap count is reset, and the colour bottle shows, or the
     * sparkling image when that form is picked. Crocodile skips the shakes and goes through its
     * two clips to the overlay; every other bottle starts the four-shake pattern with a shake
     * clip.
     */
    private void showOrganicShow() {
        organicTapCount = 0;
        if (bestMatchName.equals("RabbitTank Sparkling")) {
            organicShowImage.setImageResource(R.drawable.im_rt_sparking_c);
        } else {
            // Only the sparkling form keeps bestMatchName past this point, and the sparkling
            // checks further along all read it.
            bestMatchName = "";
            organicShowImage.setImageResource(BeltIconTable.fboImageIds[organicIndex]);
        }
        organicShowImage.clearAnimation();
        organicShowImage.setVisibility(View.VISIBLE);
        if (organicName.equals("Crocodile")) {
            playCrocodileSound(0);
        } else {
            organicShowImage.startAnimation(organicShake1);
            playShakeSound();
        }
    }

    /**
     * Called at the end of the overlay fade. lastOrganicIndex records the bottle now entering the
     * belt. The sparkling insert fills both slots, so inorganicInserted is set here and
     * organicInserted later in showOrganicEffect; that branch plays no insert clip.
     */
    private void showOrganicInsert() {
        lastOrganicIndex = organicIndex;
        if (bestMatchName.equals("RabbitTank Sparkling")) {
            lastBestMatchName = bestMatchName;
            rtSparklingInsertImage.clearAnimation();
            rtSparklingInsertImage.setImageResource(R.drawable.im_rt_sparking_i);
            rtSparklingInsertImage.setVisibility(View.VISIBLE);
            rtSparklingInsertImage.startAnimation(organicAlphaIn);
            inorganicInserted = true;
        } else {
            organicInsertImage.clearAnimation();
            organicInsertImage.setImageResource(BeltIconTable.beastInnerIds[organicIndex]);
            organicInsertImage.setVisibility(View.VISIBLE);
            organicInsertImage.startAnimation(organicAlphaIn);
            playBottleInsertSound();
        }
    }

    /**
     * Fades the bottle recorded at insertion, not the new pick, and clears the slot; the listener
     * on organicAlphaOutAgain then shows the new pick. When the sparkling bottle is in, it fills
     * both slots, so the inorganic flag is cleared too.
     */
    private void ejectOrganicInsert() {
        if (lastBestMatchName.equals("RabbitTank Sparkling")) {
            rtSparklingInsertImage.clearAnimation();
            rtSparklingInsertImage.setImageResource(R.drawable.im_rt_sparking_i);
            rtSparklingInsertImage.startAnimation(organicAlphaOutAgain);
            inorganicInserted = false;
        } else {
            organicInsertImage.clearAnimation();
            organicInsertImage.setImageResource(BeltIconTable.beastInnerIds[lastOrganicIndex]);
            organicInsertImage.startAnimation(organicAlphaOutAgain);
        }
        organicInserted = false;
        resetHenshinState();
    }

    /**
     * Sets the background from both slot indices and marks the organic slot filled before the
     * zoom, whose end runs handleBestMatch. The sparkling form shows a blank effect image and
     * plays no organic clip.
     */
    private void showOrganicEffect() {
        updateBackground();
        organicInserted = true;
        if (bestMatchName.equals("RabbitTank Sparkling")) {
            organicEffectImage.setImageResource(R.drawable.im_no_data);
        } else {
            organicEffectImage.setImageResource(BeltIconTable.beastLargeIds[organicIndex]);
            playOrganicSound();
        }
        organicEffectImage.setVisibility(View.VISIBLE);
        organicEffectImage.startAnimation(organicZoomIn);
    }

    /**
     * Starts the inorganic pick with a reset tap count. Remote and Engine skip the shakes: after
     * 1500 ms the colour image fades straight into insertion. Other bottles start the shake
     * pattern with its clip.
     */
    private void showInorganicShow() {
        bestMatchName = "";
        inorganicTapCount = 0;
        inorganicShowImage.setImageResource(BeltIconTable.itemColorIds[inorganicIndex]);
        inorganicShowImage.clearAnimation();
        inorganicShowImage.setVisibility(View.VISIBLE);
        if (inorganicName.equals("Remote") || inorganicName.equals("Engine")) {
            inorganicHandler = new Handler();
            inorganicRunnable = new Runnable() {
                @Override
                public void run() {
                    inorganicShowImage.startAnimation(inorganicAlphaOut);
                }
            };
            inorganicHandler.postDelayed(inorganicRunnable, 1500);

        } else {
            inorganicShowImage.startAnimation(inorganicShake1);
            playShakeSound();
        }
    }

    /**
     * Records the bottle entering the inorganic slot and fades its insert image in; the end of
     * that fade plays the effect.
     */
    private void showInorganicInsert() {

        lastInorganicIndex = inorganicIndex;
        inorganicInsertImage.clearAnimation();
        inorganicInsertImage.setImageResource(BeltIconTable.itemInnerIds[inorganicIndex]);
        inorganicInsertImage.setVisibility(View.VISIBLE);
        inorganicInsertImage.startAnimation(inorganicAlphaIn);
        playBottleInsertSound();
    }

    /**
     * Inorganic counterpart of ejectOrganicInsert. It fades the recorded bottle, or the shared
     * sparkling insert, and clears the slot.
     */
    private void ejectInorganicInsert() {
        if (lastBestMatchName.equals("RabbitTank Sparkling")) {
            rtSparklingInsertImage.clearAnimation();
            rtSparklingInsertImage.setImageResource(R.drawable.im_rt_sparking_i);
            rtSparklingInsertImage.startAnimation(inorganicAlphaOutAgain);
            organicInserted = false;
        } else {
            inorganicInsertImage.clearAnimation();
            inorganicInsertImage.setImageResource(BeltIconTable.itemInnerIds[lastInorganicIndex]);
            inorganicInsertImage.startAnimation(inorganicAlphaOutAgain);
        }
        inorganicInserted = false;
        resetHenshinState();
    }

    /**
     * Marks the inorganic slot filled before its zoom. The zoom's end runs handleBestMatch, which
     * may now find both flags set.
     */
    private void showInorganicEffect() {
        updateBackground();
        inorganicInserted = true;
        inorganicEffectImage.setImageResource(BeltIconTable.largeItemIds[inorganicIndex]);
        inorganicEffectImage.setVisibility(View.VISIBLE);
        inorganicEffectImage.startAnimation(inorganicZoomIn);
        playInorganicSound();
    }

    /**
     * Removes both bottles at once, and only the organic fade has a follow-up listener. An empty
     * inorganic slot is just hidden; the sparkling bottle, which fills both slots, fades alone.
     */
    private void ejectBothInserts() {
        if (lastBestMatchName.equals("RabbitTank Sparkling")) {
            rtSparklingInsertImage.clearAnimation();
            rtSparklingInsertImage.setImageResource(R.drawable.im_rt_sparking_i);
            rtSparklingInsertImage.startAnimation(pairAlphaOut);
        } else {
            if (inorganicInserted) {
                inorganicInsertImage.clearAnimation();
                inorganicInsertImage.setImageResource(BeltIconTable.itemInnerIds[lastInorganicIndex]);
                inorganicInsertImage.startAnimation(inorganicAlphaOutB);
            } else {
                inorganicInsertImage.setVisibility(View.GONE);
            }
            organicInsertImage.clearAnimation();
            organicInsertImage.setImageResource(BeltIconTable.beastInnerIds[lastOrganicIndex]);
            organicInsertImage.startAnimation(pairAlphaOut);
        }
        // Both flags are cleared. After the new organic bottle is in, handleBestMatch on tab 2
        // brings the inorganic bottle back in.
        organicInserted = false;
        inorganicInserted = false;
        resetHenshinState();
    }

    /**
     * Sets the henshin chain back to its first press and hides the weapon, since a bottle leaving
     * the belt ends the current form. The henshin button stays off until handleBestMatch or the
     * end of a chain enables the buttons again. Plays the bottle-out clip on sfxPlayer.
     */
    private void resetHenshinState() {

        henshinStep = 0;
        henshinButton.setEnabled(false);
        weaponAttackButton.setVisibility(View.GONE);
        weaponShowImage.clearAnimation();
        weaponShowImage.setVisibility(View.GONE);
        playBottleOutSound();
    }

    /**
     * Plays fullShakeRaws at fullBottleIndex beside the first shake. Its end only releases the
     * player, because the shake animations drive the chain.
     */
    private void playFullShakeSound() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.fullShakeRaws[fullBottleIndex]);
            voicePlayer = MediaPlayer.create(getApplicationContext(), BeltIconTable.fullShakeRaws[fullBottleIndex]);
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
     * The end of this clip, not the timer, moves the full chain on by fading the flicker image
     * out.
     */
    private void playFullWaiting() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/2131427528");
            voicePlayer = MediaPlayer.create(getApplicationContext(), R.raw.full_waiting);
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayer();
                    crossShowImage.startAnimation(fullAlphaOutB);
                }
            });
            voicePlayer.start();
        } catch (Exception e) {

        }
    }

    /**
     * Ends the full-bottle flow: the henshin button and the trigger come back and the waiting
     * loop starts.
     */
    private void playFullFinish() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.fullDuoRaws[fullBottleIndex]);
            voicePlayer = MediaPlayer.create(getApplicationContext(), BeltIconTable.fullDuoRaws[fullBottleIndex]);
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayer();
                    henshinButton.setEnabled(true);
                    hazardButton.setEnabled(true);
                    loopEnabled = true;
                    playLoopHenshin();
                }
            });
            voicePlayer.start();
        } catch (Exception e) {

        }
    }

    /**
     * All seven stop methods follow one pattern. When a player is held, it is stopped, reset and
     * released and the field is nulled, so a second stop on the same field does nothing.
     */
    private void stopEffectPlayer() {
        if (effectPlayer != null) {
            effectPlayer.stop();
            effectPlayer.reset();
            effectPlayer.release();
            effectPlayer = null;
        }
    }

    private void stopFinishPlayer() {
        if (finishPlayer != null) {
            finishPlayer.stop();
            finishPlayer.reset();
            finishPlayer.release();
            finishPlayer = null;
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

    private void stopOrganicSound() {
        if (organicSoundPlayer != null) {
            organicSoundPlayer.stop();
            organicSoundPlayer.reset();
            organicSoundPlayer.release();
            organicSoundPlayer = null;
        }
    }

    private void stopInorganicSound() {
        if (inorganicSoundPlayer != null) {
            inorganicSoundPlayer.stop();
            inorganicSoundPlayer.reset();
            inorganicSoundPlayer.release();
            inorganicSoundPlayer = null;
        }
    }

    private void stopSfxPlayer() {
        if (sfxPlayer != null) {
            sfxPlayer.stop();
            sfxPlayer.reset();
            sfxPlayer.release();
            sfxPlayer = null;
        }
    }

    /**
     * Ringtone opens on top and this screen stays. Every other target replaces this screen, with
     * HomeActivity for an unknown name. The slide transition applies in both cases.
     */
    private void openSelectedScreen() {
        if (pendingScreen.equals("ringtone")) {
            startActivity(new Intent(this, RingtoneActivity.class));
        } else {
            startActivity(pendingScreen.equals("trance gun")
                    ? new Intent(this, TransteamGunHenshinActivity.class)
                    : pendingScreen.equals("sclash driver")
                    ? new Intent(this, SclashDriverHenshinActivity.class)
                    : pendingScreen.equals("build")
                    ? new Intent(this, BuildBeltActivity.class)
                    : new Intent(this, HomeActivity.class));
            finish();
        }
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    /**
     * The banner stays hidden until an ad loads, so a failed load leaves no empty space. The
     * interstitial is set up at the same time.
     */
    private void initBannerAd() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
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
        initInterstitialAd();
    }

    /**
     * adLoaded follows the load, failure and close callbacks. Closing the ad starts AppConfig's
     * cooldown and then opens pendingScreen, so on that path navigation happens after the ad.
     */
    private void initInterstitialAd() {
        adLoaded = false;
        vungleId = getResources().getString(R.string.vungle_id);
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
                adLoaded = false;
                AppConfig.startCooldown();
                openSelectedScreen();
            }
        });
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Runs 15 seconds after a chain ends, through scheduleAdTimer. An ad shows only if one is
     * cached at that moment. cacheAds prepares the next one, and the delegate callbacks only log
     * or do nothing.
     */
    private void initAdBuddiz() {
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
            public void didFailToShowAd(AdBuddizError adBuddizError) {
                Log.i("adddbudiz", "" + adBuddizError);
            }

            @Override
            public void didShowAd() {
                Log.i("adddbudiz", "show");
            }

            @Override
            public void didHideAd() {
            }

            @Override
            public void didClick() {
            }
        });
    }

    /**
     * Runs at the end of each slot's zoom. The sparkling form goes straight to index 12. With one
     * slot empty on tab 2 and the organic bottle in, the inorganic bottle is brought in; with one
     * slot empty otherwise, nothing more happens. With both slots filled the name pair is looked
     * up: a miss gives 999 and the waiting loop, a hit shows the logo.
     */
    private void handleBestMatch() {
        if (bestMatchName.equals("RabbitTank Sparkling")) {
            bestMatchIndex = 12;
            showBestMatchImage();
        } else {
            // The returns here skip the henshinStep reset and enableButtons below. Those run only
            // once both slots are filled or the sparkling form is in.
            if (!organicInserted || !inorganicInserted) {
                if (selectedTab == 2 && organicInserted) {
                    onInorganicSwapDone();
                    return;
                }
                onNoMatch();
                return;
            }
            // Index 12 is left out of this table because it belongs to the sparkling form. Several
            // bottles appear in two pairs. Example: Kaizoku with Densha gives 8, and Momotaros
            // with Densha gives 40.
            if (organicName.equals("Rabbit") && inorganicName.equals("Tank")) {
                bestMatchIndex = 0;
            } else if (organicName.equals("Gorilla") && inorganicName.equals("Diamond")) {
                bestMatchIndex = 1;
            } else if (organicName.equals("Taka") && inorganicName.equals("Gatling")) {
                bestMatchIndex = 2;
            } else if (organicName.equals("Ninja") && inorganicName.equals("Comic")) {
                // The Ninja pair also restarts the jutsu cycle, so the next ninja attack starts
                // with the intro clip and the clone jutsu.
                bestMatchIndex = 3;
                ninpouIndex = 0;
                ninpouIntroPending = true;
            } else if (organicName.equals("Panda") && inorganicName.equals("Rocket")) {
                bestMatchIndex = 4;
            } else if (organicName.equals("Lion") && inorganicName.equals("Soujiki")) {
                bestMatchIndex = 5;
            } else if (organicName.equals("Harinezumi") && inorganicName.equals("Shoubousha")) {
                bestMatchIndex = 6;
            } else if (organicName.equals("Bat") && inorganicName.equals("Engine")) {
                bestMatchIndex = 7;
            } else if (organicName.equals("Kaizoku") && inorganicName.equals("Densha")) {
                bestMatchIndex = 8;
            } else if (organicName.equals("Dragon") && inorganicName.equals("Lock")) {
                bestMatchIndex = 9;
            } else if (organicName.equals("Santa Claus") && inorganicName.equals("Cake")) {
                bestMatchIndex = 10;
            } else if (organicName.equals("Octopus") && inorganicName.equals("Light")) {
                bestMatchIndex = 11;
            } else if (organicName.equals("Phoenix") && inorganicName.equals("Robot")) {
                bestMatchIndex = 13;
            } else if (organicName.equals("Dog") && inorganicName.equals("Mic")) {
                bestMatchIndex = 14;
            } else if (organicName.equals("Kuma") && inorganicName.equals("Tv")) {
                bestMatchIndex = 15;
            } else if (organicName.equals("Rose") && inorganicName.equals("Helicopter")) {
                bestMatchIndex = 16;
            } else if (organicName.equals("Kabutomushi") && inorganicName.equals("Camera")) {
                bestMatchIndex = 17;
            } else if (organicName.equals("Wolf") && inorganicName.equals("Smartphone")) {
                bestMatchIndex = 18;
            } else if (organicName.equals("Unicorn") && inorganicName.equals("Keshigomu")) {
                bestMatchIndex = 19;
            } else if (organicName.equals("Kirin") && inorganicName.equals("Senpuki")) {
                bestMatchIndex = 20;
            } else if (organicName.equals("Tora") && inorganicName.equals("UFO")) {
                bestMatchIndex = 21;
            } else if (organicName.equals("Turtle") && inorganicName.equals("Watch")) {
                bestMatchIndex = 22;
            } else if (organicName.equals("Kujira") && inorganicName.equals("Jet")) {
                bestMatchIndex = 23;
            } else if (organicName.equals("Crocodile") && inorganicName.equals("Remote")) {
                bestMatchIndex = 24;
            } else if (organicName.equals("Spider") && inorganicName.equals("Reizouku")) {
                bestMatchIndex = 25;
            } else if (organicName.equals("Penguin") && inorganicName.equals("Sukebo")) {
                bestMatchIndex = 26;
            } else if (organicName.equals("Shika") && inorganicName.equals("Pyramid")) {
                bestMatchIndex = 27;
            } else if (organicName.equals("Hachi") && inorganicName.equals("Sensuikan")) {
                bestMatchIndex = 28;
            } else if (organicName.equals("Obake") && inorganicName.equals("Magnet")) {
                bestMatchIndex = 29;
            } else if (organicName.equals("Sai") && inorganicName.equals("Dryer")) {
                bestMatchIndex = 30;
            } else if (organicName.equals("Same") && inorganicName.equals("Bike")) {
                bestMatchIndex = 31;
            } else if (organicName.equals("Doctor") && inorganicName.equals("Game")) {
                bestMatchIndex = 32;
            } else if (organicName.equals("Mahotsukai") && inorganicName.equals("Diamond")) {
                bestMatchIndex = 33;
            } else if (organicName.equals("Orange") && inorganicName.equals("Lock")) {
                bestMatchIndex = 34;
            } else if (organicName.equals("Taka") && inorganicName.equals("Medal")) {
                bestMatchIndex = 35;
            } else if (organicName.equals("Tantei") && inorganicName.equals("USB")) {
                bestMatchIndex = 36;
            } else if (organicName.equals("Yojou") && inorganicName.equals("Rocket")) {
                bestMatchIndex = 37;
            } else if (organicName.equals("Card") && inorganicName.equals("Camera")) {
                bestMatchIndex = 38;
            } else if (organicName.equals("Obake") && inorganicName.equals("Parka")) {
                bestMatchIndex = 39;
            } else if (organicName.equals("Momotaros") && inorganicName.equals("Densha")) {
                bestMatchIndex = 40;
            } else {
                // No pair matched. With 999 the transformation chain plays the not-best-match clip
                // and skips the effect clip.
                bestMatchIndex = 999;
            }
            // bmImages and the hBm clip tables are indexed by these values, 0 to 40, so they need
            // at least 41 entries.
            if (bestMatchIndex == 999) {
                restartWaitingLoop();
            } else {
                showBestMatchImage();
            }
        }
        // Reached when both slots are filled or the sparkling form is in. The next henshin press
        // starts the transformation chain.
        henshinStep = 0;
        enableButtons();
    }

    private void onNoMatch() {
    }

    /**
     * Stops any loop and starts the waiting clip for the current mode. loopEnabled must be set
     * between the two calls because stopLoopPlayer clears it.
     */
    private void restartWaitingLoop() {
        stopLoopPlayer();
        loopEnabled = true;
        playLoopHenshin();
    }

    /**
     * Zooms the best-match logo, which hides itself at the zoom's end. The sparkling form gets no
     * logo clip; other forms play one, and its end starts the waiting loop.
     */
    private void showBestMatchImage() {
        bestMatchImage.setImageResource(BeltIconTable.bmImages[bestMatchIndex]);
        bestMatchImage.setVisibility(View.VISIBLE);
        bestMatchImage.startAnimation(logoZoomIn);
        if (!bestMatchName.equals("RabbitTank Sparkling")) {
            playBestMatchSound();
        }
    }

    /**
     * Hazard mode uses a fixed colour. Otherwise bmBackgroundColors at inorganicIndex starts the
     * gradient and characterBackgroundColors at organicIndex ends it. onCreate calls this before
     * any pick, so index 0 of both tables is used then.
     */
    private void updateBackground() {
        GradientDrawable gradient;
        if (hazardMode) {
            gradient = new GradientDrawable(GradientDrawable.Orientation.BR_TL, new int[]{getResources().getColor(R.color.bg_hazard), Color.TRANSPARENT, getResources().getColor(R.color.bg_hazard)});
        } else {
            // Example: inorganicIndex 3 and organicIndex 5 give a gradient from
            // bmBackgroundColors[3] through clear to characterBackgroundColors[5], drawn
            // bottom-right to top-left.
            gradient = new GradientDrawable(GradientDrawable.Orientation.BR_TL, new int[]{getResources().getColor(BeltIconTable.bmBackgroundColors[inorganicIndex]), Color.TRANSPARENT, getResources().getColor(BeltIconTable.characterBackgroundColors[organicIndex])});
        }
        backgroundLayout.setBackgroundDrawable(gradient);
    }

    /**
     * The delay lets the removal finish before the new organic pick is shown. The sparkling bottle
     * is forgotten once it is out; bestMatchName is cleared only when the organic tab caused the
     * removal, since a best-match pick has just set it.
     */
    private void onOrganicSwapDone() {
        if (lastBestMatchName.equals("RabbitTank Sparkling")) {
            rtSparklingInsertImage.setVisibility(View.GONE);
            rtSparklingInsertImage.clearAnimation();
            lastBestMatchName = "";
            if (selectedTab == 0) {
                bestMatchName = "";
            }
        } else {
            organicInsertImage.setVisibility(View.GONE);
            organicInsertImage.clearAnimation();
        }
        organicShowImage.clearAnimation();
        effectHandler = new Handler();
        effectRunnable = new Runnable() {
            @Override
            public void run() {
                showOrganicShow();
            }
        };
        effectHandler.postDelayed(effectRunnable, 2500);
    }

    /**
     * Clears the inorganic slot and, 2500 ms later, shows the bottle at inorganicIndex. It runs
     * after an inorganic eject, and from handleBestMatch on tab 2 to bring in the second bottle.
     * The sparkling names are forgotten only when the inorganic tab caused the call.
     */
    private void onInorganicSwapDone() {
        if (lastBestMatchName.equals("RabbitTank Sparkling")) {
            rtSparklingInsertImage.setVisibility(View.GONE);
            rtSparklingInsertImage.clearAnimation();
            if (selectedTab == 1) {
                lastBestMatchName = "";
                bestMatchName = "";
            }
        } else {
            inorganicInsertImage.setVisibility(View.GONE);
            inorganicInsertImage.clearAnimation();
        }

        inorganicHandler = new Handler();
        inorganicRunnable = new Runnable() {
            @Override
            public void run() {

                showInorganicShow();
            }
        };
        inorganicHandler.postDelayed(inorganicRunnable, 2500);
    }

    /**
     * Shows the bottle outline after the shakes and fades it out 2500 ms later; the end of the
     * fade inserts the bottle. The sparkling form uses its own outline and starts its two clips
     * together with the fade.
     */
    private void showOrganicOverlay() {
        if (bestMatchName.equals("RabbitTank Sparkling")) {
            organicShowImage.setImageResource(R.drawable.im_rt_sparking_o);
        } else {
            organicShowImage.setImageResource(BeltIconTable.beastOutlineIds[organicIndex]);
        }
        organicShowImage.clearAnimation();
        effectHandler = new Handler();
        effectRunnable = new Runnable() {
            @Override
            public void run() {
                organicShowImage.startAnimation(organicAlphaOut);
                if (bestMatchName.equals("RabbitTank Sparkling")) {
                    playSparklingSound(0);
                }
            }
        };
        effectHandler.postDelayed(effectRunnable, 2500);
    }

    /**
     * Opens the system share chooser with a plain-text message and a subject.
     */
    private void shareApp() {
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        sendIntent.putExtra("android.intent.extra.TEXT", "Check out ~ Kamen Rider Build Henshin Belt ~  in http://henshinapps.example");
        sendIntent.putExtra("android.intent.extra.SUBJECT", "Build Henshin Belt");
        startActivity(Intent.createChooser(sendIntent, "Share using"));
    }

    /**
     * Closes every henshin and weapon chain. Example: after the first henshin press henshinStep
     * goes from 0 to 1, then to 2, then back to 1. The weapon button is refreshed and the ad timer
     * armed again.
     */
    private void resetAfterAction() {
        enableButtons();
        // pendingHenshin is cleared here so that a following weapon chain does not advance the
        // step.
        if (pendingHenshin) {
            henshinStep++;
            if (henshinStep > 2) {
                henshinStep = 1;
            }
            pendingHenshin = false;
        }
        updateWeaponState();
        scheduleAdTimer();
    }

    /**
     * Order matters: cross-Z first, then a plain Rabbit, then Harinezumi, then the best-match
     * index. Modes 0 to 5 index weaponIcons, weaponNames and weaponImages, so each of those needs
     * at least six entries. Example: Taka with Gatling gives best-match index 2 and weapon mode 2.
     */
    private void updateWeaponState() {
        if (crossZMode) {
            weaponMode = 4;
        } else if (organicName.equals("Rabbit") && !bestMatchName.equals("RabbitTank Sparkling")) {
            weaponMode = 0;
        } else if (organicName.equals("Harinezumi")) {
            weaponMode = 1;
        } else if (bestMatchIndex == 2) {
            weaponMode = 2;
        } else if (bestMatchIndex == 3) {
            weaponMode = 3;
        } else if (bestMatchIndex == 8) {
            weaponMode = 5;
        } else {
            weaponMode = 999;
        }
        // Mode 999 hides both weapon views. Otherwise the button icon, label and zoom image all
        // come from the same row of the weapon tables.
        if (weaponMode == 999) {
            weaponAttackButton.setVisibility(View.GONE);
            weaponShowImage.setVisibility(View.GONE);
        } else {
            weaponAttackImage.setImageResource(BeltIconTable.weaponIcons[weaponMode]);
            weaponAttackText.setText(BeltIconTable.weaponNames[weaponMode]);
            weaponShowImage.setImageResource(BeltIconTable.weaponImages[weaponMode]);
            weaponAttackButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the weapon zoom-out; weaponHideListener hides the image when it ends.
     */
    private void hideWeaponShow() {
        weaponShowImage.clearAnimation();
        weaponShowImage.startAnimation(weaponZoomOut);
    }

    /**
     * Arms one 15-second ad. Button handlers remove it with removeCallbacks before they start
     * anything.
     */
    private void scheduleAdTimer() {
        adHandler = new Handler();
        adRunnable = new Runnable() {
            @Override
            public void run() {
                initAdBuddiz();
            }
        };
        adHandler.postDelayed(adRunnable, 15000);
    }

    /**
     * Returns the belt to its idle start. The ad timer is cancelled, all clips stop, the slot,
     * weapon, hazard and cross images are hidden, the gears show frame 0, and the counters, slot
     * indices and mode flags go back to their start values. Callers that enter a mode set their
     * own flag only after this runs, and the henshin button stays off until a chain enables the
     * buttons.
     */
    private void resetState() {
        adHandler.removeCallbacks(adRunnable);
        stopAllPlayers();
        hazardMode = false;
        weaponShowImage.setVisibility(View.GONE);
        organicShowImage.setVisibility(View.GONE);
        organicInsertImage.clearAnimation();
        organicInsertImage.setVisibility(View.GONE);
        inorganicShowImage.setVisibility(View.GONE);
        inorganicInsertImage.clearAnimation();
        inorganicInsertImage.setVisibility(View.GONE);
        bestMatchImage.setVisibility(View.GONE);
        organicEffectImage.setVisibility(View.GONE);
        inorganicEffectImage.setVisibility(View.GONE);
        rtSparklingInsertImage.setVisibility(View.GONE);
        weaponAttackButton.setVisibility(View.GONE);
        hazardInsertImage.setVisibility(View.GONE);
        hazardShowImage.setVisibility(View.GONE);
        hazardAttackPhase = false;
        hazardShowImage.setImageResource(R.drawable.im_belt_build_hazard_off);
        gearBigImage.setImageResource(R.drawable.im_belt_build_gb_1);
        gearSmallImage.setImageResource(R.drawable.im_belt_build_gs_1);
        gearMediumImage.setImageResource(R.drawable.im_belt_build_gm_1);
        panelImage.setImageResource(R.drawable.im_belt_build_panel_1);
        recyclerView.setVisibility(View.GONE);
        henshinButton.setEnabled(false);
        crossShakeCount = 0;
        crossWeaponCount = 0;
        kaizokuCount = 0;
        crossZMode = false;
        selectedTab = 0;
        organicIndex = 0;
        lastOrganicIndex = 0;
        inorganicIndex = 0;
        lastInorganicIndex = 0;
        gearFrame = 0;
        henshinStep = 0;
        bestMatchIndex = 0;
        bestMatchPosition = 0;
        organicTapCount = 0;
        inorganicTapCount = 0;
        weaponMode = 999;
        ninpouIndex = 0;
        gearRotating = true;
        organicInserted = false;
        inorganicInserted = false;
        pendingHenshin = false;
        ninpouIntroPending = false;
        organicName = "Rabbit";
        inorganicName = "Tank";
        fullBottleIndex = 0;
        fullShakeCount = 0;
        fullBottleMode = false;
        fullMode = false;
        fullBottleName = "RabbitRabbit";
        crossType = 0;
        // resetCross also hides crossZButton, clears volcanicDone and sets crossZMode false again.
        resetCross();
    }

    /**
     * loopEnabled is cleared only when a loop player was held; with no player it keeps its value.
     */
    private void stopLoopPlayer() {
        if (loopPlayer != null) {
            loopPlayer.stop();
            loopPlayer.reset();
            loopPlayer.release();
            loopPlayer = null;
            loopEnabled = false;
        }
    }

    private void stopAllPlayers() {
        stopLoopPlayer();
        stopVoicePlayer();
        stopEffectPlayer();
        stopOrganicSound();
        stopFinishPlayer();
        stopInorganicSound();
        stopSfxPlayer();
    }

    /**
     * Logo clip for a best match, in its hazard version while hazardMode is set. Its end starts
     * the waiting loop.
     */
    private void playBestMatchSound() {
        try {
            int voiceResource = R.raw.h_best_match;
            if (hazardMode) {
                voiceResource = R.raw.hazard_super_best_match;
            }
            voicePlayer = MediaPlayer.create(getApplicationContext(), voiceResource);
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayer();
                    restartWaitingLoop();
                }
            });
            voicePlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Insert click on sfxPlayer.
     */
    private void playBottleInsertSound() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/2131427362");
            sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.bottle_insert);
            sfxPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // sfxPlayer may already hold a newer clip when this one ends, so only the
                    // player that finished is released.
                    if (mp == sfxPlayer) {
                        stopSfxPlayer();
                    }
                }
            });
            sfxPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Bottle-out click on sfxPlayer; its end releases the player held in that field.
     */
    private void playBottleOutSound() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/2131427363");
            sfxPlayer = MediaPlayer.create(getApplicationContext(), R.raw.bottle_out);
            sfxPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopSfxPlayer();
                }
            });
            sfxPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Plays fboRawIds at organicIndex, so that table needs an entry for each organic bottle.
     */
    private void playOrganicSound() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.fboRawIds[organicIndex]);
            organicSoundPlayer = MediaPlayer.create(getApplicationContext(), BeltIconTable.fboRawIds[organicIndex]);
            organicSoundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopOrganicSound();
                }
            });
            organicSoundPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Plays fbaRawIds at inorganicIndex, the inorganic counterpart of playOrganicSound.
     */
    private void playInorganicSound() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.fbaRawIds[inorganicIndex]);
            inorganicSoundPlayer = MediaPlayer.create(getApplicationContext(), BeltIconTable.fbaRawIds[inorganicIndex]);
            inorganicSoundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopInorganicSound();
                }
            });
            inorganicSoundPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Shake clip on voicePlayer; the sparkling form has its own clip. It runs beside the shake
     * animations, which drive the chain, so its end only releases the player.
     */
    private void playShakeSound() {
        try {
            int voiceResource = R.raw.bottle_shake;
            if (bestMatchName.equals("RabbitTank Sparkling")) {
                voiceResource = R.raw.rt_shake;
            }
            voicePlayer = MediaPlayer.create(getApplicationContext(), voiceResource);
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
     * Waiting loop. Full mode takes precedence over hazard mode, which takes precedence over the
     * plain clip. Each completion releases the player and starts a new one while loopEnabled is
     * set, and the mode is read again each round.
     */
    private void playLoopHenshin() {
        try {
            int voiceResource = R.raw.h_waiting;
            if (fullMode) {
                voiceResource = R.raw.full_waiting;
            } else if (hazardMode) {
                voiceResource = R.raw.hazard_waiting_henshin;
            }
            loopPlayer = MediaPlayer.create(getApplicationContext(), voiceResource);
            loopPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (loopEnabled) {
                        if (loopPlayer != null) {
                            loopPlayer.stop();
                            loopPlayer.reset();
                            loopPlayer.release();
                            loopPlayer = null;
                        }
                        playLoopHenshin();
                    }
                }
            });
            loopPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Dragon intro clip. Its end starts the cross shake, so the intro image and this clip run
     * together.
     */
    private void playDragonIntro() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/2131427384");
            voicePlayer = MediaPlayer.create(getApplicationContext(), R.raw.cross_dragon_intro);
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayer();
                    startCrossShake();
                }
            });
            voicePlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Voice for the dragon logo. showCrossLogo times the next step separately.
     */
    private void playWakeUp() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/2131427387");
            voicePlayer = MediaPlayer.create(getApplicationContext(), R.raw.cross_wake_up);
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
     * Cross waiting loop: the dragon clip for crossType 0 and the magma clip otherwise. It
     * restarts from its own completion while loopEnabled is set.
     */
    private void loopCrossWaiting() {
        try {
            int voiceResource = R.raw.cross_waiting;
            if (crossType != 0) {
                voiceResource = R.raw.cross_z_magma_waiting;
            }
            loopPlayer = MediaPlayer.create(getApplicationContext(), voiceResource);
            loopPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (loopEnabled) {
                        loopPlayer.stop();
                        loopPlayer.reset();
                        loopPlayer.release();
                        loopPlayer = null;
                        loopCrossWaiting();
                    }
                }
            });
            loopPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Waits 2000 ms after the insert clip ends; fullBottleMode decides between the full bottle and
     * the organic bottle.
     */
    private void playHazardInsert() {
        try {
            Uri.parse("android.resource://" + getPackageName() + "/2131427668");
            voicePlayer = MediaPlayer.create(getApplicationContext(), R.raw.hazard_insert);
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayer();
                    effectHandler = new Handler();
                    effectRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (fullBottleMode) {
                                showFullBottle();
                            } else {
                                showOrganicShow();
                            }
                        }
                    };
                    effectHandler.postDelayed(effectRunnable, 2000);
                }
            });
            voicePlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Two magma burn clips on sfxPlayer. Index 0 plays the insert burn and then calls itself with
     * 1 for the bottle burn, which ends the pair.
     */
    private void playBurnSound(final int index) {
        try {
            int voiceResource = R.raw.cross_z_magma_bottle_burn;
            if (index == 0) {
                voiceResource = R.raw.cross_z_magma_insert_bottle_burn;
            }
            sfxPlayer = MediaPlayer.create(getApplicationContext(), voiceResource);
            sfxPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopSfxPlayer();
                    if (index == 0) {
                        playBurnSound(1);
                    }
                }
            });
            sfxPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Transformation chain for the plain and hazard modes. Steps 0 and 1 lead in, step 2 plays the
     * form clip and step 3 its effect; hazard mode has its own clips at 0, 2 and 3. Step 3 is
     * reached only when bestMatchIndex is not 999, so an unmatched pair ends after the
     * not-best-match clip.
     */
    private void playReadySound(final int step) {
        try {
            int soundId = 0;
            switch (step) {
                case 0:
                    if (hazardMode) {
                        Uri.parse("android.resource://" + getPackageName() + "/2131427774");
                        soundId = R.raw.tunel_click;
                        break;
                    } else {
                        Uri.parse("android.resource://" + getPackageName() + "/2131427577");
                        soundId = R.raw.h_1_before_sound_ready;
                        break;
                    }
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427578");
                    soundId = R.raw.h_2_are_you_ready;
                    break;
                case 2:
                    if (hazardMode) {
                        Uri.parse("android.resource://" + getPackageName() + "/2131427666");
                        soundId = R.raw.hazard_henshin;
                        break;
                    } else if (bestMatchIndex != 999) {
                        Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.hBmRawIds[bestMatchIndex]);
                        soundId = BeltIconTable.hBmRawIds[bestMatchIndex];
                        break;
                    } else {
                        Uri.parse("android.resource://" + getPackageName() + "/2131427661");
                        soundId = R.raw.h_not_best_match;
                        break;
                    }
                case 3:
                    if (hazardMode) {
                        Uri.parse("android.resource://" + getPackageName() + "/2131427667");
                        soundId = R.raw.hazard_henshin_e;
                        break;
                    } else {
                        Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.hBmEffectRawIds[bestMatchIndex]);
                        soundId = BeltIconTable.hBmEffectRawIds[bestMatchIndex];
                        break;
                    }
                default:
                    break;
            }
            // If the clip cannot be created, the exception is swallowed here, and with no
            // completion listener attached no further step follows.
            effectPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            effectPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopEffectPlayer();
                    switch (step) {
                        case 0:
                            // After the first clip the gears stop at their next tick and the
                            // henshin button stays off for the rest of the chain. Every chain the
                            // henshin button starts does the same at step 0.
                            gearRotating = false;
                            henshinButton.setEnabled(false);
                            playReadySound(1);
                            return;
                        case 1:
                            playReadySound(2);
                            return;
                        case 2:
                            if (bestMatchIndex != 999) {
                                playReadySound(3);
                                return;
                            } else {
                                resetAfterAction();
                                return;
                            }
                        case 3:
                            resetAfterAction();
                            return;
                        default:
                            return;
                    }
                }
            });
            effectPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Five-clip finish chain for henshinStep 1 and 2 outside the cross, full and hazard modes.
     * Only the middle clip depends on state: at step 1 it is the finish or the sparkling finish,
     * at step 2 the attack. Example: the second henshin press plays intro, ready-go, finish,
     * effect and yeah.
     */
    private void playFinishSound(final int step) {
        try {
            int soundId = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427359");
                    soundId = R.raw.att_voltech_finish_intro;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427360");
                    soundId = R.raw.att_voltech_finish_ready_go;
                    break;
                case 3:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427358");
                    soundId = R.raw.att_voltech_finish_effect;
                    break;
                case 4:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427361");
                    soundId = R.raw.att_yeah;
                    break;
                case 2:
                    switch (henshinStep) {
                        case 1:
                            if (bestMatchName.equals("RabbitTank Sparkling")) {
                                Uri.parse("android.resource://" + getPackageName() + "/2131427734");
                                soundId = R.raw.rt_sparkling_finish;
                                break;
                            }
                            Uri.parse("android.resource://" + getPackageName() + "/2131427357");
                            soundId = R.raw.att_voltech_finish;

                            break;
                        case 2:
                            Uri.parse("android.resource://" + getPackageName() + "/2131427355");
                            soundId = R.raw.att_voltech_attack;
                            break;
                    }
            }
            finishPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            finishPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopFinishPlayer();
                    switch (step) {
                        case 0:
                            gearRotating = false;
                            henshinButton.setEnabled(false);
                            playFinishSound(1);
                            return;
                        case 1:
                            playFinishSound(2);
                            return;
                        case 2:
                            playFinishSound(3);
                            return;
                        case 3:
                            playFinishSound(4);
                            return;
                        case 4:
                            resetAfterAction();
                            return;
                        default:
                            return;
                    }
                }
            });
            finishPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Hazard finish: waiting, ready-go, hazard finish and effect, then resetAfterAction. The
     * henshin handler sets hazardAttackPhase, so the next press at step 2 plays the attack
     * instead.
     */
    private void playHazardFinish(final int step) {
        try {
            int soundId = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427676");
                    soundId = R.raw.hazard_waiting;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427360");
                    soundId = R.raw.att_voltech_finish_ready_go;
                    break;
                case 3:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427358");
                    soundId = R.raw.att_voltech_finish_effect;
                    break;
                case 2:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427665");
                    soundId = R.raw.hazard_finish;
                    break;
            }
            finishPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            finishPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopFinishPlayer();
                    switch (step) {
                        case 0:
                            gearRotating = false;
                            henshinButton.setEnabled(false);
                            playHazardFinish(1);
                            return;
                        case 1:
                            playHazardFinish(2);
                            return;
                        case 2:
                            playHazardFinish(3);
                            return;
                        case 3:
                            resetAfterAction();
                            return;
                        default:
                            return;
                    }
                }
            });
            finishPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Hazard attack, with the same shape as the hazard finish but its own attack and effect clips.
     */
    private void playHazardAttack(final int step) {
        try {
            int soundId = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427676");
                    soundId = R.raw.hazard_waiting;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427360");
                    soundId = R.raw.att_voltech_finish_ready_go;
                    break;
                case 3:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427664");
                    soundId = R.raw.hazard_attack_e;
                    break;
                case 2:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427663");
                    soundId = R.raw.hazard_attack;
                    break;
            }
            finishPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            finishPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopFinishPlayer();
                    switch (step) {
                        case 0:
                            gearRotating = false;
                            henshinButton.setEnabled(false);
                            playHazardAttack(1);
                            return;
                        case 1:
                            playHazardAttack(2);
                            return;
                        case 2:
                            playHazardAttack(3);
                            return;
                        case 3:
                            resetAfterAction();
                            return;
                        default:
                            return;
                    }
                }
            });
            finishPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Hazard press at henshinStep 1. Seven clips play in order from max through overflow to the
     * last one, then resetAfterAction runs.
     */
    private void playHazardSound(final int step) {
        try {
            int soundId = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427669");
                    soundId = R.raw.hazard_max;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427671");
                    soundId = R.raw.hazard_on_2;
                    break;
                case 2:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427676");
                    soundId = R.raw.hazard_waiting;
                    break;
                case 3:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427360");
                    soundId = R.raw.att_voltech_finish_ready_go;
                    break;
                case 4:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427673");
                    soundId = R.raw.hazard_overflow;
                    break;
                case 5:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427674");
                    soundId = R.raw.hazard_overflow_e;
                    break;
                case 6:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427679");
                    soundId = R.raw.hazard_yabei;
                    break;
            }
            finishPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            finishPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopFinishPlayer();
                    switch (step) {
                        case 0:
                            gearRotating = false;
                            henshinButton.setEnabled(false);
                            playHazardSound(1);
                            return;
                        case 1:
                            playHazardSound(2);
                            return;
                        case 2:
                            playHazardSound(3);
                            return;
                        case 3:
                            playHazardSound(4);
                            return;
                        case 4:
                            playHazardSound(5);
                            return;
                        case 5:
                            playHazardSound(6);
                            return;
                        case 6:
                            resetAfterAction();
                            return;
                        default:
                            return;
                    }
                }
            });
            finishPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Weapon mode 2. Thirteen clips play in order from step 0 to 12, each completion starting the
     * next; the last hides the weapon and closes the chain. The buttons stay off throughout.
     */
    private void playHawkGatlinger(final int step) {
        try {
            int soundId = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427328");
                    soundId = R.raw.att_bm_hawkgatlinger;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427329");
                    soundId = R.raw.att_bm_hawkgatlinger_10;
                    break;
                case 2:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427333");
                    soundId = R.raw.att_bm_hawkgatlinger_20;
                    break;
                case 3:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427334");
                    soundId = R.raw.att_bm_hawkgatlinger_30;
                    break;
                case 4:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427335");
                    soundId = R.raw.att_bm_hawkgatlinger_40;
                    break;
                case 5:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427336");
                    soundId = R.raw.att_bm_hawkgatlinger_50;
                    break;
                case 6:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427337");
                    soundId = R.raw.att_bm_hawkgatlinger_60;
                    break;
                case 7:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427338");
                    soundId = R.raw.att_bm_hawkgatlinger_70;
                    break;
                case 8:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427339");
                    soundId = R.raw.att_bm_hawkgatlinger_80;
                    break;
                case 9:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427340");
                    soundId = R.raw.att_bm_hawkgatlinger_90;
                    break;
                case 10:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427330");
                    soundId = R.raw.att_bm_hawkgatlinger_100;
                    break;
                case 11:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427331");
                    soundId = R.raw.att_bm_hawkgatlinger_100_full_bullets;
                    break;
                case 12:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427332");
                    soundId = R.raw.att_bm_hawkgatlinger_100_full_bullets_effect;
                    break;
            }
            finishPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            finishPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopFinishPlayer();
                    switch (step) {
                        case 0:
                            playHawkGatlinger(1);
                            return;
                        case 1:
                            playHawkGatlinger(2);
                            return;
                        case 2:
                            playHawkGatlinger(3);
                            return;
                        case 3:
                            playHawkGatlinger(4);
                            return;
                        case 4:
                            playHawkGatlinger(5);
                            return;
                        case 5:
                            playHawkGatlinger(6);
                            return;
                        case 6:
                            playHawkGatlinger(7);
                            return;
                        case 7:
                            playHawkGatlinger(8);
                            return;
                        case 8:
                            playHawkGatlinger(9);
                            return;
                        case 9:
                            playHawkGatlinger(10);
                            return;
                        case 10:
                            playHawkGatlinger(11);
                            return;
                        case 11:
                            playHawkGatlinger(12);
                            return;
                        case 12:
                            hideWeaponShow();
                            resetAfterAction();
                            return;
                        default:
                            return;
                    }
                }
            });
            finishPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Weapon modes 0 and 1: the ready-go clip, then the break clip, then the weapon hides.
     */
    private void playVoltechBreak(final int step) {
        try {
            int soundId = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427360");
                    soundId = R.raw.att_voltech_finish_ready_go;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427356");
                    soundId = R.raw.att_voltech_break;
                    break;
            }
            finishPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            finishPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopFinishPlayer();
                    switch (step) {
                        case 0:
                            playVoltechBreak(1);
                            return;
                        case 1:
                            hideWeaponShow();
                            resetAfterAction();
                            return;
                        default:
                            return;
                    }
                }
            });
            finishPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * ninpouIntroPending decides where the chain starts. When true it plays the intro and then a
     * jutsu; when false it goes straight to the jutsu. After each jutsu ninpouIndex advances and
     * wraps from 4 to 0. Example: the first attack plays intro and clone, then fire, wild, stealth
     * and clone again.
     */
    private void playNinpouSound(final int step) {
        try {
            int soundId = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427350");
                    soundId = R.raw.att_bm_ninnincomic_4_koma_ninpoutou;
                    break;
                case 1:
                    switch (ninpouIndex) {
                        case 0:
                            Uri.parse("android.resource://" + getPackageName() + "/2131427351");
                            soundId = R.raw.att_bm_ninnincomic_4_koma_ninpoutou_1_clone_jutsu;
                            break;
                        case 1:
                            Uri.parse("android.resource://" + getPackageName() + "/2131427352");
                            soundId = R.raw.att_bm_ninnincomic_4_koma_ninpoutou_2_fire_jutsu;
                            break;
                        case 2:
                            Uri.parse("android.resource://" + getPackageName() + "/2131427353");
                            soundId = R.raw.att_bm_ninnincomic_4_koma_ninpoutou_3_wild_jutsu;
                            break;
                        case 3:
                            Uri.parse("android.resource://" + getPackageName() + "/2131427354");
                            soundId = R.raw.att_bm_ninnincomic_4_koma_ninpoutou_4_stealth_jutsu;
                            break;
                    }
            }
            finishPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            finishPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopFinishPlayer();
                    switch (step) {
                        case 0:
                            playNinpouSound(1);
                            return;
                        case 1:
                            ninpouIntroPending = false;
                            ninpouIndex++;
                            if (ninpouIndex > 3) {
                                ninpouIndex = 0;
                            }
                            hideWeaponShow();
                            resetAfterAction();
                            return;
                        default:
                            return;
                    }
                }
            });
            finishPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Cross insert clips. The insert click plays first, then the dragon or magma voice chosen by
     * crossType, then the cross waiting loop with loopEnabled set first.
     */
    private void playBottleSound(final int step) {
        try {
            int voiceResource = R.raw.bottle_insert;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427362");
                    voiceResource = R.raw.bottle_insert;
                    break;
                case 1:
                    if (crossType == 0) {
                        Uri.parse("android.resource://" + getPackageName() + "/2131427381");
                        voiceResource = R.raw.cross_dragon;
                        break;
                    } else {
                        Uri.parse("android.resource://" + getPackageName() + "/2131427388");
                        voiceResource = R.raw.cross_z_magma;
                        break;
                    }
            }
            voicePlayer = MediaPlayer.create(getApplicationContext(), voiceResource);
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayer();
                    switch (step) {
                        case 0:
                            playBottleSound(1);
                            return;
                        case 1:
                            loopEnabled = true;
                            loopCrossWaiting();
                            return;
                        default:
                            return;
                    }
                }
            });
            voicePlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Clears the cross scene. Its layout and images are hidden with their animations stopped,
     * crossZMode and volcanicDone are cleared, and the cross button is hidden and enabled.
     */
    private void resetCross() {
        crossZButton.setVisibility(View.GONE);
        crossZMode = false;
        crossShowImage.clearAnimation();
        crossInsertBottleImage.clearAnimation();
        crossInsertImage.clearAnimation();
        crossLogoImage.clearAnimation();
        crossContentLayout.setVisibility(View.GONE);
        crossShowImage.setVisibility(View.GONE);
        crossChange1Image.setVisibility(View.GONE);
        crossChange2Image.setVisibility(View.GONE);
        crossInsertBottleImage.setVisibility(View.GONE);
        crossInsertImage.setVisibility(View.GONE);
        crossLogoImage.setVisibility(View.GONE);
        volcanicDone = false;
        crossZButton.setEnabled(true);
    }

    /**
     * Cross transformation in four clips: the two lead-ins, then the dragon or magma form clip and
     * its effect, chosen by crossType.
     */
    private void playHenshinSound(final int step) {
        try {
            int soundId = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427577");
                    soundId = R.raw.h_1_before_sound_ready;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427578");
                    soundId = R.raw.h_2_are_you_ready;
                    break;
                case 2:
                    if (crossType == 0) {
                        Uri.parse("android.resource://" + getPackageName() + "/2131427382");
                        soundId = R.raw.cross_dragon_henshin;
                        break;
                    } else {
                        Uri.parse("android.resource://" + getPackageName() + "/2131427390");
                        soundId = R.raw.cross_z_magma_h;
                        break;
                    }
                case 3:
                    if (crossType == 0) {
                        Uri.parse("android.resource://" + getPackageName() + "/2131427383");
                        soundId = R.raw.cross_dragon_henshin_e;
                        break;
                    } else {
                        Uri.parse("android.resource://" + getPackageName() + "/2131427391");
                        soundId = R.raw.cross_z_magma_h_e;
                        break;
                    }
            }
            effectPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            effectPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopEffectPlayer();
                    switch (step) {
                        case 0:
                            gearRotating = false;
                            henshinButton.setEnabled(false);
                            playHenshinSound(1);
                            return;
                        case 1:
                            playHenshinSound(2);
                            return;
                        case 2:
                            playHenshinSound(3);
                            return;
                        case 3:
                            resetAfterAction();
                            return;
                        default:
                            return;
                    }
                }
            });
            effectPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * crossWeaponCount picks the row of crossIntroSounds and crossAttackSounds. At 0 and 4 only the
     * first clip plays before the count advances. Other values play both clips, then advance,
     * wrapping from 8 back to 1.
     */
    private void playCrossWeaponSound(final int step) {
        try {
            int soundId = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.crossIntroSounds[crossWeaponCount]);
                    soundId = BeltIconTable.crossIntroSounds[crossWeaponCount];
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.crossAttackSounds[crossWeaponCount]);
                    soundId = BeltIconTable.crossAttackSounds[crossWeaponCount];
                    break;
            }
            finishPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            finishPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopFinishPlayer();
                    switch (step) {
                        case 0:
                            if (crossWeaponCount == 4 || crossWeaponCount == 0) {
                                crossWeaponCount++;
                                resetAfterAction();
                                return;
                            }
                            playCrossWeaponSound(1);
                            return;
                        case 1:
                            crossWeaponCount++;
                            if (crossWeaponCount > 7) {
                                crossWeaponCount = 1;
                            }
                            resetAfterAction();
                            return;
                        default:
                            return;
                    }
                }
            });
            finishPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Starts a cross form, after a list tap or, through scheduleCrossEnd, after an eject in cross
     * mode. The dragon shows its intro image and clip before shaking; any other type sets the
     * magma background and shakes at once. The buttons stay off until insertCrossBottle.
     */
    private void startCrossIntro() {
        crossShowImage.clearAnimation();
        crossInsertBottleImage.clearAnimation();
        crossInsertImage.clearAnimation();
        crossLogoImage.clearAnimation();
        if (crossType == 0) {
            volcanicDone = false;
            crossContentLayout.setVisibility(View.VISIBLE);
            backgroundLayout.setBackgroundResource(R.color.bg_dragon);
            crossShowImage.setImageResource(R.drawable.im_cz_1);
            crossShowImage.setVisibility(View.VISIBLE);
            crossShowImage.startAnimation(crossTgShowIn);
            playDragonIntro();
        } else {
            backgroundLayout.setBackgroundResource(R.color.bg_magma);
            startCrossShake();
        }
        disableHenshinButtons();
    }

    /**
     * Dragon ends after step 2. Magma adds step 3 and sets volcanicDone, so the next press takes
     * playVolcanicFinish, which clears the flag again.
     */
    private void playAttackSound(final int step) {
        try {
            int soundId = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427359");
                    soundId = R.raw.att_voltech_finish_intro;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427360");
                    soundId = R.raw.att_voltech_finish_ready_go;
                    break;
                case 2:
                    if (crossType == 0) {
                        Uri.parse("android.resource://" + getPackageName() + "/2131427366");
                        soundId = R.raw.cross_attack_1;
                        break;
                    } else {
                        Uri.parse("android.resource://" + getPackageName() + "/2131427393");
                        soundId = R.raw.cross_z_magma_volcanic_attack;
                        break;
                    }
                case 3:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427394");
                    soundId = R.raw.cross_z_magma_volcanic_attack_e;
                    break;
            }
            finishPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            finishPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopFinishPlayer();
                    switch (step) {
                        case 0:
                            gearRotating = false;
                            henshinButton.setEnabled(false);
                            playAttackSound(1);
                            return;
                        case 1:
                            playAttackSound(2);
                            return;
                        case 2:
                            if (crossType == 0) {
                                resetAfterAction();
                                return;
                            } else {
                                playAttackSound(3);
                                return;
                            }
                        case 3:
                            volcanicDone = true;
                            resetAfterAction();
                            return;
                        default:
                            return;
                    }
                }
            });
            finishPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * crossShakeCount must be reset before the first shake, because crossShakeListener counts from
     * it.
     */
    private void startCrossShake() {
        crossShakeCount = 0;
        if (crossType == 0) {
            organicShowImage.setImageResource(R.drawable.im_fbo_dragon_c);
        } else {
            organicShowImage.setImageResource(R.drawable.im_fbi_magma_c);
        }
        organicShowImage.clearAnimation();
        organicShowImage.setVisibility(View.VISIBLE);
        organicShowImage.startAnimation(crossShake1);
        playShakeSound();
    }

    /**
     * Magma finish that follows the volcanic attack, four clips. Its end clears volcanicDone, so
     * the press after it plays the attack again.
     */
    private void playVolcanicFinish(final int step) {
        try {
            int soundId = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427359");
                    soundId = R.raw.att_voltech_finish_intro;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427360");
                    soundId = R.raw.att_voltech_finish_ready_go;
                    break;
                case 2:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427395");
                    soundId = R.raw.cross_z_magma_volcanic_finish;
                    break;
                case 3:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427396");
                    soundId = R.raw.cross_z_magma_volcanic_finish_e;
                    break;
            }
            finishPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            finishPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopFinishPlayer();
                    switch (step) {
                        case 0:
                            gearRotating = false;
                            henshinButton.setEnabled(false);
                            playVolcanicFinish(1);
                            return;
                        case 1:
                            playVolcanicFinish(2);
                            return;
                        case 2:
                            playVolcanicFinish(3);
                            return;
                        case 3:
                            volcanicDone = false;
                            resetAfterAction();
                            return;
                        default:
                            return;
                    }
                }
            });
            finishPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Cross counterpart of showOrganicOverlay. The outline shows on organicShowImage and fades
     * after 2500 ms, and the end of that fade inserts the cross parts.
     */
    private void showCrossOverlay() {
        if (crossType == 0) {
            organicShowImage.setImageResource(R.drawable.im_fbo_dragon_o);
        } else {
            organicShowImage.setImageResource(R.drawable.im_fbi_magma_o);
        }
        organicShowImage.clearAnimation();
        effectHandler = new Handler();
        effectRunnable = new Runnable() {
            @Override
            public void run() {
                organicShowImage.startAnimation(crossAlphaOut);
            }
        };
        effectHandler.postDelayed(effectRunnable, 2500);
    }

    /**
     * Shows the two change images and the insert bottle, and plays the insert click for the dragon
     * or the burn pair for magma. The bottle's fade-in leads to the logo.
     */
    private void showCrossInsert() {
        hideCrossShow();
        crossChange1Image.setVisibility(View.VISIBLE);
        crossChange2Image.setVisibility(View.VISIBLE);
        if (crossType == 0) {
            crossInsertBottleImage.setImageResource(R.drawable.im_cz_bottle_insert);
            crossChange1Image.setImageResource(R.drawable.im_cz_2);
            crossChange2Image.setImageResource(R.drawable.im_cz_3);
            playBottleInsertSound();
        } else {
            // Magma makes the cross layout visible here, since its intro skipped the step that
            // does this for the dragon.
            crossContentLayout.setVisibility(View.VISIBLE);
            crossInsertBottleImage.setImageResource(R.drawable.im_cz_magma_show_bottle);
            crossChange1Image.setImageResource(R.drawable.im_cz_magma_show_dasar);
            crossChange2Image.setImageResource(R.drawable.im_cz_magma_show_depan);
            playBurnSound(0);
        }
        crossInsertBottleImage.setVisibility(View.VISIBLE);
        crossInsertBottleImage.startAnimation(crossAlphaInB);
    }

    /**
     * kaizokuCount picks the row of kaizokuSounds and kaizokuEffectSounds; see the field for the
     * cycle.
     */
    private void playKaizokuSound(final int step) {
        try {
            int soundId = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.kaizokuSounds[kaizokuCount]);
                    soundId = BeltIconTable.kaizokuSounds[kaizokuCount];
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.kaizokuEffectSounds[kaizokuCount]);
                    soundId = BeltIconTable.kaizokuEffectSounds[kaizokuCount];
                    break;
            }
            finishPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            finishPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopFinishPlayer();
                    switch (step) {
                        case 0:
                            if (kaizokuCount == 0) {
                                kaizokuCount++;
                                hideWeaponShow();
                                resetAfterAction();
                                return;
                            }
                            playKaizokuSound(1);
                            return;
                        case 1:
                            kaizokuCount++;
                            if (kaizokuCount > 4) {
                                kaizokuCount = 1;
                            }
                            hideWeaponShow();
                            resetAfterAction();
                            return;
                        default:
                            return;
                    }
                }
            });
            finishPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Zooms the cross logo, with the wake-up voice for the dragon. 6000 ms later the change and
     * bottle images are cleared and the final insert image fades; the end of that fade puts the
     * cross bottle into the belt.
     */
    private void showCrossLogo() {
        if (crossType == 0) {
            crossLogoImage.setImageResource(R.drawable.im_lfbo_dragon);
            playWakeUp();
        } else {
            crossLogoImage.setImageResource(R.drawable.im_lfbo_magma);
        }
        crossLogoImage.setVisibility(View.VISIBLE);
        crossLogoImage.startAnimation(crossZoomIn);
        effectHandler = new Handler();
        effectRunnable = new Runnable() {
            @Override
            public void run() {
                crossChange1Image.setVisibility(View.GONE);
                crossChange2Image.setVisibility(View.GONE);
                crossInsertBottleImage.clearAnimation();
                crossInsertBottleImage.setVisibility(View.GONE);
                hideCrossShow();
                crossShowImage.setVisibility(View.VISIBLE);
                if (crossType == 0) {
                    crossShowImage.setImageResource(R.drawable.im_cz_dragon_s);
                } else {
                    crossShowImage.setImageResource(R.drawable.im_cz_magma_insert_out);
                }
                crossShowImage.startAnimation(crossAlphaOutB);
            }
        };
        effectHandler.postDelayed(effectRunnable, 6000);
    }

    /**
     * Sparkling clips: the insert clip, then the sparkling clip, then the waiting loop.
     */
    private void playSparklingSound(final int step) {
        try {
            int voiceResource = R.raw.rt_sparkling;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427731");
                    voiceResource = R.raw.rt_insert;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427733");
                    voiceResource = R.raw.rt_sparkling;
                    break;
            }
            voicePlayer = MediaPlayer.create(getApplicationContext(), voiceResource);
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayer();
                    if (step == 0) {
                        playSparklingSound(1);
                    } else {
                        restartWaitingLoop();
                    }
                }
            });
            voicePlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Last step of the cross intro. The insert image fades in, the insert clips lead to the
     * waiting loop, and the buttons come back on.
     */
    private void insertCrossBottle() {
        crossInsertImage.setVisibility(View.VISIBLE);
        if (crossType == 0) {
            crossInsertImage.setImageResource(R.drawable.im_cz_dragon_1);
        } else {
            crossInsertImage.setImageResource(R.drawable.im_cz_magma_insert_close);
        }
        playBottleSound(0);
        crossInsertImage.startAnimation(crossAlphaIn);
        enableButtons();
    }

    /**
     * After the first clip the trigger shows as on. After the second it fades out, which starts
     * hazardHideListener.
     */
    private void playHazardOn(final int step) {
        try {
            int voiceResource = R.raw.hazard_on;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427670");
                    voiceResource = R.raw.hazard_on;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427672");
                    voiceResource = R.raw.hazard_on_e;
                    break;
            }
            voicePlayer = MediaPlayer.create(getApplicationContext(), voiceResource);
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayer();
                    if (step == 0) {
                        playHazardOn(1);
                        hazardShowImage.setImageResource(R.drawable.im_belt_build_hazard_on);
                        return;
                    }
                    hazardShowImage.startAnimation(hazardAlphaOut);
                }
            });
            voicePlayer.start();
        } catch (Exception e) {
        }
    }

    private void hideCrossShow() {
        crossShowImage.clearAnimation();
        crossShowImage.setVisibility(View.GONE);
    }

    /**
     * Crocodile's replacement for the shakes: two clips, then the overlay step as for the other
     * bottles.
     */
    private void playCrocodileSound(final int step) {
        try {
            int voiceResource = R.raw.sd_crocodile_2;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427744");
                    voiceResource = R.raw.sd_crocodile_1_intro;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427745");
                    voiceResource = R.raw.sd_crocodile_2;
                    break;
            }
            voicePlayer = MediaPlayer.create(getApplicationContext(), voiceResource);
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayer();
                    switch (step) {
                        case 0:
                            playCrocodileSound(1);
                            return;
                        case 1:
                            showOrganicOverlay();
                            return;
                        default:
                            return;
                    }
                }
            });
            voicePlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Resets the henshin state with the bottle-out clip, clears the cross scene, and shows the
     * pick for selectedTab after 2500 ms.
     */
    private void resetAndStart() {
        resetHenshinState();
        resetCross();
        scheduleNextStep();
    }

    /**
     * Full-bottle transformation of five clips; the last two come from fullHenshinRaws
     * and fullHenshinEffectRaws at fullBottleIndex.
     */
    private void playFullHenshinSound(final int step) {
        try {
            int soundId = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427774");
                    soundId = R.raw.tunel_click;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427578");
                    soundId = R.raw.h_2_are_you_ready;
                    break;
                case 2:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427673");
                    soundId = R.raw.hazard_overflow;
                    break;
                case 3:
                    Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.fullHenshinRaws[fullBottleIndex]);
                    soundId = BeltIconTable.fullHenshinRaws[fullBottleIndex];
                    break;
                case 4:
                    Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.fullHenshinEffectRaws[fullBottleIndex]);
                    soundId = BeltIconTable.fullHenshinEffectRaws[fullBottleIndex];
                    break;
            }
            effectPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            effectPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopEffectPlayer();
                    switch (step) {
                        case 0:
                            gearRotating = false;
                            henshinButton.setEnabled(false);
                            playFullHenshinSound(1);
                            return;
                        case 1:
                            playFullHenshinSound(2);
                            return;
                        case 2:
                            playFullHenshinSound(3);
                            return;
                        case 3:
                            playFullHenshinSound(4);
                            return;
                        case 4:
                            resetAfterAction();
                            return;
                        default:
                            return;
                    }
                }
            });
            effectPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Tabs 0 and 2 start with the organic bottle, tab 1 with the inorganic bottle.
     */
    private void scheduleNextStep() {

        effectHandler = new Handler();
        effectRunnable = new Runnable() {
            @Override
            public void run() {
                // selectedTab is read when the post runs, 2500 ms after scheduling, not when it is
                // scheduled.
                switch (selectedTab) {
                    case 0:
                        showOrganicShow();
                        return;
                    case 1:
                        showInorganicShow();
                        return;
                    case 2:
                        showOrganicShow();
                        return;
                    default:
                        return;
                }
            }
        };
        effectHandler.postDelayed(effectRunnable, 2500);
    }

    /**
     * Full-bottle finish of five clips; the last two come from finishSounds and
     * finishEffectSounds at fullBottleIndex.
     */
    private void playFullHazardFinish(final int step) {
        try {
            int soundId = 0;
            switch (step) {
                case 0:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427774");
                    soundId = R.raw.tunel_click;
                    break;
                case 1:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427360");
                    soundId = R.raw.att_voltech_finish_ready_go;
                    break;
                case 2:
                    Uri.parse("android.resource://" + getPackageName() + "/2131427515");
                    soundId = R.raw.full_hazard_finish;
                    break;
                case 3:
                    Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.finishSounds[fullBottleIndex]);
                    soundId = BeltIconTable.finishSounds[fullBottleIndex];
                    break;
                case 4:
                    Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.finishEffectSounds[fullBottleIndex]);
                    soundId = BeltIconTable.finishEffectSounds[fullBottleIndex];
                    break;
            }
            finishPlayer = MediaPlayer.create(getApplicationContext(), soundId);
            finishPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopFinishPlayer();
                    switch (step) {
                        case 0:
                            gearRotating = false;
                            henshinButton.setEnabled(false);
                            playFullHazardFinish(1);
                            return;
                        case 1:
                            playFullHazardFinish(2);
                            return;
                        case 2:
                            playFullHazardFinish(3);
                            return;
                        case 3:
                            playFullHazardFinish(4);
                            return;
                        case 4:
                            resetAfterAction();
                            return;
                        default:
                            return;
                    }
                }
            });
            finishPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * In cross mode an eject returns to the cross intro after 2000 ms instead of showing a new
     * bottle.
     */
    private void scheduleCrossEnd() {
        effectHandler = new Handler();
        effectRunnable = new Runnable() {
            @Override
            public void run() {
                startCrossIntro();
            }
        };
        effectHandler.postDelayed(effectRunnable, 2000);
    }

    /**
     * Loads every animation and binds its listener once. A listener belongs to an object, so
     * several objects are loaded from one resource: the two organic shakes share a listener, while
     * each fade-out has its own. This must run before any chain starts an animation.
     */
    private void loadAnimations() {
        organicAlphaOut = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        organicAlphaOut.setAnimationListener(this.organicHideListener);
        organicAlphaOutAgain = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        organicAlphaOutAgain.setAnimationListener(this.organicSwapListener);
        organicAlphaIn = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_in);
        organicAlphaIn.setAnimationListener(this.organicAdvanceListener);
        organicZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        organicZoomIn.setAnimationListener(this.bestMatchListener);
        organicShake1 = AnimationUtils.loadAnimation(this, R.anim.shake_1);
        organicShake1.setAnimationListener(this.organicStepListener);
        organicShake2 = AnimationUtils.loadAnimation(this, R.anim.shake_2);
        organicShake2.setAnimationListener(this.organicStepListener);
        inorganicAlphaOut = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        inorganicAlphaOut.setAnimationListener(this.inorganicHideListener);
        inorganicAlphaOutAgain = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        inorganicAlphaOutAgain.setAnimationListener(this.inorganicSwapListener);
        inorganicAlphaIn = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_in);
        inorganicAlphaIn.setAnimationListener(this.inorganicZoomListener);
        inorganicShake1 = AnimationUtils.loadAnimation(this, R.anim.shake_1);
        inorganicShake1.setAnimationListener(this.inorganicStepListener);
        inorganicShake2 = AnimationUtils.loadAnimation(this, R.anim.shake_2);
        inorganicShake2.setAnimationListener(this.inorganicStepListener);
        inorganicZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        inorganicZoomIn.setAnimationListener(this.inorganicDoneListener);
        logoZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_logo_in);
        logoZoomIn.setAnimationListener(this.logoHideListener);
        inorganicAlphaOutB = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        inorganicAlphaOutB.setAnimationListener(this.inorganicEjectListener);
        pairAlphaOut = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        pairAlphaOut.setAnimationListener(this.pairSwapListener);
        weaponZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_weapon_in);
        weaponZoomIn.setAnimationListener(this.weaponShowListener);
        weaponZoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_weapon_out);
        weaponZoomOut.setAnimationListener(this.weaponHideListener);
        crossTgShowIn = AnimationUtils.loadAnimation(this, R.anim.bottle_tg_alpha_show_in);
        crossTgShowIn.setAnimationListener(this.crossIntroListener);
        crossAlphaOut = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        crossAlphaOut.setAnimationListener(this.crossHideListener);
        crossAlphaIn = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_in);
        crossAlphaIn.setAnimationListener(this.crossLogoListener);
        crossAlphaInB = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_in);
        crossAlphaInB.setAnimationListener(this.crossShowListener);
        crossAlphaOutB = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        crossAlphaOutB.setAnimationListener(this.crossResetListener);
        crossZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        crossZoomIn.setAnimationListener(this.crossLogoZoomListener);
        crossShake1 = AnimationUtils.loadAnimation(this, R.anim.shake_1);
        crossShake1.setAnimationListener(this.crossShakeListener);
        crossShake2 = AnimationUtils.loadAnimation(this, R.anim.shake_2);
        crossShake2.setAnimationListener(this.crossShakeListener);
        hazardAlphaIn = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_in);
        hazardAlphaIn.setAnimationListener(this.hazardInsertListener);
        hazardAlphaOut = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        hazardAlphaOut.setAnimationListener(this.hazardHideListener);
        fullTgShowIn = AnimationUtils.loadAnimation(this, R.anim.bottle_tg_alpha_show_in);
        fullTgShowIn.setAnimationListener(this.fullShowInListener);
        fullShake1 = AnimationUtils.loadAnimation(this, R.anim.shake_1);
        fullShake1.setAnimationListener(this.fullShakeListener);
        fullShake2 = AnimationUtils.loadAnimation(this, R.anim.shake_2);
        fullShake2.setAnimationListener(this.fullShakeListener);
        fullAlphaIn = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_in);
        fullAlphaIn.setAnimationListener(this.fullInsertListener);
        fullAlphaOutB = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        fullAlphaOutB.setAnimationListener(this.fullShowListener);
        fullAlphaOutC = AnimationUtils.loadAnimation(this, R.anim.bottle_alpha_out);
        fullAlphaOutC.setAnimationListener(this.fullFadeOutListener);
        bestMatchZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        bestMatchZoomIn.setAnimationListener(this.bestMatchZoomListener);
        bestMatchLogoZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_logo_in);
        bestMatchLogoZoomIn.setAnimationListener(this.secondLogoListener);
    }

    /**
     * Cross list from crossFormNames with crossIcons at the same indices. The icon table needs at
     * least as many entries as the name table.
     */
    private void loadCrossZList() {
        beltItems = new ArrayList<>();
        beltAdapter = new RingtoneAdapter(beltItems);
        for (int index = 0; index < BeltIconTable.crossFormNames.length; index++) {
            beltItems.add(new RingtoneItem(BeltIconTable.crossFormNames[index], BeltIconTable.crossIcons[index]));
        }
        refreshBottleList();
    }

    /**
     * Full-bottle list from comboNames with fullCloseIcons at the same indices.
     */
    private void loadFullBottleList() {
        beltItems = new ArrayList<>();
        beltAdapter = new RingtoneAdapter(beltItems);
        for (int index = 0; index < BeltIconTable.comboNames.length; index++) {
            beltItems.add(new RingtoneItem(BeltIconTable.comboNames[index], BeltIconTable.fullCloseIcons[index]));
        }
        refreshBottleList();
    }

    /**
     * Cancels the ad timer. The screen then opens at once when adLoaded is false or
     * AppConfig.ready is false; otherwise the interstitial shows if the SDK reports it loaded, and
     * its close callback opens the screen.
     */
    public void launchWithAd() {
        adHandler.removeCallbacks(adRunnable);
        if (!adLoaded || !AppConfig.ready) {
            openSelectedScreen();
        } else if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * A back press with the list open only closes the list. Otherwise all clips stop before the
     * screen finishes with the reverse slide.
     */
    @Override
    public void onBackPressed() {
        adHandler.removeCallbacks(adRunnable);
        if (pickerVisible) {
            recyclerView.setVisibility(View.GONE);
            pickerVisible = false;
            return;
        }
        stopAllPlayers();
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    /**
     * Order matters: the views are found before updateBackground, the listeners and animations are
     * set up next, and resetState runs last, once every view and handler it touches exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build);
        MobileAds.initialize(this, getResources().getString(R.string.admob_id));
        // Installs the heap-dump handler as the process default for uncaught throwables.
        Thread.setDefaultUncaughtExceptionHandler(new OomDumpHandler());
        ringtoneButton = findViewById(R.id.rl_ringtone);

        shareButton = findViewById(R.id.rl_shared);

        backgroundLayout = findViewById(R.id.rl_bg);
        updateBackground();
        organicBottleButton = findViewById(R.id.rl_organic_bottle);
        inorganicBottleButton = findViewById(R.id.rl_inorganic_bottle);
        bestMatchButton = findViewById(R.id.rl_bestmatch_bottle);
        henshinButton = findViewById(R.id.rl_button_henshin);
        weaponAttackButton = findViewById(R.id.rl_weapon_attack);
        tranceGunButton = findViewById(R.id.rl_trance_gun);
        sclashDriverButton = findViewById(R.id.rl_sclash_driver);
        hazardButton = findViewById(R.id.rl_hazard_trigger);
        fullBottleButton = findViewById(R.id.rl_full_full);
        fullBottleText = findViewById(R.id.tv_full_full_bottle);
        fullBottleImage = findViewById(R.id.ic_full_full_bottle);
        fullInsertImage = findViewById(R.id.im_full_full_insert);
        fullInsertImage.setVisibility(View.GONE);
        organicText = findViewById(R.id.tv_organic_bottle);
        inorganicText = findViewById(R.id.tv_inorganic_bottle);
        bestMatchText = findViewById(R.id.tv_bestmatch_bottle);
        weaponAttackText = findViewById(R.id.tv_weapon_attack);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this));
        organicShowImage = findViewById(R.id.im_organic_bottle_show);
        organicInsertImage = findViewById(R.id.im_organic_bottle_insert);
        inorganicShowImage = findViewById(R.id.im_inorganic_bottle_show_test);
        inorganicInsertImage = findViewById(R.id.im_inorganic_bottle_insert);
        bestMatchImage = findViewById(R.id.im_best_match);
        organicEffectImage = findViewById(R.id.im_effect_organic);
        inorganicEffectImage = findViewById(R.id.im_effect_inorganic);
        gearBigImage = findViewById(R.id.im_gear_big);
        gearSmallImage = findViewById(R.id.im_gear_small);
        gearMediumImage = findViewById(R.id.im_gear_medium);
        panelImage = findViewById(R.id.im_panel);
        organicBottleImage = findViewById(R.id.im_organic_bottle);
        inorganicBottleImage = findViewById(R.id.im_inorganic_bottle);
        bestMatchBottleImage = findViewById(R.id.im_bestmatch_bottle);
        weaponAttackImage = findViewById(R.id.im_weapon_attack);
        weaponShowImage = findViewById(R.id.im_weapon_show);
        rtSparklingInsertImage = findViewById(R.id.im_insert_rt_sparkling);
        hazardShowImage = findViewById(R.id.im_hazard_show);
        hazardInsertImage = findViewById(R.id.im_hazard_insert);
        crossZButton = findViewById(R.id.rl_cross_z);
        crossContentLayout = findViewById(R.id.rl_content_cross);
        crossShowImage = findViewById(R.id.im_cross_show);
        crossChange1Image = findViewById(R.id.im_cross_change_1);
        crossChange2Image = findViewById(R.id.im_cross_change_2);
        crossInsertBottleImage = findViewById(R.id.im_cross_insert_bottle);
        crossInsertImage = findViewById(R.id.im_cross_insert);
        crossLogoImage = findViewById(R.id.im_cross_logo);
        crossZImage = findViewById(R.id.im_cross_z);
        crossZText = findViewById(R.id.tv_cross_z);
        beltItems = new ArrayList<>();
        beltAdapter = new RingtoneAdapter(beltItems);
        TrackerHelper.sendScreenView(this, getResources().getString(R.string.loc_driver));
        AnalyticsHelper.logScreenSelected(this, getResources().getString(R.string.loc_driver));
        // Initial handlers with empty runnables, so removeCallbacks in resetState and the button
        // handlers, and the cleanup in onDestroy, have objects to work on before any real post
        // replaces them.
        adHandler = new Handler();
        adRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        effectHandler = new Handler();
        effectRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        inorganicHandler = new Handler();
        inorganicRunnable = new Runnable() {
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
        // Initial player objects. The stopAllPlayers call inside resetState at the end of onCreate
        // goes through each of them.
        voicePlayer = new MediaPlayer();
        loopPlayer = new MediaPlayer();
        organicSoundPlayer = new MediaPlayer();
        effectPlayer = new MediaPlayer();
        finishPlayer = new MediaPlayer();
        inorganicSoundPlayer = new MediaPlayer();
        sfxPlayer = new MediaPlayer();
        // bindClickListeners and initBannerAd need the views found above, and loadAnimations must
        // come before any chain.
        bindClickListeners();
        initBannerAd();
        loadAnimations();
        resetState();
    }

    /**
     * Removes pending posts from the four handlers currently held, stops all clips and destroys
     * the banner along with the AdBuddiz state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        instances.remove(this);
        AdBuddiz.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        stopAllPlayers();
        adHandler.removeCallbacksAndMessages(null);
        effectHandler.removeCallbacksAndMessages(null);
        inorganicHandler.removeCallbacksAndMessages(null);
        gearHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Pauses the banner with the activity; onResume resumes it.
     */
    @Override
    public void onPause() {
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

    /**
     * Only the exact OutOfMemoryError class triggers the heap dump, and every throwable is
     * printed, then passed on to the handler that was the default when this one was made.
     */
    public static class OomDumpHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            if (ex.getClass().equals(OutOfMemoryError.class)) {
                try {
                    // A failed dump is printed and does not stop the throwable from going on to
                    // the earlier handler.
                    Debug.dumpHprofData("/sdcard/dump_build.hprof");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            ex.printStackTrace();
            // With no earlier handler, the throwable is only printed.
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        }
    }
}
