/*
 * Draws a BottomDivider below each item. It reserves the divider's intrinsic height under the
 * item, tints a copy of the shared divider drawable with the decoration's color, and sets the
 * drawable's bounds in that reserved strip, inset on both sides.
 */
package com.privovik.squireui.list.decoration.divider

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecutzconnect.R

internal class BottomDividerDrawer(context: Context) : DividerDecorationDrawer<BottomDivider>(context) {

    private val drawerContext: Context = context
    private val inset = context.resources.getDimensionPixelSize(R.dimen.grid_2)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        decoration: BottomDivider
    ) {
        outRect.bottom += dividerDrawable.intrinsicHeight
    }

    override fun createDrawable(decoration: BottomDivider): Drawable {
        return (dividerDrawable.constantState?.newDrawable()?.apply { setTint(decoration.color.resolve(drawerContext)) }
            ?: dividerDrawable)
    }

    override fun applyDrawable(view: View, drawable: Drawable) {
        // With an inset of 32 px on a view spanning 0 to 1080, the divider spans 32 to 1048.
        drawable.setBounds(
            view.left + inset, view.bottom,
            view.right - inset, view.bottom + drawable.intrinsicHeight
        )
    }
}
