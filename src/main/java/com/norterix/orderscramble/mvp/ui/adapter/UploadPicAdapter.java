/*
 * Feeds the picture-upload grid: one real cell per url in picUrls, followed by an add cell while
 * fewer than maxCount pictures exist. picUrls and picNames are the caller's own collections, held
 * by reference. items is always rebuilt from them, so refresh must be called after they change
 * outside the adapter. removePic deletes a url from the shared list and rebuilds, which brings the
 * add cell back once the count drops below the limit.
 */
package com.norterix.orderscramble.mvp.ui.adapter;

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

public class UploadPicAdapter extends RecyclerView.Adapter<UploadPicViewHolder> {

    List<PicItem> items = new ArrayList<>();
    List<String> picUrls;
    Map<String, String> picNames;

    PicClickListener listener;
    int maxCount = 0;

    public UploadPicAdapter(int maxCount, List<String> mpicUrls, Map<String, String> mpicNames, PicClickListener vlistener) {

        picUrls = mpicUrls;
        picNames = mpicNames;
        for(String url : picUrls) {

            // The display name is looked up by url; a url with no entry in picNames gives a null
            // name.
            items.add(new PicItem(1,url, picNames.get(url)));

        }
        // Example: maxCount 3 with two urls gives three cells, the last one an add cell; with
        // three urls there is no add cell.
        if(picUrls.size() < maxCount) {

            items.add(new PicItem(0,"","")); // add fake pic at last

        }
        listener = vlistener;
        this.maxCount = maxCount;


    }


    @Override
    public UploadPicViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view = LayoutInflater.from(com.jess.arms.utils.ArmsUtils.getContext()).inflate(R.layout.view_uploadpic, null, true);
        UploadPicViewHolder viewHolder = new UploadPicViewHolder(view, this);
        viewHolder.setListener(listener);
        return viewHolder;

    }


    @Override
    public void onBindViewHolder(UploadPicViewHolder viewHolder, int i) {
        viewHolder.bind(items.get(i));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Counts real pictures only, while getItemCount also includes the add cell.
     */
    public int getPicCount() {
        return picUrls.size();
    }


    public void refresh() {

        items.clear();
        for(String url : picUrls) {

            items.add(new PicItem(1,url, picNames.get(url)));

        }
        if(picUrls.size() < maxCount) {

            items.add(new PicItem(0,"","")); // add fake pic at last

        }

        notifyDataSetChanged();

    }


    public void removePic(String url) {

        // Only the first matching url is removed. The caller's list shrinks too, since it is
        // shared.
        for (Iterator<String> iterator = picUrls.iterator(); iterator.hasNext(); ) {

            String vurl = iterator.next();
            if(TextUtils.equals(vurl, url)) {

                iterator.remove();
                break;

            }

        }

        for (Iterator<PicItem> iterator = items.iterator(); iterator.hasNext(); ) {

            PicItem item = iterator.next();
            if(TextUtils.equals(item.url, url)) {

                iterator.remove();
                break;

            }

        }

        refresh();

    }




}
