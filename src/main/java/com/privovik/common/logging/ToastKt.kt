/*
 * Shows a toast with the given text and duration in this context.
 */
package com.privovik.common.logging

import android.content.Context
import android.widget.Toast

internal fun Context.toast(message: CharSequence?, duration: Int) {
    Toast.makeText(this, message, duration).show()
}
