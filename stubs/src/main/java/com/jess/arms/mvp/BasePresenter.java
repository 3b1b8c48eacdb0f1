// Stand-in for MVPArms' BasePresenter: holds the model and the view, and observes the view's
// Lifecycle when the view is a LifecycleOwner (an activity or fragment), so that onResume() and
// onPause() follow it and the observer is removed when it is destroyed. It is registered with the
// event bus when made and unregistered in onDestroy(), so its @Subscriber methods receive posts.
// The view calls onCreate(Bundle, Object...) once it is set up and onDestroy() when it goes away.
package com.jess.arms.mvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Bundle;

import org.simple.eventbus.EventBus;

public class BasePresenter<M extends IModel, V extends IView> implements LifecycleObserver {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        if (rootView instanceof LifecycleOwner) {
            ((LifecycleOwner) rootView).getLifecycle().addObserver(this);
        }
        // This always registers, whereas MVPArms' BasePresenter registers only when useEventBus()
        // returns true, which it does by default.
        EventBus.getDefault().register(this);
    }

    /** Called by the view after its own setup, with its arguments (getModules()). */
    public void onCreate(Bundle savedInstanceState, Object... args) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }

    /** Releases the model and drops the references to model and view. */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mModel instanceof BaseModel) {
            ((BaseModel) mModel).onDestroy();
        }
        this.mModel = null;
        this.mRootView = null;
    }
}
