/*
 * Drives the build belt screen through its chains: the organic, inorganic, best-match and
 * full-bottle lists, henshin, the hazard trigger, weapon attacks, sharing and leaving. At each end
 * point it checks the clips played, the drawables shown and which buttons are enabled. The helpers
 * are built from two primitives: click, which first requires the button to be shown and enabled,
 * and TestApp.await, which waits on a condition up to WAIT_MS. List picks send real touch events
 * to the RecyclerView row, so the row's own listener runs. press clears the played-clip record
 * before it clicks, so the assertions that follow see only that chain's clips.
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

    /**
     * Set up fresh for each test, and replaced by fromHome or by a test's own controller; its
     * fields are read directly to check state.
     */
    private BuildBeltActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so what it prepares is in place when onCreate runs.
        TestApp.prepare();
        activity = Robolectric.buildActivity(BuildBeltActivity.class).setup().get();
    }

    private void click(View button) {
        // performClick would run the listener even on a hidden or disabled view, so this guard
        // stops a test from making a click a user could not make.
        assertTrue("usable button", button.isShown() && button.isEnabled());
        button.performClick();
    }

    /** Opens a list with its button and taps the row at position. */
    private void pick(View button, int position) {
        click(button);
        RecyclerView list = activity.recyclerView;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list scrolls to the row and idles 100 ms to bind it first.
        list.scrollToPosition(position);
        idle(100);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Targets the centre of the row in the list's coordinates; for a row at left 0 with width
        // 480, x is 0 + 480 / 2 = 240.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, and the up comes 50 ms later at the same point, so the
        // list reads them as a tap rather than a drag or long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Picks and waits until the chain has enabled henshin again, then lets the voice end. */
    private void pickUntilReady(View button, int position) {
        pick(button, position);
        // An enabled henshin button marks the end of the chain; the extra 1.5 s lets the voice
        // that follows finish before the next step.
        await("henshin enabled", WAIT_MS, () -> activity.henshinButton.isEnabled());
        idle(1500);
    }

    /** Presses a chain button and waits until the chain has enabled it again. */
    private void press(View button) {
        TestApp.clearPlayed();
        click(button);
        // The button must turn off as soon as its chain starts, so the await that follows proves
        // the chain both ran and ended.
        assertFalse(button.isEnabled());
        await("chain end", WAIT_MS, button::isEnabled);
    }

    private static int res(ImageView view) {
        // Compares the resource ID the drawable was created from, so checks never depend on bitmap
        // contents.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void assertPlayed(int... clips) {
        for (int clip : clips) {
            // The clip ID goes into the failure message, so a failing list of clips names the one
            // that is missing.
            assertTrue("played " + clip, TestApp.played(clip));
        }
    }

    private void assertInserted(int organicInsert, int inorganicInsert) {
        // Visibility is checked first, because the resource held by a hidden image says nothing
        // about what the user sees.
        assertTrue(activity.organicInsertImage.isShown() && activity.inorganicInsertImage.isShown());
        assertEquals(organicInsert, res(activity.organicInsertImage));
        assertEquals(inorganicInsert, res(activity.inorganicInsertImage));
    }

    @Test
    public void organicBottleShakesInsertsAndZoomsThenEjectsOnRepick() {
        // Position 3 of the organic list is Taka; opening that list fills beltItems with 39
        // entries.
        pick(activity.organicBottleButton, 3);
        assertEquals(39, activity.beltItems.size());
        assertEquals("Taka", activity.organicText.getText().toString());
        assertEquals(R.drawable.ic_fbo_taka_o, res(activity.organicBottleImage));
        assertEquals(R.drawable.im_fbo_taka_c, res(activity.organicShowImage));
        assertTrue(activity.organicShowImage.isShown());
        await("inserted", WAIT_MS, () -> activity.organicInserted);
        idle(1000);
        // A shaken bottle ends with a tap count of 4; the crocodile re-pick below must end with 0
        // and with no shake clip.
        assertEquals(4, activity.organicTapCount);
        assertEquals(R.drawable.im_fbo_taka_i, res(activity.organicInsertImage));
        assertEquals(R.drawable.im_lfbo_taka, res(activity.organicEffectImage));
        assertFalse(activity.organicShowImage.isShown());
        int[] colors = ((GradientDrawable) activity.backgroundLayout.getBackground()).getColors();
        // colors[2] is the third stop of the background gradient, which takes the bottle's colour.
        assertEquals(activity.getResources().getColor(R.color.bg_taka), colors[2]);
        assertPlayed(R.raw.bottle_shake, R.raw.bottle_insert, R.raw.fbo_taka);

        // Clears the record so the re-pick's clips are not confused with the first pick's.
        TestApp.clearPlayed();
        pick(activity.organicBottleButton, 25);
        // Picking a new bottle while one is inserted first plays the eject clip.
        assertPlayed(R.raw.bottle_out);
        await("crocodile inserted", WAIT_MS, () -> activity.organicInserted);
        assertEquals(0, activity.organicTapCount);
        assertFalse(TestApp.played(R.raw.bottle_shake));
        assertPlayed(R.raw.sd_crocodile_1_intro, R.raw.sd_crocodile_2, R.raw.bottle_insert);
        assertEquals(R.drawable.im_fbo_crocodile_crack_i, res(activity.organicInsertImage));
    }

    @Test
    public void inorganicBottleShakesExceptRemoteAndEngine() {
        pick(activity.inorganicBottleButton, 3);
        // The inorganic list holds 35 entries; position 23, Remote, goes in like the crocodile,
        // with no shake and a count of 0.
        assertEquals(35, activity.beltItems.size());
        assertEquals("Gatling", activity.inorganicText.getText().toString());
        assertEquals(R.drawable.ic_fbi_gatling_o, res(activity.inorganicBottleImage));
        await("inserted", WAIT_MS, () -> activity.inorganicInserted);
        idle(1000);
        assertEquals(4, activity.inorganicTapCount);
        assertEquals(R.drawable.im_fbi_gatling_i, res(activity.inorganicInsertImage));
        assertEquals(R.drawable.im_lfbi_gatling, res(activity.inorganicEffectImage));
        assertPlayed(R.raw.bottle_shake, R.raw.bottle_insert, R.raw.fba_gatling);

        TestApp.clearPlayed();
        pick(activity.inorganicBottleButton, 23);
        assertPlayed(R.raw.bottle_out);
        await("remote inserted", WAIT_MS, () -> activity.inorganicInserted);
        assertEquals(0, activity.inorganicTapCount);
        assertFalse(TestApp.played(R.raw.bottle_shake));
        assertEquals(R.drawable.im_fbi_remote_i, res(activity.inorganicInsertImage));
    }

    @Test
    public void bestMatchPairShowsLogoAndAnyPairWaitsForHenshin() {
        pick(activity.organicBottleButton, 0);
        await("rabbit in", WAIT_MS, () -> activity.organicInserted);
        assertFalse(activity.henshinButton.isEnabled());
        pickUntilReady(activity.inorganicBottleButton, 0);
        // Rabbit at 0 and Tank at 0 give bestMatchIndex 0 and the best-match logo. Gatling at 3
        // below gives 999 instead: the best-match clip doesn't play, and henshin then plays the
        // not-best-match clip.
        assertEquals(0, activity.bestMatchIndex);
        assertEquals(R.drawable.im_bm_rabbittank, res(activity.bestMatchImage));
        assertPlayed(R.raw.h_best_match, R.raw.h_waiting);

        TestApp.clearPlayed();
        pickUntilReady(activity.inorganicBottleButton, 3);
        assertEquals(999, activity.bestMatchIndex);
        assertFalse(TestApp.played(R.raw.h_best_match));
        assertPlayed(R.raw.h_waiting);
        press(activity.henshinButton);
        assertPlayed(R.raw.h_1_before_sound_ready, R.raw.h_2_are_you_ready, R.raw.h_not_best_match);
    }

    @Test
    public void bestMatchListInsertsBothBottlesAndSparklingItsOwn() {
        pickUntilReady(activity.bestMatchButton, 2);
        // The best-match list holds 41 entries; position 2 inserts the Taka and Gatling bottles in
        // one pick.
        assertEquals(41, activity.beltItems.size());
        assertEquals("HawkGatling", activity.bestMatchText.getText().toString());
        assertEquals(R.drawable.ic_bm_hawkgatling, res(activity.bestMatchBottleImage));
        assertInserted(R.drawable.im_fbo_taka_i, R.drawable.im_fbi_gatling_i);
        assertEquals(2, activity.bestMatchIndex);
        assertPlayed(R.raw.fbo_taka, R.raw.fba_gatling, R.raw.h_best_match);

        TestApp.clearPlayed();
        pickUntilReady(activity.bestMatchButton, 12);
        // Position 12 shows its single sparkling insert image and plays the rt clips, not two
        // bottle inserts.
        assertTrue(activity.rtSparklingInsertImage.isShown());
        assertEquals(R.drawable.im_rt_sparking_i, res(activity.rtSparklingInsertImage));
        assertEquals(12, activity.bestMatchIndex);
        assertPlayed(R.raw.rt_shake, R.raw.rt_insert, R.raw.rt_sparkling);
    }

    @Test
    public void henshinTransformsThenAlternatesFinishAndAttack() {
        pickUntilReady(activity.bestMatchButton, 0);
        TestApp.clearPlayed();
        click(activity.henshinButton);
        // 400 ms into the henshin chain, the big gear and the panel are on their second frame;
        // once the chain ends, the gear is back on frame 1.
        idle(400);
        assertEquals(R.drawable.im_belt_build_gb_2, res(activity.gearBigImage));
        assertEquals(R.drawable.im_belt_build_panel_2, res(activity.panelImage));
        await("transformed", WAIT_MS, () -> activity.henshinButton.isEnabled());
        assertPlayed(R.raw.h_1_before_sound_ready, R.raw.h_2_are_you_ready, R.raw.h_bm_rabbit_tank,
                R.raw.h_bm_rabbit_tank_efect);
        assertEquals(R.drawable.im_belt_build_gb_1, res(activity.gearBigImage));
        assertTrue(activity.organicBottleButton.isEnabled() && activity.bestMatchButton.isEnabled());

        // Later henshin presses alternate: finish first, then attack without the finish clip, then
        // finish again.
        press(activity.henshinButton);
        assertPlayed(R.raw.att_voltech_finish_intro, R.raw.att_voltech_finish, R.raw.att_yeah);
        press(activity.henshinButton);
        assertPlayed(R.raw.att_voltech_attack, R.raw.att_yeah);
        assertFalse(TestApp.played(R.raw.att_voltech_finish));
        press(activity.henshinButton);
        assertPlayed(R.raw.att_voltech_finish);
    }

    /** Starts hazard mode and waits until Rabbit and Tank are in and henshin is ready. */
    private void startHazard() {
        // The hazard image shows on the click itself, before the pair goes in.
        click(activity.hazardButton);
        assertTrue(activity.hazardShowImage.isShown());
        await("hazard pair in", WAIT_MS, () -> activity.henshinButton.isEnabled());
        idle(1500);
    }

    @Test
    public void hazardTriggerInsertsRabbitTankAndRunsHazardChains() {
        startHazard();
        assertPlayed(R.raw.hazard_on, R.raw.hazard_on_e, R.raw.hazard_insert, R.raw.hazard_super_best_match,
                R.raw.hazard_waiting_henshin);
        // Hazard mode inserts Rabbit and Tank and shows the hazard-on belt image.
        assertInserted(R.drawable.im_fbo_rabbit_i, R.drawable.im_fbi_tank_i);
        assertEquals(R.drawable.im_belt_build_hazard_on, res(activity.hazardShowImage));

        // Five presses walk the hazard chain: henshin, overflow with max and yabei, finish,
        // overflow, then attack. The last check proves the fifth press plays attack and not
        // finish.
        press(activity.henshinButton);
        assertPlayed(R.raw.tunel_click, R.raw.hazard_henshin, R.raw.hazard_henshin_e);
        press(activity.henshinButton);
        assertPlayed(R.raw.hazard_max, R.raw.hazard_overflow, R.raw.hazard_overflow_e, R.raw.hazard_yabei);
        press(activity.henshinButton);
        assertPlayed(R.raw.hazard_finish);
        press(activity.henshinButton);
        assertPlayed(R.raw.hazard_overflow);
        press(activity.henshinButton);
        assertPlayed(R.raw.hazard_attack, R.raw.hazard_attack_e);
        assertFalse(TestApp.played(R.raw.hazard_finish));

        // A second click on the trigger leaves hazard mode and hides both hazard images.
        click(activity.hazardButton);
        assertFalse(activity.hazardMode);
        assertFalse(activity.hazardShowImage.isShown() || activity.hazardInsertImage.isShown());
    }

    /** Picks a full bottle and waits for its sequence to end. */
    private void fullBottle(int position) {
        // The wait is for an enabled henshin button, because a full bottle is not tracked by the
        // organic or inorganic inserted flags.
        pick(activity.fullBottleButton, position);
        await("full bottle in", WAIT_MS, () -> activity.henshinButton.isEnabled());
        idle(1500);
    }

    @Test
    public void fullBottleRunsItsSequenceHenshinAndFinish() {
        fullBottle(1);
        assertEquals("TankTank", activity.fullBottleText.getText().toString());
        assertEquals(R.drawable.ic_full_tank_o, res(activity.fullBottleImage));
        // Position 1 is Tank Tank; it shakes four times, turns on fullMode and shows its own logo
        // in bestMatchImage.
        assertEquals(4, activity.fullShakeCount);
        assertTrue(activity.fullMode);
        assertTrue(activity.fullInsertImage.isShown());
        assertEquals(R.drawable.im_full_tank_i, res(activity.fullInsertImage));
        assertEquals(R.drawable.im_bm_full_tank, res(activity.bestMatchImage));
        assertPlayed(R.raw.hazard_on, R.raw.hazard_insert, R.raw.full_tank_shake, R.raw.full_waiting,
                R.raw.full_tank_and_tank);

        press(activity.henshinButton);
        assertPlayed(R.raw.tunel_click, R.raw.hazard_overflow, R.raw.full_tank_henshin, R.raw.full_tank_henshin_e);
        press(activity.henshinButton);
        assertPlayed(R.raw.full_hazard_finish, R.raw.full_tank_finsh, R.raw.full_tank_finsh_e);
    }

    /** Picks a best-match form and transforms, so its weapon shows. */
    private void form(int position) {
        // Transforms after the pick, so the weapon button of that form must be shown.
        pickUntilReady(activity.bestMatchButton, position);
        press(activity.henshinButton);
        assertTrue(activity.weaponAttackButton.isShown());
    }

    @Test
    public void weaponOfEachFormPlaysItsChain() {
        form(2);
        assertEquals("Hawk Gatlinger", activity.weaponAttackText.getText().toString());
        press(activity.weaponAttackButton);
        assertPlayed(R.raw.att_bm_hawkgatlinger, R.raw.att_bm_hawkgatlinger_10, R.raw.att_bm_hawkgatlinger_90,
                R.raw.att_bm_hawkgatlinger_100_full_bullets_effect);

        form(3);
        assertEquals(R.drawable.ic_weapon_4_koma_ninpoutou, res(activity.weaponAttackImage));
        int[] jutsu = {R.raw.att_bm_ninnincomic_4_koma_ninpoutou_1_clone_jutsu,
                R.raw.att_bm_ninnincomic_4_koma_ninpoutou_2_fire_jutsu,
                R.raw.att_bm_ninnincomic_4_koma_ninpoutou_3_wild_jutsu,
                R.raw.att_bm_ninnincomic_4_koma_ninpoutou_4_stealth_jutsu};
        // Five presses over four jutsu clips: i % 4 picks the clip, so the fifth press (i = 4)
        // plays the clone jutsu at index 0 again. The weapon's own name clip plays only on the
        // first press.
        for (int i = 0; i < 5; i++) {
            press(activity.weaponAttackButton);
            assertPlayed(jutsu[i % 4]);
            assertEquals(i == 0, TestApp.played(R.raw.att_bm_ninnincomic_4_koma_ninpoutou));
        }

        form(8);
        assertEquals("Kaizoku Hassyar", activity.weaponAttackText.getText().toString());
        // The first press plays the weapon's name; the next two play the train clips in order.
        press(activity.weaponAttackButton);
        assertPlayed(R.raw.att_bm_kaizokuressha_kaizokuhasshar);
        press(activity.weaponAttackButton);
        assertPlayed(R.raw.att_bm_kaizokuressha_1_kakueki_densha, R.raw.att_bm_kaizokuressha_1_kakueki_densha_e);
        press(activity.weaponAttackButton);
        assertPlayed(R.raw.att_bm_kaizokuressha_2_kyuukou_densha_e);
    }

    @Test
    public void shareOtherScreensAndBack() {
        click(activity.shareButton);
        TestApp.sharedText(activity);
        click(activity.ringtoneButton);
        // getNextStartedActivity hands over the intent that the click started; the belt screen
        // must not finish because of it.
        assertEquals(RingtoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());

        pickUntilReady(activity.bestMatchButton, 0);
        click(activity.organicBottleButton);
        // The first back press only closes the open list and keeps the waiting loop player. The
        // second finishes the screen and must release loopPlayer.
        activity.onBackPressed();
        assertFalse(activity.recyclerView.isShown() || activity.isFinishing());
        assertNotNull(activity.loopPlayer);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(activity.loopPlayer);

        // Each getNextStartedActivity call takes one started intent, so each check sees only the
        // intent started by the click just before it.
        click(activity.tranceGunButton);
        assertEquals(TransteamGunHenshinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.sclashDriverButton);
        assertEquals(SclashDriverHenshinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // Cases that once went wrong

    @Test
    public void weaponButtonComesBackAfterHenshinAndAfterItsOwnChain() {
        // Form 0 is Rabbit Tank. The weapon button must be enabled right after the transform, and
        // again after a henshin finish press.
        form(0);
        assertTrue(activity.weaponAttackButton.isEnabled());
        press(activity.weaponAttackButton);
        assertPlayed(R.raw.att_voltech_finish_ready_go, R.raw.att_voltech_break);
        press(activity.henshinButton);
        press(activity.weaponAttackButton);
        assertPlayed(R.raw.att_voltech_break);
    }

    @Test
    public void hazardTriggerWorksAgainAfterLeaving() {
        // Leaving hazard mode and starting it again must set hazardMode and replay the hazard-on
        // and super-best-match clips.
        startHazard();
        click(activity.hazardButton);
        TestApp.clearPlayed();
        startHazard();
        assertTrue(activity.hazardMode);
        assertPlayed(R.raw.hazard_on, R.raw.hazard_super_best_match);
    }

    @Test
    public void secondFullBottleShakesFourTimesToo() {
        // The first full bottle's finish runs before a second full bottle; the second must count
        // four shakes from the start and show its own insert image.
        fullBottle(0);
        press(activity.henshinButton);
        fullBottle(1);
        assertEquals(4, activity.fullShakeCount);
        assertEquals(R.drawable.im_full_tank_i, res(activity.fullInsertImage));
    }

    @Test
    public void gaimAndDoubleInsertTheirOwnRiders() {
        // Position 36 sets the names Tantei and USB; position 34, picked with no wait between,
        // must replace them with Orange and Lock.
        pick(activity.bestMatchButton, 36);
        assertEquals("Tantei", activity.organicName);
        assertEquals("USB", activity.inorganicName);
        await("double in", WAIT_MS, () -> activity.henshinButton.isEnabled());
        assertEquals(36, activity.bestMatchIndex);
        pick(activity.bestMatchButton, 34);
        assertEquals("Orange", activity.organicName);
        assertEquals("Lock", activity.inorganicName);
    }

    @Test
    public void lightHasItsOwnOutlineIcon() {
        // Inorganic position 11 is Light, which must show its own outline icon.
        pick(activity.inorganicBottleButton, 11);
        assertEquals(R.drawable.ic_fbi_light_o, res(activity.inorganicBottleImage));
    }

    @Test
    public void hazardTriggerAfterFullBottleTakesThePlainHazardChain() {
        // After a full bottle, starting hazard must leave full mode, hide the cross image and
        // insert Rabbit and Tank. Henshin must then play the plain hazard henshin and not the
        // full-bottle one.
        fullBottle(0);
        click(activity.hazardButton);
        TestApp.clearPlayed();
        startHazard();
        assertFalse(activity.crossShowImage.isShown() || activity.fullMode);
        assertInserted(R.drawable.im_fbo_rabbit_i, R.drawable.im_fbi_tank_i);
        press(activity.henshinButton);
        assertPlayed(R.raw.hazard_henshin);
        assertFalse(TestApp.played(R.raw.full_rabbit_henshin));
    }

    @Test
    public void plainPickStopsTheHazardInsertFade() {
        click(activity.hazardButton);
        // Waits until the hazard insert is mid fade; a plain pick must then both hide it and clear
        // its animation.
        await("hazard insert fading in", WAIT_MS, () -> activity.hazardInsertImage.getAnimation() != null);
        pick(activity.organicBottleButton, 1);
        assertFalse(activity.hazardInsertImage.isShown());
        assertNull(activity.hazardInsertImage.getAnimation());
    }

    @Test
    public void swapAfterSparklingLeftThroughTheListEnablesHenshin() {
        // Picking Rabbit Tank over sparkling fades out only the sparkling insert. Henshin comes
        // back once the pair is in and sparkling is hidden, and a later Gatling pick swaps only
        // the inorganic side.
        pickUntilReady(activity.bestMatchButton, 12);
        pick(activity.bestMatchButton, 0);
        assertNotNull(activity.rtSparklingInsertImage.getAnimation());
        assertNull(activity.organicInsertImage.getAnimation());
        await("rabbit tank in", WAIT_MS, () -> activity.henshinButton.isEnabled());
        assertFalse(activity.rtSparklingInsertImage.isShown());
        pickUntilReady(activity.inorganicBottleButton, 3);
        assertInserted(R.drawable.im_fbo_rabbit_i, R.drawable.im_fbi_gatling_i);
    }

    @Test
    public void reopenedListKeepsOneDecoration() {
        // Opening a list, backing out and opening another must leave exactly one item decoration
        // on the shared RecyclerView.
        click(activity.organicBottleButton);
        activity.onBackPressed();
        click(activity.inorganicBottleButton);
        assertEquals(1, activity.recyclerView.getItemDecorationCount());
    }

    /** Opens the screen from its home tile, as a user does. */
    private void fromHome() {
        activity = TestApp.openFromHome(R.id.rl_game_start, BuildBeltActivity.class);
    }

    @Test
    public void sparklingTakenOutByAnOrganicPickOrABackedOutListLeavesHenshinOffUntilAPairIsIn() {
        // Sparkling is removed in two ways here, by an organic pick and by backing out of the
        // best-match list. Both times only the organic side goes in, so henshin must stay off,
        // even after 10 s more.
        fromHome();
        pickUntilReady(activity.bestMatchButton, 12);
        pick(activity.organicBottleButton, 3);
        await("taka in", WAIT_MS, () -> activity.organicInserted);
        idle(1500);
        assertFalse(activity.inorganicInserted || activity.henshinButton.isEnabled());

        pick(activity.organicBottleButton, 1);
        click(activity.bestMatchButton);
        activity.onBackPressed();
        await("gorilla in", WAIT_MS, () -> activity.organicInserted);
        idle(10000);
        assertFalse(activity.inorganicInserted || activity.henshinButton.isEnabled());
    }

    @Test
    public void weaponAttackTurnsHenshinOffAndKaizokuHidesItsPicture() {
        fromHome();
        form(8);
        // Two rounds show the state holds on repeat. During an attack, henshin and the bottle
        // buttons are off, and 600 ms after it the weapon picture is hidden.
        for (int i = 0; i < 2; i++) {
            click(activity.weaponAttackButton);
            assertFalse(activity.henshinButton.isEnabled() || activity.organicBottleButton.isEnabled());
            await("attack end", WAIT_MS, activity.weaponAttackButton::isEnabled);
            idle(600);
            assertFalse(activity.weaponShowImage.isShown());
        }
    }

    @Test
    public void plainPickAfterFullBottleHidesItsLogoAndStartsHenshinOver() {
        fromHome();
        // A finished full bottle shows its logo and weapon. A plain organic pick must hide both,
        // turn henshin off and reset henshinStep to 0.
        fullBottle(0);
        press(activity.henshinButton);
        assertTrue(activity.bestMatchImage.isShown() && activity.weaponAttackButton.isShown());
        pick(activity.organicBottleButton, 3);
        assertFalse(activity.bestMatchImage.isShown() || activity.henshinButton.isEnabled() || activity.weaponAttackButton.isShown());
        assertEquals(0, activity.henshinStep);
    }

    @Test
    public void hazardTriggerIsOffWhileOtherChainsRun() {
        fromHome();
        // The trigger is off while a list pick, the henshin chain or a full-bottle chain runs, and
        // on again when each ends.
        pick(activity.bestMatchButton, 0);
        assertFalse(activity.hazardButton.isEnabled());
        await("pair in", WAIT_MS, () -> activity.henshinButton.isEnabled());
        assertTrue(activity.hazardButton.isEnabled());
        click(activity.henshinButton);
        assertFalse(activity.hazardButton.isEnabled());
        await("transformed", WAIT_MS, () -> activity.henshinButton.isEnabled());
        assertTrue(activity.hazardButton.isEnabled());
        pick(activity.fullBottleButton, 1);
        assertFalse(activity.hazardButton.isEnabled());
        await("full bottle in", WAIT_MS, () -> activity.henshinButton.isEnabled());
        assertTrue(activity.hazardButton.isEnabled());
    }

    @Test
    public void henshinPressedDuringTheMatchVoiceKeepsTheWaitingLoopOff() {
        fromHome();
        // Henshin is pressed as soon as it is enabled, while the match voice may still play; the
        // waiting loop must then never start, in normal or hazard mode.
        pick(activity.bestMatchButton, 2);
        await("pair in", WAIT_MS, () -> activity.henshinButton.isEnabled());
        press(activity.henshinButton);
        assertFalse(TestApp.played(R.raw.h_waiting));
        click(activity.hazardButton);
        await("hazard pair in", WAIT_MS, () -> activity.henshinButton.isEnabled());
        press(activity.henshinButton);
        assertFalse(TestApp.played(R.raw.hazard_waiting_henshin));
    }

    @Test
    public void leavingForAnotherScreenStopsTheWaitingLoop() {
        // Built through a controller so the screen can be destroyed at the end of the test.
        ActivityController<BuildBeltActivity> screen = Robolectric.buildActivity(BuildBeltActivity.class,
                TestApp.startFromHome(R.id.rl_game_start, BuildBeltActivity.class)).setup();
        activity = screen.get();
        pickUntilReady(activity.bestMatchButton, 0);
        assertNotNull(activity.loopPlayer);
        // Leaving through a tile finishes the belt screen; the waiting loop must then end when the
        // screen is destroyed.
        TestApp.clickTile(activity, R.id.rl_trance_gun, TransteamGunHenshinActivity.class);
        assertTrue(activity.isFinishing());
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
        pickUntilReady(activity.bestMatchButton, 2);
        pickUntilReady(activity.bestMatchButton, 12);
        // Fails only when the inorganic insert was seen holding the Gatling image after the
        // sparkling pick.
        assertFalse("Gatling insert shown", TestApp.seen(activity.inorganicInsertImage) && res(activity.inorganicInsertImage) == R.drawable.im_fbi_gatling_i);
    }
}
