// Stand-in for MVPArms' GlideImageLoaderStrategy (Glide is not in this build): hands the request
// on to Fresco. A SimpleDraweeView is given the URL; Fresco fetches, decodes and shows it. A plain
// ImageView has no Fresco pipeline behind it, so nothing is decoded for it and it is left as it is.
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

public class FrescoImageLoaderStrategy implements BaseImageLoaderStrategy<ImageConfigImpl> {

    @Override
    public void loadImage(Context context, ImageConfigImpl config) {
        ImageView view = config.getImageView();
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(config.getUrl());
        }
    }

    /** Empties each view: a drawee loses its request, a plain ImageView its drawable. */
    @Override
    public void clear(Context context, ImageConfigImpl config) {
        if (config.getImageView() != null) {
            clear(config.getImageView());
        }
        if (config.getImageViews() != null) {
            for (ImageView view : config.getImageViews()) {
                clear(view);
            }
        }
    }

    private static void clear(ImageView view) {
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI((Uri) null);
        } else if (view != null) {
            view.setImageDrawable(null);
        }
    }
}
