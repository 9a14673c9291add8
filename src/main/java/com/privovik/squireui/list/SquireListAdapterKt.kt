@file:JvmName("SquireListAdapterKt")

package com.privovik.squireui.list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncListDiffer

/**
 * Starts the fragment's postponed enter transition once the list's adapter commits its next list.
 */
fun Fragment.startPostponedTransitionOnLayout(view: SquireRecyclerView) {
    view.adapter.addListListener(object : AsyncListDiffer.ListListener<SquireListItem> {
        override fun onCurrentListChanged(previous: List<SquireListItem>, current: List<SquireListItem>) {
            // The listener is one-shot and removes itself on the first commit, so later updates do
            // nothing; post runs the start on a later main-thread message, outside the commit
            // callback.
            view.adapter.removeListListener(this)
            view.post { startPostponedEnterTransition() }
        }
    })
}
