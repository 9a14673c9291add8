/*
 * List adapter that diffs submitted lists in the background and gets its views from registered
 * delegates; internal helpers let the library add delegates and follow the differ's list commits.
 */
package com.privovik.squireui.list

import androidx.recyclerview.widget.AsyncListDiffer
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class SquireListAdapter : AsyncListDifferDelegationAdapter<SquireListItem>(SquireDiffUtil()) {

    internal fun addDelegate(delegate: AdapterDelegate<List<SquireListItem>>) {
        delegatesManager.addDelegate(delegate)
    }

    internal fun addListListener(listener: AsyncListDiffer.ListListener<SquireListItem>) = differ.addListListener(listener)

    internal fun removeListListener(listener: AsyncListDiffer.ListListener<SquireListItem>) = differ.removeListListener(listener)
}
