/*
 * Draws a BottomDividerPaddingAware below each item at the full view width, reserving the
 * drawable's intrinsic height under the item. Unlike the other bottom drawers, it overrides
 * getTransformers, so its transformer list includes a HorizontalPaddingTransformer after the base
 * alpha and translation transformers.
 */
package com.privovik.squireui.list.decoration.divider

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.list.decoration.transfromers.HorizontalPaddingTransformer
import com.privovik.squireui.list.decoration.transfromers.ViewAwareDrawableTransformer

internal class BottomDividerPaddingAwareDrawer(context: Context) :
    DividerDecorationDrawer<BottomDividerPaddingAware>(context) {

    private val drawerContext: Context = context
    /**
     * Built once per drawer from the inherited list, so the base transformers keep their order and
     * the padding transformer comes last.
     */
    private val paddedTransformers: List<ViewAwareDrawableTransformer> = dividerTransformers + HorizontalPaddingTransformer()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: BottomDividerPaddingAware) {
        outRect.bottom += dividerDrawable.intrinsicHeight

    }

    override fun createDrawable(decoration: BottomDividerPaddingAware): Drawable {
        return dividerDrawable.constantState?.newDrawable()?.apply { setTint(decoration.color.resolve(drawerContext)) } ?: dividerDrawable
    }

    override fun getTransformers(): List<ViewAwareDrawableTransformer> {
        return paddedTransformers
    }

    override fun applyDrawable(view: View, drawable: Drawable) {
        drawable.setBounds(
            view.left, view.bottom,
            view.right, view.bottom + drawable.intrinsicHeight
        )
    }
}
