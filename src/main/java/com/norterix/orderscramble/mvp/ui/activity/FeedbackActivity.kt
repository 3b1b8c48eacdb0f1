/*
 * Runs the feedback screen, where the user writes text, picks one feedback-type tag, attaches
 * pictures and submits. The class acts as the view of FeedbackContract: it forwards user actions
 * to FeedbackPresenter and shows what the presenter reports back. Tag views are built one at a
 * time through addFeedbackTag, and tag clicks keep a single selected item in the presenter. Picked
 * images are compressed with Luban on the IO scheduler and handed to the presenter as one batch;
 * onImageUploaded then refreshes the grid. The adapter and mRxPermissions are created in initData,
 * and every presenter call is null-safe.
 */
package com.norterix.orderscramble.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.jess.arms.base.BaseActivity
import com.jess.arms.base.BaseApplication
import com.jess.arms.utils.Preconditions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.compress.Luban
import com.luck.picture.lib.config.PictureConfig
import com.tbruyelle.rxpermissions2.RxPermissions
import com.norterix.orderscramble.R
import com.norterix.orderscramble.di.component.DaggerFeedbackComponent
import com.norterix.orderscramble.di.module.FeedbackModule
import com.norterix.orderscramble.kotlinplugin.applyTextColor
import com.norterix.orderscramble.kotlinplugin.setOnClick
import com.norterix.orderscramble.kotlinplugin.setTextChangedListener
import com.norterix.orderscramble.mvp.contract.FeedbackContract
import com.norterix.orderscramble.mvp.presenter.FeedbackPresenter
import com.norterix.orderscramble.mvp.ui.adapter.PicClickListener
import com.norterix.orderscramble.mvp.ui.adapter.UploadPicAdapter
import com.norterix.orderscramble.mvp.ui.widget.CustomToast
import com.norterix.orderscramble.util.CompatUtils
import com.norterix.orderscramble.util.ImagePicker
import com.norterix.orderscramble.util.LoadingHelper
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * Each lazy view calls findViewById only on first access, so it works only once the layout from
 * initView is in place; the `!!` throws if the id is missing from that layout.
 */
class FeedbackActivity : BaseActivity<FeedbackPresenter>(), FeedbackContract.FeedbackView {
    private val feed_back by lazy { findViewById<EditText>(R.id.feed_back)!! }
    private val text_num by lazy { findViewById<TextView>(R.id.text_num)!! }
    private val error_msg by lazy { findViewById<TextView>(R.id.error_msg)!! }
    private val txt_titlemain by lazy { findViewById<TextView>(R.id.txt_titlemain)!! }
    private val submit by lazy { findViewById<View>(R.id.submit)!! }
    private val error_info by lazy { findViewById<View>(R.id.error_info)!! }
    private val normal_panel by lazy { findViewById<View>(R.id.normal_panel)!! }
    private val imgview_back by lazy { findViewById<View>(R.id.imgview_back)!! }
    private val pics by lazy { findViewById<RecyclerView>(R.id.pics)!! }
    private val tags by lazy { findViewById<ViewGroup>(R.id.tags)!! }

    override fun getModules(): Array<Any> {
        return emptyArray()
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun initData(savedInstanceState: Bundle?) {
        mRxPermissions = RxPermissions(this)
        // The adapter takes MAX_COUNT as its picture limit, plus the presenter's imageUrls and
        // labelMap, which are null if mPresenter is null.
        adapter = UploadPicAdapter(FeedbackPresenter.MAX_COUNT, mPresenter?.imageUrls, mPresenter?.labelMap, object : PicClickListener {
            override fun onPicClick(pic: String) {
                BigImageActivity.start(this@FeedbackActivity, pic)
            }
        })
        // The counter shows the current length against 200, so "abc" shows "3/200". The presenter
        // receives true only for non-empty text and decides whether submit is enabled.
        feed_back.setTextChangedListener { seq, _, _, _ ->
            seq?.let {
                text_num.text = "${it.length}/200"
            }
            mPresenter?.updateSubmitButton(!(seq == null || seq.length == 0))
        }
        submit.setOnClick(submitClickListener)
        error_info.setOnClick(errorClickListener)
        imgview_back.setOnClick(backClickListener)
        txt_titlemain.text = getString(R.string.feedback_title)

        pics.adapter = adapter
        // Pictures are laid out four per row.
        pics.layoutManager = GridLayoutManager(this, 4)
        adapter.notifyDataSetChanged()
    }

    /**
     * The listener detaches itself before reloading, so repeated taps cannot start several loads;
     * showHint attaches it again when another error is shown.
     */
    private val errorClickListener: (View) -> Unit = {
        error_info.setOnClick(null)
        mPresenter?.loadFeedbackTypes()
    }

    private val submitClickListener: (View) -> Unit = {
        mPresenter?.submitFeedback(feed_back.text.toString())
    }

    private val backClickListener: (View) -> Unit = {
        finish()
    }

    /**
     * The builder passes this activity into FeedbackModule and injects the presenter into this
     * instance.
     */
    override fun setupActivityComponent(appComponent: com.jess.arms.di.component.AppComponent) {
        DaggerFeedbackComponent
                .builder()
                .appComponent(appComponent)
                .feedbackModule(FeedbackModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_feedback
    }

    /**
     * checkNotNull throws on a null message instead of passing it to the snackbar.
     */
    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        com.jess.arms.utils.ArmsUtils.snackbarText(message)
    }

    override fun launchActivity(intent: Intent) {
        Preconditions.checkNotNull(intent)
        com.jess.arms.utils.ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    /**
     * The third argument passes 0 to CustomToast.makeLongToast.
     */
    override fun showToast(msg: String) {
        CustomToast.makeLongToast(BaseApplication.getContext(), msg, 0).show()
    }

    override fun setSubmitEnabled(isActive: Boolean) {
        submit.isEnabled = isActive
    }

    override fun openCamera() {
        ImagePicker.openCamera(this)
    }

    override fun openGallery() {
        // Only the free slots can be picked: with 3 pictures already in the grid, the gallery
        // allows MAX_COUNT - 3 more.
        ImagePicker.openGallery(this, FeedbackPresenter.MAX_COUNT - adapter.picCount, PictureConfig.TYPE_IMAGE)
    }

    override fun addFeedbackTag(title: String, feed: String) {
        // The root is null, so the attach flag has no effect and the inflated view is returned
        // unattached until addView.
        val tag = LayoutInflater.from(this).inflate(R.layout.view_tag, null, true)
        val tag_label = tag.findViewById<TextView>(R.id.tag_label)!!
        tag_label.text = title
        // The view tags hold the label, the type and the selected flag, which tagClickListener and
        // selectTag read back later.
        tag.setTag(R.id.tag1, title)
        tag.setTag(R.id.tag2, feed)
        tag.setTag(R.id.tag3, false)
        tag.setOnClick(tagClickListener)
        tags.addView(tag)
    }

    /**
     * Only an unselected tag reacts, so clicking the selected tag again does nothing. Clearing the
     * presenter's items before putting the new one leaves exactly one label/type pair selected.
     */
    private var tagClickListener:(View)->Unit ={
        // tag1: label text, tag2: feedback type, tag3: whether the tag is selected
        val type = it.getTag(R.id.tag2) as String
        val label = it.getTag(R.id.tag1) as String
        val selected = it.getTag(R.id.tag3) as Boolean
        if (!selected) {
            mPresenter?.clearFeedbackItems()
            it.setTag(R.id.tag3, true)
            mPresenter?.putFeedbackItem(label, type)
            val tag_label = it.findViewById<TextView>(R.id.tag_label)!!
            tag_label.applyTextColor(CompatUtils.getColor(resources,R.color.CLR02))
            tag_label.setBackgroundResource(R.mipmap.bg_normaltag)
            // The clicked tag keeps its selected style because selectTag only resets tags whose
            // type differs from the clicked one.
            selectTag(type,label)
        }
    }

    // Deselects every tag whose type differs from the given one
    fun selectTag(type:String,text:String) {
        // A tag whose type tag is null never equals a non-null type, so it is reset as well.
        if (tags.childCount > 0)
            for (i in 0 until tags.childCount) {
                val tag = tags.getChildAt(i)
                if (!TextUtils.equals(tag.getTag(R.id.tag2) as String?, type)) {
                    tag.setTag(R.id.tag3, false)
                    val tag_label = tag.findViewById<TextView>(R.id.tag_label)!!
                    tag_label.applyTextColor(CompatUtils.getColor(resources, R.color.CLR04))
                    tag_label.setBackgroundResource(R.drawable.bg_feedbacktag)
                }
            }
        // Submit is re-evaluated after each selection using the current text, the same rule as the
        // text listener.
        mPresenter?.updateSubmitButton(feed_back.text.isNotEmpty())
    }

    override fun showLoading() {
        LoadingHelper.showLoading(this)
    }

    override fun hideLoading() {
        LoadingHelper.dismissLoading()
    }

    override fun hideHint() {
        error_info.visibility = View.GONE
        normal_panel.visibility = View.VISIBLE
    }

    /**
     * The error panel replaces the normal panel until hideHint swaps them back.
     */
    override fun showHint(hint: String) {
        error_info.visibility = View.VISIBLE
        normal_panel.visibility = View.GONE
        error_info.setOnClick(errorClickListener)
        error_msg.text = hint
    }

    override fun showError(errorMsg: String) {
        CustomToast.makeToast(BaseApplication.getContext(), errorMsg, Toast.LENGTH_SHORT).show()
    }

    /**
     * A hint that a permission is missing and where to turn it on.
     */
    override fun showSettingsHint(message: String) {
        CustomToast.makeLongToast(BaseApplication.getContext(), message, 0).show()
    }

    /**
     * Results other than RESULT_OK and requests other than CHOOSE_REQUEST are ignored.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // pictureSelector 图片选择结果回调
                    val mList = PictureSelector.obtainMultipleResult(data)
                    // An empty selection neither changes uploadingCount nor starts compression.
                    if (mList.size > 0) {
                        val urls = ArrayList<String>()
                        for (media in mList) {
                            urls.add(media.path)
                        }
                        // uploadingCount is set to the number of picked images before compression
                        // starts, so it is already known when the compressed list reaches
                        // uploadImages.
                        mPresenter?.uploadingCount = urls.size
                        // Compression runs on the IO scheduler because Luban reads and writes
                        // every file; the upload call then returns to the main thread. Compression
                        // finishes for the whole batch before uploadImages is called, so it gets
                        // every compressed file in one call. A failed compression frees the
                        // slots and reports the upload as failed.
                        Flowable.just(urls)
                                .observeOn(Schedulers.io())
                                .map { Luban.with(this).load(it).get() }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ mPresenter?.uploadImages(it) }, {
                                    // Resetting uploadingCount to 0 undoes the count set before
                                    // compression, so the presenter does not wait for images that
                                    // will never arrive.
                                    mPresenter?.uploadingCount = 0
                                    showToast("上传文件失败")
                                })
                    }
                }
            }
        }
    }

    /**
     * This returns the instance created in initData, so calling it earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun getRxPermissions(): RxPermissions {
        return mRxPermissions
    }

    override fun onImageUploaded() {
        // After each upload the adapter refreshes so the picture grid matches the current
        // state.
        adapter.refresh()
    }

    /**
     * The method runs on the main thread for events posted with the tag "uploadpicsrequest"; the
     * string payload is not used.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "uploadpicsrequest")
    fun go2Files(m: String) {
        mPresenter?.showImagePicker()
    }


    /**
     * Both fields are set in initData, and reading either before that throws.
     */
    lateinit var adapter: UploadPicAdapter

    lateinit var mRxPermissions: RxPermissions

}
