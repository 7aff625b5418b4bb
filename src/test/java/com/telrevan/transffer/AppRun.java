package com.telrevan.transffer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.telrevan.transffer.Activities.MainActivity;
import com.telrevan.transffer.Activities.SetName;
import com.telrevan.transffer.Activities.WelcomeMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import feeds.FeedServer;

/** Runs the app from its start as a phone would, for the tests and AppStart. */
public final class AppRun {

    /** Starts the feeds' stand-in host and does the phone's part: installs Picasso's provider. */
    public static void phone() throws Exception {
        // Must run before any screen loads a feed or an image.
        FeedServer.start();
        // Robolectric starts no content providers on its own, and Picasso.get() takes its context
        // from this one; the authority is the app's package plus the provider's.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.telrevan.transffer.com.squareup.picasso");
    }

    /** Launches the manifest's launcher activity. */
    public static Activity launch() throws Exception {
        phone();
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Gives the phone an active network, or none. */
    public static void setOnline(boolean online) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // null means no active network, which the app treats as offline.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Opens the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name its component; an implicit one has none and fails here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the views exist on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, its clock and frames until the condition holds, for at most 15 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 15 s of wall-clock time, not looper time; the sleep lets Volley's and Picasso's threads
        // progress.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            // Moves the looper clock 20 ms each turn, so delayed posts run as well.
            idleFor(20);
        }
    }

    /** The intent of the next activity that this one starts, once it has. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in the array for
        // after the wait.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // Runs what was posted while the activity started before the intent is handed on.
        shadowOf(Looper.getMainLooper()).idle();
        return next[0];
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static SetName splash() throws Exception {
        // Gives the SetName screen the splash hands on to, not the splash.
        return open(nextStarted(launch()));
    }

    public static WelcomeMessage welcome(String name) throws Exception {
        SetName setName = splash();
        ((EditText) setName.findViewById(R.id.edit_text_name)).setText(name);
        setName.findViewById(R.id.button_set_name).performClick();
        return open(nextStarted(setName));
    }

    /** Clicks a button of the welcome screen once it shows, and gives the intent it starts. */
    public static Intent welcomeButton(int id) throws Exception {
        WelcomeMessage welcome = welcome("Sam");
        // 2300 ms is the welcome animation's full length, after which its buttons show.
        idleFor(2300);
        welcome.findViewById(id).performClick();
        return nextStarted(welcome);
    }

    /** Welcome's start button, once it shows. */
    public static MainActivity main() throws Exception {
        return open(welcomeButton(R.id.button_start_MainActivity));
    }
}
