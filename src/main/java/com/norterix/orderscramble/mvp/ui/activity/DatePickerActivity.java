/*
 * Date-range picker screen that shows a vertical list of months between two bounds and returns the
 * chosen start and end days to the caller. startForResult packs the bounds and optional
 * preselected days into the intent, and initData reads them back, labels the header and builds a
 * MonthAdapter from the bounds. It then posts both preselected values under the
 * "dateitem_selected" tag, the same tag onDateSelected subscribes to. onDateSelected keeps
 * selectedStart, selectedEnd and selectionState as a two-tap state machine, and onConfirm returns
 * the current pair.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerDatePickerComponent;
import com.norterix.orderscramble.di.module.DatePickerModule;
import com.norterix.orderscramble.mvp.contract.DatePickerContract;
import com.norterix.orderscramble.mvp.ui.adapter.MonthAdapter;
import com.norterix.orderscramble.mvp.model.entity.DateEntity;
import com.norterix.orderscramble.mvp.presenter.DatePickerPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DatePickerActivity extends BaseActivity<DatePickerPresenter> implements DatePickerContract.DatePickerView {
    @BindView(R.id.day_picker)
    RecyclerView recyclerView;
    @BindView(R.id.start_date)
    TextView start_date;
    @BindView(R.id.daycounts)
    TextView daycounts;
    @BindView(R.id.end_date)
    TextView end_date;

    /**
     * Set in initData to one seventh of the screen width in pixels; being static, it keeps the
     * value from the most recent initData across instances.
     */
    public static int dayWidth = 0;
    MonthAdapter adapter;
    /**
     * Range bounds with " 00:00:00" appended, the form passed to MonthAdapter and compared against
     * incoming event strings.
     */
    String startDateTime;
    String endDateTime;
    /**
     * Current selection in the same "date 00:00:00" form; after a completed pair, onDateSelected
     * leaves selectedStart no later than selectedEnd.
     */
    String selectedStart, selectedEnd;
    /**
     * Uses request code 0, and the bounds must be in yyyy-MM-dd form because countDays parses them
     * that way; empty selections are left out so initData falls back to the bounds.
     */
    public static final void startForResult(Activity activity, String timeStart, String timeEnd, String selectedStart, String selectedEnd) {
        Intent intent = new Intent(activity, DatePickerActivity.class);
        intent.putExtra("initial_start_day", timeStart);
        intent.putExtra("initial_end_day", timeEnd);
        if (!TextUtils.isEmpty(selectedStart))
            intent.putExtra("selected_start", selectedStart);
        if (!TextUtils.isEmpty(selectedEnd))
            intent.putExtra("selected_end", selectedEnd);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_date_picker;
    }

    /**
     * Inclusive day count: two days one calendar day apart give 86,400,000 / 86,400,000 + 1 = 2,
     * and the same day gives 1. A parse failure is only logged, and 0 is returned.
     */
    private static final int countDays(String start, String end) {
        int day = 0;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date dateS = null;
        try {
            dateS = sf.parse(start);
            Date dateE = sf.parse(end);
            day = (int) ((dateE.getTime() - dateS.getTime()) / DateUtils.DAY_IN_MILLIS + 1);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return day;
    }

    // Compares two date strings character by character: 1 if start is later, -1 if earlier, 0 if equal
    private static final int compareDates(String start, String end) {
        int flag = 0;

        // Only start's length is walked, so end must be at least as long; character order matches
        // date order only because both strings share one zero-padded layout.
        int len = start.length();
        for (int i = 0; i < len; i++) {
            if (start.charAt(i) > end.charAt(i)) {
                flag = 1;
                break;
            } else if (start.charAt(i) < end.charAt(i)) {
                flag = -1;
                break;
            }
        }
        return flag;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer division, so a 1080-pixel-wide screen gives 154 pixels per day column.
        dayWidth = dm.widthPixels / 7;
        String startDate = getIntent().getStringExtra("initial_start_day");
        String endDate = getIntent().getStringExtra("initial_end_day");
        start_date.setText(startDate);
        end_date.setText(endDate);
        // The header shows the inclusive number of days in the whole range before any selection is
        // applied.
        daycounts.setText("共" + countDays(startDate, endDate) + "天");
        startDateTime = startDate + " 00:00:00";
        endDateTime = endDate + " 00:00:00";
        selectedStart = getIntent().getStringExtra("selected_start");
        // With no preselection, the selection defaults to the full range, in the same timestamp
        // form as the bounds.
        if (TextUtils.isEmpty(selectedStart))
            selectedStart = startDateTime;
        else selectedStart = selectedStart + " 00:00:00";
        selectedEnd = getIntent().getStringExtra("selected_end");
        if (TextUtils.isEmpty(selectedEnd))
            selectedEnd = endDateTime;
        else selectedEnd = selectedEnd + " 00:00:00";

        adapter = new MonthAdapter(startDateTime, endDateTime);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.notifyDataSetChanged();
        // The first post sets a one-day range in state 0, and the second extends, swaps or is
        // ignored in state 1, just as two taps would.
        EventBus.getDefault().post(selectedStart, "dateitem_selected");
        EventBus.getDefault().post(selectedEnd, "dateitem_selected");
    }

    @OnClick(R.id.imgview_back)
    public void onFinishClicked() {
        finish();
    }

    @OnClick(R.id.confirm)
    public void onConfirm() {
        Intent intent = new Intent();
        intent.putExtra("data1", selectedStart);
        intent.putExtra("data2", selectedEnd);
        // data1 and data2 still carry the " 00:00:00" suffix.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDatePickerComponent
                .builder()
                .appComponent(appComponent)
                .datePickerModule(new DatePickerModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Object[] getModules() {
        return new Object[0];
    }

    int selectionState = 0; // 0: waiting for the first date; 1: waiting for the second date

    /**
     * Each event is handled on the main thread, and every path except an ignored repeat ends by
     * pushing the new range to the adapter.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "dateitem_selected")
    public void onDateSelected(String s) {
        // The first date of a pair starts a one-day range, so the header shows a count of 1 until
        // the second date arrives.
        if (selectionState == 0) {
            selectionState = 1;
            selectedStart = s;
            selectedEnd = selectedStart;
            start_date.setText(DateEntity.getNormalDate(selectedStart));
            end_date.setText(DateEntity.getNormalDate(selectedEnd));
            daycounts.setText("共" + countDays(DateEntity.getNormalDate(selectedStart), DateEntity.getNormalDate(selectedEnd)) + "天");
        } else if (selectionState == 1) {
            // A second tap on the same day is ignored, and selectionState stays 1, waiting for a
            // different day.
            if (compareDates(s, selectedStart) == 0) return;
            // If the second date is earlier than the first, the two are swapped so the range
            // always runs from the earlier day to the later one.
            if (compareDates(s, selectedStart) == -1) {
                String tmp = selectedStart;
                selectedStart = s;
                selectedEnd = tmp;
            } else {
                selectedEnd = s;
            }
            // Resets to waiting for a first date, so the next tap starts a new range.
            selectionState = 0;
            start_date.setText(DateEntity.getNormalDate(selectedStart));
            end_date.setText(DateEntity.getNormalDate(selectedEnd));
            daycounts.setText("共" + countDays(DateEntity.getNormalDate(selectedStart), DateEntity.getNormalDate(selectedEnd)) + "天");

        }
        adapter.setSelectableRange(selectedStart, selectedEnd);
    }

}
