/*
 * Inflates the "more appointments" row, whose layout root is itself the TextView, and builds the
 * row's binding from that single view.
 */
package com.privovik.squire.screens.home.personalapp.barber

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.privovik.squire.databinding.ItemBarberMoreAppointmentsBinding
import com.privovik.squirecutzconnect.R

internal object MoreAppointmentsBindingFactory :
    (LayoutInflater, ViewGroup) -> ItemBarberMoreAppointmentsBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup): ItemBarberMoreAppointmentsBinding {
        val view = inflater.inflate(R.layout.item_barber_more_appointments, root, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val textView = view as TextView
        // The same TextView is passed twice, as the binding's root and as its message view. This
        // is why the bind action can set text on messageTextView.
        return ItemBarberMoreAppointmentsBinding(textView, textView)
    }
}
