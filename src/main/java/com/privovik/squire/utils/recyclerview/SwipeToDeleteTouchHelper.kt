/*
 * Lets list rows be swiped left to delete, but only when the adapter item at that row is a
 * DeletableItem whose isDeletable is true. While a row is being swiped, it paints an
 * error-coloured strip in the space the row uncovers and draws a delete label near the right edge,
 * then lets the base class move the row. When a swipe finishes, it looks the item up again by
 * binding position and passes it to the supplied callback. The class does not remove the item
 * itself, and reorder drags are refused.
 */
package com.privovik.squire.utils.recyclerview

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.DeletableItem
import com.privovik.squireui.list.SquireRecyclerView
import com.privovik.squireui.utils.resolveColorAttribute

class SwipeToDeleteTouchHelper(
    private val squireRecyclerView: SquireRecyclerView,
    onSwiped: (Any) -> Unit
) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.LEFT,
) {

    private val onSwipedCallback = onSwiped
    private val deleteLabel = squireRecyclerView.context.getString(R.string.delete)
    private val textMargin = squireRecyclerView.resources.getDimension(R.dimen.grid_2_5)
    private val textOffsetY = squireRecyclerView.resources.getDimension(R.dimen.grid_0_125)
    private val backgroundDrawable =
        ColorDrawable(resolveColorAttribute(R.attr.squireColorError, squireRecyclerView.context))
    private val textPaint: TextPaint
    private val labelWidth: Float

    /**
     * Styles a throwaway TextView only to borrow its configured paint, then measures the label
     * once so that onChildDraw does not measure it again on every frame.
     */
    init {
        val textColor = resolveColorAttribute(R.attr.squireColorOnError, squireRecyclerView.context)
        val label = TextView(squireRecyclerView.context)
        label.setTextAppearance(R.style.TextAppearance_Squire_SubHeadline1)
        textPaint = label.paint
        textPaint.color = textColor
        labelWidth = textPaint.measureText(deleteLabel)
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val position = viewHolder.bindingAdapterPosition

        val deletable = squireRecyclerView.adapter.items
            .getOrNull(position)
            ?.let { it as? DeletableItem }
        // A position of NO_POSITION, a non-DeletableItem or isDeletable false all give 0, so the
        // row cannot be swiped.
        val swipeFlags = if (deletable?.isDeletable == true) {
            ItemTouchHelper.LEFT
        } else 0
        // The drag directions come from the constructor's first argument, 0, so rows never drag.
        return makeMovementFlags(getDragDirs(recyclerView, viewHolder), swipeFlags)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView

        // For a leftward swipe dX is negative: with right=1080 and dX=-200 the strip spans
        // 880..1080, so it grows as the row slides.
        backgroundDrawable.setBounds(
            itemView.right + dX.toInt(),
            itemView.top,
            itemView.right,
            itemView.bottom
        )
        backgroundDrawable.draw(c)

        // The label is right-aligned whatever dX is: with width 60 and margin 20 it starts at
        // right-80.
        val labelLeft = itemView.right - labelWidth - textMargin
        val middleY = itemView.top + (itemView.height / 2).toFloat()
        // The baseline sits at the vertical middle, pushed down by the font descent plus the small
        // offset.
        val labelBottom = middleY + textPaint.descent() + textOffsetY

        c.drawText(deleteLabel, labelLeft, labelBottom, textPaint)

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The position may be NO_POSITION by the time the swipe ends, in which case nothing is
        // reported.
        val swipedItem = squireRecyclerView.adapter.items
            .getOrNull(viewHolder.bindingAdapterPosition) ?: return
        onSwipedCallback(swipedItem)
    }
}
