/*
 * Robolectric tests that drive TransteamGunHenshinActivity only through its buttons, list touches
 * and back presses, then read its fields, views and recorded clips. Before each test, setUp runs
 * TestApp.prepare, so frames wait for the clock, every clip lasts TestApp.CLIP_MS and is recorded,
 * and the record starts empty. Time passes only through idle and TestApp.await, so every pick is
 * followed by idle(PICK_MS) or an await before its result is checked. The helpers pick, trigger
 * and assertPlayed carry the shared steps; clearPlayed before a step limits the played checks to
 * the clips started from that step on.
 */
package tormezo.soulit.build;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tormezo.soulit.build.TestApp.idle;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

/** TransteamGunHenshinActivity: bottle lists and chains, Hell Bros, trigger, rifle mode, gun type, exits. */
@RunWith(RobolectricTestRunner.class)
public class TransteamGunTest {
    /** Enough for the longest bottle pick: pull-out, show, shakes or hold, fade-out, insert, logo. */
    private static final int PICK_MS = 9000;
    /** Enough for a Hell Bros pick: the pick, its pull-out and the slot-3 re-insert with its clips. */
    private static final int HELL_BROS_MS = 20000;

    /**
     * The screen under test, set in each test by open, TestApp.openFromHome or buildActivity and
     * read by every helper below, so a helper called before it is set throws a
     * NullPointerException.
     */
    private TransteamGunHenshinActivity gun;

    @Before
    public void setUp() throws Exception {
        // Runs before each test: clears the recorded clips, pauses frames and sets
        // AppConfig.baseUrl, so played() only sees clips from this test.
        TestApp.prepare();
    }

    private void open() {
        // Builds the screen directly, without the intent that the home tile would pass.
        gun = Robolectric.buildActivity(TransteamGunHenshinActivity.class).setup().get();
    }

    /** Opens a bottle list with its button and taps the item at position. */
    private void pick(int listButton, int position) {
        // One recyclerView serves both bottle lists; the button fills it and must make it visible.
        gun.findViewById(listButton).performClick();
        RecyclerView list = gun.recyclerView;
        assertEquals(View.VISIBLE, list.getVisibility());
        // One short clock step lets the list lay out its items so findViewByPosition returns a
        // view; a position that is not laid out gives null and the next line throws.
        idle(100);
        View item = list.getLayoutManager().findViewByPosition(position);
        // Taps the centre of the item in list coordinates; for example, an item with left 0 and
        // width 200 is hit at x 100.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and place make a tap; the item's handler must then
        // hide the list.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(View.GONE, list.getVisibility());
    }

    /** Presses the trigger, runs its chain until the trigger is enabled again, and checks its clips. */
    private void trigger(int... clips) {
        // Clears the record so only clips started from this press on are checked.
        TestApp.clearPlayed();
        View button = gun.tunnelToggleButton;
        button.performClick();
        // The trigger disables itself for its chain, so its return to enabled marks the chain's
        // end.
        assertFalse(button.isEnabled());
        // Polls in 100 ms steps, at most 100 of them, which is about 10 s of clock; a longer chain
        // fails the assertTrue below.
        for (int i = 0; i < 100 && !button.isEnabled(); i++) {
            idle(100);
        }
        assertTrue(button.isEnabled());
        assertPlayed(clips);
    }

    /**
     * Each missing clip fails with its resource entry name as the message, so a failure names the
     * clip instead of its id.
     */
    private void assertPlayed(int... clips) {
        for (int clip : clips) {
            assertTrue(gun.getResources().getResourceEntryName(clip), TestApp.played(clip));
        }
    }

    /**
     * Compares the resource id the view's drawable was created from, with the expected drawable's
     * entry name as the message.
     */
    private void assertImage(int drawable, ImageView view) {
        assertEquals(gun.getResources().getResourceEntryName(drawable),
                drawable, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /**
     * Resolves a color resource to the ARGB int that a ColorDrawable's getColor returns.
     */
    private int color(int id) {
        return gun.getResources().getColor(id);
    }

    /**
     * The state after a finished insert: the show image is gone, and the inserted bottle and its
     * logo are shown.
     */
    private void assertBottleIn(int insertImage, int logoImage) {
        assertEquals(View.GONE, gun.bottleShowImage.getVisibility());
        assertEquals(View.VISIBLE, gun.bottleInsertImage.getVisibility());
        assertEquals(View.VISIBLE, gun.effectImage.getVisibility());
        assertImage(insertImage, gun.bottleInsertImage);
        assertImage(logoImage, gun.effectImage);
    }

    // setTransteamMode does not stop the start sound at once, and opening stops no player that was only
    // constructed: a device throws there, so such players assert here (MediaPlayer.create's players are
    // given their clip and prepared).
    @Test
    public void opensFromTheHomeTileInTransteamModeWithItsStartSoundPlaying() {
        // Lets one short clock step pass on the home screen before its tile is clicked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(100);
        // The click only yields the intent; the screen is then built from that intent, so it opens
        // as it would from home.
        Intent intent = TestApp.clickTile(home, R.id.rl_trance_gun, TransteamGunHenshinActivity.class);
        TestApp.clearPlayed();
        // From here on, any player built outside ShadowMediaPlayer.create is switched to ASSERT,
        // so a call on it in a wrong state fails the test; players from create are left unchanged.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // The stack of this listener call tells the two kinds apart: a player counts as made
            // by create only if a frame is the method create of the ShadowMediaPlayer class.
            if (Arrays.stream(new Throwable().getStackTrace()).noneMatch(frame -> frame.getMethodName().equals("create")
                    && frame.getClassName().equals(ShadowMediaPlayer.class.getName()))) {
                shadow.setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
            }
        });
        gun = Robolectric.buildActivity(TransteamGunHenshinActivity.class, intent).setup().get();
        // The screen starts in Transteam mode, and in that mode the type button is labelled with
        // the other mode, Nebula.
        assertFalse(gun.nebulaMode);
        assertEquals("Nebula", gun.typeGunText.getText().toString());
        assertPlayed(R.raw.night_rogue_transteam_gun);
        assertTrue(gun.effectPlayer != null && gun.effectPlayer.isPlaying());
    }

    // Both lists and a pick's whole chain in each mode; the list keeps one item decoration however often it opens.
    @Test
    public void bottleListsOfferTheModesBottlesAndAPickRunsShowShakeInsertVoiceStandby() {
        open();
        pick(R.id.rl_henshin_bottle, 0);
        // The Transteam henshin list holds 2 items, and position 0 is the bat bottle, whose color
        // fills the background.
        assertEquals(2, gun.adapter.getItemCount());
        assertEquals("Bat", gun.henshinBottleText.getText().toString());
        assertImage(R.drawable.ic_fbo_bat_o, gun.henshinBottleImage);
        assertEquals(color(R.color.bg_bat), ((ColorDrawable) gun.backgroundLayout.getBackground()).getColor());
        assertEquals(View.VISIBLE, gun.bottleShowImage.getVisibility());
        assertImage(R.drawable.im_fbo_bat_c, gun.bottleShowImage);
        // After the longest pick, the bat bottle has been shaken 4 times and its show image has
        // switched to the open art.
        idle(PICK_MS);
        assertEquals(4, gun.shakeCount);
        assertImage(R.drawable.im_fbo_bat_o, gun.bottleShowImage);
        assertBottleIn(R.drawable.im_tg_fbo_bat_i, R.drawable.im_tg_lfbo_bat);
        assertPlayed(R.raw.bottle_shake, R.raw.night_rogue_bottle_in, R.raw.night_rogue_01_bat_install,
                R.raw.night_rogue_02_standby_loop);
        assertTrue(gun.standbyPlayer.isPlaying());

        TestApp.clearPlayed();
        // Picks the attack bottle with the henshin bottle still in; the bottle-out clip shows that
        // the current bottle was pulled first.
        pick(R.id.rl_attack_bottle, 0);
        assertEquals(1, gun.adapter.getItemCount());
        assertEquals("Rocket", gun.attackBottleText.getText().toString());
        assertImage(R.drawable.ic_fbi_rocket_o, gun.attackBottleImage);
        assertPlayed(R.raw.night_rogue_bottle_out);
        idle(PICK_MS);
        assertEquals(4, gun.shakeCount);
        assertBottleIn(R.drawable.im_tg_fbi_rocket_i, R.drawable.im_tg_lfbo_rocket);
        assertPlayed(R.raw.bottle_shake, R.raw.night_rogue_bottle_in, R.raw.fba_rocket);
        // After an attack bottle the standby player field is null.
        assertNull(gun.standbyPlayer);

        // Switches to Nebula mode: its henshin list holds 5 items, and position 2, Engine, gets no
        // shakes and no shake clip.
        gun.typeGunButton.performClick();
        TestApp.clearPlayed();
        pick(R.id.rl_henshin_bottle, 2);
        assertEquals(5, gun.adapter.getItemCount());
        assertEquals("Engine", gun.henshinBottleText.getText().toString());
        assertEquals(color(R.color.bg_gear_engine), ((ColorDrawable) gun.backgroundLayout.getBackground()).getColor());
        idle(PICK_MS);
        assertEquals(0, gun.shakeCount);
        assertFalse(TestApp.played(R.raw.bottle_shake));
        assertBottleIn(R.drawable.im_tg_nebula_gear_engine_i, R.drawable.im_tg_lfbi_gear_engine);
        assertPlayed(R.raw.night_rogue_bottle_in, R.raw.kaiser_gear_engine, R.raw.kaiser_waiting_henshin);
        assertTrue(gun.standbyPlayer.isPlaying());
        // After three list openings, the list still holds exactly one item decoration.
        assertEquals(1, gun.recyclerView.getItemDecorationCount());
    }

    // The Hell Bros re-insert and its finisher; specialDone ends with the Hell Bros run.
    @Test
    public void hellBrosReinsertsWithSlotThreeOncePerPick() {
        open();
        // Nebula mode, in which position 4 is the Hell Bros pick.
        gun.typeGunButton.performClick();
        // Two rounds check that the Hell Bros re-insert happens again after an ordinary pick in
        // between, and that it does not leak into that ordinary pick.
        for (int run = 0; run < 2; run++) {
            TestApp.clearPlayed();
            pick(R.id.rl_henshin_bottle, 4);
            // A Hell Bros pick paints a three-stop gradient: engine color, 0 (fully transparent),
            // then remote color.
            assertArrayEquals(new int[]{color(R.color.bg_gear_engine), 0, color(R.color.bg_gear_remote)},
                    ((GradientDrawable) gun.backgroundLayout.getBackground()).getColors());
            idle(HELL_BROS_MS);
            assertPlayed(R.raw.kaiser_gear_engine, R.raw.night_rogue_bottle_out, R.raw.kaiser_gear_remote,
                    R.raw.hellbros_funky_match, R.raw.kaiser_waiting_henshin);
            assertBottleIn(R.drawable.im_tg_nebula_gear_remocon_i, R.drawable.im_tg_lfbi_gear_remote);
            assertTrue(gun.standbyPlayer.isPlaying());
            // The first press after a Hell Bros pick plays the Hell Bros finisher clips.
            trigger(R.raw.hellbros_h_i, R.raw.hellbros_h, R.raw.hellbros_h_e);

            TestApp.clearPlayed();
            pick(R.id.rl_henshin_bottle, 0);
            idle(PICK_MS);
            assertBottleIn(R.drawable.im_tg_fbo_bat_i, R.drawable.im_tg_lfbo_bat);
            assertPlayed(R.raw.night_rogue_01_bat_install, R.raw.kaiser_waiting_henshin);
            assertFalse(TestApp.played(R.raw.kaiser_gear_remote) || TestApp.played(R.raw.hellbros_funky_match));
        }
    }

    // No bottle, the first press's finisher per mode and bottle, then each mode's cycle.
    @Test
    public void triggerPlaysNoBottleThenTheFinisherThenTheModesCycle() {
        open();
        TestApp.clearPlayed();
        // With no bottle, the press plays a single clip and leaves the trigger enabled, so
        // trigger() cannot be used here.
        gun.tunnelToggleButton.performClick();
        assertPlayed(R.raw.night_rogue_tg_attack_no_bottle);
        assertTrue(gun.tunnelToggleButton.isEnabled());

        // Position 1 of the Transteam list is the cobra bottle.
        pick(R.id.rl_henshin_bottle, 1);
        idle(PICK_MS);
        // The first press plays the finisher and ends the standby loop; the next two presses play
        // the Transteam cycle.
        trigger(R.raw.night_rogue_03_mistmatch, R.raw.night_rogue_04_cobra_henshin, R.raw.night_rogue_05_fire);
        assertNull(gun.standbyPlayer);
        trigger(R.raw.night_rogue_steam_break_01, R.raw.fbo_cobra_tg, R.raw.night_rogue_steam_break_03,
                R.raw.night_rogue_steam_shot_break_03);
        trigger(R.raw.night_rogue_fullbottle, R.raw.night_rogue_steam_attack, R.raw.night_rogue_steam_attack_e1);

        // In Nebula mode, each of the first three bottles gets its own first finisher and then its
        // own later press; bottles, finishers and later run in step by index i.
        gun.typeGunButton.performClick();
        int[] bottles = {0, 1, 2};
        int[][] finishers = {
                {R.raw.night_rogue_fullbottle, R.raw.night_rogue_steam_shot_02_bat},
                {R.raw.kaiser_lost_match, R.raw.kaiser_lost_match_attack_effect},
                {R.raw.kaiser_h_1_funky, R.raw.kaiser_h_remote_control_gear_intro, R.raw.kaiser_h_engine}};
        int[][] later = {
                {R.raw.kaiser_att_1_funky_shot, R.raw.kaiser_att_3_finish_funky_shoot_fullbottle},
                {R.raw.kaiser_att_1_funky_drive, R.raw.kaiser_att_3_finish_funky_shoot_lostmatch},
                {R.raw.kaiser_att_1_funky_shot, R.raw.kaiser_att_3_finish_engine}};
        for (int i = 0; i < bottles.length; i++) {
            pick(R.id.rl_henshin_bottle, bottles[i]);
            idle(PICK_MS);
            trigger(finishers[i]);
            trigger(later[i]);
        }
    }

    // Rifle images fade in with their sound, and later presses run the rifle sequence.
    @Test
    public void rifleModeFadesInAndTheTriggerRunsTheRifleSequence() {
        open();
        pick(R.id.rl_henshin_bottle, 0);
        idle(PICK_MS);
        trigger(R.raw.night_rogue_03_mistmatch, R.raw.night_rogue_04_bat_henshin, R.raw.night_rogue_05_fire);
        TestApp.clearPlayed();
        // Rifle mode is entered after a first finisher; both rifle images start their show
        // animations at once, and the rifle clip is checked 1 s later.
        gun.rifleModeButton.performClick();
        assertEquals(View.VISIBLE, gun.rmFrontImage.getVisibility());
        assertEquals(View.VISIBLE, gun.rmBackImage.getVisibility());
        assertSame(gun.rmFrontShowAnimation, gun.rmFrontImage.getAnimation());
        assertSame(gun.rmBackShowAnimation, gun.rmBackImage.getAnimation());
        idle(1000);
        assertPlayed(R.raw.night_rogue_rifle_mode);

        // The six presses in rifle mode walk the rifle sequence: a steam shot, three steam
        // slashes, the full-bottle attack, then a steam shot again.
        trigger(R.raw.night_rogue_01_bat_install, R.raw.night_rogue_steam_shot_01, R.raw.night_rogue_steam_shot_02_bat,
                R.raw.night_rogue_steam_shot_break_03);
        trigger(R.raw.night_rogue_intro_steam, R.raw.night_rogue_devil_steam, R.raw.night_rogue_devil_steam_slash);
        trigger(R.raw.night_rogue_intro_steam, R.raw.night_rogue_ice_steam, R.raw.night_rogue_ice_steam_slash);
        trigger(R.raw.night_rogue_intro_steam, R.raw.night_rogue_elek_steam, R.raw.night_rogue_elek_steam_slash);
        trigger(R.raw.night_rogue_fullbottle, R.raw.night_rogue_steam_attack, R.raw.night_rogue_steam_attack_e1);
        trigger(R.raw.night_rogue_01_bat_install, R.raw.night_rogue_steam_shot_01, R.raw.night_rogue_steam_shot_break_03);
    }

    // The gun type switches both ways, resetting state and swapping label, art and sound.
    @Test
    public void gunTypeSwitchesTransteamAndNebula() {
        open();
        // A list is opened and rifle mode is entered first, so each switch can be seen to hide the
        // list and leave rifle mode.
        gun.henshinBottleButton.performClick();
        gun.rifleModeButton.performClick();
        // Each row holds the expected nebulaMode, label, type icon, hand, close and switch images,
        // and start clip; the first click goes to Nebula, the second goes back.
        Object[][] modes = {
                {true, "Transteam", R.drawable.ic_h_trance_gun, R.drawable.im_tg_nebula_0, R.drawable.im_tg_nebula_1,
                        R.drawable.im_tg_nebula_tunel_n, R.raw.kaiser_nebula_steam_gun},
                {false, "Nebula", R.drawable.ic_h_trance_gun_nebula, R.drawable.im_tg_0, R.drawable.im_tg_1,
                        R.drawable.im_tg_tunel_off, R.raw.night_rogue_transteam_gun}};
        for (Object[] mode : modes) {
            TestApp.clearPlayed();
            gun.typeGunButton.performClick();
            assertEquals(mode[0], gun.nebulaMode);
            assertEquals(View.GONE, gun.recyclerView.getVisibility());
            assertEquals(View.GONE, gun.rmFrontImage.getVisibility());
            assertFalse(gun.rifleMode);
            assertEquals(mode[1], gun.typeGunText.getText().toString());
            // The casts unbox the ints that the Object rows hold.
            assertImage((int) mode[2], gun.typeGunIcon);
            assertImage((int) mode[3], gun.gunHandImage);
            assertImage((int) mode[4], gun.gunCloseImage);
            assertImage((int) mode[5], gun.switchImage);
            assertPlayed((int) mode[6]);
            assertTrue(gun.effectPlayer.isPlaying());
        }
    }

    // Share, the three screens through the ad check, and back; a screen left through a shortcut stops
    // its sounds once destroyed.
    @Test
    public void sharesOpensScreensAndBackClosesTheListThenLeaves() {
        // Kept as a controller so the screen can be destroyed by hand after the shortcuts.
        ActivityController<TransteamGunHenshinActivity> screen = Robolectric.buildActivity(TransteamGunHenshinActivity.class).setup();
        gun = screen.get();
        gun.sharedButton.performClick();
        TestApp.sharedText(gun);
        // The ringtone shortcut leaves the screen open, while the Sclash driver shortcut finishes
        // it.
        TestApp.clickTile(gun, R.id.rl_ringtone, RingtoneActivity.class);
        assertFalse(gun.isFinishing());
        TestApp.clickTile(gun, R.id.rl_sclash_driver, SclashDriverHenshinActivity.class);
        assertTrue(gun.isFinishing());
        TestApp.clickTile(gun, R.id.rl_driver_bottle, BuildBeltActivity.class);
        // The start sound still plays after the shortcuts; destroying the screen then nulls
        // effectPlayer.
        assertTrue(gun.effectPlayer.isPlaying());
        screen.pause().stop().destroy();
        assertNull(gun.effectPlayer);

        open();
        gun.henshinBottleButton.performClick();
        // The first back press only closes the open list; the second finishes the screen and
        // releases its player.
        gun.onBackPressed();
        assertEquals(View.GONE, gun.recyclerView.getVisibility());
        assertFalse(gun.isFinishing());
        assertTrue(gun.effectPlayer.isPlaying());
        gun.onBackPressed();
        assertTrue(gun.isFinishing());
        assertNull(gun.effectPlayer);
    }

    // The trigger comes back after a tap during the bottle-in, voice or rifle clip, after a pick or a
    // gun-type switch during a chain, and after a tap during the Hell Bros intro; rifle mode just before an
    // insert keeps its bottle-in clip.
    @Test
    public void theTriggerComesBackAfterTapsDuringClipsAndPicksOrSwitchesDuringChains() {
        // Opened through the home tile, unlike open().
        gun = TestApp.openFromHome(R.id.rl_trance_gun, TransteamGunHenshinActivity.class);
        int[] batMist = {R.raw.night_rogue_03_mistmatch, R.raw.night_rogue_04_bat_henshin, R.raw.night_rogue_05_fire};
        pick(R.id.rl_henshin_bottle, 0);
        // Waits for transformed, then presses 300 ms later, so the press lands inside the
        // bottle-in clip, which lasts CLIP_MS, 1000 ms.
        TestApp.await("bottle goes in", () -> gun.transformed);
        idle(300);
        trigger(batMist);
        TestApp.clearPlayed();
        pick(R.id.rl_henshin_bottle, 1);
        // The same check for the cobra voice clip.
        TestApp.await("cobra voice", () -> TestApp.played(R.raw.fbo_cobra_tg));
        idle(300);
        trigger(R.raw.night_rogue_03_mistmatch, R.raw.night_rogue_04_cobra_henshin, R.raw.night_rogue_05_fire);
        pick(R.id.rl_henshin_bottle, 0);
        idle(PICK_MS);
        // The same check for the rifle clip: the press comes 300 ms after rifle mode starts.
        gun.rifleModeButton.performClick();
        idle(300);
        trigger(batMist);

        // A press starts a chain, and an attack pick 300 ms later interrupts it; once the pick has
        // run, the trigger must be enabled again.
        gun.tunnelToggleButton.performClick();
        idle(300);
        pick(R.id.rl_attack_bottle, 0);
        idle(PICK_MS);
        assertTrue(gun.tunnelToggleButton.isEnabled());
        // Another chain, this time cut by a gun-type switch, which must re-enable the trigger at
        // once.
        gun.tunnelToggleButton.performClick();
        idle(300);
        gun.typeGunButton.performClick();
        assertTrue(gun.tunnelToggleButton.isEnabled());

        TestApp.clearPlayed();
        pick(R.id.rl_henshin_bottle, 0);
        // Rifle mode is entered 500 ms after the fade-out and before the insert, and the insert
        // still plays its bat install clip.
        TestApp.await("fade-out ends", () -> gun.bottleShowImage.getVisibility() == View.GONE);
        idle(500);
        gun.rifleModeButton.performClick();
        TestApp.await("standby loop", () -> TestApp.played(R.raw.kaiser_waiting_henshin));
        assertPlayed(R.raw.night_rogue_01_bat_install);

        pick(R.id.rl_henshin_bottle, 4);
        // The Hell Bros pick runs longer than await's default 15 s, so HELL_BROS_MS is the limit;
        // the press then lands during the Hell Bros intro.
        TestApp.await("Hell Bros intro", HELL_BROS_MS, () -> TestApp.played(R.raw.hellbros_funky_match));
        trigger(R.raw.hellbros_h_i, R.raw.hellbros_h, R.raw.hellbros_h_e);
    }

    // The screen's crash handler passes every exception on to the handler it replaced.
    @Test
    public void theCrashHandlerPassesExceptionsOnToThePreviousHandler() {
        // Opens the screen from its tile, calls the default handler it set, and expects the
        // exception in the replaced handler's list.
        TestApp.assertCrashPassedOn(R.id.rl_trance_gun, TransteamGunHenshinActivity.class);
    }

    // Opening a list leaves henshinSelection alone, and a pick cancels the previous pick's pending insert
    // or Hell Bros step.
    @Test
    public void aPickCancelsThePreviousPicksPendingStepAndBackingOutOfAListChangesNothing() {
        gun = TestApp.openFromHome(R.id.rl_trance_gun, TransteamGunHenshinActivity.class);
        pick(R.id.rl_henshin_bottle, 0);
        // The first pick's show has faded out, so its insert is still pending.
        TestApp.await("fade-out ends", () -> gun.bottleShowImage.getVisibility() == View.GONE);
        TestApp.clearPlayed();
        // A second pick is made in that window, and 1 s later no bottle-in clip has played.
        pick(R.id.rl_henshin_bottle, 1);
        idle(1000);
        assertFalse(TestApp.played(R.raw.night_rogue_bottle_in));
        idle(PICK_MS);
        // Opening the attack list and backing out keeps the cobra selection, so the trigger plays
        // the cobra finisher and no rocket clip.
        gun.attackBottleButton.performClick();
        gun.onBackPressed();
        trigger(R.raw.night_rogue_03_mistmatch, R.raw.night_rogue_04_cobra_henshin, R.raw.night_rogue_05_fire);
        assertFalse(TestApp.played(R.raw.fba_rocket));

        gun.typeGunButton.performClick();
        TestApp.clearPlayed();
        // A Hell Bros pick in Nebula mode; 800 ms after the engine gear voice, a bat pick must
        // cancel the pending remote-gear step and its intro.
        pick(R.id.rl_henshin_bottle, 4);
        TestApp.await("engine gear voice and logo", () -> TestApp.played(R.raw.kaiser_gear_engine));
        idle(800);
        TestApp.clearPlayed();
        pick(R.id.rl_henshin_bottle, 0);
        idle(PICK_MS);
        assertPlayed(R.raw.night_rogue_01_bat_install);
        assertFalse(TestApp.played(R.raw.kaiser_gear_remote) || TestApp.played(R.raw.hellbros_funky_match));
    }
}
