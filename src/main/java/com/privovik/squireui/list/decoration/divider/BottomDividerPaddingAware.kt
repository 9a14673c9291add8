/*
 * Describes a bottom divider whose drawer adds a horizontal padding transformer to the base
 * divider transformers. It carries only a color, which alone drives equality, hashing and
 * toString; Default uses the divider-on-surface theme attribute.
 */
package com.privovik.squireui.list.decoration.divider

import com.privovik.resources.Color
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.decoration.Decoration

public class BottomDividerPaddingAware(
    public val color: Color,
) : Decoration {

    public companion object {
        public val Default: BottomDividerPaddingAware =
            BottomDividerPaddingAware(Color.ThemeColor(R.attr.squireColorDividerOnSurface))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomDividerPaddingAware) return false

        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        return color.hashCode()
    }

    override fun toString(): String {
        return "BottomDividerPaddingAware(color=$color)"
    }


}
