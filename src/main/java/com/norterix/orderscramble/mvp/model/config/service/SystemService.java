package com.norterix.orderscramble.mvp.model.config.service;

import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.FeedbackTypeListEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderExceptionsEntity;
import com.norterix.orderscramble.mvp.model.entity.SysMessage;
import com.norterix.orderscramble.mvp.model.entity.SysMessageResult;
import com.norterix.orderscramble.mvp.model.entity.VersionInfo;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * App, settings, message and order-report calls.
 * Every method posts a PackageJson; the path is the API code that its callers put in the Head.
 * ApiRequestInterceptor rewrites each URL to ServerConfig.baseUrl + Head.APICode + ServerConfig.tokenQuery
 * + body text, so where one method serves two API codes, the Head decides and the path names the first.
 */
public interface SystemService {

    /**
     * The reply's VersionInfo is separate from the APK bytes, which come through DownloadService.
     */
    @POST("api/User/GetAppInfo")
    Observable<BaseJson<VersionInfo>> checkAppVersion(@Body RequestBody body);

    /** Sets the work status. */
    @POST("api/User/SetWorkStatus")
    Observable<BaseJson> setWorkStatus(@Body RequestBody body);

    /** Sets the sound switch. */
    @POST("api/User/SetSoundStatus")
    Observable<BaseJson> setSoundStatus(@Body RequestBody body);

    /** Sends the push token. */
    @POST("api/User/UpdateUserInfo")
    Observable<BaseJson> updateUserInfo(@Body RequestBody body);

    @POST("api/User/GetSysMessageList")
    Observable<BaseJson<SysMessageResult>> fetchSysMessageList(@Body RequestBody body);

    @POST("api/User/GetSysMessageDetail")
    Observable<BaseJson<SysMessage>> fetchSysMessage(@Body RequestBody body);

    @POST("api/User/GetFeedbackTypeList")
    Observable<BaseJson<FeedbackTypeListEntity>> requestFeedBackTags(@Body RequestBody body);

    /**
     * Result is typed Object, so nothing in the payload is mapped; only Code and Message carry
     * meaning.
     */
    @POST("api/User/CreateFeedbackInfo")
    Observable<BaseJson<Object>> uploadFeedBack(@Body RequestBody body);

    /**
     * This call sits under api/Order although it is declared here. The Head's APICode, not the
     * interface, picks the area.
     */
    @POST("api/Order/GetExceptions")
    Observable<BaseJson<OrderExceptionsEntity>> fetchOrderExceptions(@Body RequestBody body);

    /** Reports an order exception. */
    @POST("api/Order/SubmitExceptions")
    Observable<BaseJson> submitExceptions(@Body RequestBody body);

    /** Reports the rider's position. */
    @POST("api/Order/DiliverymanCoordinate")
    Observable<BaseJson> reportCoordinate(@Body RequestBody body);

    /** Confirms the cancelled-order reminder. */
    @POST("api/Order/ConfirmedOrder")
    Observable<BaseJson> confirmOrder(@Body RequestBody body);
}
