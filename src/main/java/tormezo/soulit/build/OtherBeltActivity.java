/*
 * Shows a list of app entries fetched from the network. onCreate finds the views and calls
 * loadApps, which sends an asynchronous Retrofit request for listUrl and parses each element of
 * the returned JSON array into an UpdateItem in appList. On success it hands off to setupList,
 * which binds the list to the RecyclerView; on failure it sets errorMessage and calls
 * showErrorState. A tap on a row opens that row's link in a Chrome custom tab, and a long press
 * asks for the storage write permission. A banner ad follows the activity's pause, resume and
 * destroy, and a second ad SDK is started by a handler 25 seconds after creation unless the screen
 * is left first.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.JsonElement;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

import tormezo.soulit.build.adapter.DownloadAdapter;
import tormezo.soulit.build.network.ApiService;
import tormezo.soulit.build.network.RetrofitClient;
import tormezo.soulit.build.utils.AnalyticsHelper;
import tormezo.soulit.build.utils.AppConfig;
import tormezo.soulit.build.utils.ErrorMessages;
import tormezo.soulit.build.utils.OnItemClickListener;
import tormezo.soulit.build.utils.TrackerHelper;
import tormezo.soulit.build.utils.UpdateItem;
import tormezo.soulit.build.utils.SpaceItemDecoration;
import tormezo.soulit.build.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherBeltActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    DownloadAdapter adapter;
    RelativeLayout errorLayout;
    TextView statusErrorText;

    ShimmerFrameLayout shimmerContainer;



    RelativeLayout backLayout;
    ProgressBar progressBar;

    String pageTitle = "";

    AdView adView;

    /**
     * Fixed when the activity object is constructed, so a later change to AppConfig.baseUrl does
     * not affect an instance that already exists.
     */
    String listUrl = AppConfig.baseUrl+ "app-android/listandroid";

    /**
     * Replaced with a fresh list by onCreate and again by loadApps; the row click listener reads
     * it by position, so it must be the same list the adapter was built over.
     */
    List<UpdateItem> appList = new ArrayList<>();

    ApiService apiService;
    Call<JsonElement> dataCall;
    /**
     * Set just before each showErrorState call, which copies it into statusErrorText; it stays
     * empty until the first failure.
     */
    String errorMessage ="";

    /**
     * Builds a custom tab with the app's back icon and primary toolbar color, sliding in from the
     * left and out to the right. It is pinned to the Chrome package and launched with NO_HISTORY,
     * so the tab is not kept in the back stack once the user leaves it.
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
     * Runs once, from the response callback, after appList has been filled. It hides the shimmer,
     * the progress bar and the error layout before binding a new DownloadAdapter over appList.
     * Each call adds one more SpaceItemDecoration and one more touch listener to the same
     * RecyclerView.
     */
    private void setupList(){

        shimmerContainer.stopShimmer();
        shimmerContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        adapter = new DownloadAdapter(this, appList);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        Log.i("Data download", "_"+appList.size());

        //implementing the listener on the recycler view
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext() , recyclerView,
                new OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // downloadLink holds the item's "download" value, so the tap opens that link.
                        openChromeTab(appList.get(position).downloadLink);
                    }

                    // A long press does not act on the row; it only makes sure the storage
                    // permission is held.
                    @Override
                    public void onItemLongClick(View view, int position) {
                        ensureStoragePermission();
                    }
                }
        ));

    }

    /**
     * Runtime permissions exist only from API 23 (M). Below that, the grant comes from the
     * manifest and nothing is done; from 23 on, the request is made only while the permission is
     * not yet granted.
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
        // Request code 1 is the value onRequestPermissionsResult switches on, so the two must
        // change together.
        android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Only request code 1 is handled. An empty grantResults, which Android delivers when the
     * request is interrupted, falls into the else branch and shows the denial toast.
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
     * Starts the shimmer placeholder and then enqueues the request instead of running it on the
     * caller's thread. Retrofit's Android default delivers the callbacks on the main thread, which
     * is why they can change views directly.
     */
    private void loadApps() {
        shimmerContainer.startShimmer();
        shimmerContainer.setVisibility(View.VISIBLE);

        // A fresh list means entries from an earlier load are not shown twice.
        appList = new ArrayList<>();
        apiService = RetrofitClient.createRetrofit().create(ApiService.class);
        dataCall = apiService.getJson(listUrl);

        dataCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        
                        try {
                            // The Gson JsonElement is turned back into text and parsed again with
                            // org.json. A body that is not a top-level array throws JSONException
                            // and ends in the "Error JSON" state.
                            JSONArray jsonArray = new JSONArray(response.body().toString());

                            for (int i = 0; i < jsonArray.length(); i++) {
                                UpdateItem item  = new UpdateItem();

                                JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                                // getString throws JSONException when a key is missing. For
                                // example, if the third element lacks "version", the first two
                                // items stay in appList, but setupList is never reached and the
                                // error state is shown instead.
                                item.title = jsonObj.getString("name_app");
                                item.downloadLink = jsonObj.getString("download");  //download link
                                item.date = jsonObj.getString("date_update");
                                item.version = jsonObj.getString("version");
                                item.imageUrl = jsonObj.getString("photo");

                                appList.add(item);
                            }

                            Log.i("Respon", "_"+jsonArray.length());
                            // Binding happens only after every element has been parsed, so the
                            // adapter never sees a partial list on this path.
                            setupList();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            errorMessage = "Error JSON";
                            showErrorState();
                            Log.i("Respon Error",errorMessage );
                        }

                    } else {
                        // A successful status with a null body, for example 204, still ends in the
                        // error state, with the message chosen by ErrorMessages from the status
                        // code.
                        errorMessage = ErrorMessages.getErrorMessage(response.code());
                        Log.i("Respon Error",errorMessage +"_"+ String.valueOf(response.errorBody()));

                        showErrorState();
                    }
                } else {
                    // Non-2xx statuses are mapped to text by ErrorMessages.getErrorMessage from
                    // the HTTP code.
                    errorMessage = ErrorMessages.getErrorMessage(response.code());
                    Log.i("Respon Error",errorMessage +"_"+ response.errorBody().toString());

                    showErrorState();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Retrofit calls onFailure for transport errors and unexpected exceptions, not
                // only timeouts, and every one of them gets this same message.
                errorMessage = "Time out, check your connection";
                showErrorState();

                Log.i("Respon Error"," Error 2 " +t.toString());

            }
        });
    }

    /**
     * Hides the shimmer and the progress bar and shows errorMessage. Tapping the error layout only
     * hides it; nothing starts a new load.
     */
    private void showErrorState() {
        shimmerContainer.stopShimmer();
        shimmerContainer.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        statusErrorText.setText(errorMessage);
        progressBar.setVisibility(View.GONE);

        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
            }
        });

    }


    /**
     * The banner stays GONE until onAdLoaded, so a failed ad load leaves no empty space in the
     * layout.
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
        // Reached only through adBuddizStartRunnable on the main thread. It sets the publisher key
        // from resources before onCreate and cacheAds, and the delegate only logs show failures.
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

    /**
     * The pending AdBuddiz start is cancelled so the SDK is not started after the user has left;
     * onDestroy cancels it too when the screen goes any other way.
     */
    @Override
    public void onBackPressed() {
        adBuddizStartHandler.removeCallbacks(adBuddizStartRunnable);
        secondaryHandler.removeCallbacks(noopRunnable);
        super.onBackPressed();
        // The right-slide transition mirrors the exit animation used for the custom tab.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();

    }

    /**
     * Assigned in onCreate; onBackPressed and onDestroy dereference them without null checks, so
     * they must be set before either of those can run.
     */
    private Handler adBuddizStartHandler;
    private Runnable adBuddizStartRunnable;
    private Handler secondaryHandler;
    private Runnable noopRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_henshin_belt_file);

        //initialize Admob
        MobileAds.initialize(this, getResources().getString(R.string.admob_id));

        backLayout = findViewById(R.id.rl_back);

        recyclerView = findViewById(R.id.recyclerview);

        errorLayout = findViewById(R.id.rl_error);
        // Starts hidden so that only a failed load, through showErrorState, reveals it.
        errorLayout.setVisibility(View.GONE);
        statusErrorText = findViewById(R.id.tv_status_error);

        progressBar = findViewById(R.id.progressBar);

        shimmerContainer = findViewById(R.id.shimmer_view_container);

        appList = new ArrayList<>();
        // Every view that the callbacks use is already found at this point, and the response
        // cannot arrive before onCreate returns because it is delivered later on the main thread.
        loadApps();


        //back button
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //track screen view
        TrackerHelper.sendScreenView(this, getResources().getString(R.string.loc_download));
        AnalyticsHelper.logScreenSelected(this, getResources().getString(R.string.loc_download));

        setupAdView();

        secondaryHandler = new Handler();
        noopRunnable = new Runnable() {
            @Override
            public void run() {

            }
        };

        // A Handler made with no arguments binds to the looper of the thread that creates it, here
        // the main thread, so initAdBuddiz runs on the UI thread.
        adBuddizStartHandler = new Handler();
        adBuddizStartRunnable = new Runnable() {
            @Override
            public void run() {
                initAdBuddiz();
            }
        };

        // start AdBuddiz after 25 seconds
        adBuddizStartHandler.postDelayed(adBuddizStartRunnable, 25000);

    }

    /**
     * Removes the delayed start if it is still queued. AdBuddiz.onDestroy is called whether or not
     * the start ever ran. The banner is destroyed only if setupAdView assigned it.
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
     * The banner is paused before super.onPause, the reverse of onResume, where it is resumed
     * after super.onResume.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

}
