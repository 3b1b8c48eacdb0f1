/*
 * Shows evidence photos in a RecyclerView plus an "add" tile, turning a list of photo keys and a
 * key-to-local-path map into a flat list of PicItem rows. The key list is held by reference, so
 * removals made here change the caller's list. The items list is a snapshot of that key list,
 * which refreshItems rebuilds and redraws.
 */
package com.norterix.orderscramble.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norterix.orderscramble.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EvidencePicAdapter extends RecyclerView.Adapter<EvidencePicViewHolder> {
    List<String> photoKeys;
    Map<String, String> localPaths;

    /**
     * One row per key in key order, then the add tile, so 3 keys give 4 rows and 5 keys give 5.
     */
    List<PicItem> items = new ArrayList<PicItem>();
    PicClickListener listener;

    public EvidencePicAdapter(List<String> photoKeys, Map<String, String> localPaths, PicClickListener listener) {

        this.photoKeys = photoKeys;
        this.localPaths = localPaths;
        for (String key : photoKeys) {
            items.add(new PicItem(1, key, localPaths.get(key)));
        }

        // an "add" placeholder item is shown while fewer than 5 photos exist
        if (photoKeys.size() < 5) {

            items.add(new PicItem(0, "", ""));
        }

        this.listener = listener;


    }

    @NonNull
    @Override
    public EvidencePicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return buildViewHolder(viewGroup, i);
    }

    public EvidencePicViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // No view types are defined, so every row shares this layout and bind switches visibility
        // per item.
        View view = LayoutInflater.from(com.jess.arms.utils.ArmsUtils.getContext()).inflate(R.layout.view_evidencepic, null, true);

        EvidencePicViewHolder holder = new EvidencePicViewHolder(view, this);
        holder.setListener(listener);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull EvidencePicViewHolder evidencePicViewHolder, int i) {
        evidencePicViewHolder.bind(items.get(i));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Excludes the add tile, so it is one less than getItemCount while that tile shows.
     */
    public int getPhotoCount() {
        return photoKeys.size();
    }

    /**
     * Must follow any change to photoKeys, since items does not track that list by itself.
     */
    public void refreshItems() {
        items.clear();
        for (String key : photoKeys) {
            items.add(new PicItem(1, key, localPaths.get(key)));
        }

        if (photoKeys.size() < 5) {

            items.add(new PicItem(0, "", ""));
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first matching key. A missing key still triggers a full redraw, and the
     * localPaths entry is kept.
     */
    public void removePhoto(String photoKey) {

        for (Iterator<String> iterator = this.photoKeys.iterator(); iterator.hasNext(); ) {
            String string = iterator.next();
            if (TextUtils.equals(string, photoKey)) {
                iterator.remove();
                break;
            }
        }

        for (Iterator<PicItem> iterator = this.items.iterator(); iterator.hasNext(); ) {
            PicItem item = iterator.next();
            // item.url holds the key; refreshItems rebuilds the list anyway.
            if (TextUtils.equals(item.url, photoKey)) {
                iterator.remove();
                break;
            }
        }


        refreshItems();

    }
}
