package tormezo.soulit.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tormezo.soulit.build.TestApp.await;
import static tormezo.soulit.build.TestApp.idle;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.Set;

/** The sclash driver screen: forms, insert, tunnel chains, its other buttons. */
@RunWith(RobolectricTestRunner.class)
public class SclashDriverHenshinTest {
    static final int SJ_ROBOT = 0, ROBOT = 2, RABBIT = 4, TANK = 5, CROCODILE = 6;

    SclashDriverHenshinActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApp.prepare();
    }

    @Test
    public void opensFromTheHomeTileWithItsSoundAndTheTunnelDisabled() {
        Intent started = TestApp.startFromHome(R.id.rl_sclash_driver, SclashDriverHenshinActivity.class);
        TestApp.clearPlayed();
        activity = Robolectric.buildActivity(SclashDriverHenshinActivity.class, started).setup().get();
        assertTrue(TestApp.played(R.raw.sd_sclash_driver));
        assertFalse(activity.tunelLayout.isEnabled());
    }

    @Test
    public void aPickShowsInsertsAndWaitsAndALaterPickTakesTheOldOneOut() {
        open();
        pick(SJ_ROBOT);
        assertEquals("SJ Robot", activity.henshinBottleText.getText().toString());
        assertEquals(R.drawable.im_sd_sj_robot_c, res(activity.sjShowImage));
        await("SJ form opens", () -> res(activity.sjShowImage) == R.drawable.im_sd_sj_robot_o);
        await("insert", () -> activity.sjInsertImage.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.im_sd_sj_robot_i, res(activity.sjInsertImage));
        assertEquals(View.GONE, activity.sjShowImage.getVisibility());
        assertTrue(TestApp.played(R.raw.sd_insert));
        assertEquals(View.VISIBLE, activity.lightImage.getVisibility());
        await("effect zoom", () -> activity.effectImage.getVisibility() == View.VISIBLE);
        await("effect ends", () -> activity.effectImage.getVisibility() == View.GONE);
        await("waiting loop", () -> TestApp.played(R.raw.sd_waiting));
        assertTrue(TestApp.played(R.raw.sd_h_sj_robot));
        assertFalse(TestApp.played(R.raw.bottle_shake));
        assertTrue(activity.tunelLayout.isEnabled());

        TestApp.clearPlayed();
        pick(ROBOT);
        assertTrue(TestApp.played(R.raw.sd_out));
        assertFalse(activity.tunelLayout.isEnabled());
        await("shake", () -> TestApp.played(R.raw.bottle_shake));
        assertEquals(R.drawable.im_fbi_robot_c, res(activity.sjShowImage));
        await("form opens", () -> res(activity.sjShowImage) == R.drawable.im_fbi_robot_o);
        assertEquals(4, activity.shakeCount);
        await("henshin sound", () -> TestApp.played(R.raw.sd_h_fb_robot));
        TestApp.clearPlayed();
        await("waiting loop", () -> TestApp.played(R.raw.sd_waiting));
        assertEquals(R.drawable.im_sd_fbi_robot_i, res(activity.sjInsertImage));
        assertTrue(activity.tunelLayout.isEnabled());
    }

    @Test
    public void tunnelPressesPlayTheCrushThenAlternateScrapFinishAndBreak() {
        open();
        insert(SJ_ROBOT);
        pressTunnel();
        assertEquals(R.drawable.im_sd_driver_tunel_c, res(activity.tunelImage));
        assertEquals(R.drawable.im_sd_driver_tunel_lc, res(activity.tunelLeftImage));
        assertEquals(R.drawable.im_sd_driver_tunel_rc, res(activity.tunelRightImage));
        assertEquals(R.drawable.im_sd_sj_robot_d, res(activity.sjInsertImage));
        idle(1000);
        assertEquals(R.drawable.im_sd_driver_tunel_n, res(activity.tunelImage));
        assertEquals(R.drawable.im_sd_driver_tunel_ln, res(activity.tunelLeftImage));
        assertEquals(R.drawable.im_sd_driver_tunel_rn, res(activity.tunelRightImage));
        assertEquals(R.drawable.im_sd_sj_robot_i, res(activity.sjInsertImage));
        await("crush chain", () -> activity.tunelLayout.isEnabled());
        assertTrue(TestApp.played(R.raw.sd_tunel_click) && TestApp.played(R.raw.sd_h_intro));
        assertTrue(TestApp.played(R.raw.sd_h_sj_robot_1) && TestApp.played(R.raw.data_no_sound));

        int[][] scraps = {{R.raw.sd_attack_scrap_finish, R.raw.sd_attack_scrap_finish_effect, R.raw.sd_attack_scrap_break},
                {R.raw.sd_attack_scrap_break, R.raw.sd_attack_scrap_break_effect, R.raw.sd_attack_scrap_finish},
                {R.raw.sd_attack_scrap_finish, R.raw.sd_attack_scrap_finish_effect, R.raw.sd_attack_scrap_break}};
        for (int[] scrap : scraps) {
            pressTunnel();
            assertTrue(TestApp.played(R.raw.sd_tunel_click));
            await("scrap chain", () -> activity.tunelLayout.isEnabled());
            assertTrue(TestApp.played(scrap[0]) && TestApp.played(scrap[1]));
            assertFalse(TestApp.played(scrap[2]) || TestApp.played(R.raw.sd_h_intro));
        }
    }

    @Test
    public void shareOtherScreensAndBack() {
        open();
        activity.sharedLayout.performClick();
        TestApp.sharedText(activity);
        TestApp.clickTile(activity, R.id.rl_ringtone, RingtoneActivity.class);
        assertFalse(activity.isFinishing());
        TestApp.clickTile(activity, R.id.rl_driver_bottle, BuildBeltActivity.class);
        assertTrue(activity.isFinishing());

        open();
        TestApp.clickTile(activity, R.id.rl_trance_gun, TransteamGunHenshinActivity.class);

        open();
        activity.henshinBottleLayout.performClick();
        activity.onBackPressed();
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertFalse(activity.isFinishing());
        assertTrue(activity.beltPlayer.isPlaying());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(null, activity.beltPlayer);
    }

    // The list and the pick read the seven form names, not the transteam gun's five rider names.
    @Test
    public void theListHoldsTheSevenFormsAndCrocodilesNameTestsMatch() {
        open();
        activity.henshinBottleLayout.performClick();
        idle(100);
        String[] names = {"SJ Robot", "SJ Dragon", "Robot", "Dragon", "Rabbit", "Tank", "Crocodile"};
        int[] icons = {R.drawable.ic_sj_robot_c, R.drawable.ic_sj_dragon_c, R.drawable.ic_fbi_robot_c,
                R.drawable.ic_fbo_dragon_c, R.drawable.ic_fbo_rabbit_c, R.drawable.ic_fbi_tank_c,
                R.drawable.ic_fbo_crocodile_crack_c};
        assertEquals(7, activity.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            View row = activity.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_grid)).getText().toString());
            assertEquals(icons[i], res(row.findViewById(R.id.img_grid)));
        }
        activity.onBackPressed();

        pick(CROCODILE);
        assertEquals("Crocodile", activity.henshinBottleText.getText().toString());
        assertTrue(TestApp.played(R.raw.sd_crocodile_1_intro));
        await("second crocodile clip", () -> TestApp.played(R.raw.sd_crocodile_2));
        await("crocodile waiting", () -> TestApp.played(R.raw.sd_h_crocodile_waiting));
        assertTrue(TestApp.played(R.raw.sd_insert_crocodile) && TestApp.played(R.raw.sd_h_crocodile));
        assertFalse(TestApp.played(R.raw.sd_insert) || TestApp.played(R.raw.bottle_shake));
        pressTunnel();
        await("crush chain", () -> activity.tunelLayout.isEnabled());
        assertTrue(TestApp.played(R.raw.sd_h_crocodile_effect));
        assertFalse(TestApp.played(R.raw.sd_h_intro));
    }

    // The button shows the picked form's open icon.
    @Test
    public void thePickedButtonShowsTheFormsOpenIcon() {
        open();
        pick(TANK);
        assertEquals("Tank", activity.henshinBottleText.getText().toString());
        assertEquals(R.drawable.ic_fbi_tank_o, res(activity.henshinBottleImage));
    }

    // updateBackground reads formBackgroundColors, not the transteam gun's riderBackgroundColors.
    @Test
    public void theBackgroundFollowsTheForm() {
        open();
        assertEquals(activity.getResources().getColor(R.color.bg_robot), background());
        pick(RABBIT);
        assertEquals(activity.getResources().getColor(R.color.bg_rabbit), background());
    }

    // showLight cycles the driver light images, not the first three forms' line images.
    @Test
    public void theLightCyclesTheDriverLightImages() {
        open();
        pick(ROBOT);
        await("light", () -> activity.lightImage.getVisibility() == View.VISIBLE);
        Set<Integer> seen = new HashSet<>();
        await("three light frames", () -> seen.add(res(activity.lightImage)) && seen.size() == 3);
        assertEquals(Set.of(R.drawable.im_sd_driver_light_1, R.drawable.im_sd_driver_light_2,
                R.drawable.im_sd_driver_light_3), seen);
    }

    // showEffect zooms the form's line image.
    @Test
    public void theEffectZoomsTheFormsLineImage() {
        open();
        pick(RABBIT);
        await("effect zoom", () -> activity.effectImage.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.im_sd_sjl_fbo_rabbit, res(activity.effectImage));
    }

    // setupRecycler adds no further SpaceItemDecoration at each opening.
    @Test
    public void reopeningTheListKeepsOneDecoration() {
        open();
        for (int i = 0; i < 3; i++) {
            activity.henshinBottleLayout.performClick();
            activity.onBackPressed();
        }
        assertEquals(1, activity.recyclerView.getItemDecorationCount());
    }

    // The old bottle does not show again after its fade-out before the new one goes in.
    @Test
    public void aFadedOutBottleStaysOutUntilTheNewOneGoesIn() {
        activity = TestApp.openFromHome(R.id.rl_sclash_driver, SclashDriverHenshinActivity.class);
        insert(SJ_ROBOT);
        pick(ROBOT);
        await("old bottle faded out", () -> activity.sjInsertImage.getAnimation() == null || activity.sjInsertImage.getAnimation().hasEnded());
        await("new bottle in", () -> {
            if (res(activity.sjInsertImage) == R.drawable.im_sd_fbi_robot_i) {
                return true;
            }
            assertFalse("old bottle shown again", TestApp.seen(activity.sjInsertImage));
            return false;
        });
    }

    // The driver clip's end stops only that clip, not whatever beltPlayer holds by then.
    @Test
    public void aPickDuringTheDriverClipKeepsItsShakeAndCrocodileClips() {
        activity = TestApp.openFromHome(R.id.rl_sclash_driver, SclashDriverHenshinActivity.class);
        pick(ROBOT);
        idle(950);
        assertTrue(activity.beltPlayer != null && activity.beltPlayer.isPlaying());
        activity = TestApp.openFromHome(R.id.rl_sclash_driver, SclashDriverHenshinActivity.class);
        pick(CROCODILE);
        await("second crocodile clip", () -> TestApp.played(R.raw.sd_crocodile_2));
    }

    // A pick ends the running tunnel chain, so it cannot end later and mark the tunnel finished.
    @Test
    public void aPickDuringTheTunnelChainEndsIt() {
        activity = TestApp.openFromHome(R.id.rl_sclash_driver, SclashDriverHenshinActivity.class);
        insert(ROBOT);
        pressTunnel();
        await("last crush clip", () -> TestApp.played(R.raw.data_no_sound));
        pick(TANK);
        await("tank waiting loop", () -> TestApp.played(R.raw.sd_waiting));
        pressTunnel();
        await("crush chain", () -> activity.tunelLayout.isEnabled());
        assertTrue(TestApp.played(R.raw.sd_h_inorganic_discharge_crush));
        assertFalse(TestApp.played(R.raw.sd_attack_scrap_finish));
    }

    // Leaving for another screen releases the players and ends the waiting loop.
    @Test
    public void leavingForAnotherScreenEndsTheWaitingLoop() {
        ActivityController<SclashDriverHenshinActivity> screen = Robolectric.buildActivity(SclashDriverHenshinActivity.class,
                TestApp.startFromHome(R.id.rl_sclash_driver, SclashDriverHenshinActivity.class)).setup();
        activity = screen.get();
        insert(SJ_ROBOT);
        TestApp.clickTile(activity, R.id.rl_trance_gun, TransteamGunHenshinActivity.class);
        TestApp.assertLoopEndsAtDestroy(screen, R.raw.sd_waiting);
    }

    // Each chain's end cancels the ad timer it replaces, so none runs on after leaving the screen.
    @Test
    public void noAdAfterTwoChainsAndLeaving() {
        activity = TestApp.openFromHome(R.id.rl_sclash_driver, SclashDriverHenshinActivity.class);
        insert(ROBOT);
        for (int i = 0; i < 2; i++) {
            pressTunnel();
            await("chain", () -> activity.tunelLayout.isEnabled());
        }
        TestApp.clickTile(activity, R.id.rl_ringtone, RingtoneActivity.class);
        ShadowLog.clear();
        idle(16000);
        assertTrue(ShadowLog.getLogsForTag("adddbudiz").isEmpty());
    }

    // A tunnel press during the insert clips ends them, so they start no waiting loop over the chain.
    @Test
    public void anEarlyTunnelPressEndsTheInsertClips() {
        activity = TestApp.openFromHome(R.id.rl_sclash_driver, SclashDriverHenshinActivity.class);
        pick(SJ_ROBOT);
        await("insert", () -> activity.tunelLayout.isEnabled());
        pressTunnel();
        await("crush chain", () -> activity.tunelLayout.isEnabled());
        TestApp.clearPlayed();
        idle(3000);
        assertFalse(TestApp.played(R.raw.sd_waiting));
    }

    // The screen's crash handler passes an uncaught exception on to the previous handler.
    @Test
    public void anUncaughtExceptionReachesThePreviousHandler() {
        TestApp.assertCrashPassedOn(R.id.rl_sclash_driver, SclashDriverHenshinActivity.class);
    }

    private void open() {
        activity = Robolectric.buildActivity(SclashDriverHenshinActivity.class).setup().get();
    }

    /** Opens the form list and taps the row of the given form. */
    private void pick(int form) {
        activity.henshinBottleLayout.performClick();
        idle(100);
        RecyclerView list = activity.recyclerView;
        View row = list.findViewHolderForAdapterPosition(form).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(View.GONE, list.getVisibility());
    }

    /** Picks a form and waits for its waiting loop. */
    private void insert(int form) {
        pick(form);
        await("waiting loop", () -> TestApp.played(R.raw.sd_waiting));
    }

    private void pressTunnel() {
        TestApp.clearPlayed();
        activity.tunelLayout.performClick();
        assertFalse(activity.tunelLayout.isEnabled());
    }

    private int background() {
        return ((ColorDrawable) activity.backgroundLayout.getBackground()).getColor();
    }

    private static int res(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }
}
