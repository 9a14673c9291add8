/*
 * Describes an item's background shape for a drawer to paint: each subclass names which corners
 * get the radius, and None has none.
 */
package com.privovik.squireui.list.decoration.shape

import androidx.annotation.DimenRes
import com.privovik.resources.Color
import com.privovik.squireui.list.decoration.Decoration

/**
 * A background shape drawn under an item: filled or outlined, with the named corners rounded.
 */
sealed class RoundedShape : Decoration {
    abstract val color: Color
    abstract val style: Style

    enum class Style { FILL, STROKE }

    /**
     * cornerRadius holds a dimen resource ID, not a size in pixels.
     */
    data class Top(override val color: Color, @DimenRes val cornerRadius: Int, override val style: Style = Style.FILL) : RoundedShape()
    data class Bottom(override val color: Color, @DimenRes val cornerRadius: Int, override val style: Style = Style.FILL) : RoundedShape()
    data class All(override val color: Color, @DimenRes val cornerRadius: Int, override val style: Style = Style.FILL) : RoundedShape()
    /**
     * These are data classes and compare by value, so two shapes with equal colour, radius and
     * style are equal.
     */
    data class None(override val color: Color, override val style: Style = Style.FILL) : RoundedShape()
}
