package tormezo.soulit.build;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowChoreographer;

import backend.BackendServer;
import tormezo.soulit.build.utils.AppConfig;

/**
 * What every test does before the app runs: frames wait for the clock (the home screen's blink
 * animation restarts itself for ever), and AppConfig.baseUrl points at the backend stand-in, the
 * server named by the app.baseUrl setting or else one started here on a free loopback port.
 */
final class TestApp {
    static HttpServer server;

    static void prepare() throws Exception {
        ShadowChoreographer.setPaused(true);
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
}
