/*
 * App-wide static settings. It holds the network base URL, preference names, a ready flag with a
 * timed cooldown, and three tables of supporter logos, names and links. startCooldown clears ready
 * and schedules a reset on the calling thread's message loop. Code that checks ready and then
 * calls startCooldown gets at most one action per cooldown period.
 */
package tormezo.soulit.build.utils;

import android.os.Handler;

import tormezo.soulit.build.R;

import java.util.Random;

public class AppConfig {
    /**
     * Used by RetrofitClient as the Retrofit base URL; it keeps its trailing slash, which Retrofit
     * requires of a base URL.
     */
    public static String baseUrl = "http://app-backend.example/streaming_toku/web/";
    public static String prefName = "exaid_pref";
    public static String gameStartKey = "game_start";
    /**
     * Shared mutable flag, read and written without synchronisation. It stays consistent only
     * while every access happens on the thread whose Looper runs the reset.
     */
    public static Boolean ready = true;

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must be called on a
     * thread that has one, such as the main thread; otherwise the Handler constructor throws.
     */
    public static void startCooldown() {
        ready = false;
        Random rnd = new Random();
        // becomes ready again after a random 15 to 90 second delay
        int delay  = rnd.nextInt(75000) + 15000;
        // Each call posts its own reset. A second call during a cooldown can therefore be ended
        // early by the first call's pending reset.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ready = true;
            }
        }, delay);
    }

    /**
     * supportLogos, supportNames and supportLinks each hold 15 entries in the same order. Entries
     * at one index belong together, so any addition or removal must touch all three at the same
     * position.
     */
    public static int[] supportLogos = {
            R.drawable.ic_logo_support_bandai,
            R.drawable.ic_logo_support_cometcomics,
            R.drawable.ic_logo_support_crimes0n,
            R.drawable.ic_logo_support_flaticon,
            R.drawable.ic_logo_support_freepik,
            R.drawable.ic_logo_support_game,
            R.drawable.ic_logo_support_iconfinder,
            R.drawable.ic_logo_support_k2eizo,
            R.drawable.ic_logo_support_markolios,
            R.drawable.ic_logo_support_raidenzein,
            R.drawable.ic_logo_support_tv_asahi_digital,
            R.drawable.ic_logo_support_vexylgraphics,
            R.drawable.ic_logo_support_wiki_wordmark,
            R.drawable.ic_logo_support_wotafa,
            R.drawable.ic_logo_support_zeronatt1233
    };

    public static String[] supportNames = {
            "Bandai Jp",
            "Artist Alpha",
            "Artist Bravo",
            "Flaticon",
            "Freepik",
            "Artist Charlie",
            "Iconfinder",
            "Artist Delta",
            "Artist Echo",
            "Artist Foxtrot",
            "Tv-asahi - Zi-O",
            "Artist Golf",
            "Kamen Rider Wikia",
            "Artist Hotel",
            "Artist India"
    };

    public static String[] supportLinks = {
            "http://www.bandai.co.jp",
            "http://artist-alpha.example",
            "http://artist-bravo.example",
            "https://www.flaticon.com",
            "http://www.freepik.com",
            "http://artist-charlie.example",
            "https://www.iconfinder.com",
            "http://artist-delta.example",
            "http://artist-echo.example",
            "http://artist-foxtrot.example",
            "http://www.tv-asahi.co.jp/zi-o/",
            "http://artist-golf.example",
            "http://kamenrider.wikia.com/wiki/Kamen_Rider_Zi-O",
            "http://artist-hotel.example",
            "http://artist-india.example"
    };
}
