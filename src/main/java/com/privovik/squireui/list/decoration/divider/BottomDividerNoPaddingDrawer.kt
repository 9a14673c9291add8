/*
 * Draws a BottomDividerNoPadding with the same offset and tinting steps as the inset bottom
 * divider, but its bounds run from the view's left edge to its right edge with no inset.
 */
package com.privovik.squireui.list.decoration.divider

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class BottomDividerNoPaddingDrawer(context: Context) :
    DividerDecorationDrawer<BottomDividerNoPadding>(context) {

    private val drawerContext: Context = context

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        decoration: BottomDividerNoPadding
    ) {
        outRect.bottom += dividerDrawable.intrinsicHeight
    }

    override fun createDrawable(decoration: BottomDividerNoPadding): Drawable {
        // Tints a new drawable from the constant state so the shared dividerDrawable stays
        // untinted; if there is no constant state, the shared drawable is returned untinted.
        return (dividerDrawable.constantState?.newDrawable()?.apply { setTint(decoration.color.resolve(drawerContext)) }
            ?: dividerDrawable)
    }

    override fun applyDrawable(view: View, drawable: Drawable) {
        drawable.setBounds(
            view.left, view.bottom,
            view.right, view.bottom + drawable.intrinsicHeight
        )
    }
}
