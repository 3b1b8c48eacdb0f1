// Stand-in for MVPArms' ImageLoader: hands image requests to its strategy (here Fresco).
package com.jess.arms.http.imageloader;

import android.content.Context;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ImageLoader {
    private final BaseImageLoaderStrategy mStrategy;

    public ImageLoader(BaseImageLoaderStrategy strategy) {
        mStrategy = strategy;
    }

    /** The config must be of the type the strategy takes (ImageConfigImpl for Fresco). */
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        mStrategy.loadImage(context, config);
    }

    public <T extends ImageConfig> void clear(Context context, T config) {
        mStrategy.clear(context, config);
    }
}
