/*
 * A SquireTextInput that changes only its default style attribute to squireEmailTextInput and adds
 * no behavior of its own.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.util.AttributeSet
import com.privovik.squirecutzconnect.R

class SquireEmailInput @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.squireEmailTextInput
) : SquireTextInput(context, attrs, defStyleAttr)
