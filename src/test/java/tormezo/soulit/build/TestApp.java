package tormezo.soulit.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import tormezo.soulit.build.utils.AppConfig;

/**
 * What every test does before the app runs: frames wait for the clock (the home screen's blink
 * animation restarts itself for ever), every sound clip plays for CLIP_MS and is recorded, and
 * AppConfig.baseUrl points at the backend stand-in, the server named by the app.baseUrl setting
 * or else one started here on a free loopback port. Below are the clock and home-tile steps the
 * screen tests share.
 */
final class TestApp {
    static final int CLIP_MS = 1000;
    static HttpServer server;
    static final List<DataSource> sources = new ArrayList<>();

    static void prepare() throws Exception {
        ShadowChoreographer.setPaused(true);
        sources.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sources.add(source);
            return new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0);
        });
        String setting = System.getProperty("app.baseUrl");
        if (setting != null && !setting.isEmpty()) {
            AppConfig.baseUrl = setting;
            return;
        }
        if (server == null) {
            server = BackendServer.start(0);
        }
        AppConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/streaming_toku/web/";
    }

    /** True once a MediaPlayer has been given the raw clip rawId since prepare() or the last clearPlayed(). */
    static boolean played(int rawId) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return sources.contains(DataSource.toDataSource("android.resource://" + pkg + "/" + rawId));
    }

    static void clearPlayed() {
        sources.clear();
    }

    /** Advances the clock ms one frame at a time: a view animation moves one frame per clock step, so it keeps time. */
    static void idle(long ms) {
        Duration frame = ShadowChoreographer.getFrameDelay();
        for (long t = 0; t < ms; t += frame.toMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(frame);
        }
    }

    /** Advances the clock a frame at a time until done holds, at most 15 s. */
    static void await(String what, BooleanSupplier done) {
        await(what, 15000, done);
    }

    /** Advances the clock a frame at a time until done holds, at most withinMs; done is checked every frame. */
    static void await(String what, long withinMs, BooleanSupplier done) {
        Duration frame = ShadowChoreographer.getFrameDelay();
        for (long t = 0; !done.getAsBoolean(); t += frame.toMillis()) {
            if (t >= withinMs) {
                fail("never reached in " + withinMs + " ms: " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(frame);
        }
    }

    /** What the user sees: the view is shown and no finished fade holds it at alpha 0. */
    static boolean seen(View view) {
        Animation fade = view.getAnimation();
        Transformation t = new Transformation();
        if (fade != null && fade.hasEnded()) {
            fade.getTransformation(AnimationUtils.currentAnimationTimeMillis(), t);
        }
        return view.isShown() && t.getAlpha() > 0;
    }

    /** Clicks the view tileId of from (a home tile, a screen's shortcut), checks that it started screen, and returns that intent. */
    static Intent clickTile(Activity from, int tileId, Class<? extends Activity> screen) {
        from.findViewById(tileId).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the home screen and returns the intent its tile tileId started, checked to be for screen. */
    static Intent startFromHome(int tileId, Class<? extends Activity> screen) {
        return clickTile(Robolectric.buildActivity(HomeActivity.class).setup().get(), tileId, screen);
    }

    /** Opens screen the way a user does: from its tile on the home screen. */
    static <T extends Activity> T openFromHome(int tileId, Class<T> screen) {
        return Robolectric.buildActivity(screen, startFromHome(tileId, screen)).setup().get();
    }

    /** Opens screen from its home tile and checks that the crash handler it sets passes an uncaught exception on to the one before it. */
    static void assertCrashPassedOn(int tileId, Class<? extends Activity> screen) {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        try {
            Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn.add(ex));
            openFromHome(tileId, screen);
            RuntimeException crash = new RuntimeException("crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(List.of(crash), passedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    /** Destroys screen and checks that its waiting clip loopRawId does not play again in the next 3 s. */
    static void assertLoopEndsAtDestroy(ActivityController<?> screen, int loopRawId) {
        screen.pause().stop().destroy();
        clearPlayed();
        idle(3000);
        assertFalse(played(loopRawId));
    }

    /** The text/plain ACTION_SEND intent wrapped by the chooser that activity started last. */
    static Intent sharedText(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send;
    }
}
