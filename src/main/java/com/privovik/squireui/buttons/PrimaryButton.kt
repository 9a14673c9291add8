package com.privovik.squireui.buttons

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.privovik.resources.Text

/**
 * The kit's Primary button.
 */
open class PrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    fun setText(text: Text?) {
        setText(text?.resolve(context))
    }
}
