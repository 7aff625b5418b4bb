/*
 * Fetches a JSON topic feed and lists it in a RecyclerView, with pull-to-refresh, a loading
 * animation and a retry button when there is no network. checkConnection drives each load: it
 * shows the loader and then either switches to the offline state or calls parseJson. The Volley
 * response turns each content_app element into a Data entry in mDataList, then builds an
 * AdapterTopics that AdmobNativeAdAdapter wraps with small native ads. Tapping a row passes that
 * entry's image, title and text to DetailsActivityTemp. The list, the loader container and the
 * handler timer are shared by these paths, and onDestroyView cancels both the timer and the queue.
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
import com.telrevan.transffer.Adapters.AdapterTopics;
import com.telrevan.transffer.Data.Data;
import com.telrevan.transffer.R;
import com.telrevan.transffer.Utiles.AdsClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicFragment extends Fragment implements AdapterTopics.OnItemClickListener {


    private View view;
    /**
     * Setting the transffer.topics.feed system property swaps in another feed address; without it
     * the default is fetched.
     */
    private String url = System.getProperty("transffer.topics.feed", "https://ia601408.us.archive.org/13/items/content-topic-shariet-app-2/content%20" +
            "topic_shariet%20app2.json");
    private RecyclerView mRecyclerView;
    /**
     * Stays null until a response parses successfully; swipeRefresh checks for that before
     * notifying.
     */
    private AdapterTopics mAdapterTopics;
    private SwipeRefreshLayout mySwipeRefreshLayout;
    private RequestQueue mRequestQueue;
    /**
     * Both the response handler and onItemClick use this list, and the click position is taken as
     * an index into it.
     */
    private ArrayList<Data> mDataList;
    private TextView mEmptyStateTextView;
    LinearLayout containerLL;
    AllianceLoader allianceLoader;
    private Button retryButton;
    private String nativeId;
    AdsClass adsClass;
    /**
     * Created with the constructing thread's looper and used only for the loader's delayed hide,
     * so removeCallbacksAndMessages(null) affects nothing else.
     */
    private final Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.topic_fragment, container, false);
        // This cast only works when the app's Application class is AdsClass.
        adsClass = (AdsClass) getActivity().getApplicationContext();
        // The native ad unit id is fetched once here and reused for every adapter built in
        // parseJson.
        nativeId = adsClass.getNativeAdsValue();
        initViews();
        mDataList = new ArrayList<>();
        mRequestQueue = Volley.newRequestQueue(getContext());
        // The first load starts before the refresh listener is set, and it relies on initViews
        // having bound every view it touches.
        checkConnection();
        swipeRefresh();
        return view;
    }


    public void initViews() {

        mRecyclerView = view.findViewById(R.id.recycle_view_id_topic);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mySwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout_topics);
        mEmptyStateTextView = view.findViewById(R.id.empty_view_topic);
        containerLL = view.findViewById(R.id.container_id_topics);
        retryButton = view.findViewById(R.id.button_retry_topics);
    }

    public void swipeRefresh() {
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Removing the previous loader stops AllianceLoader views from piling up in
                // containerLL across refreshes.
                containerLL.removeAllViews();
                // Clearing here prevents a refresh's response from being appended after the old
                // entries.
                mDataList.clear();
                checkConnection();
                if (mAdapterTopics != null) {
                    mAdapterTopics.notifyDataSetChanged();
                }
                // Refreshing ends immediately, while the request may still be running.
                mySwipeRefreshLayout.setRefreshing(false);

            }
        });
    }


    public void allianceProgress() {

        // Here the delayed hide fires after 15000 ms; it is not cancelled when data arrives
        // earlier, only when another check starts.
        allianceLoader = new AllianceLoader(getContext(), 28, 3,
                true,6, ContextCompat.getColor(getContext(), R.color.red),
                ContextCompat.getColor(getContext(), R.color.amber),
                ContextCompat.getColor(getContext(), R.color.green));
        allianceLoader.setAnimDuration(500);
        containerLL.addView(allianceLoader);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            public void run() {
                // Hides the whole container, including the loader, whatever state the request is
                // in.
                containerLL.setVisibility(View.INVISIBLE);
            }
        }, 15000);
    }

    private void checkConnection() {
        // Visibility is set before the connectivity test, so the offline branch below undoes it
        // immediately.
        containerLL.setVisibility(View.VISIBLE);
        allianceProgress();
        retryButton.setVisibility(View.GONE);
        ConnectivityManager mConnectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (mConnectivity != null) {
            networkInfo = mConnectivity.getActiveNetworkInfo();
        }
        // No active network (null) and a disconnected one take the same offline branch.
        if (networkInfo == null || !networkInfo.isConnected()) {
            containerLL.setVisibility(View.INVISIBLE);
            mDataList.clear();
            retryButton.setVisibility(View.VISIBLE);
            // Each offline pass installs a new click listener. It clears the loader views, runs
            // the check again and calls the AdsClass onCreate method directly.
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
            // parseJson only queues the request, so the empty-state text is cleared before the
            // response arrives.
            mEmptyStateTextView.setText(null);
        }
    }

    private void parseJson() {

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {

            try {

                // If any element lacks a title, image or text string, getString throws and the
                // catch ends the loop. For example, an element at index 2 with no title leaves
                // indexes 0 and 1 in mDataList but builds no adapter.
                JSONArray jsonArray = response.getJSONArray("content_app");
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String title = jsonObject.getString("title");
                    String imageUrl = jsonObject.getString("image");
                    String text = jsonObject.getString("text");
                    mDataList.add(new Data(imageUrl, title, text));

                    // One parsed element is enough to hide the loader; if the array is empty, only
                    // the timer hides it.
                    containerLL.setVisibility(View.INVISIBLE);
                }

                // A fresh AdapterTopics is built over the shared list on each successful response,
                // replacing the wrapper set before.
                mAdapterTopics = new AdapterTopics(getActivity(), mDataList);
                AdmobNativeAdAdapter adRecyclerAdapter =
                        AdmobNativeAdAdapter.Builder.with(nativeId, mAdapterTopics, "small")//adUnitId
                                .adItemIterval(3)
                                .build();
                mRecyclerView.setAdapter(adRecyclerAdapter);
                mAdapterTopics.setOnItemClickListener(this);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, Throwable::printStackTrace);
        // Dropping every queued request before adding this one lets only the newest response fill
        // mDataList, so a double refresh never duplicates topics.
        mRequestQueue.cancelAll(pending -> true);
        mRequestQueue.add(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the pending hide and any in-flight response from reaching views that were torn
        // down.
        handler.removeCallbacksAndMessages(null);
        mRequestQueue.cancelAll(pending -> true);
        mRequestQueue.stop();
    }

    @Override
    public void onItemClick(int i) {

        Intent intent = new Intent(getContext(), DetailsActivityTemp.class);
        // No bounds check is done: the position from AdapterTopics must be a valid index into
        // mDataList.
        Data data = mDataList.get(i);
        intent.putExtra("image", data.getmImageUrl());
        intent.putExtra("title", data.getmTitle());
        intent.putExtra("text", data.getMtext());
        startActivity(intent);
    }
}
