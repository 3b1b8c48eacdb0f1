/*
 * Serves as the outer list of the date picker: one row per month between two parsed timestamps,
 * each row holding its own grid of days. Every MonthViewHolder it creates is kept in monthHolders.
 * setSelectableRange first updates the selectable state of every DateEntity, then refreshes the
 * day grid of each holder created so far.
 */
package com.norterix.orderscramble.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.DateEntity;
import com.norterix.orderscramble.mvp.model.entity.MonthEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds one MonthEntity for each month from the min to the max date.
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthViewHolder> {

    ArrayList<MonthEntity> months;

    /**
     * Both bounds must match this pattern. Only the year, month and day of month of the parsed
     * dates are used.
     */
    static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    List<MonthViewHolder> monthHolders = new ArrayList<>();


    public MonthAdapter(String minDateString, String maxDateString) {

        Calendar c = Calendar.getInstance();
        months = new ArrayList<>();

        try {

            c.setTime(dateFormat.parse(minDateString));

            // Example: a min on day 20 of Calendar month 10 and a max on day 5 of month 1 of the
            // next year give four months: 10 (days 20 to 31), 11 (1 to 31), 0 (1 to 31) and 1 (1
            // to 5).
            int minMonth = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
            int minDay = c.get(Calendar.DAY_OF_MONTH);


            c.setTime(dateFormat.parse(maxDateString));
            int maxMonth = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
            int maxDay = c.get(Calendar.DAY_OF_MONTH);

            int year = c.get(Calendar.YEAR);

            // Months are counted with their year (year * 12 + month), so a range may cross a new year.
            for(int m = minMonth; m <= maxMonth; m++) {

                // Every month except the last gets 31 as its end day, whatever its real length.
                MonthEntity month = new MonthEntity(m / 12, m % 12, m == minMonth ? minDay : 1, m == maxMonth ? maxDay : 31);
                months.add(month);

            }

        }catch (ParseException e) {
            // Either parse failure is thrown before the loop runs, so the list stays empty and
            // nothing is shown.
            e.printStackTrace();
        }

    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_singlemonthitem, null, true);
        MonthViewHolder monthViewHolder = new MonthViewHolder(v);
        // Holders are only added here and never removed, so the list grows with each holder the
        // RecyclerView creates.
        monthHolders.add(monthViewHolder);
        return monthViewHolder;

    }

    @Override
    public void onBindViewHolder(MonthViewHolder monthViewHolder, int i) {
        monthViewHolder.bind(months.get(i));

    }

    @Override
    public int getItemCount() {
        return months.size();
    }


    public void setSelectableRange(String startRequestString, String endRequestString) {


        for(MonthEntity month : months) {

            for(DateEntity date : month.getEntitis()) {

                date.updateSelectable(startRequestString,endRequestString);

            }

        }

        for(MonthViewHolder holder : monthHolders) {
            holder.dayAdapter.notifyDataSetChanged();
        }

    }


}
