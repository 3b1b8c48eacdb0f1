/*
 * Kotlin extensions that let an EditText take lambdas instead of a full TextWatcher.
 * setTextChangedListener keeps at most one watcher of its own on the field, stored in the view tag
 * keyed Int.MAX_VALUE, so each call detaches the one stored earlier. addTextChangedListener adds a
 * new watcher on every call and keeps no reference to it.
 */
package com.norterix.orderscramble.kotlinplugin

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Passing null detaches the watcher this function stored earlier. A non-null lambda receives only
 * onTextChanged events, with the platform's text, start, before and count arguments.
 */
fun EditText.setTextChangedListener(listener: ((CharSequence?, Int, Int, Int) -> Unit)?) {
    when (listener) {
        null -> (getTag(Int.MAX_VALUE) as? TextWatcher)?.let { removeTextChangedListener(it) }
        else -> {
            // keep the watcher itself under the tag so that it can be removed later
            val watcher = object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {}
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    listener.invoke(text, start, before, count)
                }
            }
            // The tag holds the watcher so a later call can find and remove it; a new listener
            // replaces the earlier one.
            (getTag(Int.MAX_VALUE) as? TextWatcher)?.let { removeTextChangedListener(it) }
            setTag(Int.MAX_VALUE, watcher)
            addTextChangedListener(watcher)
        }
    }
}

fun EditText.addTextChangedListener(
    onTextChangedAction: ((text: CharSequence?,
                          start: Int,
                          before: Int,
                          count: Int) -> Unit)? = { _, _, _, _ -> },
    beforeTextChangedAction: ((text: CharSequence?,
                              start: Int,
                              count: Int,
                              after: Int) -> Unit)? = { _, _, _, _ -> },
    after: (editable: Editable?) -> Unit = {}
) = addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        after.invoke(editable)
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        // Both action parameters are nullable but are force-unwrapped here and in onTextChanged,
        // so callers must pass non-null lambdas or omit them to get the no-op defaults.
        beforeTextChangedAction!!.invoke(text, start, count, after)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChangedAction!!.invoke(text, start, before, count)
    }
})
