/*
 * Sets a lambda as the click listener; null clears the listener.
 */
package com.norterix.orderscramble.kotlinplugin

import android.view.View

fun View.setOnClick(listener: ((View) -> Unit)?) = setOnClickListener(
    if (listener == null) null
    else FunctionClickListener(listener))
