package com.privovik.squireui.widgets

import android.view.View
import com.privovik.squirecutzconnect.R
import com.google.android.material.textview.MaterialTextView
import s4.d_2
import app.listen.k2_2

class CountryCodeViewHolder(
    view: View,
    val selectedListener: SelectCountryWidget.OnItemSelected,
) : k2_2(view) {
    val textView: MaterialTextView = view.findViewById(R.id.text)
    /**
     * Both colours are resolved once, when the holder is built.
     */
    val textColor = d_2.a(a.context, R.color.primaryLabel)
    val textColorSecondary = d_2.a(a.context, R.color.secondaryLabel)

    companion object {
        // The adapter reports this type for position 0 only.
        const val TYPE_HEADER = 0
    }
}
