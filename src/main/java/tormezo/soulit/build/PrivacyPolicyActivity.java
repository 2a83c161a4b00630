/*
 * Lists fixed support entries built from three parallel AppConfig arrays and opens the chosen
 * entry's link in a Chrome custom tab. onCreate finds the views, wires the back button, logs the
 * screen view, loads the banner ad and schedules the second ad SDK for 25 seconds later. It then
 * calls setupList, which fills policyItems and binds a PrivacyAdapter. A long press on a row asks
 * for the storage write permission on Android 6.0 and later, and the outcome is reported by a log
 * line or a toast.
 */
package tormezo.soulit.build;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

import tormezo.soulit.build.adapter.PrivacyAdapter;
import tormezo.soulit.build.utils.AnalyticsHelper;
import tormezo.soulit.build.utils.AppConfig;
import tormezo.soulit.build.utils.OnItemClickListener;
import tormezo.soulit.build.utils.RingtoneItem;
import tormezo.soulit.build.utils.SpaceItemDecoration;
import tormezo.soulit.build.utils.RecyclerItemClickListener;
import tormezo.soulit.build.utils.TrackerHelper;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPolicyActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    PrivacyAdapter adapter;

    RelativeLayout backLayout;

    /**
     * setupList only appends, so onCreate resets this list right before the one call to setupList.
     */
    List<RingtoneItem> policyItems = new ArrayList<>();

    AdView adView;

    /**
     * Uses the same custom tab setup as the list screen: back icon, primary color, slide
     * animations, the Chrome package, and NO_HISTORY so the tab leaves no back-stack entry.
     */
    private void openChromeTab(String urlLinkContent) {

        Uri uriLink = Uri.parse(urlLinkContent);

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_back));
        builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));

        builder.setStartAnimations(this, R.anim.trans_left_in, R.anim.trans_left_out);
        builder.setExitAnimations(this, R.anim.trans_right_in, R.anim.trans_right_out);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");

        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        customTabsIntent.launchUrl(this,uriLink);

    }

    /**
     * The loop bound is supportLogos.length, so supportNames and supportLinks must be at least as
     * long. For example, three logos with only two names throws ArrayIndexOutOfBoundsException at
     * index 2. The data is local, so the list is complete before the adapter is created.
     */
    private void setupList() {
        for (int i = 0; i < AppConfig.supportLogos.length; i++)
        {
            RingtoneItem item = new RingtoneItem();

            item.title = AppConfig.supportNames[i];
            item.imageRes = AppConfig.supportLogos[i];
            item.link = AppConfig.supportLinks[i];


            policyItems.add(item);
        }

        // The adapter gets the list without a Context, unlike the list screen's DownloadAdapter.
        adapter = new PrivacyAdapter(policyItems);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        Log.i("Data download", "_"+policyItems.size());

        //implementing the listener on the recycler view
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext() , recyclerView,
                new OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // link holds the supportLinks entry for this row.
                        openChromeTab(policyItems.get(position).link);
                    }

                    // A long press ignores the row and only checks the storage permission.
                    @Override
                    public void onItemLongClick(View view, int position) {
                        ensureStoragePermission();
                    }
                }
        ));
    }

    /**
     * Does nothing below API 23, where the permission comes from the manifest; from 23 on, it
     * requests the permission only while it is missing.
     */
    private void ensureStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasStoragePermission()) {
                return;
            }
            requestStoragePermission();
        }
    }

    private boolean hasStoragePermission() {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;

    }

    private void requestStoragePermission() {
        android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 1 must match the case handled in onRequestPermissionsResult.
        android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * An empty grantResults, which Android delivers for an interrupted request, is treated like a
     * denial and shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {

                //If permission is granted, just log it
                if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                    Log.i("Permissions Result", "Permission granted now you can read the storage");
                else
                    Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The banner starts GONE and is shown only once onAdLoaded or onAdOpened fires.
     */
    private void setupAdView(){

        //banner ad
        adView = findViewById(R.id.adView);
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


    //init AdBuddiz
    private void initAdBuddiz() {
        // Runs from adBuddizStartRunnable on the main thread. It sets the publisher key before
        // onCreate and cacheAds, and the delegate logs only show failures.
        AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
        AdBuddiz.setPublisherKey(getResources().getString(R.string.adbuddiz_id));
        AdBuddiz.onCreate(this);
        AdBuddiz.cacheAds(this);
        AdBuddiz.setDelegate(new AdBuddizDelegate() {
            @Override
            public void didCacheAd() {
            }

            @Override
            public void didShowAd() {
            }

            @Override
            public void didFailToShowAd(AdBuddizError adBuddizError) {
                Log.i("adddbudiz", ""+adBuddizError);
            }

            @Override
            public void didClick() {

            }

            @Override
            public void didHideAd() {
            }

        });
    }

    @Override
    public void onBackPressed() {
        // Drops the delayed AdBuddiz start so the SDK is not started after leaving this screen
        // (onDestroy drops it too when the screen goes any other way).
        adBuddizStartHandler.removeCallbacks(adBuddizStartRunnable);
        secondaryHandler.removeCallbacks(noopRunnable);
        super.onBackPressed();
        // The right-slide exit matches the custom tab's exit animation.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();

    }

    /**
     * Created in onCreate; onBackPressed and onDestroy use them without null checks.
     */
    private Handler adBuddizStartHandler;
    private Runnable adBuddizStartRunnable;
    private Handler secondaryHandler;
    private Runnable noopRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        //initialize Admob
        MobileAds.initialize(this, getResources().getString(R.string.admob_id));

        backLayout = findViewById(R.id.rl_back);

        recyclerView = findViewById(R.id.recyclerview);

        policyItems = new ArrayList<>();

        //back button
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //track screen view
        TrackerHelper.sendScreenView(this, getResources().getString(R.string.loc_privacy));
        AnalyticsHelper.logScreenSelected(this, getResources().getString(R.string.loc_privacy));

        setupAdView();

        secondaryHandler = new Handler();
        noopRunnable = new Runnable() {
            @Override
            public void run() {

            }
        };

        // A Handler built with no arguments on the main thread posts to the main looper, so the
        // delayed initAdBuddiz call runs on the UI thread.
        adBuddizStartHandler = new Handler();
        adBuddizStartRunnable = new Runnable() {
            @Override
            public void run() {
                initAdBuddiz();
            }
        };

        // start AdBuddiz after 25 seconds
        adBuddizStartHandler.postDelayed(adBuddizStartRunnable, 25000);

        // Called last, after the back button, the ad and the timer are set up. It fills and binds
        // the list synchronously, because the entries come from AppConfig and not from the
        // network.
        setupList();
    }

    /**
     * Drops the pending AdBuddiz start if it is still queued, calls AdBuddiz.onDestroy even when
     * the start never ran, and destroys the banner if it was assigned.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adBuddizStartHandler.removeCallbacks(adBuddizStartRunnable);
        AdBuddiz.onDestroy();

        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }

    /**
     * The banner is paused before super.onPause, the reverse of the order used in onResume.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

}
