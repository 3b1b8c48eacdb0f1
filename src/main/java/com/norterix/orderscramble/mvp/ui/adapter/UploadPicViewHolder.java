/*
 * Binds one upload cell and routes its taps. A real picture shows the image and delete icon, and a
 * tap passes its url to the PicClickListener. The add cell hides both, shows the add button and,
 * when tapped, posts an empty event under the uploadpicsrequest tag on the default EventBus. The
 * delete icon calls back into the owning UploadPicAdapter, which removes the picture and rebuilds
 * the grid.
 */
package com.norterix.orderscramble.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.orderscramble.R;

import org.simple.eventbus.EventBus;

class UploadPicViewHolder extends RecyclerView.ViewHolder {


    SimpleDraweeView picView;
    PicItem item;
    UploadPicAdapter adapter;

    PicClickListener listener;

    /**
     * Must run before any tap on a real picture; the adapter calls it right after constructing
     * each holder.
     */
    public void setListener(PicClickListener vlistener) {
        listener = vlistener;
    }

    public void bind(PicItem vitem) {

        item = vitem;

        if(vitem.type == 0) {

            itemView.findViewById(R.id.delete_icon).setVisibility(View.GONE);
            itemView.findViewById(R.id.pic).setVisibility(View.GONE);
            itemView.findViewById(R.id.add).setVisibility(View.VISIBLE);

        }else {

            itemView.findViewById(R.id.delete_icon).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.pic).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.add).setVisibility(View.GONE);

        }

        // Both click handlers read the item from tags, so a reused holder acts on the item it was
        // last bound to.
        itemView.setTag(vitem);
        itemView.setOnClickListener(view -> {

            PicItem clicked = (PicItem) view.getTag();
            if(clicked.type == 1) {

                listener.onPicClick(clicked.url);

            }else {

                EventBus.getDefault().post("","uploadpicsrequest");

            }

        });


        itemView.findViewById(R.id.delete_icon).setTag(vitem);
        itemView.findViewById(R.id.delete_icon).setOnClickListener(view -> {


            PicItem clicked = (PicItem) view.getTag();
            adapter.removePic(clicked.url);

        });


        // The add cell passes an empty url here, while its picture view is hidden.
        if(picView != null) picView.setImageURI(vitem.url);

    }

    public UploadPicViewHolder(View view, UploadPicAdapter vadapter) {

        super(view);
        picView = view.findViewById(R.id.pic);
        adapter = vadapter;

    }

}
