/*
 * MVP contract for the feedback screen. The view side shows type tags, toasts, errors and hints,
 * enables or disables submit, opens the camera or gallery, and exposes its Activity and
 * RxPermissions. The data source returns Observables that fetch the tag types or upload a comment.
 */
package com.norterix.orderscramble.mvp.contract

import android.app.Activity
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.norterix.orderscramble.mvp.model.entity.BaseJson
import com.norterix.orderscramble.mvp.model.entity.FeedbackTypeListEntity
import io.reactivex.Observable

interface FeedbackContract {
    interface FeedbackView : IView {
        fun addFeedbackTag(title: String, typeId: String);
        fun setSubmitEnabled(enabled: Boolean);
        fun showToast(message: String);
        fun showError(message: String);
        fun showHint(message: String);
        fun getActivity(): Activity;
        fun getRxPermissions(): RxPermissions;

        fun openCamera()

        fun openGallery()

        fun showSettingsHint(message: String)

        fun hideHint()
        fun onImageUploaded()
    }

    interface FeedbackDataSource : IModel {
        fun uploadFeedback(comment: String, tags: Array<String>, files: Array<String>):
                Observable<BaseJson<Any>>

        /**
         * FeedbackModel builds this request with only the api code set in the envelope head.
         */
        fun requestFeedbackTags(): Observable<BaseJson<FeedbackTypeListEntity>>
    }
}
