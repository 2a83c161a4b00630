/*
 * Runs the home menu: each tile records a target index and a music flag, then either opens the
 * target screen at once or shows a loaded interstitial whose close callback opens it. Because the
 * screen can open later from that callback, selectedIndex is shared state that
 * launchSelectedScreen reads only at launch time. On creation it also posts the package name to an
 * update endpoint. When the reply reports a higher version than the installed one, it offers a
 * dialog that opens the download link in a custom tab. One MediaPlayer field holds the belt sound
 * and is released through stopMusic.
 */
package tormezo.soulit.build;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.JsonObject;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import tormezo.soulit.build.network.ApiService;
import tormezo.soulit.build.network.RetrofitClient;
import tormezo.soulit.build.utils.AnalyticsHelper;
import tormezo.soulit.build.utils.AppConfig;
import tormezo.soulit.build.utils.ErrorMessages;
import tormezo.soulit.build.utils.TrackerHelper;

import java.util.Hashtable;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {

    /**
     * Tile containers looked up in onCreate, where each gets a click listener.
     */
    RelativeLayout gameStartLayout, supportLayout, sharedLayout, ringtoneLayout, youtubeLayout, downloadLayout, transGunLayout, sclashDriverLayout, evolDriverLayout, geniusLayout, privacyLayout, crossZLayout;
    ImageView gameStartImage;

    Animation blinkAnimation;

    /**
     * Restarting on every end makes the blink loop endlessly until the start tile sets
     * blinkEnabled to false.
     */
    Animation.AnimationListener blinkListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (blinkEnabled) {
                gameStartImage.startAnimation(blinkAnimation);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    /**
     * Set to null by stopMusic and replaced by playBeltSound, so code touching it must check for
     * null.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Target chosen for launchSelectedScreen: 0 to 10 map to screens, and any other value falls to
     * the default belt screen.
     */
    int selectedIndex = 0;
    /**
     * Read only by onBackPressed. The tiles whose screens play a belt sound set it to true.
     */
    Boolean stopMusicOnExit = false;

    /**
     * Filled from the update-check reply. versionId must hold a decimal integer before
     * showUpdateDialog parses it.
     */
    String serverStatus = "0", versionId = "", serverMessage = "", downloadUrl = "";
    String checkUrl = AppConfig.baseUrl + "app-android/checkapp";

    /*
    * Sisipain Ads
    * */

    String TAG = "AdsTormeZo";

    /**
     * adLoaded follows the interstitial listener, and blinkEnabled gates the restart in
     * blinkListener.
     */
    Boolean adLoaded = false, blinkEnabled = true;

    InterstitialAd interstitialAd;

    /*
    * RETROFIT
    * */

    String errorMessage = "";
    ApiService apiService;
    Call<JsonObject> apiCall;

    /*RETROFIT*/

    private void launchSelectedScreen() {
        Intent intent;

        // Indexes 3, 7, 8, 10 and the default also play a belt sound after starting the screen.
        // For example, index 7 opens EvolBeltActivity, and playBeltSound then picks the
        // evol_driver clip.
        switch (selectedIndex) {
            case 0:
                intent = new Intent(HomeActivity.this, SupportActivity.class);
                startActivity(intent);
                break;
            case 1:
                intent = new Intent(HomeActivity.this, RingtoneActivity.class);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(HomeActivity.this, YouTubeAPIActivity.class);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(HomeActivity.this, BuildBeltActivity.class);
                startActivity(intent);
                playBeltSound();
                break;
            case 4:
                intent = new Intent(HomeActivity.this, OtherBeltActivity.class);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(HomeActivity.this, TransteamGunHenshinActivity.class);
                startActivity(intent);
                break;
            case 6:
                intent = new Intent(HomeActivity.this, SclashDriverHenshinActivity.class);
                startActivity(intent);
                break;
            case 7:
                intent = new Intent(HomeActivity.this, EvolBeltActivity.class);
                startActivity(intent);
                playBeltSound();
                break;
            case 8:
                intent = new Intent(HomeActivity.this, BuildGeniusFormActivity.class);
                startActivity(intent);
                playBeltSound();
                break;
            case 9:
                intent = new Intent(HomeActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
                break;
            case 10:
                intent = new Intent(HomeActivity.this, CrossZActivity.class);
                startActivity(intent);
                playBeltSound();
                break;
            default:
                intent = new Intent(HomeActivity.this, BuildBeltActivity.class);
                startActivity(intent);
                playBeltSound();
                break;
        }
        // Applied once after whichever activity was started, so every target slides in from the
        // left.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    /**
     * Pins the intent to the com.android.chrome package and opens downloadUrl, which holds the
     * link only after a status "1" reply.
     */
    private void openChromeCustomTab() {
        android.support.customtabs.CustomTabsIntent.Builder builder = new android.support.customtabs.CustomTabsIntent.Builder();
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_back));
        builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        builder.setStartAnimations(HomeActivity.this, R.anim.trans_left_in, R.anim.trans_left_out);
        builder.setExitAnimations(HomeActivity.this, R.anim.trans_right_in, R.anim.trans_right_out);
        android.support.customtabs.CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        // NO_HISTORY drops the tab from history once the user leaves it, and NEW_TASK starts it in
        // a separate task.
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        customTabsIntent.launchUrl(HomeActivity.this, Uri.parse(downloadUrl));
    }

    private void shareApp() {

        // The plain-text send intent is wrapped in a chooser so the user picks the receiving app.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out ~ Kamen Rider Build Henshin Belt ~  in http://app-studio.example");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Build Henshin Belt");

        startActivity(Intent.createChooser(shareIntent, "Share using"));

    }

    /**
     * stop, reset and release free the player. Nulling the field makes a second call a no-op and
     * leaves playBeltSound to build a new player.
     */
    private void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void playBeltSound() {
        // driver_on is the clip for every caller except index 7, which gets evol_driver.
        int audioFile = R.raw.driver_on;

        // The previous player is released before a new one takes the field.
        stopMusic();

        if (selectedIndex == 7) {
            audioFile = R.raw.evol_driver;
        }

        // Any failure while creating or starting the player is swallowed, so the screen opens
        // without sound.
        try {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), audioFile);
            // The listener releases the player as soon as the clip ends, so no finished player
            // stays held.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopMusic();
                }
            });
            mediaPlayer.start();
        } catch (Exception e) {
        }
    }

    private void checkForUpdate() {
        // The request body carries one text/plain part: the package name under name_package.
        Map<String, RequestBody> partMap = new Hashtable();
        partMap.put("name_package", RequestBody.create(MediaType.parse("text/plain"), "tormezo.soulit.build"));
        apiService = RetrofitClient.createRetrofit().create(ApiService.class);
        apiCall = apiService.uploadFile(checkUrl, partMap);
        // enqueue returns at once. The reply arrives later in onResponse or onFailure, after
        // onCreate has finished.
        apiCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                String logMsg;
                // Three outcomes are possible. A successful reply with a body is parsed, while a
                // successful reply without a body and an error status both only record a message
                // derived from the status code.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            // The Gson body is reparsed as org.json. getString throws
                            // JSONException when "status" or "pesan" is missing, which skips the
                            // dialog.
                            JSONObject apiResponse = new JSONObject(response.body().toString());

                            serverStatus = apiResponse.getString("status");
                            serverMessage = apiResponse.getString("pesan");
                            // Only status "1" reads the version and link and may show the dialog.
                            // For example, status "0" only logs the reply.
                            if (serverStatus.equals("1")) {
                                versionId = apiResponse.getString("id_version");
                                downloadUrl = apiResponse.getString("download");
                                showUpdateDialog();
                            }

                            logMsg = "Respon ini";
                            Log.i(logMsg, "" + apiResponse.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            errorMessage = "Error JSON";
                            logMsg = errorMessage;
                            Log.i("Respon Error", logMsg);
                        }
                    } else {
                        errorMessage = ErrorMessages.getErrorMessage(response.code());
                        logMsg = errorMessage + "_" + response.errorBody();
                        Log.i("Respon Error", logMsg);
                    }
                } else {
                    errorMessage = ErrorMessages.getErrorMessage(response.code());
                    logMsg = errorMessage + "_" + response.errorBody().toString();
                    Log.i("Respon Error", logMsg);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached on network failures such as timeouts. Only errorMessage and the log
                // change, and no retry is made.
                errorMessage = "Time out, check your connection";
                String logMsg = " Error 2 " + t.toString();
                Log.i("Respon Error", logMsg);
            }
        });
    }

    private void showUpdateDialog() {
        // Stays 0 if the package lookup fails, so any positive server version then counts as
        // newer.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The dialog appears only for a strictly higher server version. Installed 12 with
        // versionId "13" shows it, and "12" does not.
        if (versionCode < Integer.parseInt(versionId)) {
            new AlertDialog.Builder(this)
                    .setTitle("New Update Available !")
                    .setMessage(serverMessage)
                    .setPositiveButton("Download", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Opens downloadUrl, read from the same reply that supplied versionId.
                            openChromeCustomTab();
                        }
                    })
                    .show();
        }
    }

    private void loadInterstitialAd() {
        // adLoaded stays false until onAdLoaded fires, so taps before then open screens directly.
        adLoaded = false;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_native));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "onAdLoaded");
                adLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "gatot");
                adLoaded = false;
            }

            @Override
            public void onAdClosed() {
                // Nothing here loads a new ad. After one close, adLoaded stays false and later
                // taps open screens without an ad.
                adLoaded = false;
                AppConfig.startCooldown();
                // Opens the screen for whatever selectedIndex holds when the ad closes, after
                // AppConfig.startCooldown() runs.
                launchSelectedScreen();
            }
        });
        interstitialAd.loadAd(adRequest);
    }

    public void showAdThenLaunch() {
        // The ad is shown only when it has loaded and AppConfig.ready is set; then the screen
        // opens from the listener's onAdClosed() callback instead of here.
        if (adLoaded && AppConfig.ready) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } else {
            launchSelectedScreen();
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, ExitActivity is started with CLEAR_TASK and NEW_TASK,
        // so it replaces this task and then moves itself to the background.
        super.onBackPressed();
        Intent intent = new Intent(HomeActivity.this, ExitActivity.class);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Sound is stopped only if the last tile chosen set stopMusicOnExit.
        if (stopMusicOnExit) {
            stopMusic();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The ads SDK is initialised with the app id before loadInterstitialAd runs at the end of
        // onCreate.
        MobileAds.initialize(this, getResources().getString(R.string.admob_id));

        // showAdThenLaunch shows an ad only while AppConfig.ready is true.
        AppConfig.ready = true;

        gameStartLayout = findViewById(R.id.rl_game_start);
        gameStartImage = findViewById(R.id.im_game_start);

        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_blink_home);
        blinkAnimation.setAnimationListener(blinkListener);
        gameStartImage.startAnimation(blinkAnimation);
        // blinkEnabled must be true while the animation runs, or its end would not restart it.
        blinkEnabled = true;

        supportLayout = findViewById(R.id.rl_support);
        sharedLayout = findViewById(R.id.rl_shared);
        ringtoneLayout = findViewById(R.id.rl_ringtone);
        youtubeLayout = findViewById(R.id.rl_youtube);
        downloadLayout = findViewById(R.id.rl_download);
        geniusLayout = findViewById(R.id.rl_genius);
        privacyLayout = findViewById(R.id.rl_privacy);
        crossZLayout = findViewById(R.id.rl_cross_z);
        transGunLayout = findViewById(R.id.rl_trance_gun);
        sclashDriverLayout = findViewById(R.id.rl_sclash_driver);
        evolDriverLayout = findViewById(R.id.rl_evol_driver);

        gameStartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The start tile skips the ad. blinkEnabled goes false before clearAnimation so
                // the end callback does not restart the blink.
                stopMusicOnExit = true;
                selectedIndex = 3;
                blinkEnabled = false;
                gameStartImage.clearAnimation();
                launchSelectedScreen();
            }
        });
        // Each remaining tile sets selectedIndex and the music flag first, because
        // showAdThenLaunch, or the later ad close, reads them.
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopMusicOnExit = false;
                selectedIndex = 4;
                showAdThenLaunch();
            }
        });
        supportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopMusicOnExit = false;
                selectedIndex = 0;
                showAdThenLaunch();
            }
        });
        sharedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing leaves selectedIndex untouched and never goes through the ad.
                shareApp();
            }
        });
        ringtoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopMusicOnExit = false;
                selectedIndex = 1;
                showAdThenLaunch();
            }
        });
        youtubeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopMusicOnExit = false;
                selectedIndex = 2;
                showAdThenLaunch();
            }
        });
        transGunLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopMusicOnExit = false;
                selectedIndex = 5;
                showAdThenLaunch();
            }
        });
        sclashDriverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopMusicOnExit = false;
                selectedIndex = 6;
                showAdThenLaunch();
            }
        });
        // The tiles for indexes 7, 8 and 10 set stopMusicOnExit to true, matching the screens that
        // play a belt sound.
        evolDriverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopMusicOnExit = true;
                selectedIndex = 7;
                showAdThenLaunch();
            }
        });
        geniusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopMusicOnExit = true;
                selectedIndex = 8;
                showAdThenLaunch();
            }
        });
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopMusicOnExit = false;
                selectedIndex = 9;
                showAdThenLaunch();
            }
        });
        crossZLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopMusicOnExit = true;
                selectedIndex = 10;
                showAdThenLaunch();
            }
        });

        // Both analytics helpers get the same screen name from R.string.loc_home.
        TrackerHelper.sendScreenView(HomeActivity.this, getResources().getString(R.string.loc_home));
        AnalyticsHelper.logScreenSelected(HomeActivity.this, getResources().getString(R.string.loc_home));

        // Both calls start asynchronous work. The update dialog and the ad's loaded state arrive
        // later through callbacks.
        checkForUpdate();
        loadInterstitialAd();
    }
}
