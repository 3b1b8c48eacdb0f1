/*
 * Review screen that shows a progress image and a title, and moves on through
 * ReviewPresenter.toNextStep. It is opened through startReview or startHealthReview, which set the
 * IS_OVERDUE, IS_FIRST and IS_HEALTHOVERDUE extras. onPresenterCreate reads the two overdue flags
 * and, if either is set, switches the image, title and button text, picking the title from the
 * cached getDiliverymanStatus value. Back opens MainActivity's grab page, and launchActivity
 * starts the given intent and then closes this screen.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerReviewComponent;
import com.norterix.orderscramble.di.module.ReviewModule;
import com.norterix.orderscramble.mvp.contract.ReviewContract;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.presenter.ReviewPresenter;

public class ReviewActivity extends BaseActivity<ReviewPresenter> implements ReviewContract.ReviewView {
    /**
     * Bound as a required view; next_tv is also the click target for onNext.
     */
    @BindView(R.id.next)
    TextView next_tv;
    @BindView(R.id.big_title)
    TextView title_tv;

    /**
     * Optional binding, so it is null if the layout lacks the id.
     */
    @Nullable
    @BindView(R.id.indicate_img)
    ImageView indicate_img;

    @OnClick(R.id.next)
    public void onNext() {
        mPresenter.toNextStep();
    }

    @OnClick(R.id.tool_back)
    public void onBackClick() {
        // Opens MainActivity on its pageTypeGrab page instead of simply finishing this screen.
        MainActivity.start(MainActivity.pageTypeGrab, this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerReviewComponent.builder()
            .appComponent(appComponent)
            .reviewModule(new ReviewModule(this)).build()
            .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_review;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
        // Closes this screen after starting the next one, so pressing back there does not return
        // here.
        killMyself();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Object[] getModules() {
        return new Object[0];
    }

    @Override
    public void onPresenterCreate() {
        // Missing extras default to false, so a plain intent keeps the layout's own image and
        // texts.
        boolean isOverdue = getIntent().getBooleanExtra("IS_OVERDUE", false);
        boolean isHealthOverdue = getIntent().getBooleanExtra("IS_HEALTHOVERDUE", false);
        if (isOverdue || isHealthOverdue) {
            indicate_img.setImageResource(R.drawable.heath_bigprocess);
            // Only the status values "4" and "6" change the title; with any other status the title
            // stays as laid out, while the image and button text still change.
            if ("4".equals(GeneralCache.getUserInfo(this).getDiliverymanStatus())) {
                title_tv.setText("您的回执单已过期");
            } else if ("6".equals(GeneralCache.getUserInfo(this).getDiliverymanStatus())) {
                title_tv.setText("您的健康证已过期");
            }
            next_tv.setText("上传健康证");
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public static void startReview(Context context, boolean isOverdue ,boolean isFirst) {
        Intent reviewIntent = new Intent(context, ReviewActivity.class);
        reviewIntent.putExtra("IS_OVERDUE", isOverdue);
        reviewIntent.putExtra("IS_FIRST", isFirst);
        // Always sends false for this flag, so through this method only isOverdue can trigger the
        // overdue branch.
        reviewIntent.putExtra("IS_HEALTHOVERDUE", false);
        context.startActivity(reviewIntent);
    }

    public static void startHealthReview(Context context) {
        Intent intent = new Intent(context, ReviewActivity.class);
        // Sets only the health flag, which still makes onPresenterCreate take the overdue branch.
        intent.putExtra("IS_OVERDUE", false);
        intent.putExtra("IS_FIRST", false);
        intent.putExtra("IS_HEALTHOVERDUE", true);
        context.startActivity(intent);
    }
}
