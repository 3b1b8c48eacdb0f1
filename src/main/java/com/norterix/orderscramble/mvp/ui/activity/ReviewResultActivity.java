/*
 * Displays the details a user submitted for review: name, a masked ID number, three ID photos and
 * a health certificate image. Callers open it through start, which puts the ReviewData into the
 * intent under the key that getReviewData reads back. showReviewData fills the views from that
 * object and stores each picture's URL as the tag of its image view. onImageClicked reads that tag
 * to open the enlarged picture, and both back controls return to MainActivity on its grab page.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerReviewResultComponent;
import com.norterix.orderscramble.di.module.ReviewResultModule;
import com.norterix.orderscramble.mvp.contract.ReviewResultContract;
import com.norterix.orderscramble.mvp.model.entity.ReviewData;
import com.norterix.orderscramble.mvp.presenter.ReviewResultPresenter;
import com.norterix.orderscramble.util.LoadingHelper;

public class ReviewResultActivity extends BaseActivity<ReviewResultPresenter> implements ReviewResultContract.ReviewResultView {

    @Nullable
    @BindView(R.id.real_name)
    TextView tv_realname;
    @Nullable
    @BindView(R.id.id_number)
    TextView tv_idnumber;
    @Nullable
    @BindView(R.id.id_face)
    SimpleDraweeView iv_idface;
    @Nullable
    @BindView(R.id.id_back)
    SimpleDraweeView iv_idback;
    @Nullable
    @BindView(R.id.id_gather)
    SimpleDraweeView iv_gather;
    @Nullable
    @BindView(R.id.id_health)
    SimpleDraweeView iv_health;
    @BindView(R.id.title_tv_back)
    TextView title_back_tv;


    /**
     * Returns to the main screen on the grab page. CLEAR_TOP finishes any activities stacked above
     * an existing MainActivity in the task, and the explicit finish closes this screen in case it
     * was not among them.
     */
    @OnClick({R.id.back_to_main, R.id.title_back_layout})
    public void onBackHome(){
        Intent intent=new Intent(this,MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("pageType", MainActivity.pageTypeGrab);
        startActivity(intent);
        finish();
    }

    /**
     * Relies on the tags set in showReviewData: each image view carries the URL it displays, so
     * the full-size view opens the same picture.
     */
    @OnClick({R.id.id_face, R.id.id_back, R.id.id_gather, R.id.id_health})
    public void onImageClicked(View view) {
        //点击证件图片显示大图
        BigImageActivity.start(this, (String)view.getTag());
    }




    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerReviewResultComponent
                .builder()
                .appComponent(appComponent)
                .reviewResultModule(new ReviewResultModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reviewresult;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TextView)findViewById(R.id.tv_title)).setText("提交审核");
    }

    @Override
    public void showLoading() {
        LoadingHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingHelper.dismissLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Object[] getModules() {
        return new Object[0];
    }

    /**
     * Fills every view from one ReviewData. Only the ID masking is guarded, so a bad ID leaves
     * just the number text unset while the name and images still load.
     */
    @Override
    public void showReviewData(ReviewData data) {
        title_back_tv.setText("首页");
        tv_realname.setText(data.getDiliverymanName());
        // Any exception here is caught and printed, leaving tv_idnumber as the layout set it. That
        // covers a null ID, or substring(14) on an ID shorter than 14 characters. A 15-character
        // ID keeps only its last character after the mask: 4 + 10 + 1 = 15.
        try{
            String idCard=data.getIDCard();
            String wildcard="**********";
            // Masks the 10 characters from index 4; an 18-character ID keeps its first 4 and last 4
            // characters.
            String finalIdCard=idCard.substring(0,4)+wildcard+idCard.substring(14);
            tv_idnumber.setText(finalIdCard);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Each image and its tag come from the same getter, so the thumbnail and the enlarged view
        // always show the same URL.
        iv_idface.setImageURI(data.getIDCardFrontPictureUrl());
        iv_idface.setTag(data.getIDCardFrontPictureUrl());
        iv_idback.setImageURI(data.getIDCardContraryPictureUrl());
        iv_idback.setTag(data.getIDCardContraryPictureUrl());
        iv_gather.setImageURI(data.getIDCardContraryHandPictureUrl());
        iv_gather.setTag(data.getIDCardContraryHandPictureUrl());
        // TextUtils.isEmpty treats null and "" alike, so the receipt URL is used whenever the
        // certificate URL is missing. The chosen URL also becomes the tag that onImageClicked
        // reads.
        String health_img_url=TextUtils.isEmpty(data.getHealthCertificateUrl())?data.getHealthCertificateReceiptUrl():data.getHealthCertificateUrl();
        iv_health.setImageURI(health_img_url);
        iv_health.setTag(health_img_url);
    }

    /**
     * 跳转审核结果页面
     * @param context 上下文
     * @param data 通过提交的待审核信息
     */
    public static void start(Context context, ReviewData data){
        // ReviewData goes in as a serializable extra under "REVIEW_DATA", so this key must stay
        // identical to the one in getReviewData.
        Intent intent=new Intent(context,ReviewResultActivity.class);
        intent.putExtra("REVIEW_DATA", data);
        context.startActivity(intent);
    }

    @Override
    public ReviewData getReviewData() {
        // Returns null when the activity was started without this extra, for example by an intent
        // not built in start.
        return (ReviewData) getIntent().getSerializableExtra("REVIEW_DATA");
    }

    @Override
    public void showToast(String message) {
        // Uses the application context, so the toast does not depend on this activity staying
        // alive.
        com.norterix.orderscramble.mvp.ui.widget.CustomToast.makeLongToast(BaseApplication.getContext(),message,0).show();
    }
}
