/*
 * A rounded FrameLayout holds one RecyclerView, and the adapter's collapsed flag decides the mode
 * it draws. show() and minimize() set that flag, rebind every row and then animate the widget's
 * height from its current value to its newly measured one. When the animation ends, the height
 * goes back to WRAP_CONTENT and the given completion runs. A row picked in the adapter first
 * collapses an expanded widget, then goes to the listener set with setSelectedListener.
 */
package com.privovik.squireui.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecutzconnect.R

/**
 * A drop-down pick: collapsed it shows the current item, and a tap on it is reported (its owner
 * opens the whole list with show()); picking an item of the whole list collapses it again and
 * reports the item.
 */
class SelectItemWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnItemSelected {
        fun onItemSelected(item: SimpleTextItem)
    }

    private var selectedListener: OnItemSelected? = null

    private val adapter = SimpleTextAdapter(object : OnItemSelected {
        override fun onItemSelected(item: SimpleTextItem) {
            // Only an expanded widget is collapsed here; a pick while already collapsed reaches
            // the listener with no height animation.
            if (!isCollapsed()) minimize(null)
            selectedListener?.onItemSelected(item)
        }
    })

    private val list = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = this@SelectItemWidget.adapter
    }

    init {
        setBackgroundResource(R.drawable.background_input_rounded_8)
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setSelectedListener(listener: OnItemSelected?) {
        selectedListener = listener
    }

    fun setItems(items: List<SimpleTextItem>) {
        adapter.submitList(items)
    }

    fun isCollapsed(): Boolean = adapter.collapsed

    /** Expands to the whole list. */
    fun show(completion: (() -> Unit)? = null) {
        setCollapsed(false)
        animateHeight(SelectItemExpandAction(completion))
    }

    /** Collapses to the current item, then restores the background and runs completion. */
    fun minimize(completion: (() -> Unit)?) {
        setCollapsed(true)
        animateHeight(SelectItemMinimizeAction(this, completion))
    }

    private fun setCollapsed(collapsed: Boolean) {
        adapter.collapsed = collapsed
        // Setting the flag alone redraws nothing, so every row is rebound for the new value to
        // reach all of them before the height is measured.
        adapter.notifyDataSetChanged()
    }

    private fun animateHeight(completion: () -> Unit) {
        // The start is the height as laid out now, so an animation begun mid-way continues from
        // where the widget actually stands.
        val from = height
        // The height spec is UNSPECIFIED so the content reports its full height, not the current
        // layout height. Width is EXACTLY the laid-out width when there is one, so rows wrap as on
        // screen, and UNSPECIFIED before the first layout, when width is 0.
        measure(
            MeasureSpec.makeMeasureSpec(width.takeIf { it > 0 } ?: 0, if (width > 0) MeasureSpec.EXACTLY else MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val to = measuredHeight
        ValueAnimator.ofInt(from, to).apply {
            // Each frame writes a fixed height into the layout params, which requests a layout at
            // that size; expanding from 48 to 400 passes through every value in between.
            addUpdateListener { animator -> updateLayoutParams<ViewGroup.LayoutParams> { height = animator.animatedValue as Int } }
            addListener(SelectItemAnimateHeightListener {
                // Returning to WRAP_CONTENT afterwards lets later content changes resize the
                // widget instead of leaving it at the last animated height.
                updateLayoutParams<ViewGroup.LayoutParams> { height = LayoutParams.WRAP_CONTENT }
                completion()
            })
            start()
        }
    }
}
