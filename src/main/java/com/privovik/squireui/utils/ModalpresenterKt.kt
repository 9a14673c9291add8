/*
 * A Context extension that turns a colour resource id into a colour int through ContextCompat.
 */
package com.privovik.squireui.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

internal fun Context.resolveColor(@ColorRes res:Int) : Int {
    return ContextCompat.getColor(this, res)
}
