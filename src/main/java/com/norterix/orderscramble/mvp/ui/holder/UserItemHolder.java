package com.norterix.orderscramble.mvp.ui.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.f;
import com.jess.arms.http.imageloader.c;
import com.jess.arms.http.imageloader.glide.g;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.User;

import io.reactivex.Observable;

public class UserItemHolder extends f<User> {
    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_name)
    TextView  mName;
    private  com.jess.arms.a.a.a_2  appComponent;
    private  c imageLoader;

    protected UserItemHolder() {
        super(null);
    }

    @Override
    public void a(User data, int position) {
        // The login is set as received, with no empty check.
        Observable.just(data.getLogin()).subscribe(s -> mName.setText(s));
        // When appComponent.b().b() returns null, appComponent.a() is passed to the loader
        // instead.
        imageLoader.a(appComponent.b().b() == null ? appComponent.a() : appComponent
                    .b().b(), g.k()
                .a(data.getAvatarUrl())
                .a(mAvatar)
                .a());
    }

    /**
     * Passes the avatar view to imageLoader.b with appComponent.a().
     */
    @Override
    protected void a() {
        imageLoader.b(appComponent.a(), g.k()
                .a(new ImageView[]{mAvatar})
                .a());
    }
}
