/*
 * Uploads a local image in two requests and reports the outcome through UploadCallback.
 * uploadImage asks the app's UserService for an upload address (the "URl" field of the result),
 * and uploadFile then sends the file's raw bytes to that address through a separate Retrofit whose
 * base URL comes from the address's scheme and host. The callback receives the server's "FileURL"
 * when its "Success" value is 1, and an empty string on each failure path handled here. Both
 * chains are bound to the given view's lifecycle and deliver on the main thread.
 */
package com.norterix.orderscramble.image;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.http.RequestInterceptor;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.mvp.model.config.service.UploadService;
import com.norterix.orderscramble.mvp.model.config.service.UserService;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ImageUploader {
    private static final MediaType PNG_TYPE = MediaType.parse("image/png");
    /**
     * Retrofit, OkHttp client, host and the last upload address are static, shared by every
     * upload.
     */
    private static Retrofit retrofit = null;
    private static OkHttpClient client = null;
    private static String host = "";
    private static String imageUrl = "";

    public static Retrofit createRetrofit(String url) throws MalformedURLException {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new RequestInterceptor())
                    .build();
        }

        // Only scheme and host form the base, so any port or path in url is dropped there; the
        // full url is passed to UploadService.uploadFile separately.
        URL urlInst = new URL(url);
        host = urlInst.getHost();
        String schema = urlInst.getProtocol();

        // Only the first call builds the Retrofit; later calls return that same instance whatever
        // host their url names, while host is still overwritten.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(schema + "://" + host + "/")
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }

    public static final void uploadImage(String path, UploadCallback callback, IView activity) {
        PackageJson json = new PackageJson();
        json.getHead().setAPICode("api/User/GetImgUrl");
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        ArmsUtils.obtainAppComponentFromContext(ArmsUtils.getContext()).repositoryManager().obtainRetrofitService(UserService.class)
                .getImgUrl(reqBody)
                .compose(RxLifecycleUtils.bindToLifecycle(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(activity))
                .map(result -> (String) result.getResult().get("URl"))
                .doOnError(e -> {
                    e.printStackTrace();
                    callback.onResult("");
                })
                .doOnNext(url -> {
                    imageUrl = url;
                    uploadFile(path, url, callback, activity);
                })
                .subscribe(new ErrorHandleSubscriber<String>(ArmsUtils.obtainAppComponentFromContext(ArmsUtils.getContext()).rxErrorHandler()) {


                    @Override
                    public void onNext(String s) {

                        handleResult(s);


                    }

                    public void handleResult(String s) {

                    }


                });
    }

    private static void uploadFile(String fileName, String url, UploadCallback callback, IView activity) {
        try {
            // Building the body or the Retrofit can throw, for example on a malformed url; the
            // outer catch then reports "" with no request sent.
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(fileName));

            ImageUploader.createRetrofit(url)
                    .create(UploadService.class)
                    .uploadFile(url, body)

                    .compose(RxLifecycleUtils.bindToLifecycle(activity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(activity))
                    .doOnError(e -> {
                        e.printStackTrace();
                        callback.onResult("");
                    })
                    .doOnNext(result -> {
                        try {
                            Map<String, Object> map = (Map<String, Object>) result;
                            // Gson decodes JSON numbers in a Map<String, Object> as Double, hence
                            // the cast: 1.0 becomes 1 and counts as success, while any other value
                            // gives "" and a missing key throws into the catch, which also gives
                            // "".
                            int success = (int) ((Double) map.get("Success")).doubleValue();
                            if (success == 1) {
                                callback.onResult((String) map.get("FileURL"));
                            } else {
                                callback.onResult("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onResult("");
                        }
                    })
                    .subscribe(new ErrorHandleSubscriber<Object>(ArmsUtils.obtainAppComponentFromContext(ArmsUtils.getContext()).rxErrorHandler()) {

                        @Override
                        public void onNext(Object result) {

                        }


                    });

        } catch (Exception e) {
            callback.onResult("");
        }
    }

    public interface UploadCallback {
        void onResult(String imagePath);
    }
}
