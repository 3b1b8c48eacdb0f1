package com.norterix.orderscramble;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host's part: Robolectric gives Fresco's SoLoader no native library folder, so init does nothing. */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    /**
     * Left empty so that app start under Robolectric goes on without loading any native code.
     */
    @Implementation
    public static void init(Context context, int flags) {
    }
}
