/*
 * Dagger component with activity scope that builds FeedbackModule bindings on top of AppComponent
 * and injects them into a FeedbackActivity.
 */
package com.norterix.orderscramble.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.norterix.orderscramble.di.module.FeedbackModule
import com.norterix.orderscramble.mvp.ui.activity.FeedbackActivity
import dagger.Component

@ActivityScope
@Component(modules = [FeedbackModule::class], dependencies = [AppComponent::class])
interface FeedbackActivityInjector {
    fun inject(activity: FeedbackActivity)
}
