/*
 * Adapts a (View) -> Unit lambda to View.OnClickListener and passes the clicked view through.
 */
package com.norterix.orderscramble.kotlinplugin

import android.view.View

internal class FunctionClickListener(private val function: (View) -> Unit)
    : View.OnClickListener {

    override fun onClick(view: View) = function.invoke(view)
}
