/*
 * Covers the genius form screen: opening from its home tile with its banner and logging, and the
 * organic button's chain from bottle to genius logo to an enabled henshin button. It also covers
 * the henshin chain with the attack cycle after it, share, ringtone and back, and the end of the
 * waiting loop. setUp only prepares TestApp, so each test builds the activity itself, either
 * directly through open or from a home tile. Waits use TestApp.await without a limit of their own.
 * press clears the played-clip record, then requires henshin to turn off at once.
 */
package tormezo.soulit.build;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tormezo.soulit.build.TestApp.await;
import static tormezo.soulit.build.TestApp.idle;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.Set;

/** The genius form screen: organic bottle and genius henshin chains, its other buttons. */
@RunWith(RobolectricTestRunner.class)
public class BuildGeniusFormTest {
    BuildGeniusFormActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApp.prepare();
    }

    @Test
    public void opensFromTheHomeTileWithGradientBannerAndScreenLogged() {
        Intent started = TestApp.startFromHome(R.id.rl_genius, BuildGeniusFormActivity.class);
        // The log is cleared after the start intent is made, so the checks below see only what the
        // screen logs as it starts.
        ShadowLog.clear();
        activity = Robolectric.buildActivity(BuildGeniusFormActivity.class, started).setup().get();
        idle(100);
        int[] colors = ((GradientDrawable) activity.backgroundLayout.getBackground()).getColors();
        // Three gradient stops: white, 0 (fully transparent), then the genius colour.
        assertArrayEquals(new int[]{activity.getResources().getColor(R.color.bg_white), 0,
                activity.getResources().getColor(R.color.bg_genius)}, colors);
        assertEquals(activity.findViewById(R.id.adView), activity.bannerAd);
        // The banner is the view with the adView ID; it stays GONE even though the log shows
        // loadAd was called.
        assertEquals(View.GONE, activity.bannerAd.getVisibility());
        assertTrue(logged("loadAd"));
        assertTrue(logged("screen Genius Form") && logged("screen_name=genius_form"));
        assertEquals(View.GONE, activity.buttonHazard.getVisibility());
        assertFalse(activity.buttonHenshin.isEnabled());
    }

    @Test
    public void theOrganicBottleOpensAndTheGeniusLogoEnablesHenshin() {
        open();
        activity.buttonOrganic.performClick();
        assertFalse(activity.buttonOrganic.isEnabled());
        assertEquals(View.VISIBLE, activity.imageOrganic.getVisibility());
        // The first clip starts on the click itself; the rest of the chain follows as the clock
        // advances.
        assertTrue(TestApp.played(R.raw.gb_1_great_all_yeah));
        await("effect clip", () -> TestApp.played(R.raw.gb_1_great_all_yeah_e));
        await("bottle opens", () -> res(activity.imageOrganic) == R.drawable.im_genius_open);
        await("bottle fades out", () -> activity.imageOrganic.getVisibility() == View.GONE);
        await("logo fades in", () -> activity.insertImage.getVisibility() == View.VISIBLE);
        assertTrue(TestApp.played(R.raw.bottle_insert));
        await("best match zoom", () -> activity.bestMatchImage.getVisibility() == View.VISIBLE);
        // The best-match image shows while henshin is still off; henshin turns on only after the
        // image is hidden again.
        assertFalse(activity.buttonHenshin.isEnabled());
        await("henshin enabled", () -> activity.buttonHenshin.isEnabled());
        assertEquals(View.GONE, activity.bestMatchImage.getVisibility());
        await("genius clip", () -> TestApp.played(R.raw.gb_2_genius));
        await("waiting loop", () -> TestApp.played(R.raw.gb_3_waiting));
    }

    @Test
    public void henshinThenAttacksCyclingOneSideFlipeAllSide() {
        open();
        activity.buttonOrganic.performClick();
        await("henshin enabled", () -> activity.buttonHenshin.isEnabled());
        await("waiting loop", () -> TestApp.played(R.raw.gb_3_waiting));

        press();
        assertTrue(TestApp.played(R.raw.gb_4_tunel_click));
        Set<Integer> panels = new HashSet<>(), gears = new HashSet<>();
        // Samples every 100 ms at t = 0 to 800, nine samples over 900 ms. Each set must hold
        // exactly three panel frames and three gear frames, so every frame appears and no other
        // does.
        for (int t = 0; t < 900; t += 100) {
            panels.add(res(activity.panelImage));
            gears.add(res(activity.gearBigImage));
            idle(100);
        }
        assertEquals(Set.of(R.drawable.im_belt_build_panel_1, R.drawable.im_belt_build_panel_2,
                R.drawable.im_belt_build_panel_3), panels);
        assertEquals(Set.of(R.drawable.im_belt_build_gb_1, R.drawable.im_belt_build_gb_2,
                R.drawable.im_belt_build_gb_3), gears);
        await("henshin chain", () -> activity.buttonHenshin.isEnabled());
        assertTrue(TestApp.played(R.raw.h_2_are_you_ready) && TestApp.played(R.raw.gb_5_henshin));
        assertEquals(R.drawable.im_belt_build_panel_1, res(activity.panelImage));

        // The fourth entry repeats the first, so after all side the cycle starts over at one side.
        int[][] attacks = {
                {R.raw.gb_attack_1_one_side, R.raw.gb_attack_1_one_side_genius_attack, R.raw.gb_attack_1_one_side_genius_attack_e},
                {R.raw.gb_attack_2_one_side_flipe, R.raw.gb_attack_2_one_side_flipe_genius_break, R.raw.gb_attack_2_one_side_flipe_genius_break_e},
                {R.raw.gb_attack_3_all_side, R.raw.gb_attack_3_all_side_genius_finish, R.raw.gb_attack_3_all_side_genius_finish_e},
                {R.raw.gb_attack_1_one_side, R.raw.gb_attack_1_one_side_genius_attack, R.raw.gb_attack_1_one_side_genius_attack_e}};
        for (int[] attack : attacks) {
            press();
            assertTrue(TestApp.played(attack[0]));
            await("attack chain", () -> activity.buttonHenshin.isEnabled());
            // Each attack plays the shared lead-in clips before its own two clips. None replays
            // the henshin tunnel click, and each releases attackSoundMp when it ends.
            assertTrue(TestApp.played(R.raw.h_1_before_sound_ready) && TestApp.played(R.raw.gb_extra_before_attack)
                    && TestApp.played(R.raw.att_voltech_finish_ready_go));
            assertTrue(TestApp.played(attack[1]) && TestApp.played(attack[2]));
            assertFalse(TestApp.played(R.raw.gb_4_tunel_click));
            assertNull(activity.attackSoundMp);
        }
    }

    @Test
    public void shareRingtoneAndBack() {
        open();
        activity.shareButton.performClick();
        TestApp.sharedText(activity);
        TestApp.clickTile(activity, R.id.rl_ringtone, RingtoneActivity.class);
        assertFalse(activity.isFinishing());

        activity.buttonOrganic.performClick();
        // Back pressed while the organic chain plays must release effectMp and finish the screen.
        assertTrue(activity.effectMp.isPlaying());
        activity.onBackPressed();
        assertNull(activity.effectMp);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void henshinPressedDuringTheGeniusClipKeepsTheWaitingLoopOff() {
        activity = TestApp.openFromHome(R.id.rl_genius, BuildGeniusFormActivity.class);
        activity.buttonOrganic.performClick();
        await("henshin enabled", () -> activity.buttonHenshin.isEnabled());
        assertTrue(TestApp.played(R.raw.gb_2_genius));
        // Pressed as henshin turns on, after the genius clip has started; the waiting loop must
        // then never play.
        press();
        await("henshin chain", () -> activity.buttonHenshin.isEnabled());
        assertFalse(TestApp.played(R.raw.gb_3_waiting));
    }

    /** The waiting loop stops replaying once the screen is destroyed (e.g. turned). */
    @Test
    public void destroyStopsTheWaitingLoop() {
        // Built through a controller so the screen can be destroyed at the end of the test.
        ActivityController<BuildGeniusFormActivity> screen = Robolectric.buildActivity(BuildGeniusFormActivity.class,
                TestApp.startFromHome(R.id.rl_genius, BuildGeniusFormActivity.class)).setup();
        activity = screen.get();
        activity.buttonOrganic.performClick();
        await("waiting loop", () -> TestApp.played(R.raw.gb_3_waiting));
        TestApp.assertLoopEndsAtDestroy(screen, R.raw.gb_3_waiting);
    }

    /** The screen's crash handler passes the error on instead of dropping it. */
    @Test
    public void uncaughtErrorReachesThePreviousHandler() {
        TestApp.assertCrashPassedOn(R.id.rl_genius, BuildGeniusFormActivity.class);
    }

    private void open() {
        activity = Robolectric.buildActivity(BuildGeniusFormActivity.class).setup().get();
    }

    private void press() {
        TestApp.clearPlayed();
        activity.buttonHenshin.performClick();
        assertFalse(activity.buttonHenshin.isEnabled());
    }

    private static boolean logged(String text) {
        // A substring match on any captured log message, so tags and other text around it don't
        // matter.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }

    private static int res(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
