package com.privovik.squireui.list.decoration.divider

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecutzconnect.R

internal class TopDividerDrawer(context: Context) : DividerDecorationDrawer<TopDivider>(context) {

    private val drawerContext: Context = context
    private val inset = context.resources.getDimensionPixelSize(R.dimen.grid_2)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        decoration: TopDivider
    ) {
        // Reserves the intrinsic height above the item, the strip applyDrawable fills ending at
        // view.top.
        outRect.top += dividerDrawable.intrinsicHeight
    }

    override fun createDrawable(decoration: TopDivider): Drawable {
        // Tints a new drawable from the constant state. If constantState is null, the shared
        // dividerDrawable is used untinted.
        return (dividerDrawable.constantState?.newDrawable()?.apply { setTint(decoration.color.resolve(drawerContext)) }
            ?: dividerDrawable)
    }

    override fun applyDrawable(view: View, drawable: Drawable) {
        // Insets grid_2 on each side and places the divider from view.top up by its intrinsic
        // height.
        drawable.setBounds(
            view.left + inset, view.top - drawable.intrinsicHeight,
            view.right - inset, view.top
        )
    }
}
