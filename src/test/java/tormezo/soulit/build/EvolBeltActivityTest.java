/*
 * Robolectric tests run each job of EvolBeltActivity from its button to its end state, advancing
 * the looper clock with TestApp's idle and await until an expected view, image or clip appears.
 * pick opens the bottle list and taps a row, and fill adds a wait until henshin is enabled. press
 * clears the clip record, clicks henshin and hands off to finish. finish requires the button to go
 * off at once and to come back within WAIT_MS. Images are compared by the drawable resource they
 * were created from, and backgrounds by the GradientDrawable's colour array.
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

import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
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
import org.robolectric.shadows.ShadowMediaPlayer;


/** The evol belt screen's jobs, each run from its button to its end state with the clock. */
@RunWith(RobolectricTestRunner.class)
public class EvolBeltActivityTest {
    /** The longest a wait for the screen may advance the clock. */
    private static final int WAIT_MS = 40000;

    @Before
    public void setUp() throws Exception {
        TestApp.prepare();
    }

    @Test
    public void pickOnEmptySlotsRunsOrganicRiderAndMatchChains() {
        EvolBeltActivity activity = TestApp.openFromHome(R.id.rl_evol_driver, EvolBeltActivity.class);

        // The list opens from the best-match button. 200 ms lets its rows lay out before they are
        // read by child index.
        activity.bestMatchButton.performClick();
        idle(200);
        assertEquals(View.VISIBLE, activity.bottleList.getVisibility());
        String[] names = new String[activity.bottleList.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) activity.bottleList.getChildAt(i).findViewById(R.id.tv_grid)).getText().toString();
        }
        // Positions used by the other tests follow this order: 0 Cobra, 1 Dragon, 2 Rabbit, 3
        // Black Hole, 4 Mad Rogue.
        assertArrayEquals(new String[]{"Cobra", "Dragon", "Rabbit", "Black Hole", "Mad Rogue"}, names);
        tap(activity, 1);
        assertEquals(View.GONE, activity.bottleList.getVisibility());
        assertEquals("Dragon", activity.bestMatchText.getText().toString());
        assertEquals(R.drawable.ic_evol_dragon, img(activity.bestMatchBottleImage));
        assertEquals(View.VISIBLE, activity.organicBottleShow.getVisibility());
        assertEquals(R.drawable.evol_botol_close_dragon, img(activity.organicBottleShow));
        // With empty slots the pick shows the closed bottle and starts the shake at once, with no
        // bottle_out. That clip belongs to picks made over filled slots.
        assertTrue(TestApp.played(R.raw.bottle_shake));
        assertFalse(TestApp.played(R.raw.evol_botol_out));

        // The normal image appears after the fourth shake. The insert, the logo and the background
        // then follow in that order.
        await("four shakes", WAIT_MS, () -> activity.organicShakeCount == 4);
        assertEquals(R.drawable.evol_botol_normal_dragon, img(activity.organicBottleShow));
        await("organic insert", WAIT_MS, () -> activity.organicBottleInsert.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.evol_botol_insert_dragon, img(activity.organicBottleInsert));
        assertTrue(TestApp.played(R.raw.evol_botol_insert));
        await("organic effect", WAIT_MS, () -> activity.effectOrganic.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.evol_logo_dragon, img(activity.effectOrganic));
        // For Dragon the gradient runs from the rider colour through 0 (transparent) to the dragon
        // colour.
        assertArrayEquals(new int[]{color(activity, R.color.bg_rider), 0, color(activity, R.color.bg_dragon)},
                ((GradientDrawable) activity.backgroundLayout.getBackground()).getColors());
        assertTrue(TestApp.played(R.raw.evol_bottle_dragon));

        // The rider bottle follows the organic one: first its closed image, then its insert and
        // logo together with the rider system clip.
        await("rider bottle", WAIT_MS, () -> activity.inorganicBottleShow.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.evol_botol_close_rider, img(activity.inorganicBottleShow));
        await("rider effect", WAIT_MS, () -> activity.effectInorganic.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.evol_botol_insert_rider, img(activity.inorganicBottleInsert));
        assertEquals(R.drawable.evol_logo_rider, img(activity.effectInorganic));
        assertTrue(TestApp.played(R.raw.evol_bottle_rider_sytem));

        await("match banner", WAIT_MS, () -> activity.bestMatchImage.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.evol_bm_dragon, img(activity.bestMatchImage));
        assertTrue(TestApp.played(R.raw.evol_evolution));
        // Henshin is on as soon as the match banner shows, before the waiting loop starts.
        assertTrue(activity.henshinButton.isEnabled());
        await("waiting loop", WAIT_MS, () -> TestApp.played(R.raw.evol_waiting_henshin));
        await("banner zoom ends", WAIT_MS, () -> activity.bestMatchImage.getVisibility() == View.GONE);
        // Clearing the record and idling 1500 ms after the banner ends shows the waiting clip is
        // started again rather than played once.
        TestApp.clearPlayed();
        idle(1500);
        assertTrue("the waiting sound loops", TestApp.played(R.raw.evol_waiting_henshin));
    }

    @Test
    public void pickWithFilledSlotsEjectsThemFirst() {
        // fill(0) leaves Cobra and rider inserted, so the Rabbit pick must eject them first.
        EvolBeltActivity activity = fill(0);
        TestApp.clearPlayed();
        pick(activity, 2);
        assertEquals("Rabbit", activity.bestMatchText.getText().toString());
        assertTrue(TestApp.played(R.raw.evol_botol_out));
        // Right after the pick the old inserts still show, henshin is off and no shake has
        // started; the new bottle waits for the eject to finish.
        assertEquals(R.drawable.evol_botol_insert_cobra, img(activity.organicBottleInsert));
        assertEquals(R.drawable.evol_botol_insert_rider, img(activity.inorganicBottleInsert));
        assertFalse(activity.henshinButton.isEnabled());
        assertFalse(TestApp.played(R.raw.bottle_shake));
        await("new bottle after the eject", WAIT_MS, () -> activity.organicBottleShow.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.organicBottleInsert.getVisibility());
        assertEquals(R.drawable.evol_botol_close_rabbit, img(activity.organicBottleShow));
    }

    @Test
    public void henshinThenAttackThenKickEachEndWithButtonsEnabled() {
        EvolBeltActivity activity = fill(0);
        TestApp.clearPlayed();
        // The click stops and drops the waiting player at once. The big gear then steps to image
        // 2, and to image 3 after 400 ms.
        activity.henshinButton.performClick();
        assertNull("the waiting loop stops", activity.henshinWaitPlayer);
        assertEquals(R.drawable.evol_gear_big_2, img(activity.gearBig));
        idle(400);
        assertEquals(R.drawable.evol_gear_big_3, img(activity.gearBig));
        finish(activity, R.raw.evol_tunel_1, R.raw.evol_tunel_2, R.raw.evol_are_you_ready,
                R.raw.evol_bottle_cobra_henshin, R.raw.evol_botol_henshin_e);
        // Another 400 ms after the henshin chain ends brings the gear back to image 1.
        idle(400);
        assertEquals(R.drawable.evol_gear_big_1, img(activity.gearBig));
        // The next two presses run the attack and then the kick. Each is its own chain and each
        // includes ready_go.
        press(activity, R.raw.evol_tunel_1, R.raw.evol_tunel_2, R.raw.evol_ready_go, R.raw.evol_attack,
                R.raw.evol_attack_e, R.raw.evol_attack_ciao);
        press(activity, R.raw.evol_ready_go, R.raw.evol_attack_kick, R.raw.evol_attack_kick_e, R.raw.evol_attack_kick_ciao);
    }

    @Test
    public void blackHoleTriggersHazardAndUsesTheHazardChains() {
        EvolBeltActivity activity = open();
        pick(activity, 3);
        // Black Hole, position 3, switches on hazard mode at pick time and shows the trigger
        // before any bottle.
        assertTrue(activity.hazardMode);
        assertTrue(TestApp.played(R.raw.evol_hazard_on));
        assertEquals(View.VISIBLE, activity.hazardShow.getVisibility());
        assertEquals(R.drawable.evol_trigger_s, img(activity.hazardShow));
        await("hazard insert", WAIT_MS, () -> activity.hazardInsert.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.hazardShow.getVisibility());
        assertTrue(TestApp.played(R.raw.evol_hazard_show_over_the_evolution));
        // Henshin turning on marks the end of the insert chain. By then the organic insert shows
        // Cobra's image and the revolution clip has played.
        await("bottle 0 inserted", WAIT_MS, () -> activity.henshinButton.isEnabled());
        assertEquals(R.drawable.evol_botol_insert_cobra, img(activity.organicBottleInsert));
        assertTrue(TestApp.played(R.raw.evol_hazard_revolution));

        // In hazard mode the Black Hole clips take the place of the standard henshin and attack
        // clips, and each attack ends with the ciao clip.
        press(activity, R.raw.evol_are_you_ready, R.raw.evol_black_hole_henshin);
        press(activity, R.raw.evol_attack_black_hole_finish, R.raw.evol_attack_black_hole_finish_e,
                R.raw.evol_attack_black_hole_ciao);
        press(activity, R.raw.evol_attack_black_hole_break, R.raw.evol_attack_black_hole_break_e,
                R.raw.evol_attack_black_hole_ciao);
        // presses run states 0, 1, 2, 1, 2: the second state-2 press is hazard-on then fever flow
        press(activity, R.raw.evol_attack_black_hole_finish);
        press(activity, R.raw.evol_hazard_max_over_over_the_revolution, R.raw.evol_hazard_on_waiting,
                R.raw.evol_tunel_1, R.raw.evol_hazard_feverflow, R.raw.evol_hazard_feverflow_e);
    }

    @Test
    public void shareRingtoneAndBack() {
        EvolBeltActivity activity = open();
        activity.shareLayout.performClick();
        TestApp.sharedText(activity);

        TestApp.clickTile(activity, R.id.rl_ringtone, RingtoneActivity.class);
        assertFalse(activity.isFinishing());

        pick(activity, 0);
        // The shake player is kept so its state can still be read after the screen clears its
        // field.
        MediaPlayer shake = activity.mainPlayer;
        activity.bestMatchButton.performClick();
        // The first back closes the open list only, and the shake keeps playing.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.bottleList.getVisibility());
        assertFalse(activity.isFinishing());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(shake).getState());
        // The second back finishes the screen. The kept player then reaches ShadowMediaPlayer's
        // END state, the state after release.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(activity.mainPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(shake).getState());
    }

    /** Mad Rogue pairs with the engine bottle and plays evol_match, not evol_evolution. */
    @Test
    public void madRogueMatchesWithTheEngineAndEvolMatch() {
        EvolBeltActivity activity = fill(4);
        // Mad Rogue's inorganic side is the engine bottle instead of the rider bottle.
        assertEquals(R.drawable.evol_botol_insert_engine, img(activity.inorganicBottleInsert));
        assertTrue(TestApp.played(R.raw.evol_bottle_hatsudouki));
        assertTrue(TestApp.played(R.raw.evol_match));
        assertFalse(TestApp.played(R.raw.evol_evolution));
    }

    /** Opening the list again adds no further SpaceItemDecoration. */
    @Test
    public void reopenedListKeepsOneDecoration() {
        EvolBeltActivity activity = open();
        // The back between the two clicks closes the list, so the second click opens it again.
        activity.bestMatchButton.performClick();
        activity.onBackPressed();
        activity.bestMatchButton.performClick();
        assertEquals(1, activity.bottleList.getItemDecorationCount());
    }

    /**
     * The match clip's end starts no waiting loop over a henshin pressed during it, and a new pick
     * stops the waiting loop before the insert chain.
     */
    @Test
    public void waitingLoopStopsOnHenshinAndOnANewPick() {
        EvolBeltActivity activity = TestApp.openFromHome(R.id.rl_evol_driver, EvolBeltActivity.class);
        pick(activity, 0);
        await("bottles inserted", WAIT_MS, () -> activity.henshinButton.isEnabled());
        // Henshin is pressed as soon as it turns on, while the match clip may still play, and the
        // clip's end must not start the waiting loop.
        press(activity, R.raw.evol_bottle_cobra_henshin);
        assertFalse(TestApp.played(R.raw.evol_waiting_henshin));

        pick(activity, 1);
        await("waiting loop", WAIT_MS, () -> TestApp.played(R.raw.evol_waiting_henshin));
        // Rabbit is picked while Dragon's waiting loop plays. The new chain reaches henshin-on
        // with no waiting clip recorded after the clear, so the pick stopped the loop.
        pick(activity, 2);
        TestApp.clearPlayed();
        await("new bottles inserted", WAIT_MS, () -> activity.henshinButton.isEnabled());
        assertFalse(TestApp.played(R.raw.evol_waiting_henshin));
    }

    /** A bottle picked after the Black Hole leaves hazard mode, its trigger view and its sounds. */
    @Test
    public void aPickAfterTheBlackHoleLeavesHazardMode() {
        EvolBeltActivity activity = TestApp.openFromHome(R.id.rl_evol_driver, EvolBeltActivity.class);
        pick(activity, 3);
        await("hazard bottles inserted", WAIT_MS, () -> activity.henshinButton.isEnabled());
        // Dragon after Black Hole checks several things: the hazard insert is hidden, the gradient
        // and evol_evolution are standard, and the second press plays the plain evol_attack.
        pick(activity, 1);
        TestApp.clearPlayed();
        await("new bottles inserted", WAIT_MS, () -> activity.henshinButton.isEnabled());
        assertEquals(View.GONE, activity.hazardInsert.getVisibility());
        assertArrayEquals(new int[]{color(activity, R.color.bg_rider), 0, color(activity, R.color.bg_dragon)},
                ((GradientDrawable) activity.backgroundLayout.getBackground()).getColors());
        assertTrue(TestApp.played(R.raw.evol_evolution));
        // press with no clips checks only that the chain ends; this first one is the henshin.
        press(activity);
        press(activity, R.raw.evol_attack);
    }

    /** Destroying the screen releases its players and ends the waiting sound. */
    @Test
    public void destroyReleasesThePlayersAndEndsTheWaitingLoop() {
        ActivityController<EvolBeltActivity> screen = Robolectric.buildActivity(EvolBeltActivity.class,
                TestApp.startFromHome(R.id.rl_evol_driver, EvolBeltActivity.class)).setup();
        EvolBeltActivity activity = screen.get();
        pick(activity, 0);
        await("waiting loop", WAIT_MS, () -> TestApp.played(R.raw.evol_waiting_henshin));
        // The waiting player is captured before destroy so its state can be read afterwards.
        MediaPlayer waiting = activity.henshinWaitPlayer;
        // The lifecycle is run to its end. The player must reach END, and 5000 ms later the loop
        // has not started again.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(waiting).getState());
        TestApp.clearPlayed();
        idle(5000);
        assertFalse(TestApp.played(R.raw.evol_waiting_henshin));
    }

    /** The screen's crash handler passes an uncaught exception on to the previous handler. */
    @Test
    public void anUncaughtExceptionReachesThePreviousHandler() {
        TestApp.assertCrashPassedOn(R.id.rl_evol_driver, EvolBeltActivity.class);
    }

    private static EvolBeltActivity open() {
        return Robolectric.buildActivity(EvolBeltActivity.class).setup().get();
    }

    /** Opens the screen, picks bottle pos into the empty slots and waits for the match. */
    private static EvolBeltActivity fill(int pos) {
        EvolBeltActivity activity = open();
        pick(activity, pos);
        // Henshin turning on is the sign that the insert and match chain has ended.
        await("bottles inserted", WAIT_MS, () -> activity.henshinButton.isEnabled());
        return activity;
    }

    private static void pick(EvolBeltActivity activity, int pos) {
        activity.bestMatchButton.performClick();
        idle(200);
        tap(activity, pos);
    }

    /** Taps list item pos as a finger would: down and up at its centre. */
    private static void tap(EvolBeltActivity activity, int pos) {
        View item = activity.bottleList.getLayoutManager().findViewByPosition(pos);
        // getLeft and getTop place the item within bottleList, the coordinate space its
        // dispatchTouchEvent uses.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.bottleList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.bottleList.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Presses henshin and runs the chain to its end, checking its clips. */
    private static void press(EvolBeltActivity activity, int... clips) {
        TestApp.clearPlayed();
        activity.henshinButton.performClick();
        finish(activity, clips);
    }

    private static void finish(EvolBeltActivity activity, int... clips) {
        // Henshin must go off in the same call as the click, before any clock advance.
        assertFalse(activity.henshinButton.isEnabled());
        await("chain ends with the buttons enabled", WAIT_MS, () -> activity.henshinButton.isEnabled());
        // At the end of the chain both the henshin and the best-match buttons are on.
        assertTrue(activity.bestMatchButton.isEnabled());
        for (int clip : clips) {
            // Each clip's resource entry name is the failure message, so a missing clip is
            // reported by name.
            assertTrue(activity.getResources().getResourceEntryName(clip), TestApp.played(clip));
        }
    }

    private static int img(ImageView view) {
        // Robolectric's drawable shadow keeps the resource id the drawable was built from, so
        // images are compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int color(EvolBeltActivity activity, int id) {
        // Resolves the colour resource to its ARGB int, the form GradientDrawable.getColors
        // returns.
        return activity.getResources().getColor(id);
    }
}
