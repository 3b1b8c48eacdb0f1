package com.norterix.orderscramble.kotlinplugin

import android.widget.TextView

/**
 * This file is kotlin plugins of [com.norterix.orderscramble]
 */

// 颜色拓展
fun TextView.applyTextColor(color: Int) = setTextColor(color)
