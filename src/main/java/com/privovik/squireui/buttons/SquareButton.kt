/*
 * An image button on a rounded background whose drawable follows iconType, which is one of three
 * kit icons.
 */
package com.privovik.squireui.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.privovik.squirecutzconnect.R

/**
 * A square floating button showing one of the kit's icons.
 */
class SquareButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    enum class IconType(val icon: Int) {
        CHEVRON(R.drawable.ic_chevron_right_no_padding),
        CLOSE(R.drawable.ic_close_search),
        SEARCH(R.drawable.ic_search)
    }

    /**
     * Assigning iconType swaps the image at once.
     */
    var iconType: IconType = IconType.CHEVRON
        set(value) {
            field = value
            setImageResource(value.icon)
        }

    init {
        setBackgroundResource(R.drawable.background_rounded_8)
        // The property's default value does not run its setter, so the first icon, CHEVRON, is set
        // here.
        setImageResource(iconType.icon)
    }
}
