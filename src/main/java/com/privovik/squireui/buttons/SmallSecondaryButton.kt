/*
 * Wraps a fixed-height MaterialButton in a FrameLayout so callers set text, enablement and clicks
 * on the container while the inner button carries the look. The setText overloads funnel into one
 * another, ending at the CharSequence form that binds the text to the button. setEnabled also
 * swaps the label color between the primary and secondary label attributes.
 */
package com.privovik.squireui.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.bindText
import com.privovik.squireui.utils.resolveColorAttribute
import com.privovik.squireui.utils.themeAttrResId
import com.google.android.material.button.MaterialButton

class SmallSecondaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Takes the container's attrs, so XML attributes also reach the inner button; its id is
     * cleared so it does not duplicate the container's id.
     */
    private val button: MaterialButton = MaterialButton(context, attrs).apply {
        id = View.NO_ID
        insetTop = resources.getDimensionPixelSize(R.dimen.grid_0_25)
        insetBottom = resources.getDimensionPixelSize(R.dimen.grid_0_25)
        strokeWidth = 0
        setBackgroundResource(R.drawable.btn_secondary_16dp)
        val sidePadding = resources.getDimensionPixelSize(R.dimen.grid_2_5)
        setPadding(sidePadding, 0, sidePadding, 0)
        // Cleared so the Material background tint is not applied over the drawable set above.
        backgroundTintList = null
        setTextAppearance(themeAttrResId(R.attr.textAppearanceSubHeadline1Medium, context))
        setTextColor(resolveColorAttribute(R.attr.squireColorPrimaryLabel, context))
        isAllCaps = false
    }

    init {
        addView(
            button,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                resources.getDimensionPixelSize(R.dimen.grid_5_5)
            )
        )
    }

    /**
     * A null Text resolves to null and is passed down to bindText.
     */
    fun setText(text: Text?) {
        setText(text?.resolve(context))
    }

    fun setText(text: Int) {
        setText(Text.ResText(text))
    }

    fun setText(text: String?) {
        setText(text?.let { Text.PlainText(it) })
    }

    fun setText(text: CharSequence?) {
        button.bindText(text)
    }

    override fun setEnabled(enabled: Boolean) {
        button.isEnabled = enabled
        button.setTextColor(
            resolveColorAttribute(
                if (enabled) {
                    R.attr.squireColorPrimaryLabel
                } else {
                    R.attr.squireColorSecondaryLabel
                },
                context
            )
        )
        // The frame's own enabled state is kept in step with the inner button's.
        super.setEnabled(enabled)
    }

    /**
     * Clicks land on the inner button, so the listener goes there rather than on the frame.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        button.setOnClickListener(listener)
    }
}
