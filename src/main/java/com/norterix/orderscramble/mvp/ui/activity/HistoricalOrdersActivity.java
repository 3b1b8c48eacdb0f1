/*
 * Shows a paged list of finished orders that the user can sort and filter through a right-side
 * drawer. Every request goes to mPresenter with the single requestEntity, which holds sort type,
 * page number, status codes, complaint flag and finished-time range. The presenter answers through
 * showRefreshedOrders, showMoreOrders or showErrorView. The first response supplies the default
 * date range, which is copied into requestEntity once and kept in startDate and endDate for reset,
 * the filter indicator and the date picker bounds. Filter taps only change requestEntity and the
 * drawer's look, and the query is sent when the drawer closes; sort taps request at once.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.decoration.DividerDecoration.DividerBuilder;
import com.norterix.orderscramble.di.component.DaggerHistoricalOrdersComponent;
import com.norterix.orderscramble.di.module.HistoricalOrdersModule;
import com.norterix.orderscramble.mvp.contract.HistoricalOrdersContract;
import com.norterix.orderscramble.mvp.model.entity.HistoryOrderEntity;
import com.norterix.orderscramble.mvp.model.entity.HistoryOrderListEntity;
import com.norterix.orderscramble.mvp.model.entity.HistoryOrderRequestEntity;
import com.norterix.orderscramble.mvp.presenter.HistoricalOrdersPresenter;
import com.norterix.orderscramble.mvp.ui.adapter.HistoricalOrderAdapter;
import com.norterix.orderscramble.mvp.ui.widget.AutoDrawerLayout;
import com.norterix.orderscramble.mvp.ui.widget.LoadingFooter;
import com.norterix.orderscramble.mvp.ui.widget.xrecyclerview.XRecyclerView;
import com.norterix.orderscramble.util.CompatUtils;
import com.norterix.orderscramble.util.LoadingHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the drawer's listener and the list's load-more listener, so all
 * three route their callbacks into the methods below.
 */
public class HistoricalOrdersActivity extends BaseActivity<HistoricalOrdersPresenter> implements DrawerLayout.DrawerListener, HistoricalOrdersContract.HistoricalOrdersContractView, XRecyclerView.LoadingListener{
    @BindView(R.id.historylist_recyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.list_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.im_screen)
    ImageView im_screen;
    @BindView(R.id.historylist_drawer)
    AutoDrawerLayout drawerLayout;
    @BindView(R.id.txt_titlemain)
    TextView txt_titlemain;
    @BindView(R.id.tv_finish_time1)
    TextView tv_finish_time1;
    @BindView(R.id.im_finish_time_down)
    ImageView im_finish_time_down;
    @BindView(R.id.tv_finish_time2)
    TextView tv_finish_time2;
    @BindView(R.id.im_finish_time_up)
    ImageView im_finish_time_up;
    @BindView(R.id.tv_delivery)
    TextView tv_delivery;
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_calendar_range)
    TextView tv_calendar_range;
    @BindView(R.id.im_isshow_complaint)
    ImageView im_isshow_complaint;
    @BindView(R.id.reset_screen)
    TextView reset_screen;
    @BindView(R.id.confirm_screen)
    TextView confirm_screen;
    @BindView(R.id.viewstub)
    ViewStub viewStub;
    /**
     * Inflated from viewStub the first time it is needed and then reused for both the empty and
     * the error state; null until then.
     */
    View emptyView;

    /**
     * The one query object reused for every request, created in initData; sort, filter and paging
     * handlers all change it in place.
     */
    private HistoryOrderRequestEntity requestEntity;
    private HistoricalOrderAdapter orderAdapter;
    /**
     * Holds the adapter's rows in the same order, so an item click can find its order by position.
     */
    private List<HistoryOrderEntity> orders = new ArrayList<>();
    /**
     * Status codes picked in the drawer; the same list object is handed to requestEntity after
     * each toggle and by reset.
     */
    private ArrayList<Integer> selectedStatuses=new ArrayList<>();
    /**
     * startDate and endDate are the date parts of the last response's range; dateRangeText joins
     * them with "~".
     */
    private String startDate,endDate,dateRangeText;
    /**
     * Makes sure the server's default range is copied into requestEntity only on the first
     * response, so later responses do not overwrite a range the user picked.
     */
    private boolean dateRangeInitialized=false;
    /**
     * Set by showErrorView and cleared by the next refresh that returns rows.
     */
    private boolean loadFailed=false;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module that holds this view and injects this
        // activity's fields, including mPresenter, which initData and the handlers call.
        DaggerHistoricalOrdersComponent.builder().appComponent(appComponent).historicalOrdersModule(new HistoricalOrdersModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_hitorical;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts from the entity's default values; the date range is filled in from the first
        // response.
        requestEntity = new HistoryOrderRequestEntity();
        showLoading();
        mPresenter.refreshOrders(requestEntity);
    }

    @Override
    public void showLoading() {
        LoadingHelper.showLoading(this);
    }

    @Override
    public void showRefreshedOrders(HistoryOrderListEntity orders) {
        hideLoading();
        // With no rows the list is hidden and the stub view shows the empty message; the page-1
        // branch below still runs, so the adapter is cleared as well.
        if (orders.getOrderList().size() == 0) {
            showEmptyView();
        } else {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);
        }
        // Recovering from an earlier error: the error view is hidden and the list shown again,
        // unless the empty branch above has just shown the empty view.
        if(loadFailed && orders.getOrderList().size() != 0){
            loadFailed=false;
            if(emptyView != null)
                emptyView.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        mRecyclerView.refreshComplete();
        // The title shows the server's total count, not the number of rows loaded so far.
        txt_titlemain.setText("历史配单(" + orders.getTotalCount() + ")");
        if(!dateRangeInitialized){
            dateRangeInitialized=true;
            requestEntity.setFinishedDateTimeBeg(orders.getFinishedDateTimeBeg());
            requestEntity.setFinishedDateTimeEnd(orders.getFinishedDateTimeEnd());
        }
        // Page 1 replaces all rows and later pages append, and orders is changed the same way as
        // the adapter so click positions keep matching.
        if(requestEntity.getPageNumber()==1){
            this.orders.clear();
            orderAdapter.setData(orders.getOrderList());
            this.orders.addAll(orders.getOrderList());
        }else{
            orderAdapter.addData(orders.getOrderList());
            this.orders.addAll(orders.getOrderList());
        }
        // Keeps only the text before the first space, so a "date time" value becomes just its date
        // part.
        startDate=orders.getFinishedDateTimeBeg().split(" ")[0];
        endDate=orders.getFinishedDateTimeEnd().split(" ")[0];
        dateRangeText=startDate+"~"+endDate;
        // Counts all rows loaded so far, not only this page: a first page of 7 rows turns
        // load-more off, and a total of 10 or more turns it on.
        if(this.orders.size()>=10)
            mRecyclerView.setLoadingMoreEnabled(true);
        else
            mRecyclerView.setLoadingMoreEnabled(false);
    }
    public void showEmptyView() {
        swipeRefreshLayout.setVisibility(View.GONE);
        if (emptyView == null) {
            // A ViewStub can be inflated only once, so later calls show the view that was already
            // inflated.
            emptyView = viewStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        TextView tv = (TextView) emptyView.findViewById(R.id.textview_content);
        tv.setText("空空的......");
        // The listener is set again on each call, so a tap on the text always retries with the
        // current requestEntity.
        tv.setOnClickListener(v -> {
            showLoading();
            mPresenter.refreshOrders(requestEntity);
        });
        showPlaceholderImage(false);
    }
    @Override
    public void showErrorView() {
        // Remembered so that the next non-empty refresh hides this error view again.
        loadFailed=true;
        swipeRefreshLayout.setVisibility(View.GONE);
        if (emptyView == null) {
            emptyView = viewStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        TextView tv = (TextView) emptyView.findViewById(R.id.textview_content);
        tv.setText("服务器开小差了,点击重试");
        tv.setOnClickListener(v -> {
            showLoading();
            mPresenter.refreshOrders(requestEntity);
        });
        showPlaceholderImage(true);
    }

    @Override
    public void showMoreOrders(HistoryOrderListEntity orders) {
        hideLoading();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        mRecyclerView.refreshComplete();
        txt_titlemain.setText("历史配单(" + orders.getTotalCount() + ")");
        if(!dateRangeInitialized){
            dateRangeInitialized=true;
            requestEntity.setFinishedDateTimeBeg(orders.getFinishedDateTimeBeg());
            requestEntity.setFinishedDateTimeEnd(orders.getFinishedDateTimeEnd());
        }
        // The page counter moves forward once for each page received. With pageNumber 1,
        // onLoadMore asks for page 2; when it arrives pageNumber becomes 2, so the next load-more
        // asks for page 3.
        if(orders.getOrderList().size()>=0){
            requestEntity.setPageNumber(requestEntity.getPageNumber()+1);
        }
        // Results from load-more are always appended, never used to replace the list.
        orderAdapter.addData(orders.getOrderList());
        this.orders.addAll(orders.getOrderList());
        startDate=orders.getFinishedDateTimeBeg().split(" ")[0];
        endDate=orders.getFinishedDateTimeEnd().split(" ")[0];
        dateRangeText=startDate+"~"+endDate;
        if(this.orders.size()>=10)
            mRecyclerView.setLoadingMoreEnabled(true);
        else
            mRecyclerView.setLoadingMoreEnabled(false);
    }
    /**
     * needRefresh picks the error image instead of the empty-list image; in both cases a tap on
     * the image requests again without showing the loading dialog.
     */
    private void showPlaceholderImage(boolean needRefresh) {
        if(needRefresh){
            ImageView iView = (ImageView) emptyView.findViewById(R.id.image_content);
            iView.setImageResource(R.mipmap.rest);
            iView.setOnClickListener(v-> mPresenter.refreshOrders(requestEntity));
        }else{
            ImageView iView = (ImageView) emptyView.findViewById(R.id.image_content);
            iView.setImageResource(R.mipmap.empty_order_list);
            iView.setOnClickListener(v-> mPresenter.refreshOrders(requestEntity));
        }
    }
    @Override
    public void hideLoading() {
        LoadingHelper.dismissLoading();
        // Also stops the spinner that a swipe on swipeRefreshLayout started.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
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

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // A clickable drawer view takes the touches itself, so taps on its empty areas do not
        // reach the list behind it.
        drawerView.setClickable(true);
        updateFilterUi();
    }
    private void updateFilterUi() {
        // The codes 60, 80 and 70 belong to the delivery, refuse and cancel rows. Selected rows
        // get CLR02 and bg_normaltag, the others CLR04 and bg_history_screen_tv.
        tv_delivery.setTextColor(requestEntity.getOrderStatusList().contains(60) ? CompatUtils.getColor(this, R.color.CLR02) : CompatUtils.getColor(this, R.color.CLR04));
        tv_refuse.setTextColor(requestEntity.getOrderStatusList().contains(80) ? CompatUtils.getColor(this, R.color.CLR02) : CompatUtils.getColor(this, R.color.CLR04));
        tv_cancel.setTextColor(requestEntity.getOrderStatusList().contains(70) ? CompatUtils.getColor(this, R.color.CLR02) : CompatUtils.getColor(this, R.color.CLR04));
        tv_delivery.setBackgroundResource(requestEntity.getOrderStatusList().contains(60) ? R.mipmap.bg_normaltag : R.drawable.bg_history_screen_tv);
        tv_refuse.setBackgroundResource(requestEntity.getOrderStatusList().contains(80) ? R.mipmap.bg_normaltag : R.drawable.bg_history_screen_tv);
        tv_cancel.setBackgroundResource(requestEntity.getOrderStatusList().contains(70) ? R.mipmap.bg_normaltag : R.drawable.bg_history_screen_tv);
        im_isshow_complaint.setImageResource(requestEntity.getOnlyShowComplainOrder() == 1 ? R.mipmap.checked : R.mipmap.nomal_checked);
        SpannableStringBuilder sb=new SpannableStringBuilder();
        // Shows only the date parts of the range, with a grey "~" set by an HTML font tag that
        // CompatUtils.fromHtml renders.
        String dateRangeText1=requestEntity.getFinishedDateTimeBeg().split(" ")[0]+" <font color=\"#999999\">~</font>";
        String dateRangeText2=" "+requestEntity.getFinishedDateTimeEnd().split(" ")[0];
        sb.append(dateRangeText1);
        sb.append(dateRangeText2);
        tv_calendar_range.setText(CompatUtils.fromHtml(sb.toString()));
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        showLoading();
        // The screen button stays plain only when the filters equal what reset writes: complaint
        // flag 0, no statuses, and begin and end equal to startDate and endDate at " 00:00:00".
        // Any change turns it blue. In both cases closing the drawer reloads the list.
        if(requestEntity.getOnlyShowComplainOrder() == 0 && requestEntity.getOrderStatusList().size()<=0 && requestEntity.getFinishedDateTimeBeg().equals(startDate+" 00:00:00") && requestEntity.getFinishedDateTimeEnd().equals(endDate+" 00:00:00")){
            tv_screen.setTextColor(CompatUtils.getColor(this, R.color.CLR04));
            im_screen.setImageResource(R.mipmap.screen_black);
        }else{
            tv_screen.setTextColor(CompatUtils.getColor(this, R.color.CLR02));
            im_screen.setImageResource(R.mipmap.screen_blue);
        }
        mPresenter.refreshOrders(requestEntity);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void initViews() {
        txt_titlemain.setText("历史配单");
        // Locked closed so a swipe cannot open the drawer; screenButton opens it in code, which
        // the lock still allows.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        drawerLayout.addDrawerListener(this);
        swipeRefreshLayout.setColorSchemeColors(CompatUtils.getColor(this, R.color.CLR02));
        // A swipe reloads with the current requestEntity, and hideLoading stops the spinner when
        // the result arrives.
        swipeRefreshLayout.setOnRefreshListener(()-> mPresenter.refreshOrders(requestEntity));
        initRecyclerView();
    }
    private void initRecyclerView() {
        com.jess.arms.utils.ArmsUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerBuilder(this)
                .setHeight(30f)
                .setColorRes(R.color.CLR08)
                .build());
        // XRecyclerView's own pull-to-refresh is off because swipeRefreshLayout handles pulling.
        mRecyclerView.setPullRefreshEnabled(false);
        // Load-more starts enabled; each result then switches it by the 10-row rule.
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        LoadingFooter footView=new LoadingFooter(this);
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        mRecyclerView.setFootView(footView);
        mRecyclerView.refreshComplete();
        // The adapter starts empty and is filled from showRefreshedOrders and showMoreOrders.
        orderAdapter = new HistoricalOrderAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(HistoricalOrdersActivity.this, DeliveryOrderListDetailActivity.class);
            // The position passed to the listener is treated as one more than the matching index
            // in orders, so 1 is subtracted before the lookup.
            intent.putExtra("intent_request_serialnumber", orders.get(position-1).getSerialNumber());
            intent.putExtra("FinishedDateTime", orders.get(position-1).getFinishedDateTime());
            com.jess.arms.utils.ArmsUtils.startActivity(intent);
        });
    }
    @OnClick(R.id.tv_screen)
    public void screenButton(View v){
        // The drawer's labels are also refreshed in onDrawerOpened, so they match requestEntity in
        // either case.
        drawerLayout.openDrawer(Gravity.RIGHT);
        updateFilterUi();
    }
    @OnClick(R.id.go_back)
    public void back(){
        finish();
    }
    @OnClick(R.id.tv_finish_time1)
    public void descending(View v){
        // Requests only when the sort type changes, so tapping the active sort again does nothing.
        if(requestEntity.getSortType()!=0){
            requestEntity.setSortType(0);
            tv_finish_time1.setTextColor(CompatUtils.getColor(this,R.color.CLR02));
            im_finish_time_down.setImageResource(R.mipmap.arrow_blue_down);
            tv_finish_time2.setTextColor(CompatUtils.getColor(this,R.color.CLR04));
            im_finish_time_up.setImageResource(R.mipmap.arrow_black);
            mPresenter.refreshOrders(requestEntity);
        }
    }
    @OnClick(R.id.tv_finish_time2)
    public void ascending(View v){
        // Sort type 1 highlights tv_finish_time2 and the up arrow and greys out the other option,
        // the mirror of descending.
        if(requestEntity.getSortType()!=1){
            requestEntity.setSortType(1);
            tv_finish_time1.setTextColor(CompatUtils.getColor(this,R.color.CLR04));
            im_finish_time_down.setImageResource(R.mipmap.arrow_black_down);
            tv_finish_time2.setTextColor(CompatUtils.getColor(this,R.color.CLR02));
            im_finish_time_up.setImageResource(R.mipmap.arrow_blue);
            mPresenter.refreshOrders(requestEntity);
        }
    }
    @OnClick(R.id.tv_refresh)
    public void reset(){
        // Restores the default filters and redraws the drawer without sending a request; the query
        // goes out when the drawer closes.
        requestEntity.setFinishedDateTimeBeg(startDate+" 00:00:00");
        requestEntity.setFinishedDateTimeEnd(endDate+" 00:00:00");
        selectedStatuses.clear();
        requestEntity.setOrderStatusList(selectedStatuses);
        requestEntity.setOnlyShowComplainOrder(0);
        updateFilterUi();
    }
    @OnClick(R.id.tv_sift)
    public void confirm(){
        // Closing the drawer fires onDrawerClosed, which sends the filtered request.
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }
    @OnClick(R.id.ll_delivery)
    public void isDelivery(){
        // The element is removed by its index from indexOf, because remove(60) on a list of
        // Integer would remove the item at position 60, not the value 60.
        if(selectedStatuses.contains(60))
            selectedStatuses.remove(selectedStatuses.indexOf(60));
        else
            selectedStatuses.add(60);
        requestEntity.setOrderStatusList(selectedStatuses);
        updateFilterUi();
    }
    @OnClick(R.id.ll_refuse)
    public void isRefuse(){
        if(selectedStatuses.contains(80))
            selectedStatuses.remove(selectedStatuses.indexOf(80));
        else
            selectedStatuses.add(80);
        requestEntity.setOrderStatusList(selectedStatuses);
        updateFilterUi();
    }
    @OnClick(R.id.ll_cancel)
    public void isCancel(){
        if(selectedStatuses.contains(70))
            selectedStatuses.remove(selectedStatuses.indexOf(70));
        else
            selectedStatuses.add(70);
        requestEntity.setOrderStatusList(selectedStatuses);
        updateFilterUi();
    }
    @OnClick(R.id.im_isshow_complaint)
    public void isComplaint(){
        // Switches the complaint-only flag between 1 and 0.
        if(requestEntity.getOnlyShowComplainOrder() == 1)
            requestEntity.setOnlyShowComplainOrder(0);
        else
            requestEntity.setOnlyShowComplainOrder(1);
        updateFilterUi();
    }
    @OnClick(R.id.tv_calendar_range)
    public void calendarRange(){
        // Opens the picker only when the current begin and end dates and both default bounds are
        // non-empty, passing the bounds first and the current selection second.
        if(!TextUtils.isEmpty(requestEntity.getFinishedDateTimeBeg().split(" ")[0])
                && !TextUtils.isEmpty(requestEntity.getFinishedDateTimeEnd().split(" ")[0])
                    && !TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate))
            DatePickerActivity.startForResult(HistoricalOrdersActivity.this,startDate,endDate,requestEntity.getFinishedDateTimeBeg().split(" ")[0],requestEntity.getFinishedDateTimeEnd().split(" ")[0]);
    }

    // Pull-to-refresh is disabled on the list, so nothing happens here.
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The next page is requested through a temporary request object. requestEntity's own page
        // number only advances when showMoreOrders receives the result.
        int page=requestEntity.getPageNumber()+1;
        mPresenter.loadOrders(requestEntity.withPageNumber(page));
    }

    // Receives the date range picked in DatePickerActivity.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result with request code 0 and RESULT_OK gives full begin and end strings in "data1"
        // and "data2". Only the drawer is redrawn here; the list is reloaded when the drawer
        // closes.
        if(requestCode == 0 && resultCode==Activity.RESULT_OK){
             requestEntity.setFinishedDateTimeBeg(data.getStringExtra("data1"));
             requestEntity.setFinishedDateTimeEnd(data.getStringExtra("data2"));
             updateFilterUi();
        }
    }
}
