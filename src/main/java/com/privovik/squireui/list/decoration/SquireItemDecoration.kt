/*
 * Routes each list item's decorations to drawers chosen by decoration type. During layout, every
 * decoration of the item at a child's position sets that child's offsets. During drawing, the same
 * happens for painting, once for each attached child. Both paths need a SquireListAdapter, map
 * views to positions with a fallback to the layout position, and skip views that have no valid
 * position. Drawers come from a cache keyed by decoration class and filled on first use.
 */
package com.privovik.squireui.list.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.list.SquireListAdapter
import com.privovik.squireui.list.decoration.divider.BottomDivider
import com.privovik.squireui.list.decoration.divider.BottomDividerDrawer
import com.privovik.squireui.list.decoration.divider.BottomDividerNoPadding
import com.privovik.squireui.list.decoration.divider.BottomDividerNoPaddingDrawer
import com.privovik.squireui.list.decoration.divider.BottomDividerPaddingAware
import com.privovik.squireui.list.decoration.divider.BottomDividerPaddingAwareDrawer
import com.privovik.squireui.list.decoration.divider.TopDivider
import com.privovik.squireui.list.decoration.divider.TopDividerDrawer
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.BottomGapDrawer
import com.privovik.squireui.list.decoration.gap.LeftGap
import com.privovik.squireui.list.decoration.gap.LeftGapDrawer
import com.privovik.squireui.list.decoration.gap.RightGap
import com.privovik.squireui.list.decoration.gap.RightGapDrawer
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.decoration.gap.TopGapDrawer
import com.privovik.squireui.list.decoration.shape.AllRoundedShapeDrawer
import com.privovik.squireui.list.decoration.shape.BottomRoundedShapeDrawer
import com.privovik.squireui.list.decoration.shape.NoneRoundedShapeDrawer
import com.privovik.squireui.list.decoration.shape.RoundedShape
import com.privovik.squireui.list.decoration.shape.TopRoundedShapeDrawer
import timber.log.Timber

internal class SquireItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Holds one drawer per concrete decoration class, created on first use and kept for the
     * lifetime of this decoration.
     */
    private val drawers = mutableMapOf<Class<*>, DecorationDrawer<*>>()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        // Items are read from this adapter's list, so any other adapter leaves the offsets
        // untouched.
        if (adapter !is SquireListAdapter) {
            Timber.w("Adapter of list id=${parent.id} is not SquireListAdapter. Skip applying decoration")
            return
        }

        val childAdapterPosition = view.childPosition(parent)
        // Without a position no item can be looked up, so this view gets no offsets from this
        // decoration.
        if (childAdapterPosition == -1) return

        val listItem = adapter.items[childAdapterPosition]
        if (listItem is HasDecorations) {
            // Drawers run in list order on the same outRect, so a later decoration sees, and may
            // overwrite, what an earlier one wrote.
            listItem.decorations.forEach { decoration ->
                getDrawer(decoration).getItemOffsets(outRect, view, parent, state, decoration)
            }
        }
    }

    /**
     * ItemDecoration.onDraw paints before the children, so these decorations appear beneath the
     * item views.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val recyclerAdapter = parent.adapter
        if (recyclerAdapter is SquireListAdapter) {
            for (index in 0 until parent.childCount) {
                val view = parent.getChildAt(index)
                val childAdapterPosition = view.childPosition(parent)
                if (childAdapterPosition == -1) continue

                val listItem = recyclerAdapter.items[childAdapterPosition]
                if (listItem is HasDecorations) {
                    listItem.decorations.forEach { decoration ->
                        getDrawer(decoration).onDraw(canvas, view, parent, state, decoration)
                    }
                }
            }
        } else {
            Timber.w("Adapter of list id=${parent.id} is not SquireListAdapter. Skip applying decoration")
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getDrawer(decoration: Decoration): DecorationDrawer<Decoration> {
        // The key is the runtime class, so two RoundedShape.Top values share one drawer.
        val decorationType = decoration::class.java
        var drawer = drawers[decorationType]
        if (drawer == null) {
            // The first matching branch wins, and any unmatched type gets NoneDecorationDrawer.
            drawer = when (decoration) {
                is RoundedShape.Top -> TopRoundedShapeDrawer(context)
                is RoundedShape.Bottom -> BottomRoundedShapeDrawer(context)
                is RoundedShape.None -> NoneRoundedShapeDrawer(context)
                is RoundedShape.All -> AllRoundedShapeDrawer(context)
                is BottomDivider -> BottomDividerDrawer(context)
                is BottomDividerPaddingAware -> BottomDividerPaddingAwareDrawer(context)
                is BottomDividerNoPadding -> BottomDividerNoPaddingDrawer(context)
                is TopDivider -> TopDividerDrawer(context)
                is BottomGap -> BottomGapDrawer(context)
                is TopGap -> TopGapDrawer(context)
                is LeftGap -> LeftGapDrawer(context)
                is RightGap -> RightGapDrawer(context)
                else -> NoneDecorationDrawer
            }
            drawers[decorationType] = drawer
        }
        // Each cached drawer was picked for this decoration's class, so passing it that decoration
        // matches its type parameter.
        return drawer as DecorationDrawer<Decoration>
    }
}

// Adapter position of the view, falling back to its holder's position while that one is unknown.
private fun View.childPosition(parent: RecyclerView): Int {
    val adapterPosition = parent.getChildAdapterPosition(this)
    if (adapterPosition != -1) return adapterPosition
    val layoutPosition = parent.getChildViewHolder(this).layoutPosition
    // A layout position outside 0 until itemCount counts as missing. For example, with 5 items,
    // layout position 5 returns -1, as does every position when the adapter is null.
    if (layoutPosition < 0 || layoutPosition >= (parent.adapter?.itemCount ?: 0)) return -1
    return layoutPosition
}
