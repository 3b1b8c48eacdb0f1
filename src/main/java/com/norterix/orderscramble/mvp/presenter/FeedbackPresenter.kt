/*
 * Runs the feedback screen: it loads the feedback tag types when created, keeps the items the user
 * picks keyed by label, uploads picked images one at a time into a URL list, and submits the
 * comments with those items and URLs. The items, URL list and pending-upload count are shared
 * state: the picker checks the URL list and count against MAX_COUNT, and the upload chain fills
 * the list and lowers the count. Each upload result lowers uploadingCount, so setPendingCount is
 * meant to be called with the number of files before uploadImages. Every request shows loading on
 * the view, and every result or error hides it.
 */
package com.norterix.orderscramble.mvp.presenter

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.jess.arms.utils.RxLifecycleUtils
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.PermissionUtil
import com.mic.bottomsheet.BottomSheetBuilder
import com.mic.bottomsheet.config.BottomSheetFragmentConfig
import com.mic.bottomsheet.dialog.BottomSheetDialog
import com.mic.bottomsheet.dialog.OnButtonClickListener
import com.norterix.orderscramble.R
import com.norterix.orderscramble.image.ImageUploader
import com.norterix.orderscramble.mvp.contract.FeedbackContract.FeedbackDataSource
import com.norterix.orderscramble.mvp.contract.FeedbackContract.FeedbackView
import com.norterix.orderscramble.mvp.model.entity.BaseJson
import com.norterix.orderscramble.mvp.model.entity.FeedbackTypeListEntity
import com.norterix.orderscramble.mvp.ui.fragment.ImagePickerFragment
import com.norterix.orderscramble.util.ApiError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import android.support.v4.app.FragmentActivity

class FeedbackPresenter(model: FeedbackDataSource, rootView: FeedbackView, handler: RxErrorHandler, application: Application, imageLoader: ImageLoader, appManager: AppManager) : BasePresenter<FeedbackDataSource, FeedbackView>(model, rootView), ApiError.ErrorListener {
    /**
     * These four references are cleared in onDestroy; errorHandler is also handed to each
     * subscriber and to the camera permission request.
     */
    @JvmField var errorHandler: RxErrorHandler? = handler
    @JvmField var application: Application? = application
    @JvmField var imageLoader: ImageLoader? = imageLoader
    @JvmField var appManager: AppManager? = appManager
    /**
     * Keyed by label, so putting a label that is already present replaces its value; insertion
     * order is kept, and the values are sent in that order.
     */
    private val feedbackItems = LinkedHashMap<String, String>()
    /**
     * Grows by one for each successful upload, is sent with the submission and counts toward
     * MAX_COUNT in showImagePicker.
     */
    val imageUrls: MutableList<String> = ArrayList()
    /**
     * Uploads not yet answered; lowered once per upload result, whether it succeeded or failed.
     */
    var uploadingCount = 0
    private var bottomSheet: BottomSheetDialog? = null

    val labelMap: MutableMap<String, String> = LinkedHashMap()

    fun setPendingCount(count: Int) {
        uploadingCount = count
    }

    override fun onDestroy() {
        super.onDestroy()
        errorHandler = null
        appManager = null
        imageLoader = null
        application = null
    }

    fun updateSubmitButton(submitAction: Boolean) {
        // Both conditions must hold: a true submitAction with no items selected still disables the
        // button.
        val enable = submitAction && feedbackItems.isNotEmpty()
        mRootView.setSubmitEnabled(enable)
    }

    fun clearFeedbackItems() {
        feedbackItems.clear()
        Log.d("MapNumberCheck", "" + feedbackItems.size)
    }

    fun putFeedbackItem(label: String, value: String) {
        feedbackItems[label] = value
        Log.d("MapNumberCheck", "" + feedbackItems.size)
    }

    fun submitFeedback(comments: String) {
        mRootView.showLoading()
        // The items and URLs are copied into new arrays here, so later changes to them do not
        // alter this request.
        mModel.uploadFeedback(comments, feedbackItems.values.toTypedArray(), imageUrls.toTypedArray())
                .subscribeOn(Schedulers.io()).compose(RxLifecycleUtils.bindToLifecycle<Any>(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<Any>(errorHandler) {
                    override fun onNext(t: Any) {
                        handleSubmitResponse(t as BaseJson<Any>)
                    }

                    fun handleSubmitResponse(tBaseJson: BaseJson<Any>) {
                        mRootView.hideLoading()
                        // On success a message is shown through showError and the view closes
                        // itself; a failure carrying the authority error code gets no toast here.
                        if (tBaseJson.isSuccess) {
                            mRootView.showError("提交成功")
                            mRootView.killMyself()
                        } else if (tBaseJson.code != BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue()) {
                            mRootView.showToast("提交失败，请重试")
                        }
                    }

                    override fun onError(t: Throwable) {
                        // Loading is hidden and the toast shown before the base subscriber passes
                        // the error to the error handler.
                        mRootView.hideLoading()
                        mRootView.showToast("提交失败，请重试")
                        super.onError(t)
                    }
                })
    }

    fun showImagePicker() {
        // Finished URLs plus uploads still pending must stay under MAX_COUNT (3); with 2
        // uploaded and 1 pending the picker is not shown.
        if (imageUrls.size + uploadingCount < MAX_COUNT) {
            // The sheet cannot be cancelled and is kept in a field so the picker's click listener
            // can dismiss it.
            bottomSheet = BottomSheetBuilder(mRootView.getActivity() as FragmentActivity)
                    .setCancelable(false)
                    .setDimAmount(0.15f)
                    .setOnItemClickListener(ButtonClickListener())
                    .build()
            bottomSheet?.show()
            val config = BottomSheetFragmentConfig().setDraggable(false)
            val imagePicker = ImagePickerFragment()
            imagePicker.setClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Camera dismisses the sheet and goes through the permission request; gallery
                    // dismisses it and asks the view directly.
                    if (v.id == R.id.camera) {
                        bottomSheet?.dismiss()
                        openCamera()
                    }
                    if (v.id == R.id.gallery) {
                        bottomSheet?.dismiss()
                        mRootView.openGallery()
                    }
                }
            })
            bottomSheet?.show(imagePicker, config)
        }
    }

    fun openCamera() {
        // If permission is granted the view opens the camera; a plain refusal shows a toast, and a
        // refusal with never-ask-again points the user to settings.
        PermissionUtil.launchCamera(object : PermissionUtil.RequestPermission {
            override fun onRequestPermissionSuccess() {
                mRootView.openCamera()
            }

            override fun onRequestPermissionFailure(permissions: List<String>) {
                mRootView.showToast("用户取消操作")
            }

            override fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>) {
                mRootView.showSettingsHint("请到设置中心手动开启相机权限")
            }
        }, mRootView.getRxPermissions(), errorHandler)

    }

    // Uploads the files one after another; each finished upload starts the next one.
    private fun uploadFiles(iterator: Iterator<File>) {
        if (iterator.hasNext()) {
            // A file with an empty path starts no upload and no callback, so the chain stops there
            // and any later files are not uploaded.
            val filePath = iterator.next().absolutePath
            if (!TextUtils.isEmpty(filePath)) {
                mRootView.showLoading()
                ImageUploader.uploadImage(filePath, object : ImageUploader.UploadCallback {
                    override fun onResult(url: String?) {
                        // The result callback is what moves the chain forward, so only one upload
                        // is in flight at a time.
                        uploadingCount--
                        if (TextUtils.isEmpty(url)) {
                            mRootView.hideLoading()
                            mRootView.showToast("上传文件失败")
                            // A failed upload adds no URL and moves on to the next file, so for
                            // example 3 files with the second failing leave 2 URLs.
                            uploadFiles(iterator)
                        } else {
                            mRootView.hideLoading()
                            imageUrls.add(url!!)
                            // The next upload starts before onImageUploaded runs, so with more
                            // files left the view sees onImageUploaded only after the next upload
                            // has been started.
                            uploadFiles(iterator)
                            mRootView.onImageUploaded()
                        }
                    }
                }, mRootView)
            }
        }
    }

    fun uploadImages(filePath: List<File>) {
        // All callbacks share this one iterator, so each file is taken exactly once.
        uploadFiles(filePath.iterator())
    }

    fun loadFeedbackTypes() {
        mRootView.showLoading()
        mModel.requestFeedbackTags()
                .subscribeOn(Schedulers.io()).compose(RxLifecycleUtils.bindToLifecycle<Any>(mRootView)).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(object : ErrorHandleSubscriber<Any>(errorHandler) {
                    override fun onNext(t: Any) {
                        handleTypeResponse(t as BaseJson<FeedbackTypeListEntity>)
                    }

                    fun handleTypeResponse(t: BaseJson<FeedbackTypeListEntity>) {
                        mRootView.hideLoading()
                        // An empty type list counts as a failed request; a missing one does not
                        if (t.isSuccess && t.result?.FeedbackTypeList?.size != 0) {
                            mRootView.hideHint()
                            // Each tag is added with its description and id, and a null in either
                            // becomes an empty string.
                            val feedbackTypeList = t.result?.FeedbackTypeList
                            if (feedbackTypeList != null) {
                                for (item in feedbackTypeList) {
                                    mRootView.addFeedbackTag(item.TypeDesc.orEmpty(), item.FeedbackTypeId.orEmpty())
                                }
                            }
                        } else if (!TextUtils.equals(t.code, BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                            mRootView.showToast("服务器开小差了")
                            mRootView.showHint(t.message)
                        }
                    }


                    override fun onError(t: Throwable) {
                        // Unlike submitFeedback, the base handler runs first, then loading is
                        // hidden and both toast and hint report a network problem.
                        super.onError(t)
                        mRootView.hideLoading()
                        mRootView.showToast("网络好像出现了问题")
                        mRootView.showHint("网络好像出现了问题")
                    }
                })
    }

    override fun onCreate(bundle: Bundle?, vararg extras: Any?) {
        super.onCreate(bundle, *extras)
        // The tag types are requested as soon as the presenter is created, with no action from the
        // user.
        loadFeedbackTypes()
    }



    /**
     * Listener for the sheet's buttons: positive and negative close the sheet, and neutral does
     * nothing.
     */
    class ButtonClickListener : OnButtonClickListener {
        override fun onPositiveClick(dialog: BottomSheetDialog, which: Int) {
            dialog.dismiss()
        }

        override fun onNeutralClick(dialog: BottomSheetDialog, which: Int) {

        }

        override fun onNegativeClick(dialog: BottomSheetDialog, which: Int) {
            dialog.dismiss()
        }
    }

    companion object {
        /**
         * Upper limit on finished plus pending images, checked only when the picker is opened.
         */
        const val MAX_COUNT = 3
    }
}
