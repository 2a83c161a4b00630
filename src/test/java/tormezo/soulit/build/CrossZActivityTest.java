package tormezo.soulit.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tormezo.soulit.build.TestApp.await;
import static tormezo.soulit.build.TestApp.idle;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import tormezo.soulit.build.utils.HenshinResources;

/** CrossZActivity: the bottle list, each bottle's sequence, the henshin steps, share/ringtone/back. */
@RunWith(RobolectricTestRunner.class)
public class CrossZActivityTest {
    /** The longest a wait for the screen may advance the clock. */
    private static final int WAIT_MS = 30000;

    @Before
    public void setUp() throws Exception {
        TestApp.prepare();
    }

    @Test
    public void homeTileOpensTheListAndAPickStartsOrSwitchesTheBottle() {
        CrossZActivity a = TestApp.openFromHome(R.id.rl_cross_z, CrossZActivity.class);

        openList(a);
        assertEquals(View.VISIBLE, a.beltList.getVisibility());
        assertEquals(4, a.beltList.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            View row = a.beltList.getLayoutManager().findViewByPosition(i);
            assertEquals(HenshinResources.titles[i], ((TextView) row.findViewById(R.id.tv_grid)).getText().toString());
            assertEquals(HenshinResources.icons[i], res(row.findViewById(R.id.img_grid)));
        }
        tapRow(a, 3);
        assertEquals(View.GONE, a.beltList.getVisibility());
        assertEquals("Grease Blizzard", a.organicBottleText.getText().toString());
        assertEquals(R.drawable.ic_blizzard_knuckle, res(a.organicBottleImage));
        assertTrue(TestApp.played(R.raw.bottle_shake));
        settle(a, 3);
        press(a);

        pick(a, 1);
        assertEquals("Cross-Z Magma", a.organicBottleText.getText().toString());
        assertEquals(R.drawable.ic_h_croos_z_magma, res(a.organicBottleImage));
        assertTrue(TestApp.played(R.raw.bottle_out));
        idle(2400);
        assertFalse(TestApp.played(R.raw.bottle_shake));
        assertEquals(View.GONE, a.insertSparklingImage.getVisibility());
        idle(200);
        assertTrue(TestApp.played(R.raw.bottle_shake));
        assertEquals(R.drawable.im_fbi_magma_c, res(a.organicBottleShowImage));
    }

    @Test
    public void crossZSequenceRunsFromIntroToWaitingLoop() {
        CrossZActivity a = open();
        pick(a, 0);
        assertEquals(a.getResources().getColor(R.color.bg_dragon),
                ((ColorDrawable) a.backgroundLayout.getBackground()).getColor());
        assertShows(a.crossChangeUpImage, R.drawable.im_cz_1);
        assertTrue(TestApp.played(R.raw.cross_dragon_intro));
        assertFalse(a.henshinButtonLayout.isEnabled());

        await("shake clip", WAIT_MS, () -> TestApp.played(R.raw.bottle_shake));
        assertShows(a.organicBottleShowImage, R.drawable.im_fbo_dragon_c);
        await("dragon bottle opens", WAIT_MS, () -> res(a.organicBottleShowImage) == R.drawable.im_fbo_dragon_o);
        assertEquals(4, a.shakeCount);
        await("insert clip", WAIT_MS, () -> TestApp.played(R.raw.bottle_insert));
        assertShows(a.crossInsertBottleImage, R.drawable.im_cz_dragon_s);
        await("wake-up clip", WAIT_MS, () -> TestApp.played(R.raw.cross_wake_up));
        assertShows(a.bestMatchImage, R.drawable.im_lfbo_dragon);

        idle(5800);
        assertEquals(View.GONE, a.insertSparklingImage.getVisibility());
        assertFalse(TestApp.played(R.raw.cross_dragon));
        await("dragon clip", WAIT_MS, () -> TestApp.played(R.raw.cross_dragon));
        assertShows(a.insertSparklingImage, R.drawable.im_cz_bottle_insert);
        assertTrue(a.henshinButtonLayout.isEnabled());
        settle(a, 0);
    }

    @Test
    public void henshinPlaysReadyThenTheBottlesAttacks() {
        CrossZActivity a = open();
        pick(a, 3);
        settle(a, 3);
        press(a);
        assertPlayed(R.raw.gb_2_in_driver_henshin_3, R.raw.h_2_are_you_ready,
                R.raw.gb_2_in_driver_henshin_4_gekitou_shinka, R.raw.gb_2_in_driver_henshin_5);
        press(a);
        assertPlayed(R.raw.gb_2_in_driver_attack_1_single_ice,
                R.raw.gb_2_in_driver_attack_1_single_ice_glacial_attack_effect);
        assertFalse(TestApp.played(R.raw.gb_2_in_driver_attack_2_twin_ice));
        press(a);
        assertPlayed(R.raw.gb_2_in_driver_attack_2_twin_ice,
                R.raw.gb_2_in_driver_attack_2_twin_ice_glacial_finish_effect);

        pick(a, 1);
        settle(a, 1);
        press(a);
        assertPlayed(R.raw.h_1_before_sound_ready, R.raw.cross_z_magma_h, R.raw.cross_z_magma_h_e);
        press(a);
        assertPlayed(R.raw.cross_z_magma_volcanic_attack, R.raw.cross_z_magma_volcanic_attack_e);
        assertFalse(TestApp.played(R.raw.cross_z_magma_volcanic_finish));
        press(a);
        assertPlayed(R.raw.cross_z_magma_volcanic_finish, R.raw.cross_z_magma_volcanic_finish_e);
    }

    @Test
    public void shareRingtoneAndBack() {
        CrossZActivity a = open();
        a.findViewById(R.id.rl_shared).performClick();
        assertNotNull(TestApp.sharedText(a).getStringExtra(Intent.EXTRA_TEXT));

        TestApp.clickTile(a, R.id.rl_ringtone, RingtoneActivity.class);
        assertFalse(a.isFinishing());

        openList(a);
        a.onBackPressed();
        assertEquals(View.GONE, a.beltList.getVisibility());
        assertFalse(a.isFinishing());
        pick(a, 0);
        assertNotNull(a.voicePlayer);
        a.onBackPressed();
        assertNull(a.voicePlayer);
        assertTrue(a.isFinishing());
        idle(2000);
        assertFalse(TestApp.played(R.raw.bottle_shake));
    }

    /** The fourth press (step 3) plays an attack and brings the buttons back. */
    @Test
    public void stepsKeepCyclingPastTheThirdPress() {
        CrossZActivity a = open();
        pick(a, 0);
        settle(a, 0);
        press(a);
        press(a);
        press(a);
        press(a);
        assertPlayed(R.raw.cross_attack_1);
    }

    /** finishRequested from a Magma attack does not make the next bottle play the Magma finish. */
    @Test
    public void newBottleDoesNotInheritTheMagmaFinish() {
        CrossZActivity a = open();
        pick(a, 1);
        settle(a, 1);
        press(a);
        press(a);
        pick(a, 0);
        settle(a, 0);
        press(a);
        press(a);
        assertPlayed(R.raw.cross_attack_1);
        assertFalse(TestApp.played(R.raw.cross_z_magma_volcanic_finish));
    }

    /** Great Cross-Z's attack does not go on into the Magma clips. */
    @Test
    public void greatCrossZAttackPlaysNoMagmaClips() {
        CrossZActivity a = open();
        pick(a, 2);
        assertTrue(TestApp.played(R.raw.gczd_1_summon));
        settle(a, 2);
        assertTrue(TestApp.played(R.raw.gczd_2));
        press(a);
        press(a);
        assertPlayed(R.raw.gczd_7_attack_finish);
        assertFalse(TestApp.played(R.raw.cross_z_magma_volcanic_attack_e));
        assertFalse(a.finishRequested);
    }

    /** Opening the list again does not add another item decoration. */
    @Test
    public void reopeningTheListKeepsOneDecoration() {
        CrossZActivity a = open();
        openList(a);
        a.onBackPressed();
        openList(a);
        assertEquals(1, a.beltList.getItemDecorationCount());
    }

    /**
     * The insert clips' end does not start the waiting loop over a henshin tapped during them, and
     * a second pick within the start delay does not leave both buttons off for good.
     */
    @Test
    public void henshinDuringInsertAndQuickRepickEachEndWaitingForHenshin() {
        CrossZActivity a = TestApp.openFromHome(R.id.rl_cross_z, CrossZActivity.class);
        pick(a, 0);
        await("henshin on", WAIT_MS, () -> a.henshinButtonLayout.isEnabled());
        press(a);
        assertFalse(TestApp.played(HenshinResources.waitingSounds[0]));

        pick(a, 3);
        idle(1100);
        pick(a, 0);
        settle(a, 0);
        press(a);
    }

    /** The waiting loop stops replaying once the screen is destroyed (e.g. turned). */
    @Test
    public void destroyStopsTheWaitingLoop() {
        ActivityController<CrossZActivity> screen = Robolectric.buildActivity(CrossZActivity.class,
                TestApp.startFromHome(R.id.rl_cross_z, CrossZActivity.class)).setup();
        pick(screen.get(), 0);
        settle(screen.get(), 0);
        TestApp.assertLoopEndsAtDestroy(screen, HenshinResources.waitingSounds[0]);
    }

    /** The screen's crash handler passes the error on instead of dropping it. */
    @Test
    public void uncaughtErrorReachesThePreviousHandler() {
        TestApp.assertCrashPassedOn(R.id.rl_cross_z, CrossZActivity.class);
    }

    private static CrossZActivity open() {
        return Robolectric.buildActivity(CrossZActivity.class).setup().get();
    }

    private static void openList(CrossZActivity a) {
        View button = a.findViewById(R.id.rl_organic_bottle);
        assertTrue(button.isEnabled());
        button.performClick();
        idle(100);
    }

    /** A tap on the list row at position, as the finger gives it: down and up at its centre. */
    private static void tapRow(CrossZActivity a, int position) {
        View row = a.beltList.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        a.beltList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        a.beltList.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void pick(CrossZActivity a, int position) {
        TestApp.clearPlayed();
        openList(a);
        tapRow(a, position);
    }

    /** Runs the picked bottle's sequence to its end state: the waiting loop, henshin enabled. */
    private static void settle(CrossZActivity a, int position) {
        await("waiting clip", WAIT_MS, () -> TestApp.played(HenshinResources.waitingSounds[position]));
        assertTrue(a.henshinButtonLayout.isEnabled());
    }

    /** One henshin press, run until its chain ends and the buttons come back. */
    private static void press(CrossZActivity a) {
        TestApp.clearPlayed();
        assertTrue(a.henshinButtonLayout.isEnabled());
        a.henshinButtonLayout.performClick();
        await("buttons enabled", WAIT_MS, () -> a.henshinButtonLayout.isEnabled() && a.organicBottleLayout.isEnabled());
    }

    private static void assertPlayed(int... rawIds) {
        for (int id : rawIds) {
            assertTrue(TestApp.played(id));
        }
    }

    private static void assertShows(ImageView view, int drawableId) {
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(drawableId, res(view));
    }

    private static int res(View imageView) {
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }
}
