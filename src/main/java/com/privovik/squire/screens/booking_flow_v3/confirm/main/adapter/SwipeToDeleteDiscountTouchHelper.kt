/*
 * Lets rows of a SquireRecyclerView be swiped left for removal, painting a red strip with a delete
 * icon behind the row as it moves. Whether a row may be swiped is checked per row against the
 * adapter's items, and a finished swipe passes the matching item to onSwiped. Dragging is
 * disabled.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.DeletableItem
import com.privovik.squireui.list.SquireRecyclerView

class SwipeToDeleteDiscountTouchHelper(
    private val squireRecyclerView: SquireRecyclerView,
    private val onSwiped: (item: Any) -> Unit
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val iconMargin = squireRecyclerView.resources.getDimension(R.dimen.grid_2_5).toInt()
    private val background = ColorDrawable(squireRecyclerView.resources.getColor(R.color.errorRed, null))
    /**
     * Throws when the helper is constructed if the drawable cannot be loaded.
     */
    private val icon = ContextCompat.getDrawable(squireRecyclerView.context, R.drawable.ic_delete_discount)!!
    private val iconSize = squireRecyclerView.resources.getDimension(R.dimen.grid_1_5).toInt()

    // Only items marked as deletable can be swiped to the left
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val position = viewHolder.bindingAdapterPosition
        // A holder with no adapter position, or an item that is not a DeletableItem, gets no swipe
        // direction.
        val item = if (position == RecyclerView.NO_POSITION) null
        else (squireRecyclerView.adapter.items[position] as? DeletableItem)
        val flags =
            if (item?.isDeletable == true) ItemTouchHelper.LEFT else 0
        return ItemTouchHelper.Callback.makeMovementFlags(getDragDirs(recyclerView, viewHolder), flags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // For NO_POSITION (-1) or a position past the end of the list, getOrNull returns null, so
        // the callback is skipped.
        val item = squireRecyclerView.adapter.items.getOrNull(viewHolder.bindingAdapterPosition) ?: return
        onSwiped.invoke(item)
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
        // dX is negative on a left swipe: with right at 1080 and dX at -300, the strip spans x 780
        // to 1080.
        val itemView = viewHolder.itemView
        // draw red background
        background.setBounds(
            itemView.right + dX.toInt(),
            itemView.top,
            itemView.right,
            itemView.bottom
        )
        background.draw(c)

        val iconLeft = itemView.right - iconMargin - iconSize
        // Centres the icon vertically: a height of 100 and an iconSize of 30 give a top offset of
        // 35.
        val iconTop = itemView.top + (itemView.height - iconSize) / 2
        icon.setBounds(
            iconLeft, iconTop,
            iconLeft + iconSize, iconTop + iconSize
        )
        icon.draw(c)

        // The default implementation moves the row by dX, uncovering the strip and icon painted
        // before it.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
