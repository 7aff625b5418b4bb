/*
 * Tests Adapter, HorizontalAdapter and AdapterMoreApp inside a bare Activity whose only view is a
 * RecyclerView, with images served by the feed host that setUp starts through AppRun.phone. Each
 * test sets an adapter, lets layout and Picasso run, then checks row texts, clicks and started
 * activities.
 */
package com.telrevan.transffer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrevan.transffer.Adapters.Adapter;
import com.telrevan.transffer.Adapters.AdapterMoreApp;
import com.telrevan.transffer.Adapters.HorizontalAdapter;
import com.telrevan.transffer.Data.Data;
import com.telrevan.transffer.Data.DataMoreApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The list parts that no screen uses yet, in a caller's RecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class ListPartsTest {
    /**
     * An image on the local feed host; it answers only after AppRun.phone has run.
     */
    private static final String IMAGE = "http://127.0.0.1:8765/img/red.png";
    private Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AppRun.phone();
        // A plain Activity, not an app screen, so only the adapters under test decide what the
        // list shows.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    private static ArrayList<Data> items(String... titles) {
        ArrayList<Data> items = new ArrayList<>();
        for (String title : titles) {
            items.add(new Data(IMAGE, title, "text"));
        }
        return items;
    }

    /** The row shown at the position, once its image has loaded. */
    private View row(int position, int imageId) throws Exception {
        // 100 ms lets the RecyclerView lay out its rows before the lookup, which would otherwise
        // give null.
        AppRun.idleFor(100);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        AppRun.waitUntil(() -> ((ImageView) row.findViewById(imageId)).getDrawable() != null);
        return row;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void filterListShowsTheNewList() throws Exception {
        Adapter adapter = new Adapter(activity, items("one", "two", "three"));
        list.setAdapter(adapter);
        // filterList replaces the shown items, so three rows become the single row "two".
        adapter.filterList(items("two"));
        assertEquals("two", text(row(0, R.id.image_view), R.id.text_view_title));
        // Only one row view remains after the filter.
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void horizontalAdapterShowsImageAndTitleAndReportsClickedPosition() throws Exception {
        HorizontalAdapter adapter = new HorizontalAdapter(activity, items("one", "two"));
        int[] clicked = {-1};
        // The listener gets the adapter position; -1 marks that it was not called.
        adapter.setOnItemClickListener(position -> clicked[0] = position);
        list.setAdapter(adapter);
        View row = row(1, R.id.image_item_horizontal_list);
        assertEquals("two", text(row, R.id.text_item_horizontal_list));
        row.performClick();
        // Clicking the second row reports position 1.
        assertEquals(1, clicked[0]);
    }

    @Test
    public void moreAppInstallOpensStorePageOrToastsWhenNothingCan() throws Exception {
        list.setAdapter(new AdapterMoreApp(activity, new ArrayList<>(Arrays.asList(
                new DataMoreApp(IMAGE, "Files", "10K", "com.example.files")))));
        View row = row(0, R.id.icon);
        assertEquals("Files", text(row, R.id.name));
        assertEquals("10K", text(row, R.id.number_k));
        row.findViewById(R.id.install).performClick();
        // No activity resolves the store link yet, so install shows a toast instead of starting
        // one.
        assertEquals("There is no app available for this task", ShadowToast.getTextOfLatestToast());

        // Registers an app for the exact https store URL of the row's package; after that the same
        // click starts it.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.files"));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "com.example.store";
        storeApp.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, storeApp);
        row.findViewById(R.id.install).performClick();
        // Only the data URI is compared, not the component or the action.
        assertEquals(store.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
