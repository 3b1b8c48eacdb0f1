package com.norterix.orderscramble.tasks;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.jess.arms.utils.ArmsUtils;
import com.norterix.orderscramble.mvp.model.config.service.SystemService;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;
import com.norterix.orderscramble.ordercache.AppPreferences;
import com.norterix.orderscramble.umeng.UmengUtils;

import org.json.JSONException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Background work for a logged-in courier (API 21+): once the network is up, sends the device's
 * push register id to the server as the courier's Token, so pushes reach this device even when
 * the id was not known at login. A request that fails is retried with the scheduler's back-off.
 * Declared in the manifest with the BIND_JOB_SERVICE permission.
 */
public class BackgroundJobService extends JobService {

    /**
     * No other job of this app may use this id, or scheduling one would replace the other.
     */
    private static final int JOB_ID = 1001;

    /**
     * Kept so onStopJob can cancel a request that is still in flight.
     */
    private Disposable upload;

    /**
     * Schedules the job; scheduling again while it waits replaces it.
     */
    public static void init(Application application) {
        JobScheduler scheduler = (JobScheduler) application.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // A device without a job scheduler gets no upload at all.
        if (scheduler == null) {
            return;
        }
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(application, BackgroundJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        scheduler.schedule(job);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Logged out since the job was scheduled: nothing to send.
        if (TextUtils.isEmpty(GeneralCache.getDiliverymanID())) {
            return false;
        }
        // Registering first gives a device that never registered an id, so the Token sent is never
        // empty.
        if (TextUtils.isEmpty(UmengUtils.getRegisterId())) {
            new UmengUtils().register();
        }
        // Reading the id also makes it the session token again (see getRegisterId).
        String registerId = UmengUtils.getRegisterId();

        PackageJson request = new PackageJson();
        request.getHead().setAPICode("api/User/UpdateUserInfo");
        try {
            request.getBody().put("Token", registerId);
        } catch (JSONException e) {
            // The body could not be built: the job ends without a retry.
            return false;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString());
        // Results come back on the main thread, where jobFinished is called.
        upload = ArmsUtils.obtainAppComponentFromContext(this).repositoryManager()
                .obtainRetrofitService(SystemService.class)
                .updateUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // Only a success is recorded as uploaded.
                    if (json.isSuccess()) {
                        AppPreferences.getInstance().setRegisterIdUploaded(true);
                    }
                    // A refusal by the server is final; only a failed request is retried.
                    jobFinished(params, false);
                }, error -> jobFinished(params, true));
        // The upload finishes the job itself.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Null if onStartJob returned before it started a request.
        if (upload != null) {
            upload.dispose();
        }
        // Stopped before the upload finished: run again later.
        return true;
    }
}
