/*
 * Robolectric tests start HomeActivity and check its tiles, share, update check, back and start-up
 * analytics logging. The update tests point AppConfig.baseUrl at a local HttpServer that this
 * class starts, which answers the checkapp path with a chosen status code and body. Because the
 * reply comes over a real socket, the local await sleeps in real time while also running the main
 * looper. Results are read through activity fields, the shadow's next started activity, the latest
 * alert dialog and ShadowLog entries under given tags.
 */
package tormezo.soulit.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import tormezo.soulit.build.utils.AppConfig;

/** HomeActivity's jobs: tiles, share, the update check, back and the start's analytics. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The server for the current update test. checkWith replaces it and tearDown stops it, so no
     * port stays bound after a test.
     */
    private HttpServer reply;

    @Before
    public void setUp() throws Exception {
        TestApp.prepare();
    }

    @After
    public void tearDown() {
        // reply stays null in tests that never call checkWith.
        if (reply != null) reply.stop(0);
    }

    private static HomeActivity startHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Waits for the network, running the main looper, until done holds (at most 10 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds, each a 50 ms sleep plus 50 ms of looper time, cap the wait at about 10 s of
        // wall time. The final assert fails the test if done never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Clicks a tile and returns the screen it started (the clip record is cleared first). */
    private static Intent click(Activity home, int tileId) {
        TestApp.clearPlayed();
        home.findViewById(tileId).performClick();
        // getNextStartedActivity takes the intent off the queue, so each click reads only the
        // start it caused.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachTileOpensItsScreenAndBeltTilesPlayTheirDriverSound() {
        HomeActivity home = startHome();
        int[] tiles = {R.id.rl_support, R.id.rl_ringtone, R.id.rl_youtube, R.id.rl_download,
                R.id.rl_trance_gun, R.id.rl_sclash_driver, R.id.rl_evol_driver, R.id.rl_genius,
                R.id.rl_privacy, R.id.rl_cross_z};
        Class<?>[] screens = {SupportActivity.class, RingtoneActivity.class, YouTubeAPIActivity.class,
                OtherBeltActivity.class, TransteamGunHenshinActivity.class, SclashDriverHenshinActivity.class,
                EvolBeltActivity.class, BuildGeniusFormActivity.class, PrivacyPolicyActivity.class,
                CrossZActivity.class};
        // 0 marks tiles with no driver sound. The evol tile plays evol_driver, and the genius and
        // cross-z tiles play driver_on.
        int[] sounds = {0, 0, 0, 0, 0, 0, R.raw.evol_driver, R.raw.driver_on, 0, R.raw.driver_on};
        for (int i = 0; i < tiles.length; i++) {
            Intent started = click(home, tiles[i]);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Both sound checks run for every tile, so a tile must play its own sound and not the
            // other. The screen's class name is the failure message.
            assertEquals(screens[i].getName(), sounds[i] == R.raw.driver_on, TestApp.played(R.raw.driver_on));
            assertEquals(screens[i].getName(), sounds[i] == R.raw.evol_driver, TestApp.played(R.raw.evol_driver));
        }

        // The game-start image is animated while blinking; after its click, blinking is off and
        // the animation is cleared.
        assertNotNull(home.gameStartImage.getAnimation());
        Intent started = click(home, R.id.rl_game_start);
        assertEquals(BuildBeltActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(TestApp.played(R.raw.driver_on));
        assertFalse(home.blinkEnabled);
        assertNull(home.gameStartImage.getAnimation());
    }

    @Test
    public void shareTileOpensASendChooser() {
        HomeActivity home = startHome();
        home.findViewById(R.id.rl_shared).performClick();
        Intent send = TestApp.sharedText(home);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://app-studio.example"));
        assertFalse(send.getStringExtra(Intent.EXTRA_SUBJECT).isEmpty());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseDownloadOpensTheLink() throws Exception {
        HomeActivity home = startHome();
        // The dialog shows only after the update reply arrives, so the real-time await is used.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Update Available !", shadowOf(dialog).getTitle().toString());
        assertEquals("Version 1.1 adds new sound cues and fixes the bottle screen.",
                shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 100 ms of looper time runs after the button click, before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent tab = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse("https://play.example/store/apps/details?id=tormezo.soulit.build"), tab.getData());
    }

    @Test
    public void updateRepliesWithoutANewerVersionShowNoDialog() throws Exception {
        // A status 0 reply stores its message, logs under the reply tag and shows no dialog.
        HomeActivity home = checkWith(200, "{\"status\":\"0\",\"pesan\":\"unknown package\"}");
        await(() -> home.serverMessage.equals("unknown package"));
        assertNoDialogAndLogged("Respon ini");

        // A status 1 reply with id_version 1 also shows no dialog, so version 1 is not taken as
        // newer.
        HomeActivity same = checkWith(200, "{\"status\":\"1\",\"pesan\":\"same\",\"id_version\":\"1\",\"download\":\"x\"}");
        await(() -> same.versionId.equals("1"));
        assertNoDialogAndLogged("Respon ini");

        // A 204 with an empty body and a 500 are both error paths, giving "Error Code : 204" and
        // "Server Broken" under the error tag.
        HomeActivity empty = checkWith(204, "");
        await(() -> empty.errorMessage.equals("Error Code : 204"));
        assertNoDialogAndLogged("Respon Error");

        HomeActivity broken = checkWith(500, "{}");
        await(() -> broken.errorMessage.equals("Server Broken"));
        assertNoDialogAndLogged("Respon Error");

        int closed;
        // Port 0 gets a free port, and closing the socket at once leaves nothing listening there.
        // The request then cannot connect, which the screen reports as the time-out message.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        AppConfig.baseUrl = "http://127.0.0.1:" + closed + "/streaming_toku/web/";
        HomeActivity away = startHome();
        await(() -> away.errorMessage.equals("Time out, check your connection"));
        assertNoDialogAndLogged("Respon Error");
    }

    /** Starts home against a server in this test that answers checkapp with code and body. */
    private HomeActivity checkWith(int code, String body) throws Exception {
        if (reply != null) reply.stop(0);
        // Port 0 lets the system pick a free port; getAddress reads it back for baseUrl.
        reply = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply.createContext("/streaming_toku/web/app-android/checkapp", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getRequestBody().readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The length in the headers is the body's byte count, 0 for the empty body.
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        reply.start();
        AppConfig.baseUrl = "http://127.0.0.1:" + reply.getAddress().getPort() + "/streaming_toku/web/";
        // Logs are cleared before the start, so assertNoDialogAndLogged sees only entries from
        // this start.
        ShadowLog.clear();
        return startHome();
    }

    private static void assertNoDialogAndLogged(String tag) {
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(ShadowLog.getLogsForTag(tag).isEmpty());
        // Clearing after each check lets the next start in the same test be judged on its own
        // entries.
        ShadowLog.clear();
    }

    @Test
    public void backStartsExitActivityWhichClosesItselfAndStopsTheDriverSound() {
        HomeActivity home = startHome();
        click(home, R.id.rl_evol_driver);
        // The evol tile's driver sound is still playing at back time; back must stop it and null
        // the player.
        assertTrue(home.mediaPlayer.isPlaying());

        home.onBackPressed();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Equality means ExitActivity is started with exactly these five flags and no others.
        assertEquals(flags, exit.getFlags());
        assertNull(home.mediaPlayer);
        assertTrue(home.isFinishing());
        // Created alone from that intent, ExitActivity is already finishing after create.
        assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).create().get().isFinishing());
    }

    @Test
    public void startSendsTheHomeScreenToBothAnalytics() {
        ShadowLog.clear();
        startHome();
        // The start is observed through log lines: the screen view under the GoogleAnalytics tag
        // and the item id under the FirebaseAnalytics tag.
        assertNotNull(findLog("GoogleAnalytics", "xml:global_tracker screen Home"));
        assertNotNull(findLog("FirebaseAnalytics", "item_id=home"));
    }

    private static String findLog(String tag, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) return item.msg;
        }
        // Null when no message under the tag contains part, which makes the caller's assertNotNull
        // fail.
        return null;
    }
}
