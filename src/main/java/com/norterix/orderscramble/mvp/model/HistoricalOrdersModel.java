/*
 * Pages through a team's delivered-order history. getHistoryOrders copies the filters, date range,
 * paging and sort fields from the request entity into a PackageJson body and adds the cached team
 * code. It then posts the JSON through the OrderService Retrofit interface and returns the
 * Observable to the presenter.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.HistoricalOrdersContract;
import com.norterix.orderscramble.mvp.model.config.service.OrderService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.HistoryOrderListEntity;
import com.norterix.orderscramble.mvp.model.entity.HistoryOrderRequestEntity;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

/**
 * 历史订单Model
 */
public class HistoricalOrdersModel extends BaseModel implements HistoricalOrdersContract.HistoricalOrdersModel2 {

    private Gson gson;
    private Application application;

    public HistoricalOrdersModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseJson<HistoryOrderListEntity>> getHistoryOrders(HistoryOrderRequestEntity entity) {
        //构造请求参数
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/Order/HistoryDeliveredOrderList");

        try {
            // The team comes from GeneralCache, not from the entity, so callers cannot ask for
            // another team's history.
            packageJson.getBody().put("TeamCode", GeneralCache.getTeamCode());
            // The status list is copied into an array and then a JSONArray, so it is sent as a
            // JSON array in list order; if this line throws, every field below it is skipped.
            packageJson.getBody().put("OrderStatusList", new JSONArray(entity.getOrderStatusList().toArray()));
            packageJson.getBody().put("OnlyShowComplainOrder", entity.getOnlyShowComplainOrder());
            packageJson.getBody().put("FinishedDateTimeBeg", entity.getFinishedDateTimeBeg());
            packageJson.getBody().put("FinishedDateTimeEnd", entity.getFinishedDateTimeEnd());
            // Paging values are passed through unchanged with no default applied here, and
            // org.json's put drops a key whose value is a null object.
            packageJson.getBody().put("PageNumber", entity.getPageNumber());
            packageJson.getBody().put("PageSize", entity.getPageSize());
            packageJson.getBody().put("SortType", entity.getSortType());
        } catch (Exception ignored) {
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());

        return mRepositoryManager.obtainRetrofitService(OrderService.class).fetchHistoryOrders(body);
    }
}
