/*
 * Shows a pull-to-refresh list of entries fetched as JSON, with a loading animation and an offline
 * retry path. onCreateView binds the views, creates mDataList and a Volley queue, then calls
 * checkConnection, which shows the loader and either offers a retry button or calls parseJson. The
 * response fills mDataList with Data objects, wraps a new Adapter in an AdmobNativeAdAdapter and
 * sets it on the RecyclerView. A tapped row's Data goes to DetailsActivityTemp as intent extras.
 * mDataList, containerLL and the handler's timer are shared by these paths, and onDestroyView
 * clears the timer and the queue.
 */
package com.telrevan.transffer.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.agrawalsuneet.dotsloader.loaders.AllianceLoader;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.efaso.admob_advanced_native_recyvlerview.AdmobNativeAdAdapter;
import com.telrevan.transffer.Activities.DetailsActivityTemp;
import com.telrevan.transffer.Adapters.Adapter;
import com.telrevan.transffer.Data.Data;
import com.telrevan.transffer.R;
import com.telrevan.transffer.Utiles.AdsClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements Adapter.OnItemClickListener {



    private View view;
    /**
     * The system property transffer.home.feed replaces this address when set; otherwise the
     * default feed is used.
     */
    private String url = System.getProperty("transffer.home.feed", "https://ia801508.us.archive.org/34/items/content-homme-shariet-app-2/content%20" +
            "homme_shariet%20app2.json");
    private RecyclerView mRecyclerView;
    Adapter mAdapter;
    private SwipeRefreshLayout mySwipeRefreshLayout;
    private RequestQueue mRequestQueue;
    /**
     * Filled by the response handler, emptied on refresh and when offline, and indexed directly by
     * onItemClick with the position the Adapter reports.
     */
    ArrayList<Data> mDataList;
    private TextView mEmptyStateTextView;
    LinearLayout containerLL;
    AllianceLoader allianceLoader;
    private Button retryButton;
    private String nativeId ;
    AdsClass adsClass;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. Its only
     * job is the loader's delayed hide, so clearing all its callbacks never drops anything else.
     */
    private final Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_fragment, container, false);
        adsClass = (AdsClass) getActivity().getApplicationContext();
        // Read once per view and passed to AdmobNativeAdAdapter as the ad unit id for every
        // response.
        nativeId = adsClass.getNativeAdsValue();
        // initViews must come before checkConnection, which uses containerLL, retryButton and
        // mEmptyStateTextView right away.
        initViews();
        mDataList = new ArrayList<>();
        // A separate queue per view; onDestroyView cancels its requests and stops it.
        mRequestQueue = Volley.newRequestQueue(getContext());
        checkConnection();
        swipeRefreshLayout();

        return view;

    }

    public void initViews() {
        mRecyclerView = view.findViewById(R.id.recycle_view_id);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mySwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mEmptyStateTextView = view.findViewById(R.id.empty_view);
        containerLL = view.findViewById(R.id.container_id);
        retryButton = view.findViewById(R.id.button_retry);
    }

    public void swipeRefreshLayout() {
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Dropping the old loader first keeps containerLL to a single AllianceLoader once
                // checkConnection adds a new one.
                containerLL.removeAllViews();
                mDataList.clear();
                checkConnection();
                // mAdapter is null until the first response parses, so a refresh before that skips
                // the notify.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // The swipe spinner stops at once, not when data comes back; the AllianceLoader in
                // containerLL shows the wait instead.
                mySwipeRefreshLayout.setRefreshing(false);

            }
        });

    }

    public void allianceProgress() {

        allianceLoader = new AllianceLoader(getContext(), 28, 3,
                true,6, ContextCompat.getColor(getContext(), R.color.red),
                ContextCompat.getColor(getContext(), R.color.amber),
                ContextCompat.getColor(getContext(), R.color.green));
        allianceLoader.setAnimDuration(500);
        containerLL.addView(allianceLoader);
        // A later check cancels the hide still pending from this one, so it can't hide the new
        // loader early.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            public void run() {
                // Hides the loader after 10 s whether the request succeeded, failed or is still
                // pending.
                containerLL.setVisibility(View.INVISIBLE);
            }
        }, 10000);
    }

    private void checkConnection() {
        // The container is made visible and the loader added before the network check, so the
        // offline branch hides it again at once.
        containerLL.setVisibility(View.VISIBLE);
        allianceProgress();
        retryButton.setVisibility(View.GONE);
        ConnectivityManager mConnectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (mConnectivity != null) {
            networkInfo = mConnectivity.getActiveNetworkInfo();
        }
        // A null NetworkInfo means no active network, handled the same as a network that is not
        // connected.
        if (networkInfo == null || !networkInfo.isConnected()) {
            containerLL.setVisibility(View.INVISIBLE);
            mDataList.clear();
            retryButton.setVisibility(View.VISIBLE);
            // A new listener replaces the previous one on each offline check. A click clears the
            // loader views, repeats the whole check and calls onCreate on the AdsClass instance
            // again.
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    containerLL.removeAllViews();
                    checkConnection();
                    adsClass.onCreate();
                }
            });
            mEmptyStateTextView.setText(R.string.no_internet_connection);

        } else {
            parseJson();
            // The request runs asynchronously, so the empty-state text is cleared before any data
            // has arrived.
            mEmptyStateTextView.setText(null);
        }

    }

    private void parseJson() {

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {

            // Each array element needs string fields title, image and text. getString throws on a
            // missing key, which jumps to the catch: with five elements and the third lacking
            // text, two are added, no adapter is built and the list shows nothing new.
            try {
                JSONArray jsonArray = response.getJSONArray("content_app");
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String title = jsonObject.getString("title");
                    String imageUrl = jsonObject.getString("image");
                    String text = jsonObject.getString("text");
                    mDataList.add(new Data(imageUrl, title,text));
                    // The loader hides as soon as one element parses; an empty content_app array
                    // leaves it up until the 10 s timer.
                    containerLL.setVisibility(View.INVISIBLE);
                }
                // Each response builds a new Adapter over the same mDataList, so any earlier
                // adapter is replaced, not updated.
                mAdapter = new Adapter(getActivity(), mDataList);
                AdmobNativeAdAdapter adRecyclerAdapter =
                        AdmobNativeAdAdapter.Builder.with(nativeId, mAdapter, "medium")//adUnitId
                                .adItemIterval(3)
                                .build();
                mRecyclerView.setAdapter(adRecyclerAdapter);
                mAdapter.setOnItemClickListener(this);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, Throwable::printStackTrace);
        // Cancelling every queued request first means only the latest response is appended to
        // mDataList. Two quick refreshes therefore never add the same entries twice.
        mRequestQueue.cancelAll(pending -> true);
        mRequestQueue.add(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without these, the pending hide and a late response would touch views that no longer
        // exist.
        handler.removeCallbacksAndMessages(null);
        mRequestQueue.cancelAll(pending -> true);
        mRequestQueue.stop();
    }

    @Override
    public void onItemClick(int i) {

        Intent intent = new Intent(getContext(), DetailsActivityTemp.class);
        // The index is used exactly as the Adapter passes it.
        Data data = mDataList.get(i);
        intent.putExtra("image", data.getmImageUrl());
        intent.putExtra("title", data.getmTitle());
        intent.putExtra("text", data.getMtext());
        startActivity(intent);
    }



}
