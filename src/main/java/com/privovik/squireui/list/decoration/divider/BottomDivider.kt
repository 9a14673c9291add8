/*
 * Describes a divider drawn under a list item, defined only by its color; equality and hashing use
 * that color, so two instances with equal colors compare equal. Default takes the divider color
 * from the surface theme attribute.
 */
package com.privovik.squireui.list.decoration.divider

import com.privovik.resources.Color
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.decoration.Decoration

public class BottomDivider(
    public val color: Color,
) : Decoration {

    public companion object {
        public val Default: BottomDivider = BottomDivider(Color.ThemeColor(R.attr.squireColorDividerOnSurface))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomDivider) return false

        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        return color.hashCode()
    }

    override fun toString(): String {
        return "BottomDivider(color=$color)"
    }
}
