package tormezo.soulit.build;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import tormezo.soulit.build.utils.AppConfig;

/**
 * What every test does before the app runs: frames wait for the clock (the home screen's blink
 * animation restarts itself for ever), every sound clip plays for CLIP_MS and is recorded, and
 * AppConfig.baseUrl points at the backend stand-in, the server named by the app.baseUrl setting
 * or else one started here on a free loopback port.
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
}
