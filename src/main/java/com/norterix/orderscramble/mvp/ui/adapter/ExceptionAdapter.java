/*
 * Shows exception categories as a single-choice list. A row tap marks that entity checked, clears
 * every other entity, redraws the whole list and then calls the SelectionListener.
 * getCheckedException reads the choice back later. The entity list is shared with the caller, and
 * its checked flags are the only selection state.
 */
package com.norterix.orderscramble.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.ExceptionEntity;
import com.norterix.orderscramble.util.CompatUtils;

import java.util.ArrayList;

public class ExceptionAdapter extends RecyclerView.Adapter<ExceptionViewHolder> {

    public interface SelectionListener {

        void onChecked();

    }

    ArrayList<ExceptionEntity> exceptions;
    Context context;

    /**
     * Must be set before the first row tap, because the tap handler calls it without a null check.
     */
    SelectionListener listener;

    public ExceptionAdapter(Context vcontext, ArrayList<ExceptionEntity> vexceptions) {

        context = vcontext;
        exceptions = vexceptions;

    }

    public void setListener(SelectionListener vlistener) {
        listener = vlistener;
    }

    @Override
    public ExceptionViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exception, null, true);
        return new ExceptionViewHolder(v);

    }

    @Override
    public void onBindViewHolder(ExceptionViewHolder exceptionViewHolder, int i) {

        if(exceptions.get(i).isIschecked()) {

            exceptionViewHolder.nameView.setTextColor(CompatUtils.getColor(context, R.color.CLR02));
            exceptionViewHolder.checkIcon.setImageResource(R.mipmap.selected);
        }else {

            exceptionViewHolder.nameView.setTextColor(CompatUtils.getColor(context, R.color.CLR05));
            exceptionViewHolder.checkIcon.setImageResource(R.mipmap.unchecked);
        }

        exceptionViewHolder.nameView.setText(exceptions.get(i).getExceptionCategory());
        // The handler captures the bound position i, so when tapped it acts on whatever entity is
        // at that index.
        exceptionViewHolder.itemView.setOnClickListener(view -> {

            if(!exceptions.get(i).isIschecked()) {

                exceptions.get(i).setIschecked(true);

            }

            // Clearing every other index leaves at most one entity checked after a tap, even if
            // several were checked before.
            for(int j = 0; j < exceptions.size(); j++) {

                if(j == i) continue;
                exceptions.get(j).setIschecked(false);
            }

            // The whole list is redrawn because the previously checked row may be at any position.
            notifyDataSetChanged();

            listener.onChecked();

        });
        exceptionViewHolder.itemView.setTag(exceptions);

    }

    @Override
    public int getItemCount() {
        return exceptions.size();
    }


    /**
     * Returns the first checked entity, or a new empty ExceptionEntity when none is checked, so
     * callers never get null.
     */
    public ExceptionEntity getCheckedException() {

        for(ExceptionEntity exception : exceptions) {

            if(exception.isIschecked()) {

                return exception;

            }

        }

        return new ExceptionEntity();

    }


}
