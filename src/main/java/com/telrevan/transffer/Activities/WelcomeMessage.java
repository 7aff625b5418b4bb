/*
 * Shows "welcome" and the user's name as fading text. After 2300 ms it swaps that text for the
 * start button and a row of share, rate and about buttons, shows a banner ad and warns if there is
 * no network. Ads come from the application object, and its fbInterstitialOn and fbBannerOn flags
 * pick which ad methods run. onCreate must find the views and wire the buttons before
 * welcomeMessage, because the delayed task reveals those same views.
 */
package com.telrevan.transffer.Activities;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telrevan.transffer.R;
import com.telrevan.transffer.Utiles.AdsClass;
import com.tfb.fbtoast.FBToast;
import com.tomer.fadingtextview.FadingTextView;

import java.util.concurrent.TimeUnit;

public class WelcomeMessage extends AppCompatActivity {
// splash screen With welcome + name in fading text ..
    private Button button;
    private String name;
    private FadingTextView fadingTextView;
    public RelativeLayout bannerLayout;
    private LinearLayout linearLayout;
    private FloatingActionButton buttonShare,buttonRate,buttonAbout;
    private AdsClass adsClass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_message);
        // The cast throws ClassCastException unless the app's Application class is AdsClass.
        adsClass = (AdsClass) getApplicationContext();
        bannerLayout = findViewById(R.id.myBanner_id_welcome_activity);
        fadingTextView = findViewById(R.id.fading_text_view);
        linearLayout = findViewById(R.id.linearLayout_welcome_message);
        initButtonViews();
        // Comes from the launching activity's intent; if the extra is missing, name is null and is
        // still passed as the second fading text.
        name = getIntent().getStringExtra("name");
        welcomeMessage();

    }
    public void initButtonViews(){
        button = findViewById(R.id.button_start_MainActivity);
        buttonRate = findViewById(R.id.rate_button);
        buttonAbout= findViewById(R.id.about_button);
        buttonShare = findViewById(R.id.share_button);
        button.setOnClickListener(v ->{
            // MainActivity is started first and the interstitial requested after; this activity is
            // not finished, so back returns here.
            startActivity(new Intent(WelcomeMessage.this, MainActivity.class));
            // When fbInterstitialOn is true the Fb interstitial is shown, otherwise the other
            // one.
            if (adsClass.fbInterstitialOn){
                adsClass.showFbInterstitial();
            }else {
                adsClass.showInterstitial();
            }
        });
        buttonShare.setOnClickListener(v ->{
            shareApp();
        });
        buttonRate.setOnClickListener(v ->{
            rateApp();
        });
        buttonAbout.setOnClickListener(v ->{
            startActivity(new Intent(WelcomeMessage.this, AboutActivity.class));
        });

    }
    public void welcomeMessage() {
        String texts[] = {"welcome", name};
        fadingTextView.setTexts(texts);
        fadingTextView.setTimeout(650, TimeUnit.MILLISECONDS);
        // Stop , hide the welcome message .. and replace it with the button view .
        new Handler().postDelayed(() -> {
            // Runs on the main thread 2300 ms after welcomeMessage is called; by then the fading
            // text has cycled and the views found in onCreate and initButtonViews are in place.
            fadingTextView.stop();
            fadingTextView.setVisibility(View.INVISIBLE);
            button.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            // Same rule as the interstitial: fbBannerOn true picks the Fb banner.
            if (adsClass.fbBannerOn){
                adsClass.showFbBanner(bannerLayout);
            }else {
                adsClass.showBanner(bannerLayout);
            }
            showMessageWarning();
        }, 2300);
        fadingTextView.forceRefresh();
    }
    private void shareApp(){
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the app name, a blank line, the share message, then a store page link
        // built from this app's package name.
        String sAux = getString(R.string.app_name) + "\n\n"
                + getString(R.string.share_message) + "\n"
                + "https://play.google.com/store/apps/details?id=" + this.getPackageName();

        intent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.share_message));
        intent.putExtra(Intent.EXTRA_TEXT,sAux);
        // The chooser asks the user for a target app on each share, titled "share app".
        startActivity(Intent.createChooser(intent,"share app"));
    }
    private void rateApp(){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName()));
        this.startActivity(intent);
    }

    public void showMessageWarning(){
        // getSystemService may give null; a null manager leaves activeNetworkInfo null, which
        // counts as not connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // True only when an active network exists and reports connected, so having no network at
        // all also shows the warning.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (!isConnected) {
            FBToast.warningToast(this, "You need to connect to internet !",
                    Toast.LENGTH_LONG);
        }
    }
}
