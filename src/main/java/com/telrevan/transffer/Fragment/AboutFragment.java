/*
 * Shows an about screen with a banner ad, one interstitial and the installed version name of the
 * app. onCreateView inflates the layout, asks the application's AdsClass for the ads, fills the
 * version text and installs a back handler. That back handler starts MainActivity rather than
 * letting the fragment be popped. rateApp opens this app's store listing.
 */
package com.telrevan.transffer.Fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.telrevan.transffer.Activities.MainActivity;
import com.telrevan.transffer.R;
import com.telrevan.transffer.Utiles.AdsClass;

public class AboutFragment extends Fragment {


    private View rootView;
    private TextView appVersion;
    AdsClass adsClass;
    private String currentVersion;
    RelativeLayout myBanner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_about, container, false);
        // The application object must be an AdsClass, or this cast throws ClassCastException.
        adsClass = (AdsClass) getActivity().getApplicationContext();
        myBanner = rootView.findViewById(R.id.myBanner_id_about);
        adsClass.showBanner(myBanner);
        // Only one interstitial is requested per view creation: the Facebook one when
        // fbInterstitialOn is set, the AdMob one otherwise.
        if (adsClass.fbInterstitialOn) {
            adsClass.showFbInterstitial();
        } else {
            adsClass.showInterstitial();
        }
        appVersion = rootView.findViewById(R.id.text_id_update_version);
        // getPackageInfo fills currentVersion, so it has to run before the next line reads that
        // field.
        getPackageInfo();
        appVersion.setText(currentVersion);
        backPressButton();

        return rootView;
    }

    /**
     * Asks the PackageManager for this app's own package with no extra flags and keeps only
     * versionName.
     */
    public void getPackageInfo() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        currentVersion = packageInfo.versionName;

    }

    private void backPressButton() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                startActivity(new Intent(getContext(), MainActivity.class));
            }
        };
        // Tying the callback to the view lifecycle owner removes it when the view is destroyed, so
        // a recreated view adds one fresh callback instead of stacking them.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }

    public void rateApp() {
        // The package name is appended as the id query value, so the listing shown is always this
        // app's own.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
    }


}
