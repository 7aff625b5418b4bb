/*
 * Lists other apps as rows, each with an icon, a name, a number_k text and an install button.
 * Pressing install builds a view intent for that app's store details page. The intent is started
 * only when isAvailable finds an activity that can handle it; otherwise an info toast is shown.
 * Every activity start and package query goes through mContext.
 */
package com.telrevan.transffer.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrevan.transffer.Data.DataMoreApp;
import com.telrevan.transffer.R;
import com.squareup.picasso.Picasso;
import com.tfb.fbtoast.FBToast;

import java.util.ArrayList;
import java.util.List;

public class AdapterMoreApp extends RecyclerView.Adapter<AdapterMoreApp.myViewHolder>{
    public Context mContext;
    private ArrayList<DataMoreApp> dataList;

    public AdapterMoreApp(Context mContext, ArrayList<DataMoreApp> list) {
        this.dataList = list;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout file
        View listItem = LayoutInflater.from(mContext).inflate(R.layout.app_item, parent, false);
        return new myViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        DataMoreApp currentItem = dataList.get(position);
        // Get the data model based on position
        String name = currentItem.getName();
        String number_k = currentItem.getNumber_k();
        String image = currentItem.getImage();
        String package_name = currentItem.getPackage_name();
        holder.name.setText(name);
        holder.number_k.setText(number_k);
        // The icon loads asynchronously; fit delays it until the view has a size, and centerInside
        // keeps the whole image visible.
        Picasso.get().load(image).fit().centerInside().into(holder.icon);

        // Set again on every bind, replacing the listener left from the holder's earlier row, so a
        // recycled row opens the package it now shows.
        holder.install.setOnClickListener(view -> {
            getInstall(package_name);
        });


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
    /**
     * Static because the holder needs nothing from the adapter; the click is wired in
     * onBindViewHolder instead.
     */
    public static class myViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name,number_k;
        public Button install;
        public myViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            number_k = itemView.findViewById(R.id.number_k);
            install = itemView.findViewById(R.id.install);
        }

    }
    /**
     * appPackage becomes the id parameter of the store details page, so each row opens the page of
     * its own package.
     */
    void getInstall(String appPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
        // Checking first avoids the exception startActivity throws when no activity matches the
        // intent.
        if (isAvailable(intent)) {
            mContext.startActivity(intent);
        } else {
            FBToast.infoToast(mContext, "There is no app available for this task",
                    Toast.LENGTH_SHORT);
        }
    }
    /**
     * Asks the package manager for activities that accept the intent with MATCH_DEFAULT_ONLY, that
     * is, ones that can be started by an implicit intent; an empty list gives false.
     */
    boolean isAvailable(Intent intent) {
        PackageManager packageManager = mContext.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
}
