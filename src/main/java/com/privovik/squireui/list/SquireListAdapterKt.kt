@file:JvmName("SquireListAdapterKt")

package com.privovik.squireui.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.o_2
import androidx.recyclerview.widget.AsyncListDiffer

fun Fragment.startPostponedTransitionOnLayout(view: SquireRecyclerView) {
    view.adapter.R.d.add(object : AsyncListDiffer.ListListener<SquireListItem> {
        override fun onCurrentListChanged(previous: List<SquireListItem>, current: List<SquireListItem>) {
            // Removes itself first, so it reacts to a single list update only.
            view.adapter.R.d.remove(this)
            // Posted rather than run inline, so it runs after the current message finishes.
            view.post(o_2(this@startPostponedTransitionOnLayout, 1))
        }
    })
}
