/*
 * Downloads a file through Retrofit and saves the response body to the app's external files
 * directory, reporting the outcome to a DownloadListener. download builds a client with a
 * ProgressInterceptor for the listener and subscribes to the DownloadService call on the io
 * scheduler. In doOnNext it hands the body to saveResponseBody, which picks an extension from the
 * Content-Type, streams the bytes to a file named by timestamp, and returns the path. A null path
 * from saveResponseBody is turned into onError.
 */
package com.norterix.orderscramble.callback;

import android.content.Context;
import android.util.Log;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.norterix.orderscramble.mvp.model.config.service.DownloadService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownloadManager {

    /**
     * These content types are mapped to file extensions in saveResponseBody; image/jpeg is matched
     * inline alongside the jpg entry.
     */
    private static String apkMimeType = "application/vnd.android.package-archive";
    private static String pngMimeType = "image/png";
    private static String jpgMimeType = "image/jpg";

    /**
     * 将输入流转换成图片或APK文件
     */
    public static String saveResponseBody(Context context,ResponseBody body) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        // The type is matched without its parameters, such as a charset suffix. A response with
        // no Content-Type, or of another type, gets no extension.
        MediaType mediaType = body.contentType();
        String contentType = mediaType == null ? "" : mediaType.type() + "/" + mediaType.subtype();
        Log.d("DownLoadManager", "contentType:>>>>"+contentType);
        String fileExtension = "";
        if(contentType.equals(apkMimeType)){
            fileExtension = ".apk";
        }else if(contentType.equals(pngMimeType)){
            fileExtension = ".png";
        }else if(contentType.equals(jpgMimeType) || contentType.equals("image/jpeg")){
            fileExtension = ".jpg";
        }

        // The name is the current time in milliseconds plus the extension; for example, 123456
        // with image/png gives <external files dir>/123456.png, and an unmatched type gives no
        // extension.
        String path =   context.getExternalFilesDir(null) + File.separator + System.currentTimeMillis() + fileExtension ;  //自定义文件名字。
        Log.d("DownLoadManager", "path:>>>>"+path);
        try {
            File file = new File(path);
            try {
                byte[] buffer = new byte[4096];

                // contentLength is -1 when the length is unknown, and it is used only by the log
                // line in the loop.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                // Copies in 4096-byte chunks until read returns -1; each write uses the count
                // actually read, because the last chunk is usually partial.
                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("DownLoadManager", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                // The finally block runs before this path is returned; if a close throws there,
                // the outer catch replaces the result with null.
                return path;
            } catch (IOException e) {
                // The bytes written so far stay in the file.
                return null;
            }finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        }catch (IOException e){
            return null;
        }
    }

    /**
     * 下载文件
     */
    public static final void download(String baseUrl, String url,DownloadListener listener, com.jess.arms.mvp.IView view) {
        // Each call builds a new client, so the interceptor belongs to this download's listener.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor(listener)).build();

        // Retrofit requires baseUrl to end with a slash.
        new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build()
                .create(DownloadService.class)
                .downloadFile(url)
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribeOn(Schedulers.io())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Sees only errors from the request itself; an exception thrown in
                        // doOnNext below bypasses it and goes to the subscriber.
                        if(listener!=null)listener.onError();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // With no observeOn in the chain, this runs on the thread that emits the
                        // response, so the listener callbacks here are not moved to the main
                        // thread.
                        String  localFilePath = saveResponseBody(BaseApplication.getContext(),responseBody);
                        // A null path means the copy failed, so the listener gets onError instead
                        // of onComplete.
                        if(localFilePath != null){
                            //下载成功，进行下一步操作。
                            if(listener !=null)listener.onComplete(localFilePath);
                        }else {
                            listener.onError();
                        }
                    }
                }).subscribe(new ErrorHandleSubscriber<ResponseBody>(ArmsUtils.obtainAppComponentFromContext(BaseApplication.getContext()).rxErrorHandler()) {
            // Errors that reach this subscriber go to the app component's rxErrorHandler through
            // ErrorHandleSubscriber.
            @Override public void onNext(ResponseBody responseBody) {
                handleBody(responseBody);
            }

            public void handleBody(ResponseBody responseBody) {

            }
        });
    }
}
