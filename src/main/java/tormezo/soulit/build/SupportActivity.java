/*
 * Contact screen whose rows each open one entry of the links array by a fixed index: index 1 is
 * sent as an email address, and every other index opens in a custom tab. The YouTube and Play
 * Store rows are hidden in onCreate, so links 5 and 6 cannot be reached from this screen as laid
 * out.
 */
package tormezo.soulit.build;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import tormezo.soulit.build.utils.AnalyticsHelper;
import tormezo.soulit.build.utils.TrackerHelper;

public class SupportActivity extends AppCompatActivity {

    RelativeLayout emailLayout,
            twitterLayout,
            gplusLayout,
            websiteLayout,
            blogLayout,
            youtubeLayout,
            playstoreLayout,
            facebookLayout,
            instagramLayout;
    /**
     * Order matters: openLink treats index 1 as the email address, and each listener below passes
     * a fixed index (website 0, twitter 2, gplus 3, blog 4, youtube 5, playstore 6, facebook 7,
     * instagram 8).
     */
    String[] links = {
            "http://studio.example",
            "contact@studio.example",
            "http://twitter.com/examplestudio",
            "https://plus.google.com/+ExampleStudio",
            "http://blog.studio.example",
            "https://goo.gl/EXAMPLE1",
            "https://goo.gl/EXAMPLE2",
            "https://facebook.com/examplestudio",
            "https://instagram.com/examplestudio"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        emailLayout = findViewById(R.id.rl_email);
        twitterLayout = findViewById(R.id.rl_twitter);
        gplusLayout = findViewById(R.id.rl_gplus);
        websiteLayout = findViewById(R.id.rl_website);
        blogLayout = findViewById(R.id.rl_blog);
        youtubeLayout = findViewById(R.id.rl_youtube);
        playstoreLayout = findViewById(R.id.rl_playstore);
        // Hidden before its listener is set, so the listener only fires if the row is shown again.
        playstoreLayout.setVisibility(View.GONE);
        facebookLayout = findViewById(R.id.rl_fb);
        instagramLayout = findViewById(R.id.rl_ig);

        youtubeLayout.setVisibility(View.GONE);

        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 1 is the only value that takes the email branch of openLink.
                openLink(1);
            }
        });

        twitterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(2);
            }
        });

        gplusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(3);
            }
        });

        websiteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The website row uses index 0, the first entry, even though it is wired after the
                // email, twitter and gplus rows.
                openLink(0);
            }
        });

        blogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(4);
            }
        });

        youtubeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(5);
            }
        });

        playstoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(6);
            }
        });

        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(7);
            }
        });

        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(8);
            }
        });

        TrackerHelper.sendScreenView(this, getResources().getString(R.string.loc_support));
        AnalyticsHelper.logScreenSelected(this, getResources().getString(R.string.loc_support));
    }

    /**
     * For index 1, an empty mailto: URI with the address in EXTRA_EMAIL limits the chooser to mail
     * apps; if no app resolves, the tap does nothing.
     */
    private void openLink(int linkIndex) {
        if (linkIndex == 1) {
            String[] to = {links[linkIndex]};
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, to);

            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(emailIntent);
            }
        } else {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_back));
            builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
            builder.setStartAnimations(SupportActivity.this, R.anim.trans_left_in, R.anim.trans_left_out);
            builder.setExitAnimations(SupportActivity.this, R.anim.trans_right_in, R.anim.trans_right_out);
            CustomTabsIntent customTabsIntent = builder.build();
            // The intent is pinned to the one browser package named here; NO_HISTORY keeps the tab
            // out of the back stack once the user leaves it, and NEW_TASK starts it in its own
            // task.
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            customTabsIntent.launchUrl(SupportActivity.this, Uri.parse(links[linkIndex]));
        }
    }

    @Override
    public void onBackPressed() {
        // Plays the slide-out animation after the normal back handling, then finishes the screen.
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }
}
