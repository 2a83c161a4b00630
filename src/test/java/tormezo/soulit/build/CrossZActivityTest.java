/*
 * Robolectric tests drive CrossZActivity the way a user would: open the bottle list, tap a row,
 * press the henshin button, then advance the main looper's clock until an expected clip or image
 * shows. The pick, settle and press helpers chain together. pick clears the played-clip record and
 * taps a row. settle waits for that bottle's waiting clip. press waits until both buttons are
 * enabled again, so each press must follow a settle or an earlier press. Every wait is capped by
 * WAIT_MS, and a test fails if its condition never holds within it.
 */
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
        // Opened through the home tile rather than open(), so the test also covers the intent the
        // home screen sends.
        CrossZActivity activity = TestApp.openFromHome(R.id.rl_cross_z, CrossZActivity.class);

        openList(activity);
        assertEquals(View.VISIBLE, activity.beltList.getVisibility());
        // Four rows are checked index by index against HenshinResources.titles and icons. Rows are
        // found by layout position, so all four must be laid out on screen.
        assertEquals(4, activity.beltList.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            View row = activity.beltList.getLayoutManager().findViewByPosition(i);
            assertEquals(HenshinResources.titles[i], ((TextView) row.findViewById(R.id.tv_grid)).getText().toString());
            assertEquals(HenshinResources.icons[i], res(row.findViewById(R.id.img_grid)));
        }
        // Row 3 is Grease Blizzard. The tap hides the list and starts the shake clip with no clock
        // advance.
        tapRow(activity, 3);
        assertEquals(View.GONE, activity.beltList.getVisibility());
        assertEquals("Grease Blizzard", activity.organicBottleText.getText().toString());
        assertEquals(R.drawable.ic_blizzard_knuckle, res(activity.organicBottleImage));
        assertTrue(TestApp.played(R.raw.bottle_shake));
        // settle and press take the first bottle to its waiting loop and through one henshin
        // chain, so the next pick is a switch away from a used bottle rather than a first pick.
        settle(activity, 3);
        press(activity);

        // A switch plays bottle_out first. The shake is absent after 2400 ms and present after
        // 2600 ms, so the new bottle's shake starts inside that 200 ms window.
        pick(activity, 1);
        assertEquals("Cross-Z Magma", activity.organicBottleText.getText().toString());
        assertEquals(R.drawable.ic_h_croos_z_magma, res(activity.organicBottleImage));
        assertTrue(TestApp.played(R.raw.bottle_out));
        idle(2400);
        assertFalse(TestApp.played(R.raw.bottle_shake));
        assertEquals(View.GONE, activity.insertSparklingImage.getVisibility());
        idle(200);
        assertTrue(TestApp.played(R.raw.bottle_shake));
        assertEquals(R.drawable.im_fbi_magma_c, res(activity.organicBottleShowImage));
    }

    @Test
    public void crossZSequenceRunsFromIntroToWaitingLoop() {
        CrossZActivity activity = open();
        pick(activity, 0);
        // The bottle's colour is applied at pick time and read back from the ColorDrawable the
        // background becomes.
        assertEquals(activity.getResources().getColor(R.color.bg_dragon),
                ((ColorDrawable) activity.backgroundLayout.getBackground()).getColor());
        assertShows(activity.crossChangeUpImage, R.drawable.im_cz_1);
        assertTrue(TestApp.played(R.raw.cross_dragon_intro));
        // Henshin stays off through the intro, shake, insert and wake-up steps; it is checked as
        // on only after the dragon clip.
        assertFalse(activity.henshinButtonLayout.isEnabled());

        await("shake clip", WAIT_MS, () -> TestApp.played(R.raw.bottle_shake));
        assertShows(activity.organicBottleShowImage, R.drawable.im_fbo_dragon_c);
        await("dragon bottle opens", WAIT_MS, () -> res(activity.organicBottleShowImage) == R.drawable.im_fbo_dragon_o);
        // The bottle shows open only once shakeCount has reached 4.
        assertEquals(4, activity.shakeCount);
        await("insert clip", WAIT_MS, () -> TestApp.played(R.raw.bottle_insert));
        assertShows(activity.crossInsertBottleImage, R.drawable.im_cz_dragon_s);
        await("wake-up clip", WAIT_MS, () -> TestApp.played(R.raw.cross_wake_up));
        assertShows(activity.bestMatchImage, R.drawable.im_lfbo_dragon);

        // After the wake-up clip, 5800 ms pass with the sparkle hidden and the dragon clip
        // unplayed. The dragon clip and the sparkle come later, together.
        idle(5800);
        assertEquals(View.GONE, activity.insertSparklingImage.getVisibility());
        assertFalse(TestApp.played(R.raw.cross_dragon));
        await("dragon clip", WAIT_MS, () -> TestApp.played(R.raw.cross_dragon));
        assertShows(activity.insertSparklingImage, R.drawable.im_cz_bottle_insert);
        assertTrue(activity.henshinButtonLayout.isEnabled());
        settle(activity, 0);
    }

    @Test
    public void henshinPlaysReadyThenTheBottlesAttacks() {
        CrossZActivity activity = open();
        pick(activity, 3);
        settle(activity, 3);
        // The first press after settling runs the henshin, and the next two run the single and
        // then the twin attack. The negative check between them shows the twin attack waits for
        // its own press.
        press(activity);
        assertPlayed(R.raw.gb_2_in_driver_henshin_3, R.raw.h_2_are_you_ready,
                R.raw.gb_2_in_driver_henshin_4_gekitou_shinka, R.raw.gb_2_in_driver_henshin_5);
        press(activity);
        assertPlayed(R.raw.gb_2_in_driver_attack_1_single_ice,
                R.raw.gb_2_in_driver_attack_1_single_ice_glacial_attack_effect);
        assertFalse(TestApp.played(R.raw.gb_2_in_driver_attack_2_twin_ice));
        press(activity);
        assertPlayed(R.raw.gb_2_in_driver_attack_2_twin_ice,
                R.raw.gb_2_in_driver_attack_2_twin_ice_glacial_finish_effect);

        // Magma has its own clip set for the same three presses, so the same press order checks
        // that the steps follow the picked bottle.
        pick(activity, 1);
        settle(activity, 1);
        press(activity);
        assertPlayed(R.raw.h_1_before_sound_ready, R.raw.cross_z_magma_h, R.raw.cross_z_magma_h_e);
        press(activity);
        assertPlayed(R.raw.cross_z_magma_volcanic_attack, R.raw.cross_z_magma_volcanic_attack_e);
        assertFalse(TestApp.played(R.raw.cross_z_magma_volcanic_finish));
        press(activity);
        assertPlayed(R.raw.cross_z_magma_volcanic_finish, R.raw.cross_z_magma_volcanic_finish_e);
    }

    @Test
    public void shareRingtoneAndBack() {
        CrossZActivity activity = open();
        // The share click must produce a send intent whose EXTRA_TEXT is set.
        activity.findViewById(R.id.rl_shared).performClick();
        assertNotNull(TestApp.sharedText(activity).getStringExtra(Intent.EXTRA_TEXT));

        TestApp.clickTile(activity, R.id.rl_ringtone, RingtoneActivity.class);
        assertFalse(activity.isFinishing());

        openList(activity);
        // With only the list open, back just closes the list. With a bottle picked, back drops the
        // voice player and finishes the screen, and the 2000 ms idle shows no shake clip starts
        // afterwards.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.beltList.getVisibility());
        assertFalse(activity.isFinishing());
        pick(activity, 0);
        assertNotNull(activity.voicePlayer);
        activity.onBackPressed();
        assertNull(activity.voicePlayer);
        assertTrue(activity.isFinishing());
        idle(2000);
        assertFalse(TestApp.played(R.raw.bottle_shake));
    }

    /** The fourth press (step 3) plays an attack and brings the buttons back. */
    @Test
    public void stepsKeepCyclingPastTheThirdPress() {
        CrossZActivity activity = open();
        pick(activity, 0);
        settle(activity, 0);
        // press asserts that the buttons came back after each chain, so four presses in a row pass
        // only if every step re-enables them.
        press(activity);
        press(activity);
        press(activity);
        press(activity);
        assertPlayed(R.raw.cross_attack_1);
    }

    /** finishRequested from a Magma attack does not make the next bottle play the Magma finish. */
    @Test
    public void newBottleDoesNotInheritTheMagmaFinish() {
        CrossZActivity activity = open();
        pick(activity, 1);
        settle(activity, 1);
        press(activity);
        // Two presses leave Magma just after its attack. Picking Dragon at this point checks that
        // Magma's pending state does not carry over to the new bottle.
        press(activity);
        pick(activity, 0);
        settle(activity, 0);
        press(activity);
        press(activity);
        assertPlayed(R.raw.cross_attack_1);
        assertFalse(TestApp.played(R.raw.cross_z_magma_volcanic_finish));
    }

    /** Great Cross-Z's attack does not go on into the Magma clips. */
    @Test
    public void greatCrossZAttackPlaysNoMagmaClips() {
        CrossZActivity activity = open();
        pick(activity, 2);
        // Great Cross-Z plays its summon clip on pick and gczd_2 by the time it settles.
        assertTrue(TestApp.played(R.raw.gczd_1_summon));
        settle(activity, 2);
        assertTrue(TestApp.played(R.raw.gczd_2));
        press(activity);
        press(activity);
        assertPlayed(R.raw.gczd_7_attack_finish);
        assertFalse(TestApp.played(R.raw.cross_z_magma_volcanic_attack_e));
        assertFalse(activity.finishRequested);
    }

    /** Opening the list again does not add another item decoration. */
    @Test
    public void reopeningTheListKeepsOneDecoration() {
        CrossZActivity activity = open();
        openList(activity);
        activity.onBackPressed();
        openList(activity);
        // The list is opened twice with back in between. A count of one shows the decoration is
        // added once, not on every opening.
        assertEquals(1, activity.beltList.getItemDecorationCount());
    }

    /**
     * The insert clips' end does not start the waiting loop over a henshin tapped during them, and
     * a second pick within the start delay does not leave both buttons off for good.
     */
    @Test
    public void henshinDuringInsertAndQuickRepickEachEndWaitingForHenshin() {
        CrossZActivity activity = TestApp.openFromHome(R.id.rl_cross_z, CrossZActivity.class);
        pick(activity, 0);
        // Henshin is pressed as soon as it turns on, while insert clips may still be running; the
        // waiting clip must then not play.
        await("henshin on", WAIT_MS, () -> activity.henshinButtonLayout.isEnabled());
        press(activity);
        assertFalse(TestApp.played(HenshinResources.waitingSounds[0]));

        pick(activity, 3);
        // Dragon is repicked 1100 ms after Grease Blizzard, inside its start delay. settle and
        // press then prove the waiting loop runs and both buttons return.
        idle(1100);
        pick(activity, 0);
        settle(activity, 0);
        press(activity);
    }

    /** The waiting loop stops replaying once the screen is destroyed (e.g. turned). */
    @Test
    public void destroyStopsTheWaitingLoop() {
        // Built through a controller so that assertLoopEndsAtDestroy can drive the destroy step
        // itself.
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
        // setup() runs create, start, resume and visible, so the rows are laid out for
        // findViewByPosition.
        return Robolectric.buildActivity(CrossZActivity.class).setup().get();
    }

    private static void openList(CrossZActivity activity) {
        View button = activity.findViewById(R.id.rl_organic_bottle);
        // The bottle button is off while a chain runs, so a pick made during a chain fails here
        // instead of being silently ignored.
        assertTrue(button.isEnabled());
        button.performClick();
        // 100 ms lets the list lay out its rows before tapRow looks them up.
        idle(100);
    }

    /** A tap on the list row at position, as the finger gives it: down and up at its centre. */
    private static void tapRow(CrossZActivity activity, int position) {
        View row = activity.beltList.getLayoutManager().findViewByPosition(position);
        // getX and getY place the row within beltList, the coordinate space that
        // dispatchTouchEvent on beltList expects.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.beltList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is stamped 50 ms after the down at the same point, with no clock advance
        // between them, so the list sees a short tap.
        activity.beltList.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void pick(CrossZActivity activity, int position) {
        // The record is cleared before the list opens, so later played checks count only clips
        // from this pick onward.
        TestApp.clearPlayed();
        openList(activity);
        tapRow(activity, position);
    }

    /** Runs the picked bottle's sequence to its end state: the waiting loop, henshin enabled. */
    private static void settle(CrossZActivity activity, int position) {
        await("waiting clip", WAIT_MS, () -> TestApp.played(HenshinResources.waitingSounds[position]));
        // Henshin must already be on by the time the waiting clip is heard.
        assertTrue(activity.henshinButtonLayout.isEnabled());
    }

    /** One henshin press, run until its chain ends and the buttons come back. */
    private static void press(CrossZActivity activity) {
        TestApp.clearPlayed();
        // The await needs both henshin and the bottle button back on; that is how the end of a
        // chain is detected.
        assertTrue(activity.henshinButtonLayout.isEnabled());
        activity.henshinButtonLayout.performClick();
        await("buttons enabled", WAIT_MS, () -> activity.henshinButtonLayout.isEnabled() && activity.organicBottleLayout.isEnabled());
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
        // Robolectric's drawable shadow keeps the resource id the drawable was built from, so
        // images are compared by id rather than by pixels.
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }
}
