/*
 * Drives MainActivity's Home and Topics lists against the feed host that AppRun.phone starts,
 * waiting with AppRun.waitUntil, which advances the main looper in real time until rows or images
 * are there. The helpers pull to refresh, switch tabs, open a row's details and count Volley
 * threads. The expected counts, 3 rows for Home and 4 for Topics, and the titles come from that
 * host's data.
 */
package com.telrevan.transffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkDispatcher;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telrevan.transffer.Activities.DetailsActivityTemp;
import com.telrevan.transffer.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The Home and Topics feeds, from the app's start, and an item's details. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * Waits until the list has an adapter holding exactly count items, then idles 100 ms so layout
     * creates the rows before callers look them up.
     */
    private static RecyclerView loaded(MainActivity main, int listId, int count) throws Exception {
        RecyclerView list = main.findViewById(listId);
        AppRun.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        AppRun.idleFor(100);
        return list;
    }

    /** The row's title, once its image has loaded. */
    private static String row(RecyclerView list, int position, int imageId, int titleId) throws Exception {
        // Gives null for a row that is not laid out, so positions off screen throw here.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Picasso loads the image asynchronously, so the title is read only once the drawable is
        // there.
        AppRun.waitUntil(() -> ((ImageView) row.findViewById(imageId)).getDrawable() != null);
        return ((TextView) row.findViewById(titleId)).getText().toString();
    }

    /** Pulls the list down, as a user would to refresh it. */
    private static void refresh(MainActivity main, int id) throws Exception {
        // Reads SwipeRefreshLayout's private mListener by reflection to fire the refresh without a
        // gesture; the spinner is not shown, and a renamed field throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(id))).onRefresh();
    }

    private static void showTab(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        // 100 ms lets the fragment transaction commit.
        AppRun.idleFor(100);
    }

    /** Clicks the list's row and checks the details screen it opens. */
    private static void assertDetails(MainActivity main, RecyclerView list, int position, String title, String text)
            throws Exception {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click starts DetailsActivityTemp with the row's extras, and open builds it from that
        // intent.
        DetailsActivityTemp details = AppRun.open(AppRun.nextStarted(main));
        assertEquals(title, AppRun.text(details, R.id.title_details));
        assertEquals(text, AppRun.text(details, R.id.text_details));
        // Passes only once Picasso has filled the details image.
        AppRun.waitUntil(() -> ((ImageView) details.findViewById(R.id.image_details)).getDrawable() != null);
    }

    /** Live Volley network threads; each feed's request queue starts four. */
    private static long feedThreads() {
        // Counts every live NetworkDispatcher thread in the JVM, not only those of this activity's
        // queues.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void homeListsItsFeedRefreshesAndOpensDetails() throws Exception {
        MainActivity main = AppRun.main();
        RecyclerView list = loaded(main, R.id.recycle_view_id, 3);
        assertEquals("Sending large files", row(list, 0, R.id.image_view, R.id.text_view_title));
        refresh(main, R.id.swipe_refresh_layout);
        // Home's first refresh leaves the list empty; a second refresh is needed before three rows
        // load again, while Topics reloads after a single refresh.
        assertEquals(0, list.getAdapter().getItemCount());
        refresh(main, R.id.swipe_refresh_layout);
        list = loaded(main, R.id.recycle_view_id, 3);
        // The count is still 3 after another 500 ms, so the reload did not append duplicate rows.
        AppRun.idleFor(500);
        assertEquals(3, list.getAdapter().getItemCount());
        assertDetails(main, list, 1, "Sharing over Wi-Fi",
                "Two phones on the same Wi-Fi network can share files without using mobile data.");
    }

    @Test
    public void topicsListsItsFeedRefreshesAndOpensDetails() throws Exception {
        MainActivity main = AppRun.main();
        showTab(main, R.id.nav_topics);
        RecyclerView list = loaded(main, R.id.recycle_view_id_topic, 4);
        assertEquals("Photos and videos", row(list, 0, R.id.image_topic_list_item, R.id.title_text_topics_list_item));
        refresh(main, R.id.swipe_refresh_layout_topics);
        assertEquals(0, list.getAdapter().getItemCount());
        list = loaded(main, R.id.recycle_view_id_topic, 4);
        assertDetails(main, list, 2, "Contacts", "Moving your contacts to a new phone in one step.");
    }

    @Test
    public void switchingTabsStopsTheLeftTabsFeedQueue() throws Exception {
        MainActivity main = AppRun.main();
        loaded(main, R.id.recycle_view_id, 3);
        // Baseline taken with only Home loaded.
        long running = feedThreads();
        for (int i = 0; i < 3; i++) {
            showTab(main, R.id.nav_topics);
            showTab(main, R.id.nav_home);
        }
        // After three round trips the count must fall back to the baseline or below, so each tab
        // that is left stops its queue's threads. waitUntil allows time for the threads to end.
        AppRun.waitUntil(() -> feedThreads() <= running);
    }

    @Test
    public void offlineListsOfferRetryThatLoadsOnceOnline() throws Exception {
        // Offline before MainActivity opens, so Home's first load sees no network.
        AppRun.setOnline(false);
        MainActivity main = AppRun.main();
        AppRun.idleFor(500);
        assertEquals("No internet connection", AppRun.text(main, R.id.empty_view));
        // While offline no adapter is set, so the list stays without one.
        assertNull(((RecyclerView) main.findViewById(R.id.recycle_view_id)).getAdapter());
        AppRun.setOnline(true);
        main.findViewById(R.id.button_retry).performClick();
        // Retry hides its button at once, before the load finishes.
        assertEquals(View.GONE, main.findViewById(R.id.button_retry).getVisibility());
        loaded(main, R.id.recycle_view_id, 3);

        AppRun.setOnline(false);
        // Topics opened offline shows its own empty text and retry button.
        showTab(main, R.id.nav_topics);
        assertEquals("No internet connection", AppRun.text(main, R.id.empty_view_topic));
        assertEquals(View.VISIBLE, main.findViewById(R.id.button_retry_topics).getVisibility());
        AppRun.setOnline(true);
        main.findViewById(R.id.button_retry_topics).performClick();
        loaded(main, R.id.recycle_view_id_topic, 4);
    }
}
