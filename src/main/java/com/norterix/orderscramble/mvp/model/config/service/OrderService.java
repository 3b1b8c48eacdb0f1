package com.norterix.orderscramble.mvp.model.config.service;

import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.DeliveredListEntity;
import com.norterix.orderscramble.mvp.model.entity.HistoryOrderListEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderCountEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderDetailAllEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderEntity;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Order calls (area api/Order).
 * Every method posts a PackageJson; the path is the API code that its callers put in the Head.
 * ApiRequestInterceptor rewrites each URL to ServerConfig.baseUrl + Head.APICode + ServerConfig.tokenQuery
 * + body text, so where one method serves two API codes, the Head decides and the path names the first.
 */
public interface OrderService {

    /**
     * The path shows only the default code; the Head's APICode is what reaches the server after
     * ApiRequestInterceptor rewrites the URL.
     */
    @POST("api/Order/GetOrderList")
    Observable<BaseJson<OrderEntity>> fetchOrder(@Body RequestBody body);

    /** Grabs an order. */
    @POST("api/Order/grab")
    Observable<BaseJson<OrderCountEntity>> grabOrder(@Body RequestBody body);

    @POST("api/Order/GetOrderCount")
    Observable<BaseJson<OrderCountEntity>> fetchOrderCount(@Body RequestBody body);

    /** Moves an order to its next status. */
    @POST("api/Order/UpdateOrderStatus")
    Observable<BaseJson> updateOrderStatus(@Body RequestBody body);

    @POST("api/Order/GetOrderDetails")
    Observable<BaseJson<OrderDetailAllEntity>> fetchOrderDetail(@Body RequestBody body);

    /**
     * Only today's delivered orders come from this call; earlier ones come from
     * fetchHistoryOrders.
     */
    @POST("api/Order/GetDeliveredList")
    Observable<BaseJson<DeliveredListEntity>> fetchDeliveredList(@Body RequestBody body);

    /**
     * The date bounds use DateEntity's request form, "yyyy-MM-dd 00:00:00", e.g. "2020-01-05
     * 00:00:00".
     */
    @POST("api/Order/HistoryDeliveredOrderList")
    Observable<BaseJson<HistoryOrderListEntity>> fetchHistoryOrders(@Body RequestBody body);
}
