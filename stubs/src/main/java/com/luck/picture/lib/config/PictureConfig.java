// Stand-in for PictureSelector's PictureConfig: the picker's request code and the result extra key.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** The media kind for images. */
    public static final int TYPE_IMAGE = 1;

    /** Request code the picker is started with. */
    public static final int CHOOSE_REQUEST = 188;

    /** Result Intent extra holding the picked media, a serializable ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
