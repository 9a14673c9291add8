/*
 * Lists text rows for a list that shows only its first row when collapsed and every row when
 * expanded. Rows are diffed by whole-item equality. Each tap forwards the bound item to the
 * listener. The first row gets an icon, while selected rows below it get a gray highlight.
 */
package com.privovik.squireui.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovik.squirecutzconnect.R
import kotlin.math.min

class SimpleTextAdapter(private val selectedListener: SelectItemWidget.OnItemSelected) : ListAdapter<SimpleTextItem, SimpleTextViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SimpleTextItem>() {
            // Whole-item equality means an item whose selected flag flips counts as a different
            // item, so it is removed and inserted rather than updated in place.
            override fun areItemsTheSame(o: SimpleTextItem, o2: SimpleTextItem): Boolean {
                return o == o2
            }

            override fun areContentsTheSame(o: SimpleTextItem, o2: SimpleTextItem): Boolean {
                return o == o2
            }
        }
    }

    /**
     * Plain field: the caller must refresh the list after changing it for the new row count to
     * show.
     */
    var collapsed: Boolean = true

    override fun getItemCount(): Int {
        // Collapsed with five items shows one row; with none it shows zero.
        return if (collapsed) min(1, super.getItemCount()) else super.getItemCount()
    }

    override fun onBindViewHolder(viewHolder: SimpleTextViewHolder, position: Int) {
        val item = getItem(position)
        val topSelected = position == 0
        viewHolder.itemView.setOnClickListener { viewHolder.selectedListener.onItemSelected(item) }
        val content = item.text.resolve(viewHolder.rootView.context)
        val textView = viewHolder.textView
        textView.text = content

        // When collapsed, every row uses the secondary color, even a selected one.
        textView.setTextColor(when {
            collapsed -> viewHolder.secondaryColor
            item.selected -> viewHolder.primaryColor
            else -> viewHolder.secondaryColor
        })

        viewHolder.iconView.visibility = if (topSelected) View.VISIBLE else View.GONE

        when {
            item.selected && !topSelected -> textView.setBackgroundColor(viewHolder.systemGray4Color)
            else -> textView.background = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleTextViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = inflater.inflate(R.layout.item_simple_text, parent, false)
        return SimpleTextViewHolder(layout, selectedListener)
    }
}
