/*
 * Shows one user in a list: the login becomes the name text, and the avatar is loaded from its URL
 * into the avatar view through the app's shared image loader. onRelease later clears that same
 * view through the same loader. The constructor fetches the app component once from the item
 * view's context, and setData and onRelease both use it.
 */
package com.norterix.orderscramble.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.User;

import io.reactivex.Observable;

public class UserItemHolder extends BaseHolder<User> {
    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_name)
    TextView  mName;
    /**
     * Both are set once in the constructor and read by setData and onRelease.
     */
    private  com.jess.arms.di.component.AppComponent  appComponent;
    private  ImageLoader imageLoader;

    public UserItemHolder(View itemView) {
        super(itemView);
        appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(itemView.getContext());
        imageLoader = appComponent.imageLoader();
    }

    @Override
    public void setData(User data, int position) {
        // just emits on the calling thread because no scheduler is set, so the name is set before
        // the avatar load begins.
        Observable.just(data.getLogin()).subscribe(s -> mName.setText(s));
        // When appComponent.appManager().getCurrentActivity() returns null, appComponent.application() is passed to the loader
        // instead.
        imageLoader.loadImage(appComponent.appManager().getCurrentActivity() == null ? appComponent.application() : appComponent
                    .appManager().getCurrentActivity(), ImageConfigImpl.builder()
                .url(data.getAvatarUrl())
                .imageView(mAvatar)
                .build());
    }

    /**
     * Passes the avatar view to imageLoader.clear with appComponent.application().
     */
    @Override
    protected void onRelease() {
        imageLoader.clear(appComponent.application(), ImageConfigImpl.builder()
                .imageViews(new ImageView[]{mAvatar})
                .build());
    }
}
