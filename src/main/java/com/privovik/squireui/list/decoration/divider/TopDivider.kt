/*
 * Describes a divider drawn above a list item, carrying only its color; equality and hashing
 * compare that color, so instances with equal colors are interchangeable. Default resolves from
 * the divider-on-surface theme attribute.
 */
package com.privovik.squireui.list.decoration.divider

import com.privovik.resources.Color
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.decoration.Decoration

public class TopDivider(
    public val color: Color,
) : Decoration {

    public companion object {
        public val Default: TopDivider = TopDivider(Color.ThemeColor(R.attr.squireColorDividerOnSurface))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopDivider) return false

        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        return color.hashCode()
    }

    override fun toString(): String {
        return "TopDivider(color=$color)"
    }
}
