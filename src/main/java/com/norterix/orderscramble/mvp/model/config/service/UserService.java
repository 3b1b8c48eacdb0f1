package com.norterix.orderscramble.mvp.model.config.service;

import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.MessageCount;
import com.norterix.orderscramble.mvp.model.entity.ReviewData;
import com.norterix.orderscramble.mvp.model.entity.UserInfoEntity;
import com.norterix.orderscramble.mvp.model.entity.VerifyResult;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Rider account calls (area api/User).
 * Every method posts a PackageJson; the path is the API code that its callers put in the Head.
 * ApiRequestInterceptor rewrites each URL to ServerConfig.baseUrl + Head.APICode + ServerConfig.tokenQuery
 * + body text, so where one method serves two API codes, the Head decides and the path names the first.
 */
public interface UserService {

    /** Login; also User/Register. */
    @POST("api/User/Login")
    Observable<BaseJson<UserInfoEntity>> login(@Body RequestBody body);

    /** SMS code for login or registration. */
    @POST("api/User/SendMessage")
    Observable<BaseJson> sendMessage(@Body RequestBody body);

    @POST("api/User/CodeRegister")
    Observable<BaseJson<VerifyResult>> checkRegisterCode(@Body RequestBody body);

    @POST("api/User/GetUserInfo")
    Observable<BaseJson<UserInfoEntity>> fetchUserProfile(@Body RequestBody body);

    @POST("api/User/GetNoReadMessageCount")
    Observable<BaseJson<MessageCount>> fetchMessageCount(@Body RequestBody body);

    /** Sets, changes or resets the password. */
    @POST("api/User/ModifyPassword")
    Observable<BaseJson> modifyPassword(@Body RequestBody body);

    /** SMS code for the password reset or the phone change; also User/CheckResetPasswordVerificationCode. */
    @POST("api/User/SendVerificationCode")
    Observable<BaseJson> sendVerificationCode(@Body RequestBody body);

    @POST("api/User/ModifyMobile")
    Observable<BaseJson> modifyMobile(@Body RequestBody body);

    /**
     * This is the same ReviewData the health-certificate screen's model loads and submits.
     */
    @POST("api/User/GetAuditingInfo")
    Observable<BaseJson<ReviewData>> fetchReviewData(@Body RequestBody body);

    /** Submits the certification data. */
    @POST("api/User/SubmitAuditing")
    Observable<BaseJson> submitAuditing(@Body RequestBody body);

    /** Logs out. */
    @POST("api/User/LoginOutVerify")
    Observable<BaseJson> logout(@Body RequestBody body);

    /** The image upload URL, Result["URl"]. */
    @POST("api/User/GetImgUrl")
    Observable<BaseJson<Map<String, Object>>> getImgUrl(@Body RequestBody body);
}
