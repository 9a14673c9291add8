/*
 * An image view whose default style comes from the squireCloseButton theme attribute, adding no
 * behavior of its own.
 */
package com.privovik.squireui.buttons

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.privovik.squirecutzconnect.R

class CloseButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireCloseButton
) :
    AppCompatImageView(context, attrs, defStyleAttr)
