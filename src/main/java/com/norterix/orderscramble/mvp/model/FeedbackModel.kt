/*
 * Data source for the feedback screen that turns each call into a JSON request through the
 * SystemService Retrofit interface. Each method fills a PackageJson envelope with an api code in
 * its head and fields in its body. It then serializes the envelope with toString into a UTF-8 JSON
 * RequestBody and returns the service's Observable unchanged, so subscription, threading and
 * errors are left to the caller.
 */
package com.norterix.orderscramble.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.norterix.orderscramble.mvp.contract.FeedbackContract
import com.norterix.orderscramble.mvp.model.config.service.SystemService
import com.norterix.orderscramble.mvp.model.entity.BaseJson
import com.norterix.orderscramble.mvp.model.entity.FeedbackTypeListEntity
import com.norterix.orderscramble.mvp.model.entity.PackageJson
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray

@ActivityScope
class FeedbackModel @Inject
constructor(repositoryManager: IRepositoryManager, gson: Gson, application: Application) : BaseModel(repositoryManager), FeedbackContract.FeedbackDataSource {
    private var gson: Gson? = null
    private var application: Application? = null

    init {
        this.gson = gson
        this.application = application
    }

    // Drops the Gson and Application references when the model is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        this.gson = null
        this.application = null
    }

    override fun uploadFeedback(comment: String, types: Array<String>, pics: Array<String>):
            Observable<BaseJson<Any>> = run {
        var packageJson = PackageJson<Any>()
        var head = packageJson.head
        head.apiCode = "api/User/CreateFeedbackInfo"
        try {
            // types[0] throws on an empty array and the catch swallows it, so the body then
            // carries none of the three fields while the request is still sent.
            packageJson.body.put("FeedbackTypeId", types[0])
            var fileJson = JSONArray()
            // Each path goes into AttachmentURLList in the given order; with no pics the field is
            // an empty JSON array rather than absent.
            if (pics.isNotEmpty())
                pics.forEach { fileJson.put(it) }
            packageJson.body.put("AttachmentURLList", fileJson)
            packageJson.body.put("Content", comment)

        } catch (e: Exception) {

        }
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString())
        mRepositoryManager.obtainRetrofitService(SystemService::class.java).
                uploadFeedBack(body)
    }

    override fun requestFeedbackTags():
            Observable<BaseJson<FeedbackTypeListEntity>> = run {

        var packageJson = PackageJson<Any>()
        var head = packageJson.head
        head.apiCode = "api/User/GetFeedbackTypeList"
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString())
        mRepositoryManager.obtainRetrofitService(SystemService::class.java).
                requestFeedBackTags(body)
    }
}
