/*
 * Shows Data items in item_list_horizontal rows, each with a Picasso-loaded image and a title, and
 * reports a row click by its adapter position to an OnItemClickListener. The list comes from the
 * constructor and is never replaced here. The listener can be set or changed later, because each
 * click reads the current one.
 */
package com.telrevan.transffer.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrevan.transffer.Data.Data;
import com.telrevan.transffer.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

    private ArrayList<Data> horizontalList;
    /**
     * Used only to get the LayoutInflater that builds new rows.
     */
    Context mContext;
    private OnItemClickListener mListener;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public HorizontalAdapter(Context mContext,ArrayList<Data> horizontalList) {
        this.mContext = mContext;
        this.horizontalList=horizontalList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout file
        View listItem = LayoutInflater.from(mContext).inflate(R.layout.item_list_horizontal, parent, false);
        return new MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Data currentItem = horizontalList.get(position);
        // Get the data model based on position
        String imageUrl = currentItem.getmImageUrl();
        String title = currentItem.getmTitle();
        holder.textView.setText(title);
        // Loaded asynchronously: fit waits for the view to be measured, then centerInside scales
        // the image inside it without cropping.
        Picasso.get().load(imageUrl).fit().centerInside().into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_item_horizontal_list);
            textView = view.findViewById(R.id.text_item_horizontal_list);
            // itemView is the field set by super(view), so the listener goes on the same row view
            // that was passed in.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Looked up per click, because a recycled holder shows different rows;
                        // NO_POSITION during removal or a pending layout skips the callback.
                        int position = MyViewHolder.this.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }

                }
            });
        }
    }
}
