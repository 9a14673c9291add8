/*
 * Binds a TripleActionListItem to three text views. Each view is paired with the action in the
 * same position and gets that action's title, top icon and click handling.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemTripleActionBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The callback defaults to null. Enabled actions then get a listener that does nothing.
 */
fun tripleActionListItemDelegate(
    onActionClick: ((TripleActionListItem.ActionItem) -> Unit)? = null
) = adapterDelegateViewBinding<
        TripleActionListItem,
        SquireListItem,
        ComponentItemTripleActionBinding>(
    { layoutInflater, root -> ComponentItemTripleActionBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        val actionViews = listOf(
            binding.action1,
            binding.action2,
            binding.action3,
        )
        val actionItems = with(item) {
            listOf(
                actionsItems.first,
                actionsItems.second,
                actionsItems.third,
            )
        }

        // zip pairs the two lists by position, so action1 gets first, action2 gets second and
        // action3 gets third.
        actionViews.zip(actionItems) { textView, actionItem ->
            textView.text = actionItem.title.resolve(context)
            textView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                actionItem.icon.resolve(context),
                null,
                null
            )
            if (actionItem.isEnabled) {
                textView.setOnClickListener { onActionClick?.invoke(actionItem) }
            } else {
                // Views are recycled, so clearing the listener stops a disabled action from
                // keeping the handler of an earlier bind.
                textView.setOnClickListener(null)
            }
        }
    }
}
