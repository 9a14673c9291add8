/*
 * Describes a bottom divider that spans the item's full width, defined only by its color;
 * equality, hashing and the string form all rest on that color. Default resolves the color from
 * the divider-on-surface theme attribute.
 */
package com.privovik.squireui.list.decoration.divider

import com.privovik.resources.Color
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.decoration.Decoration

public class BottomDividerNoPadding(
    public val color: Color,
) : Decoration {

    public companion object {
        public val Default: BottomDividerNoPadding =
            BottomDividerNoPadding(Color.ThemeColor(R.attr.squireColorDividerOnSurface))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomDividerNoPadding) return false

        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        return color.hashCode()
    }

    override fun toString(): String {
        return "BottomDividerNoPadding(color=$color)"
    }
}
