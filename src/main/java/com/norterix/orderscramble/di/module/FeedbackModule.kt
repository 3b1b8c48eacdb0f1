/*
 * Supplies one screen's feedback view, its data source (the FeedbackModel) and an RxPermissions to
 * an activity-scoped graph. The view given to the constructor feeds both the view binding and the
 * permissions object.
 */
package com.norterix.orderscramble.di.module

import com.jess.arms.di.scope.ActivityScope
import com.tbruyelle.rxpermissions2.RxPermissions
import com.norterix.orderscramble.mvp.contract.FeedbackContract
import com.norterix.orderscramble.mvp.model.FeedbackModel
import dagger.Module
import dagger.Provides

@Module
class FeedbackModule(private val view: FeedbackContract.FeedbackView) {
    @Provides
    @ActivityScope
    fun getView(): FeedbackContract.FeedbackView = view

    @Provides
    @ActivityScope
    fun provideModel(model: FeedbackModel): FeedbackContract.FeedbackDataSource = model

    /**
     * Reads view.getActivity() when the RxPermissions is first requested, so the view must already
     * have its activity by then.
     */
    @Provides
    @ActivityScope
    fun provideRxPermissions(): RxPermissions = RxPermissions(view.getActivity())
}
