/*
 * Shows Data items in item_list_topics rows, each with a Picasso-loaded image and a title, using
 * that layout's own view IDs. There is no filterList, so the list given at construction is the one
 * shown. A click reports the row's adapter position to an optional OnItemClickListener, read when
 * the click happens.
 */
package com.telrevan.transffer.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrevan.transffer.Data.Data;
import com.telrevan.transffer.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterTopics extends RecyclerView.Adapter<AdapterTopics.myViewHolder> {
    public Context mContext;
    /**
     * Kept by reference; changes the caller makes to this list show only after the caller notifies
     * the adapter.
     */
    private ArrayList<Data> dataList;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    public AdapterTopics(Context context, ArrayList<Data> list) {
        this.mContext = context;
        this.dataList = list;
    }
    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout file
        View listItem = LayoutInflater.from(mContext).inflate(R.layout.item_list_topics, parent, false);
        return new myViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        Data currentItem = dataList.get(position);
        // Get the data model based on position
        String imageUrl = currentItem.getmImageUrl();
        String title = currentItem.getmTitle();
        holder.mTitle.setText(title);
        // fit defers loading until the view has a size, then centerInside shrinks the image to fit
        // without cropping.
        Picasso.get().load(imageUrl).fit().centerInside().into(holder.mImageView);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
    /**
     * An inner class, so the click handler can read the adapter's current mListener.
     */
    public class myViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitle;
        public ImageView mImageView;

        public myViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image_topic_list_item);
            mTitle = itemView.findViewById(R.id.title_text_topics_list_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Read at click time, so a holder rebound to another row reports the
                        // position it shows now; NO_POSITION, meaning the row is being removed or
                        // layout is pending, is ignored.
                        int position = myViewHolder.this.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }

                }
            });
        }
    }
}
