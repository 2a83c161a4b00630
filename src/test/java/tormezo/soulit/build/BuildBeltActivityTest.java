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
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/**
 * The build belt screen: each chain from its button to its end state, and the cases that once went
 * wrong.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildBeltActivityTest {
    /** The longest a wait for the screen may advance the clock. */
    private static final int WAIT_MS = 90000;

    private BuildBeltActivity a;

    @Before
    public void setUp() throws Exception {
        TestApp.prepare();
        a = Robolectric.buildActivity(BuildBeltActivity.class).setup().get();
    }

    private void click(View button) {
        assertTrue("usable button", button.isShown() && button.isEnabled());
        button.performClick();
    }

    /** Opens a list with its button and taps the row at position. */
    private void pick(View button, int position) {
        click(button);
        RecyclerView list = a.recyclerView;
        list.scrollToPosition(position);
        idle(100);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Picks and waits until the chain has enabled henshin again, then lets the voice end. */
    private void pickUntilReady(View button, int position) {
        pick(button, position);
        await("henshin enabled", WAIT_MS, () -> a.henshinButton.isEnabled());
        idle(1500);
    }

    /** Presses a chain button and waits until the chain has enabled it again. */
    private void press(View button) {
        TestApp.clearPlayed();
        click(button);
        assertFalse(button.isEnabled());
        await("chain end", WAIT_MS, button::isEnabled);
    }

    private static int res(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void assertPlayed(int... clips) {
        for (int clip : clips) {
            assertTrue("played " + clip, TestApp.played(clip));
        }
    }

    private void assertInserted(int organicInsert, int inorganicInsert) {
        assertTrue(a.organicInsertImage.isShown() && a.inorganicInsertImage.isShown());
        assertEquals(organicInsert, res(a.organicInsertImage));
        assertEquals(inorganicInsert, res(a.inorganicInsertImage));
    }

    @Test
    public void organicBottleShakesInsertsAndZoomsThenEjectsOnRepick() {
        pick(a.organicBottleButton, 3);
        assertEquals(39, a.beltItems.size());
        assertEquals("Taka", a.organicText.getText().toString());
        assertEquals(R.drawable.ic_fbo_taka_o, res(a.organicBottleImage));
        assertEquals(R.drawable.im_fbo_taka_c, res(a.organicShowImage));
        assertTrue(a.organicShowImage.isShown());
        await("inserted", WAIT_MS, () -> a.organicInserted);
        idle(1000);
        assertEquals(4, a.organicTapCount);
        assertEquals(R.drawable.im_fbo_taka_i, res(a.organicInsertImage));
        assertEquals(R.drawable.im_lfbo_taka, res(a.organicEffectImage));
        assertFalse(a.organicShowImage.isShown());
        int[] colors = ((GradientDrawable) a.backgroundLayout.getBackground()).getColors();
        assertEquals(a.getResources().getColor(R.color.bg_taka), colors[2]);
        assertPlayed(R.raw.bottle_shake, R.raw.bottle_insert, R.raw.fbo_taka);

        TestApp.clearPlayed();
        pick(a.organicBottleButton, 25);
        assertPlayed(R.raw.bottle_out);
        await("crocodile inserted", WAIT_MS, () -> a.organicInserted);
        assertEquals(0, a.organicTapCount);
        assertFalse(TestApp.played(R.raw.bottle_shake));
        assertPlayed(R.raw.sd_crocodile_1_intro, R.raw.sd_crocodile_2, R.raw.bottle_insert);
        assertEquals(R.drawable.im_fbo_crocodile_crack_i, res(a.organicInsertImage));
    }

    @Test
    public void inorganicBottleShakesExceptRemoteAndEngine() {
        pick(a.inorganicBottleButton, 3);
        assertEquals(35, a.beltItems.size());
        assertEquals("Gatling", a.inorganicText.getText().toString());
        assertEquals(R.drawable.ic_fbi_gatling_o, res(a.inorganicBottleImage));
        await("inserted", WAIT_MS, () -> a.inorganicInserted);
        idle(1000);
        assertEquals(4, a.inorganicTapCount);
        assertEquals(R.drawable.im_fbi_gatling_i, res(a.inorganicInsertImage));
        assertEquals(R.drawable.im_lfbi_gatling, res(a.inorganicEffectImage));
        assertPlayed(R.raw.bottle_shake, R.raw.bottle_insert, R.raw.fba_gatling);

        TestApp.clearPlayed();
        pick(a.inorganicBottleButton, 23);
        assertPlayed(R.raw.bottle_out);
        await("remote inserted", WAIT_MS, () -> a.inorganicInserted);
        assertEquals(0, a.inorganicTapCount);
        assertFalse(TestApp.played(R.raw.bottle_shake));
        assertEquals(R.drawable.im_fbi_remote_i, res(a.inorganicInsertImage));
    }

    @Test
    public void bestMatchPairShowsLogoAndAnyPairWaitsForHenshin() {
        pick(a.organicBottleButton, 0);
        await("rabbit in", WAIT_MS, () -> a.organicInserted);
        assertFalse(a.henshinButton.isEnabled());
        pickUntilReady(a.inorganicBottleButton, 0);
        assertEquals(0, a.bestMatchIndex);
        assertEquals(R.drawable.im_bm_rabbittank, res(a.bestMatchImage));
        assertPlayed(R.raw.h_best_match, R.raw.h_waiting);

        TestApp.clearPlayed();
        pickUntilReady(a.inorganicBottleButton, 3);
        assertEquals(999, a.bestMatchIndex);
        assertFalse(TestApp.played(R.raw.h_best_match));
        assertPlayed(R.raw.h_waiting);
        press(a.henshinButton);
        assertPlayed(R.raw.h_1_before_sound_ready, R.raw.h_2_are_you_ready, R.raw.h_not_best_match);
    }

    @Test
    public void bestMatchListInsertsBothBottlesAndSparklingItsOwn() {
        pickUntilReady(a.bestMatchButton, 2);
        assertEquals(41, a.beltItems.size());
        assertEquals("HawkGatling", a.bestMatchText.getText().toString());
        assertEquals(R.drawable.ic_bm_hawkgatling, res(a.bestMatchBottleImage));
        assertInserted(R.drawable.im_fbo_taka_i, R.drawable.im_fbi_gatling_i);
        assertEquals(2, a.bestMatchIndex);
        assertPlayed(R.raw.fbo_taka, R.raw.fba_gatling, R.raw.h_best_match);

        TestApp.clearPlayed();
        pickUntilReady(a.bestMatchButton, 12);
        assertTrue(a.rtSparklingInsertImage.isShown());
        assertEquals(R.drawable.im_rt_sparking_i, res(a.rtSparklingInsertImage));
        assertEquals(12, a.bestMatchIndex);
        assertPlayed(R.raw.rt_shake, R.raw.rt_insert, R.raw.rt_sparkling);
    }

    @Test
    public void henshinTransformsThenAlternatesFinishAndAttack() {
        pickUntilReady(a.bestMatchButton, 0);
        TestApp.clearPlayed();
        click(a.henshinButton);
        idle(400);
        assertEquals(R.drawable.im_belt_build_gb_2, res(a.gearBigImage));
        assertEquals(R.drawable.im_belt_build_panel_2, res(a.panelImage));
        await("transformed", WAIT_MS, () -> a.henshinButton.isEnabled());
        assertPlayed(R.raw.h_1_before_sound_ready, R.raw.h_2_are_you_ready, R.raw.h_bm_rabbit_tank,
                R.raw.h_bm_rabbit_tank_efect);
        assertEquals(R.drawable.im_belt_build_gb_1, res(a.gearBigImage));
        assertTrue(a.organicBottleButton.isEnabled() && a.bestMatchButton.isEnabled());

        press(a.henshinButton);
        assertPlayed(R.raw.att_voltech_finish_intro, R.raw.att_voltech_finish, R.raw.att_yeah);
        press(a.henshinButton);
        assertPlayed(R.raw.att_voltech_attack, R.raw.att_yeah);
        assertFalse(TestApp.played(R.raw.att_voltech_finish));
        press(a.henshinButton);
        assertPlayed(R.raw.att_voltech_finish);
    }

    /** Starts hazard mode and waits until Rabbit and Tank are in and henshin is ready. */
    private void startHazard() {
        click(a.hazardButton);
        assertTrue(a.hazardShowImage.isShown());
        await("hazard pair in", WAIT_MS, () -> a.henshinButton.isEnabled());
        idle(1500);
    }

    @Test
    public void hazardTriggerInsertsRabbitTankAndRunsHazardChains() {
        startHazard();
        assertPlayed(R.raw.hazard_on, R.raw.hazard_on_e, R.raw.hazard_insert, R.raw.hazard_super_best_match,
                R.raw.hazard_waiting_henshin);
        assertInserted(R.drawable.im_fbo_rabbit_i, R.drawable.im_fbi_tank_i);
        assertEquals(R.drawable.im_belt_build_hazard_on, res(a.hazardShowImage));

        press(a.henshinButton);
        assertPlayed(R.raw.tunel_click, R.raw.hazard_henshin, R.raw.hazard_henshin_e);
        press(a.henshinButton);
        assertPlayed(R.raw.hazard_max, R.raw.hazard_overflow, R.raw.hazard_overflow_e, R.raw.hazard_yabei);
        press(a.henshinButton);
        assertPlayed(R.raw.hazard_finish);
        press(a.henshinButton);
        assertPlayed(R.raw.hazard_overflow);
        press(a.henshinButton);
        assertPlayed(R.raw.hazard_attack, R.raw.hazard_attack_e);
        assertFalse(TestApp.played(R.raw.hazard_finish));

        click(a.hazardButton);
        assertFalse(a.hazardMode);
        assertFalse(a.hazardShowImage.isShown() || a.hazardInsertImage.isShown());
    }

    /** Picks a full bottle and waits for its sequence to end. */
    private void fullBottle(int position) {
        pick(a.fullBottleButton, position);
        await("full bottle in", WAIT_MS, () -> a.henshinButton.isEnabled());
        idle(1500);
    }

    @Test
    public void fullBottleRunsItsSequenceHenshinAndFinish() {
        fullBottle(1);
        assertEquals("TankTank", a.fullBottleText.getText().toString());
        assertEquals(R.drawable.ic_full_tank_o, res(a.fullBottleImage));
        assertEquals(4, a.fullShakeCount);
        assertTrue(a.fullMode);
        assertTrue(a.fullInsertImage.isShown());
        assertEquals(R.drawable.im_full_tank_i, res(a.fullInsertImage));
        assertEquals(R.drawable.im_bm_full_tank, res(a.bestMatchImage));
        assertPlayed(R.raw.hazard_on, R.raw.hazard_insert, R.raw.full_tank_shake, R.raw.full_waiting,
                R.raw.full_tank_and_tank);

        press(a.henshinButton);
        assertPlayed(R.raw.tunel_click, R.raw.hazard_overflow, R.raw.full_tank_henshin, R.raw.full_tank_henshin_e);
        press(a.henshinButton);
        assertPlayed(R.raw.full_hazard_finish, R.raw.full_tank_finsh, R.raw.full_tank_finsh_e);
    }

    /** Picks a best-match form and transforms, so its weapon shows. */
    private void form(int position) {
        pickUntilReady(a.bestMatchButton, position);
        press(a.henshinButton);
        assertTrue(a.weaponAttackButton.isShown());
    }

    @Test
    public void weaponOfEachFormPlaysItsChain() {
        form(2);
        assertEquals("Hawk Gatlinger", a.weaponAttackText.getText().toString());
        press(a.weaponAttackButton);
        assertPlayed(R.raw.att_bm_hawkgatlinger, R.raw.att_bm_hawkgatlinger_10, R.raw.att_bm_hawkgatlinger_90,
                R.raw.att_bm_hawkgatlinger_100_full_bullets_effect);

        form(3);
        assertEquals(R.drawable.ic_weapon_4_koma_ninpoutou, res(a.weaponAttackImage));
        int[] jutsu = {R.raw.att_bm_ninnincomic_4_koma_ninpoutou_1_clone_jutsu,
                R.raw.att_bm_ninnincomic_4_koma_ninpoutou_2_fire_jutsu,
                R.raw.att_bm_ninnincomic_4_koma_ninpoutou_3_wild_jutsu,
                R.raw.att_bm_ninnincomic_4_koma_ninpoutou_4_stealth_jutsu};
        for (int i = 0; i < 5; i++) {
            press(a.weaponAttackButton);
            assertPlayed(jutsu[i % 4]);
            assertEquals(i == 0, TestApp.played(R.raw.att_bm_ninnincomic_4_koma_ninpoutou));
        }

        form(8);
        assertEquals("Kaizoku Hassyar", a.weaponAttackText.getText().toString());
        press(a.weaponAttackButton);
        assertPlayed(R.raw.att_bm_kaizokuressha_kaizokuhasshar);
        press(a.weaponAttackButton);
        assertPlayed(R.raw.att_bm_kaizokuressha_1_kakueki_densha, R.raw.att_bm_kaizokuressha_1_kakueki_densha_e);
        press(a.weaponAttackButton);
        assertPlayed(R.raw.att_bm_kaizokuressha_2_kyuukou_densha_e);
    }

    @Test
    public void shareOtherScreensAndBack() {
        click(a.shareButton);
        TestApp.sharedText(a);
        click(a.ringtoneButton);
        assertEquals(RingtoneActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.isFinishing());

        pickUntilReady(a.bestMatchButton, 0);
        click(a.organicBottleButton);
        a.onBackPressed();
        assertFalse(a.recyclerView.isShown() || a.isFinishing());
        assertNotNull(a.loopPlayer);
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertNull(a.loopPlayer);

        click(a.tranceGunButton);
        assertEquals(TransteamGunHenshinActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.sclashDriverButton);
        assertEquals(SclashDriverHenshinActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // Cases that once went wrong

    @Test
    public void weaponButtonComesBackAfterHenshinAndAfterItsOwnChain() {
        form(0);
        assertTrue(a.weaponAttackButton.isEnabled());
        press(a.weaponAttackButton);
        assertPlayed(R.raw.att_voltech_finish_ready_go, R.raw.att_voltech_break);
        press(a.henshinButton);
        press(a.weaponAttackButton);
        assertPlayed(R.raw.att_voltech_break);
    }

    @Test
    public void hazardTriggerWorksAgainAfterLeaving() {
        startHazard();
        click(a.hazardButton);
        TestApp.clearPlayed();
        startHazard();
        assertTrue(a.hazardMode);
        assertPlayed(R.raw.hazard_on, R.raw.hazard_super_best_match);
    }

    @Test
    public void secondFullBottleShakesFourTimesToo() {
        fullBottle(0);
        press(a.henshinButton);
        fullBottle(1);
        assertEquals(4, a.fullShakeCount);
        assertEquals(R.drawable.im_full_tank_i, res(a.fullInsertImage));
    }

    @Test
    public void gaimAndDoubleInsertTheirOwnRiders() {
        pick(a.bestMatchButton, 36);
        assertEquals("Tantei", a.organicName);
        assertEquals("USB", a.inorganicName);
        await("double in", WAIT_MS, () -> a.henshinButton.isEnabled());
        assertEquals(36, a.bestMatchIndex);
        pick(a.bestMatchButton, 34);
        assertEquals("Orange", a.organicName);
        assertEquals("Lock", a.inorganicName);
    }

    @Test
    public void lightHasItsOwnOutlineIcon() {
        pick(a.inorganicBottleButton, 11);
        assertEquals(R.drawable.ic_fbi_light_o, res(a.inorganicBottleImage));
    }

    @Test
    public void hazardTriggerAfterFullBottleTakesThePlainHazardChain() {
        fullBottle(0);
        click(a.hazardButton);
        TestApp.clearPlayed();
        startHazard();
        assertFalse(a.crossShowImage.isShown() || a.fullMode);
        assertInserted(R.drawable.im_fbo_rabbit_i, R.drawable.im_fbi_tank_i);
        press(a.henshinButton);
        assertPlayed(R.raw.hazard_henshin);
        assertFalse(TestApp.played(R.raw.full_rabbit_henshin));
    }

    @Test
    public void plainPickStopsTheHazardInsertFade() {
        click(a.hazardButton);
        await("hazard insert fading in", WAIT_MS, () -> a.hazardInsertImage.getAnimation() != null);
        pick(a.organicBottleButton, 1);
        assertFalse(a.hazardInsertImage.isShown());
        assertNull(a.hazardInsertImage.getAnimation());
    }

    @Test
    public void swapAfterSparklingLeftThroughTheListEnablesHenshin() {
        pickUntilReady(a.bestMatchButton, 12);
        pick(a.bestMatchButton, 0);
        assertNotNull(a.rtSparklingInsertImage.getAnimation());
        assertNull(a.organicInsertImage.getAnimation());
        await("rabbit tank in", WAIT_MS, () -> a.henshinButton.isEnabled());
        assertFalse(a.rtSparklingInsertImage.isShown());
        pickUntilReady(a.inorganicBottleButton, 3);
        assertInserted(R.drawable.im_fbo_rabbit_i, R.drawable.im_fbi_gatling_i);
    }

    @Test
    public void reopenedListKeepsOneDecoration() {
        click(a.organicBottleButton);
        a.onBackPressed();
        click(a.inorganicBottleButton);
        assertEquals(1, a.recyclerView.getItemDecorationCount());
    }

    /** Opens the screen from its home tile, as a user does. */
    private void fromHome() {
        a = TestApp.openFromHome(R.id.rl_game_start, BuildBeltActivity.class);
    }

    @Test
    public void sparklingTakenOutByAnOrganicPickOrABackedOutListLeavesHenshinOffUntilAPairIsIn() {
        fromHome();
        pickUntilReady(a.bestMatchButton, 12);
        pick(a.organicBottleButton, 3);
        await("taka in", WAIT_MS, () -> a.organicInserted);
        idle(1500);
        assertFalse(a.inorganicInserted || a.henshinButton.isEnabled());

        pick(a.organicBottleButton, 1);
        click(a.bestMatchButton);
        a.onBackPressed();
        await("gorilla in", WAIT_MS, () -> a.organicInserted);
        idle(10000);
        assertFalse(a.inorganicInserted || a.henshinButton.isEnabled());
    }

    @Test
    public void weaponAttackTurnsHenshinOffAndKaizokuHidesItsPicture() {
        fromHome();
        form(8);
        for (int i = 0; i < 2; i++) {
            click(a.weaponAttackButton);
            assertFalse(a.henshinButton.isEnabled() || a.organicBottleButton.isEnabled());
            await("attack end", WAIT_MS, a.weaponAttackButton::isEnabled);
            idle(600);
            assertFalse(a.weaponShowImage.isShown());
        }
    }

    @Test
    public void plainPickAfterFullBottleHidesItsLogoAndStartsHenshinOver() {
        fromHome();
        fullBottle(0);
        press(a.henshinButton);
        assertTrue(a.bestMatchImage.isShown() && a.weaponAttackButton.isShown());
        pick(a.organicBottleButton, 3);
        assertFalse(a.bestMatchImage.isShown() || a.henshinButton.isEnabled() || a.weaponAttackButton.isShown());
        assertEquals(0, a.henshinStep);
    }

    @Test
    public void hazardTriggerIsOffWhileOtherChainsRun() {
        fromHome();
        pick(a.bestMatchButton, 0);
        assertFalse(a.hazardButton.isEnabled());
        await("pair in", WAIT_MS, () -> a.henshinButton.isEnabled());
        assertTrue(a.hazardButton.isEnabled());
        click(a.henshinButton);
        assertFalse(a.hazardButton.isEnabled());
        await("transformed", WAIT_MS, () -> a.henshinButton.isEnabled());
        assertTrue(a.hazardButton.isEnabled());
        pick(a.fullBottleButton, 1);
        assertFalse(a.hazardButton.isEnabled());
        await("full bottle in", WAIT_MS, () -> a.henshinButton.isEnabled());
        assertTrue(a.hazardButton.isEnabled());
    }

    @Test
    public void henshinPressedDuringTheMatchVoiceKeepsTheWaitingLoopOff() {
        fromHome();
        pick(a.bestMatchButton, 2);
        await("pair in", WAIT_MS, () -> a.henshinButton.isEnabled());
        press(a.henshinButton);
        assertFalse(TestApp.played(R.raw.h_waiting));
        click(a.hazardButton);
        await("hazard pair in", WAIT_MS, () -> a.henshinButton.isEnabled());
        press(a.henshinButton);
        assertFalse(TestApp.played(R.raw.hazard_waiting_henshin));
    }

    @Test
    public void leavingForAnotherScreenStopsTheWaitingLoop() {
        ActivityController<BuildBeltActivity> screen = Robolectric.buildActivity(BuildBeltActivity.class,
                TestApp.startFromHome(R.id.rl_game_start, BuildBeltActivity.class)).setup();
        a = screen.get();
        pickUntilReady(a.bestMatchButton, 0);
        assertNotNull(a.loopPlayer);
        TestApp.clickTile(a, R.id.rl_trance_gun, TransteamGunHenshinActivity.class);
        assertTrue(a.isFinishing());
        TestApp.assertLoopEndsAtDestroy(screen, R.raw.h_waiting);
    }

    @Test
    public void uncaughtErrorGoesOnToThePreviousHandler() {
        TestApp.assertCrashPassedOn(R.id.rl_game_start, BuildBeltActivity.class);
    }

    // The faded-out Gatling insert must not show again beside the sparkling bottle.
    @Test
    public void sparklingAfterHawkGatlingLeavesNoGatlingInsertShown() {
        fromHome();
        pickUntilReady(a.bestMatchButton, 2);
        pickUntilReady(a.bestMatchButton, 12);
        assertFalse("Gatling insert shown", TestApp.seen(a.inorganicInsertImage) && res(a.inorganicInsertImage) == R.drawable.im_fbi_gatling_i);
    }
}
