/*
 * Holds the views and theme colors one text row needs, looked up once when the holder is created
 * and reused on every bind. The !! makes creation fail if the layout lacks the text or icon view.
 */
package com.privovik.squireui.widgets

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.resolveColorAttribute
import com.google.android.material.textview.MaterialTextView

class SimpleTextViewHolder(view: View, val selectedListener: SelectItemWidget.OnItemSelected) : RecyclerView.ViewHolder(view) {
    val rootView: View = view
    val textView: MaterialTextView = view.findViewById<MaterialTextView>(R.id.text)!!
    val iconView: ImageView = view.findViewById<ImageView>(R.id.icon)!!
    val primaryColor = resolveColorAttribute(R.attr.squireColorPrimaryLabel, itemView.context)
    val secondaryColor = resolveColorAttribute(R.attr.squireColorSecondaryLabel, itemView.context)
    val systemGray4Color = resolveColorAttribute(R.attr.squireColorSystemGray4, itemView.context)
}
