/*
 * Robolectric tests that build the app's screens and its messaging service, drive them through
 * their callbacks, and check the effects through Robolectric shadows (dialogs, toasts, started
 * activities, notifications) and through Logcat entries. Each test starts from TestApp.prepare()
 * and calls TestApp.idle between steps before asserting. The private helpers are shared by the
 * tests: logged searches captured log lines by tag, playerOf pulls the player out of a
 * YouTubePlayerView, and xml, readVast and assertReadFails write an XML file into the temporary
 * folder, read it back through the AdBuddiz SDK and check the error a failing read carries.
 */
package tormezo.soulit.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static tormezo.soulit.build.TestApp.idle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.messaging.RemoteMessage;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.f.a.a.c;
import com.purplebrain.adbuddiz.sdk.f.a.f;
import com.purplebrain.adbuddiz.sdk.i.b.b_2;
import com.purplebrain.adbuddiz.sdk.j.a.a_2;
import com.purplebrain.adbuddiz.sdk.j.b.a.d;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import tormezo.soulit.build.utils.AppConfig;
import tormezo.soulit.build.utils.MyFirebaseMessagingService;

/** The YouTube screen, push notifications, the AdBuddiz SDK pieces and every screen's ads. */
@RunWith(RobolectricTestRunner.class)
public class YouTubePushAdBuddizTest {

    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so the XML files
     * written by the VAST test never carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestApp.prepare();
    }

    /**
     * True when any log line captured under tag contains text as a substring; the tests check
     * analytics screens and AdBuddiz results only through these lines.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        // No line under the tag, or none containing the text, gives false.
        return false;
    }

    /** The player the view hands out (the same one the activity was given). */
    private static YouTubePlayer playerOf(YouTubePlayerView view) {
        // A one-element array lets the anonymous listener hand the player back out, since a local
        // captured by an inner class must be effectively final.
        final YouTubePlayer[] player = new YouTubePlayer[1];
        view.initialize("key", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
            }

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer p, boolean wasRestored) {
                player[0] = p;
            }
        });
        // The slot is read after idle(100); failure is ignored by the listener, so if the success
        // callback has not run by then the method returns null.
        idle(100);
        return player[0];
    }

    @Test
    public void youTubeScreenFromHomeCuesTheVideoRecoversAndLeavesWithAdBuddiz() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(500);
        // clickTile returns the Intent the Home tile sends, and the next line builds the YouTube
        // screen from it, so the screen starts with exactly what Home would have passed.
        Intent next = TestApp.clickTile(home, R.id.rl_youtube, YouTubeAPIActivity.class);

        YouTubeAPIActivity yt = Robolectric.buildActivity(YouTubeAPIActivity.class, next).setup().get();
        idle(500);
        assertTrue(logged("GoogleAnalytics", "screen Build Youtube"));
        YouTubePlayerView view = yt.findViewById(R.id.youtube_view);
        // The activity's developer key must equal the youtube_sign resource.
        assertEquals(yt.getString(R.string.youtube_sign), yt.youtubeKey);
        YouTubePlayer player = playerOf(view);
        String video = yt.getString(R.string.youtube_url);
        assertEquals(video, player.getVideoId());
        // Clearing the cue and then reporting a restored player checks that, when wasRestored is
        // true, the activity does not cue the video again, so the id stays null.
        player.cueVideo(null);
        yt.onInitializationSuccess(view, player, true);
        assertNull(player.getVideoId());

        // A recoverable failure: the error dialog's fix comes back with request code 1 and
        // initialises the player again.
        yt.onInitializationFailure(view, YouTubeInitializationResult.SERVICE_MISSING);
        // Only a recoverable result such as SERVICE_MISSING gives the error dialog a positive
        // button, so the click below would fail for any other result.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        ShadowActivity.IntentForResult fix = shadowOf(yt).getNextStartedActivityForResult();
        assertEquals(1, fix.requestCode);
        // Even a RESULT_CANCELED outcome for request code 1 is expected to set the player up again
        // and cue the youtube_url video anew.
        shadowOf(yt).receiveResult(fix.intent, Activity.RESULT_CANCELED, null);
        idle(200);
        assertEquals(video, player.getVideoId());

        // Any other failure: a toast.
        assertEquals(0, ShadowToast.shownToastCount());
        yt.onInitializationFailure(view, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
        assertEquals(1, ShadowToast.shownToastCount());

        yt.onBackPressed();
        assertTrue(yt.isFinishing());
        assertEquals(R.anim.trans_right_in, shadowOf(yt).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.trans_right_out, shadowOf(yt).getPendingTransitionExitAnimationResourceId());
        // The NO_AD_AVAILABLE line under the "adddbudiz" tag is the only check that leaving the
        // screen went to AdBuddiz for an ad.
        idle(200);
        assertTrue(logged("adddbudiz", "NO_AD_AVAILABLE"));
    }

    @Test
    public void pushMessagesPostOneReplacingUpdateNotification() {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest must declare the service for the MESSAGING_EVENT action in the app's own
        // package; if nothing matches, get(0) throws and the test fails.
        List<ResolveInfo> declared = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), declared.get(0).serviceInfo.name);

        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        service.onNewToken("token-1");
        // A new token must not post any notification.
        assertEquals(0, notifications.size());

        // A data-only message (no notification part) still posts the update notification.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("k", "v"), null));
        assertEquals(1, notifications.size());
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("k", "v"), "first body"));
        service.onMessageReceived(new RemoteMessage(Collections.<String, String>emptyMap(), "Version 2 Download Here http://x"));
        // After three messages the count is still 1 and the one left has id 1000, so each post
        // replaces the last and the shown text is the latest body.
        assertEquals(1, notifications.size());
        Notification n = notifications.getNotification(1000);
        assertEquals("New Update Available !", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Version 2 Download Here http://x", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A tap opens the message's download link.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://x", open.getDataString());
        String channel = app.getString(R.string.default_notification_channel_id);
        assertEquals(channel, n.getChannelId());
        // The notification must use the default channel id, and that channel must already exist in
        // the manager.
        assertNotNull(manager.getNotificationChannel(channel));
    }

    @Test
    public void adBuddizPrefsAnswerWhetherTheKeyOrFlagChanged() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBuddiz.setPublisherKey("key-1");
        AdBuddiz.onCreate(activity);
        // The test reads and writes the "ABZ-prefs" file directly, under the keys "ai" and "tm",
        // to steer what the SDK reports.
        SharedPreferences prefs = activity.getSharedPreferences("ABZ-prefs", Context.MODE_PRIVATE);

        assertNull(b_2.a(activity));
        prefs.edit().putString("ai", "ad-id").commit();
        assertEquals("ad-id", b_2.a(activity));

        assertFalse(b_2.b());
        assertFalse(b_2.b());
        AdBuddiz.setPublisherKey("key-2");
        assertTrue(b_2.b());
        assertFalse(b_2.b());

        assertFalse(b_2.a());
        assertFalse(b_2.a());
        prefs.edit().putBoolean("tm", true).commit();
        assertTrue(b_2.a());
        assertFalse(b_2.a());

        // c() wipes the prefs but writes the current key and flag back.
        AdBuddiz.setPublisherKey("key-3");
        b_2.c();
        assertNull(b_2.a(activity));
        // With getBoolean's default of true, this passes only if the "tm" key is present and
        // false, not merely removed.
        assertFalse(prefs.getBoolean("tm", true));
        AdBuddiz.setPublisherKey("key-4");
        assertTrue(b_2.b());
    }

    private static com.purplebrain.adbuddiz.sdk.j.b.a_2 readVast(File file) throws Exception {
        // The file goes in as a file: URL, which toURI builds even for a file that does not exist,
        // so the missing-file case fails inside the SDK rather than here.
        return com.purplebrain.adbuddiz.sdk.j.b_2.a(new c(file.toURI().toURL()));
    }

    private File xml(String name, String text) throws Exception {
        // Files are written as UTF-8 into the rule's folder, replacing any earlier file of the
        // same name.
        File file = new File(tmp.getRoot(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static void assertReadFails(File file, a_2 error) throws Exception {
        // A read that returns normally reaches fail(); a throw of the caught type must carry the
        // expected error value.
        try {
            readVast(file);
            fail();
        } catch (com.purplebrain.adbuddiz.sdk.j.a.b_2 e) {
            assertEquals(error, e.a());
        }
    }

    @Test
    public void vastReaderFindsTheVastNodeOrNoneOrFails() throws Exception {
        com.purplebrain.adbuddiz.sdk.j.b.a_2 vast = readVast(xml("ad.xml",
                "<?xml version=\"1.0\"?>\n<VAST version=\"2.0\"><Ad id=\"7\"/></VAST>"));
        // The returned node is the VAST root, with its version attribute intact.
        assertEquals("VAST", vast.a().getNodeName());
        assertEquals("2.0", vast.a().getAttributes().getNamedItem("version").getNodeValue());

        // A document whose root is not VAST gives null even though a VAST element sits inside it.
        assertNull(readVast(xml("other.xml", "<Other><VAST/></Other>")));
        assertReadFails(xml("bad.xml", "<VAST><Ad></VAST>"), a_2.XML_PARSING_ERROR);
        // Malformed XML and a file that cannot be opened must fail with different error values.
        assertReadFails(new File(tmp.getRoot(), "missing.xml"), a_2.UNDEFINED_ERROR);

        com.purplebrain.adbuddiz.sdk.j.b_2 reader = new com.purplebrain.adbuddiz.sdk.j.b_2(new f(), null);
        assertEquals(new URL("file:/ads/clip.mp4"), reader.a(new d("file:/ads/clip.mp4")).a());
    }

    @Test
    public void everyScreenHidesItsBannerWhenNoAdFills() {
        Class<?>[] screens = {BuildBeltActivity.class, BuildGeniusFormActivity.class, CrossZActivity.class,
                EvolBeltActivity.class, OtherBeltActivity.class, PrivacyPolicyActivity.class, RingtoneActivity.class,
                SclashDriverHenshinActivity.class, TransteamGunHenshinActivity.class};
        // No catalogue for OtherBeltActivity's list: its items' images need Picasso, whose
        // provider Robolectric doesn't start.
        AppConfig.baseUrl = "http://127.0.0.1:1/";
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen).setup().get();
            // The banner's no-fill failure is posted to the main looper, so visibility is checked
            // only after idle(1000).
            idle(1000);
            // GONE is expected because no ad fills; the class name labels whichever screen fails.
            assertEquals(screen.getSimpleName(), View.GONE, activity.findViewById(R.id.adView).getVisibility());
            assertFalse(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
