/*
 * Wraps Android calls whose signatures changed across API levels, using the old one-argument forms
 * below Marshmallow for colours or Nougat for HTML, and the newer forms otherwise.
 */
package com.norterix.orderscramble.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public final class CompatUtils {

    public static final int getColor(Context context, int resId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.getResources().getColor(resId);
        } else {
            // A null theme resolves the colour without theme attributes.
            return context.getResources().getColor(resId, null);
        }
    }

    public static final int getColor(Resources resources, int resId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return resources.getColor(resId);
        } else {
            return resources.getColor(resId, null);
        }
    }

    @SuppressWarnings("deprecation")
    public static final Spanned fromHtml(String source) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Html.fromHtml(source);
        } else {
            // FROM_HTML_MODE_LEGACY gives the same block spacing as the old one-argument call.
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
    }
}
