package com.norterix.orderscramble.mvp.model.config.service;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Uploads one image file as raw bytes to the absolute URL that User/GetImgUrl handed out. The reply is
 * plain JSON read as a map: Success (number, 1 = stored) and FileURL (where the image is served).
 */
public interface UploadService {

    @POST
    Observable<Object> uploadFile(@Url String url, @Body RequestBody body);
}
