/*
 * Binds one evidence row, switching by item type between a photo with a delete icon and an add
 * tile. Photo clicks go to the listener set after construction. Add-tile clicks post an EventBus
 * event tagged "uploadevidencerequest". Delete clicks call the owning adapter's removePhoto, which
 * redraws the whole list.
 */
package com.norterix.orderscramble.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.orderscramble.R;

import org.simple.eventbus.EventBus;

class EvidencePicViewHolder extends RecyclerView.ViewHolder {
    SimpleDraweeView photoView;
    PicItem item;
    PicClickListener listener;
    EvidencePicAdapter adapter;

    public void setListener(PicClickListener listener) {
        this.listener = listener;
    }

    public EvidencePicViewHolder(@NonNull View itemview, EvidencePicAdapter adapter) {
        super(itemview);

        photoView = (SimpleDraweeView) itemview.findViewById(R.id.evidence);
        this.adapter = adapter;
    }

    public void bind(PicItem item) {
        this.item = item;
        // Both branches set all three views because holders are recycled between photo rows and
        // add rows.
        if (item.type == 0) {
            itemView.findViewById(R.id.delete_icon).setVisibility(View.GONE);
            itemView.findViewById(R.id.evidence).setVisibility(View.GONE);
            itemView.findViewById(R.id.add).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.delete_icon).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.evidence).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.add).setVisibility(View.GONE);
        }

        // Clicks read the item from the view tag, so they act on whichever item was bound to this
        // recycled view most recently.
        itemView.setTag(item);
        itemView.setOnClickListener(view -> {
            PicItem tmp = (PicItem) view.getTag();
            if (tmp.type == 1) {
                listener.onPicClick(tmp.url);
            } else {

                EventBus.getDefault().post("", "uploadevidencerequest");
            }
        });

        itemView.findViewById(R.id.delete_icon).setTag(item);

        itemView.findViewById(R.id.delete_icon).setOnClickListener(view -> {
            PicItem tmp = (PicItem) view.getTag();
            adapter.removePhoto(tmp.url);
        });

        // photoView is null when the inflated layout has no evidence view.
        if (photoView != null) {
            photoView.setImageURI(item.url);
        }

    }


}
