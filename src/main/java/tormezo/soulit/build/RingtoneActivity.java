/*
 * Lists the sound cues from the parallel arrays in BeltIconTable, plays a cue on tap and, on long
 * press, makes that cue the default ringtone. The shared position field carries the touched index
 * from the touch listener into playPreview and setAsRingtone, so it is always set before either
 * runs. A long press goes through checkPermissionAndSet, which on API 23 and later may ask for
 * storage permission and reaches the confirm dialog either directly or through
 * onRequestPermissionsResult. setAsRingtone copies the raw sound to external storage, adds it as a
 * media row and points the system ringtone at that row. A banner loads at start, an interstitial
 * setup is scheduled for later, and back or destroy cancel the scheduled work and free the player.
 */
package tormezo.soulit.build;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

import tormezo.soulit.build.adapter.RingtoneAdapter;
import tormezo.soulit.build.utils.AnalyticsHelper;
import tormezo.soulit.build.utils.AppConfig;
import tormezo.soulit.build.utils.BeltIconTable;
import tormezo.soulit.build.utils.OnItemClickListener;
import tormezo.soulit.build.utils.RecyclerItemClickListener;
import tormezo.soulit.build.utils.RingtoneItem;
import tormezo.soulit.build.utils.SpaceItemDecoration;
import tormezo.soulit.build.utils.TrackerHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class RingtoneActivity extends AppCompatActivity {

    RingtoneAdapter adapter;
    RecyclerView recyclerView;
    RelativeLayout backLayout;
    int index = 0;
    /**
     * The preview player, or null after releasePlayer; playPreview replaces it on every tap.
     */
    MediaPlayer player = null;
    Uri ringtoneUri = null;
    /**
     * Index of the last tapped or long-pressed row, used as an index into all three BeltIconTable
     * arrays.
     */
    int position = 0;
    /**
     * Replaced in onCreate before the adapter is built, so the adapter and loadItems share that
     * one list.
     */
    List<RingtoneItem> items = new ArrayList<RingtoneItem>();
    AdView adView;
    private Runnable adRunnable;
    private Runnable adTimeoutRunnable;
    private Handler adHandler;
    private Handler adTimeoutHandler;
    String vungleId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);
        // The SDK is initialised here, before loadBanner requests the first banner further down.
        MobileAds.initialize(this, getResources().getString(R.string.admob_id));
        backLayout = findViewById(R.id.rl_back);
        recyclerView = findViewById(R.id.recyclerview);

        // The first tap's releasePlayer disposes of this player before playPreview creates its
        // own.
        player = new MediaPlayer();
        items = new ArrayList<RingtoneItem>();
        adapter = new RingtoneAdapter(items);

        // The adapter must exist first, because loadItems ends by calling notifyDataSetChanged on
        // it.
        loadItems();

        recyclerView.addItemDecoration(new SpaceItemDecoration(RingtoneActivity.this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Logs the three array lengths together; loadItems and the tap handlers index cueNames and
        // soundEffectIds with positions bounded only by iconResIds.length.
        Log.i("Jumlah DATA", BeltIconTable.iconResIds.length + "_" + BeltIconTable.cueNames.length + "_" + BeltIconTable.soundEffectIds.length);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Both callbacks store the row position in the shared field before acting, since the later
        // methods read it from there and take no argument.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RingtoneActivity.this.position = position;
                // The running preview is stopped first; otherwise the old player would keep
                // sounding after the field is overwritten and could no longer be released.
                releasePlayer();
                playPreview();

            }

            @Override
            public void onItemLongClick(View view, int position) {
                RingtoneActivity.this.position = position;
                // A long press only records the row; the ringtone is set after the permission
                // check and the confirm dialog.
                checkPermissionAndSet();
            }
        }));

        TrackerHelper.sendScreenView(this, getResources().getString(R.string.loc_ringtone));
        AnalyticsHelper.logScreenSelected(this, getResources().getString(R.string.loc_ringtone));
        loadBanner();


        // Created up front so that onBackPressed and onDestroy can call removeCallbacks on it even
        // if startAdTimeout has not run yet.
        adTimeoutHandler = new Handler();
        adTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        adHandler = new Handler();
        adRunnable = new Runnable() {
            @Override
            public void run() {
                setupAdBuddiz();
                startAdTimeout();
            }
        };
        // The AdBuddiz setup runs 35000 ms (35 s) after the screen opens. onBackPressed and
        // onDestroy remove it, so leaving earlier cancels it.
        adHandler.postDelayed(adRunnable, 35000);

        vungleId = getResources().getString(R.string.vungle_id);

    }

    /**
     * Nulling the field makes repeat calls do nothing. This matters because the completion
     * listener, onBackPressed and onDestroy may all call it for the same player.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
    }

    /**
     * MediaPlayer.create returns null when the resource cannot be prepared; the listener call then
     * throws, the catch swallows it, and player stays null, so later releasePlayer calls do
     * nothing.
     */
    private void playPreview() {
        try {
            player = MediaPlayer.create(getApplicationContext(), BeltIconTable.soundEffectIds[position]);
            // When the cue ends, the player is freed at once, so the field is null again until the
            // next tap.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    releasePlayer();
                }
            });
            player.start();
        } catch (Exception e) {

        }
    }

    /**
     * Builds one row per icon, pairing icon i with cue name i in array order, then tells the
     * adapter to redraw.
     */
    private void loadItems() {

        for (int i = 0; i < BeltIconTable.iconResIds.length; i++) {
            RingtoneItem item = new RingtoneItem(BeltIconTable.cueNames[i], BeltIconTable.iconResIds[i]);
            items.add(item);
        }

        adapter.notifyDataSetChanged();
    }

    // Set As Ringtone Section
    private void setAsRingtone() {
        // Creates the per-app folder under external storage; the path string below names the same
        // folder.
        File folder = new File(Environment.getExternalStorageDirectory(), "/Kamen Rider Audio/" + getString(R.string.app_name) + "/");

        if (!folder.exists()) {
            folder.mkdirs();
        }

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Kamen Rider Audio/" + getString(R.string.app_name) + "/";

        // The file name is the raw resource's integer id plus .mp3, so each cue maps to one fixed
        // file, and setting the same cue again overwrites it.
        File copyFile = new File(path + "/" + BeltIconTable.soundEffectIds[position] + ".mp3");
        // Points the resolver at the cue's raw resource so it can be opened read-only for its
        // bytes.
        Uri soundPath = Uri.parse("android.resource://" + getPackageName() + "/raw/" + BeltIconTable.soundEffectIds[position]);

        ContentResolver contentResolver = getContentResolver();

        AssetFileDescriptor soundFile = null;
        try {
            soundFile = contentResolver.openAssetFileDescriptor(soundPath, "r");
        } catch (FileNotFoundException e) {
        }


        try {
            // The first copy writes the raw sound into the external file, whose length then fills
            // the SIZE column.
            copySound(soundFile.createInputStream(), new FileOutputStream(copyFile));
        } catch (IOException io) {
            Toast.makeText(getApplicationContext(), "Failed set ringtone.", Toast.LENGTH_SHORT).show();
            return;
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, copyFile.getName());
        // The row takes the cue's display name as its title and is flagged as a ringtone and
        // notification sound, not as an alarm or music.
        values.put(MediaStore.MediaColumns.TITLE, BeltIconTable.cueNames[position]);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, copyFile.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // The table URI is chosen from the file's path, and insert returns null when the row
        // cannot be created, which ends the method with the failure toast.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(copyFile.getAbsolutePath());
        Uri newUri = contentResolver.insert(uri, values);
        if (newUri == null) {
            Toast.makeText(getApplicationContext(), "Failed set ringtone.", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // The row holds no path, so the cue's bytes are written into it through the resolver.
            copySound(new FileInputStream(copyFile), contentResolver.openOutputStream(newUri));
        } catch (IOException io) {
            // A row without the cue's bytes is taken out again rather than set.
            contentResolver.delete(newUri, null, null);
            Toast.makeText(getApplicationContext(), "Failed set ringtone.", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Writing system ringtone settings needs WRITE_SETTINGS on API 23 and later. Any
            // failure is caught, so the success toast appears only when both calls return and the
            // failure toast otherwise.
            RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, newUri);
            Settings.System.putString(contentResolver, Settings.System.RINGTONE, newUri.toString());
            Toast.makeText(getApplicationContext(), "Success set ringtone.", Toast.LENGTH_SHORT).show();
        } catch (Throwable t) {
            Toast.makeText(getApplicationContext(), "Failed set ringtone.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only bytesRead bytes are written per pass because the last read is usually short. For
     * example, 2500 bytes are copied as 1024, 1024 and 452, and then read returns -1.
     */
    private static void copySound(InputStream in, OutputStream out) throws IOException {
        byte[] readData = new byte[1024];
        int bytesRead = in.read(readData);

        while (bytesRead != -1) {
            out.write(readData, 0, bytesRead);
            bytesRead = in.read(readData);
        }

        // Closing the output is what completes the file or the media row the bytes were written
        // to.
        out.close();
    }
    // - Set As Ringtone Section

    private void showConfirmDialog() {

        // Yes runs the whole copy, insert and settings sequence on the UI thread before dismissing
        // the dialog; No only dismisses it.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Confirmation");
        alert.setMessage("Are you sure to set ringtone ?");

        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setAsRingtone();
                dialog.dismiss();
            }
        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.dismiss();
            }
        });
        alert.create().show();
    }

    /**
     * Replaces both timeout fields, so the removeCallbacks calls in onBackPressed and onDestroy
     * cancel this 75000 ms (75 s) posting.
     */
    private void startAdTimeout() {
        adTimeoutHandler = new Handler();
        adTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        adTimeoutHandler.postDelayed(adTimeoutRunnable, 75000);
    }

    /**
     * The log level and publisher key are set before the ads are cached and shown; the delegate
     * set afterwards only logs failures to show.
     */
    private void setupAdBuddiz() {
        AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
        AdBuddiz.setPublisherKey(getResources().getString(R.string.adbuddiz_id));
        AdBuddiz.cacheAds(this);
        AdBuddiz.showAd(this);
        AdBuddiz.setDelegate(new AdBuddizDelegate() {
            @Override
            public void didCacheAd() {
            }

            @Override
            public void didShowAd() {
            }

            @Override
            public void didClick() {
            }

            @Override
            public void didHideAd() {
            }

            @Override
            public void didFailToShowAd(AdBuddizError error) {
                Log.i("adddbudiz", "" + error);
            }
        });
    }

    /**
     * The banner stays GONE until onAdLoaded, so a failed load leaves no empty space in the
     * layout.
     */
    private void loadBanner() {
        adView = this.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        adView.setVisibility(View.GONE);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    // Permission Section
    private void checkPermissionAndSet() {

        // Runtime permission checks apply only from API 23; on earlier versions the permission is
        // granted at install, so the dialog opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasStoragePermission()) {
                showConfirmDialog();
            } else {
                requestStoragePermission();
            }
        } else {
            showConfirmDialog();
        }

    }

    private boolean hasStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestStoragePermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(RingtoneActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
        // Request code 1 is the value onRequestPermissionsResult checks before showing the dialog.
        ActivityCompat.requestPermissions(RingtoneActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // grantResults is empty when the request is interrupted, so the length check keeps
            // that case on the denied path.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("Permissions Result", "Permission granted now you can read the storage");
                showConfirmDialog();
            } else {
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }
    // - Permission Section

    // Activity Lifecycle Section
    @Override
    public void onDestroy() {
        // Removing the pending callbacks keeps the delayed ad setup from running against an
        // activity that has been destroyed.
        super.onDestroy();
        releasePlayer();
        adHandler.removeCallbacks(adRunnable);
        adTimeoutHandler.removeCallbacks(adTimeoutRunnable);
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it runs
        // only while the screen is active.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onBackPressed() {
        // The player is freed and the pending ad work is cancelled before super.onBackPressed
        // starts closing the screen.
        releasePlayer();

        adHandler.removeCallbacks(adRunnable);
        adTimeoutHandler.removeCallbacks(adTimeoutRunnable);

        if (!AppConfig.ready) {
        }

        super.onBackPressed();
        // The slide-out animation is set right after super.onBackPressed so it replaces the
        // default exit transition.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }
    // - Activity Lifecycle Section
}
