/*
 * Drives the real screens from the launcher activity onward under Robolectric through AppRun
 * helpers, moving the main looper's clock with idleFor to reach the timed steps. An interstitial
 * is detected by the start of the latest toast's text. Which banner was used is told by the class
 * of the first child of the banner container.
 */
package com.telrevan.transffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.telrevan.transffer.AppRun.idleFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telrevan.transffer.Activities.AboutActivity;
import com.telrevan.transffer.Activities.MainActivity;
import com.telrevan.transffer.Activities.SetName;
import com.telrevan.transffer.Activities.SplashScreen;
import com.telrevan.transffer.Activities.WelcomeMessage;
import com.telrevan.transffer.Fragment.AboutFragment;
import com.telrevan.transffer.Utiles.AdsClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens from splash to About, and the ads, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    private static final String STORE = "play.google.com/store/apps/details?id=com.telrevan.transffer";

    @Test
    public void splashCountsTo100ThenOpensSetNameAndCloses() throws Exception {
        // The cast holds only while the manifest's launcher activity is SplashScreen.
        SplashScreen splash = (SplashScreen) AppRun.launch();
        // nextStarted advances the looper for up to 15 s of real time, so the splash's counting
        // has finished by the time it returns.
        assertEquals(SetName.class.getName(), AppRun.nextStarted(splash).getComponent().getClassName());
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressBar)).getProgress());
        assertEquals("loading 100", AppRun.text(splash, R.id.loading));
        // The splash finishes itself after handing on, so back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void typedNameReachesWelcome() throws Exception {
        // welcome runs the whole path: splash, then SetName with the typed name, then the click.
        assertEquals("Sam", AppRun.welcome("Sam").getIntent().getStringExtra("name"));
    }

    @Test
    public void welcomeAlternatesWithNameThenShowsButtonsAndBanner() throws Exception {
        WelcomeMessage welcome = AppRun.welcome("Sam");
        View start = welcome.findViewById(R.id.button_start_MainActivity);
        // The text alternates every 650 ms of looper time: "welcome" at 0, the name at 650 and
        // "welcome" again at 1300, while the start button stays hidden.
        assertEquals("welcome", AppRun.text(welcome, R.id.fading_text_view));
        idleFor(650);
        assertEquals("Sam", AppRun.text(welcome, R.id.fading_text_view));
        idleFor(650);
        assertEquals("welcome", AppRun.text(welcome, R.id.fading_text_view));
        assertEquals(View.INVISIBLE, start.getVisibility());
        // At 2300 ms in all, the fading text is hidden and the start button, the button row and
        // the banner are shown.
        idleFor(1000);
        assertEquals(View.INVISIBLE, welcome.findViewById(R.id.fading_text_view).getVisibility());
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.linearLayout_welcome_message).getVisibility());
        ViewGroup banner = welcome.findViewById(R.id.myBanner_id_welcome_activity);
        // With both Facebook flags false, the banner is AdMob's.
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // No offline warning, so the network counts as connected unless setOnline changes it.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void welcomeWarnsWhenOffline() throws Exception {
        WelcomeMessage welcome = AppRun.welcome("Sam");
        // The connection is dropped after the screen opens; the warning has appeared by the time
        // the buttons show at 2300 ms.
        AppRun.setOnline(false);
        idleFor(2300);
        assertEquals("You need to connect to internet !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startOpensMainAndShowsAdmobInterstitial() throws Exception {
        // main waits 2300 ms on Welcome, clicks start and opens MainActivity; the toast comes from
        // that click.
        AppRun.main();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("AdMob interstitial"));
    }

    @Test
    public void adFlagsPickFacebookAds() throws Exception {
        // The application object is AdsClass, so its public flags are set here before Welcome
        // opens, and both the banner and the start button's interstitial follow them.
        AdsClass ads = (AdsClass) RuntimeEnvironment.getApplication();
        ads.fbInterstitialOn = true;
        ads.fbBannerOn = true;
        WelcomeMessage welcome = AppRun.welcome("Sam");
        idleFor(2300);
        ViewGroup banner = welcome.findViewById(R.id.myBanner_id_welcome_activity);
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        welcome.findViewById(R.id.button_start_MainActivity).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Facebook interstitial"));
    }

    @Test
    public void shareSendsAppNameMessageAndStoreLink() throws Exception {
        // welcomeButton opens Welcome, waits 2300 ms, clicks the button and returns the intent it
        // starts.
        Intent chooser = AppRun.welcomeButton(R.id.share_button);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share is wrapped in a chooser; the actual send intent is the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The layout is the app name, a blank line, the subject line, then the https store link.
        assertEquals("Transffer\n\nHave a look at this app:\nhttps://" + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Have a look at this app:", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateOpensStorePage() throws Exception {
        Intent view = AppRun.welcomeButton(R.id.rate_button);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://" + STORE, view.getDataString());
    }

    @Test
    public void aboutShowsVersionBannerAndGoesBackToMain() throws Exception {
        AboutActivity about = AppRun.open(AppRun.welcomeButton(R.id.about_button));
        assertEquals("1.0", AppRun.text(about, R.id.text_id_update_version));
        assertEquals(1, ((ViewGroup) about.findViewById(R.id.myBanner_id_about)).getChildCount());
        // An AdMob interstitial toast was shown on the way to About.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("AdMob interstitial"));
        AboutFragment fragment = (AboutFragment) about.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // rateApp is called directly on the fragment; it opens the same http store link as
        // Welcome's rate button.
        fragment.rateApp();
        assertEquals("http://" + STORE, shadowOf(about).getNextStartedActivity().getDataString());
        // Back from About starts MainActivity.
        about.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainShowsAboutFromItsNavigation() throws Exception {
        MainActivity main = AppRun.main();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_about);
        // Selecting the item fires showFragment, whose commit runs on the looper; 100 ms lets it
        // run.
        idleFor(100);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof AboutFragment);
        // The same AboutFragment, here inside MainActivity, also shows version 1.0.
        assertEquals("1.0", AppRun.text(main, R.id.text_id_update_version));
    }
}
