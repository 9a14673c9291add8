/*
 * Holds one country row's text view, its resolved primary and secondary label colors, and the
 * listener that rows report clicks to.
 */
package com.privovik.squireui.widgets

import android.view.View
import com.privovik.squirecutzconnect.R
import com.google.android.material.textview.MaterialTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class CountryCodeViewHolder(
    view: View,
    val selectedListener: SelectCountryWidget.OnItemSelected,
) : RecyclerView.ViewHolder(view) {
    /**
     * Throws if the inflated layout has no view with id text.
     */
    val textView: MaterialTextView = view.findViewById<MaterialTextView>(R.id.text)!!
    val textColor = ContextCompat.getColor(itemView.context, R.color.primaryLabel)
    val textColorSecondary = ContextCompat.getColor(itemView.context, R.color.secondaryLabel)

    companion object {
        // Returned by the adapter for position 0.
        const val TYPE_HEADER = 0
    }
}
