package com.privovik.alerts

import com.privovik.alerts.data.Alert
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * Both casts throw ClassCastException unless the receiver is an AdapterDelegateViewBindingViewHolder whose item is an AlertListItem.
 */
internal val RecyclerView.ViewHolder.alert: Alert
    get() = ((this as AdapterDelegateViewBindingViewHolder<*, *>).item as AlertListItem).alert
