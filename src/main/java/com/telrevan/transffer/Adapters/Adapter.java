/*
 * Binds a list of Data items to item_list rows, each showing a title and an image that Picasso
 * loads from the item's URL. A click on a row is passed, as its adapter position, to the listener
 * given to setOnItemClickListener. filterList swaps in a filtered list and redraws all rows. The
 * listener is optional and is read at click time, so it can be set after rows exist.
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

public class Adapter extends RecyclerView.Adapter<Adapter.myViewHolder> {
    public Context mContext;
    /**
     * Kept by reference, not copied: the caller's list is what the adapter shows until filterList
     * replaces it.
     */
    private ArrayList<Data> dataList;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    public Adapter(Context context, ArrayList<Data> list) {
        this.mContext = context;
        this.dataList = list;
    }
    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout file
        View listItem = LayoutInflater.from(mContext).inflate(R.layout.item_list, parent, false);
        return new myViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        Data currentItem = dataList.get(position);
        // Get the data model based on position
        String imageUrl = currentItem.getmImageUrl();
        String title = currentItem.getmTitle();
        holder.mTitle.setText(title);
        // fit waits until the ImageView has been measured, then centerInside scales the image to
        // fit inside it without cropping.
        Picasso.get().load(imageUrl).fit().centerInside().into(holder.mImageView);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
    /**
     * Non-static so the row click handler can reach the adapter's mListener.
     */
    public class myViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitle;
        public ImageView mImageView;

        public myViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image_view);
            mTitle = itemView.findViewById(R.id.text_view_title);
            // Set once per holder; the position is looked up on each click because a recycled
            // holder shows different rows over time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int position = myViewHolder.this.getAdapterPosition();
                        // NO_POSITION means the row was removed or the data changed and layout has
                        // not caught up yet, so the click is dropped.
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }

                }
            });
        }
    }
    /**
     * After this call, positions passed to the listener index into newList, so callers must look
     * items up in the same filtered list; notifyDataSetChanged then rebinds every visible row.
     */
    public void filterList(ArrayList<Data> newList) {
        // replace the shown list with the filtered one
        dataList = newList;
        // notify the adapter that the recycler view data changed
        notifyDataSetChanged();
    }
}
