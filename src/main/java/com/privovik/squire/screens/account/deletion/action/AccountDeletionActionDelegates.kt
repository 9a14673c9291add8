/*
 * Builds the adapter delegate for one keep-reason row. It inflates the row without attaching it to
 * the parent and fills the icon, title and description from an
 * AccountDeletionActionKeepReasonListItem, each resolved against the row's context.
 */
package com.privovik.squire.screens.account.deletion.action

import com.privovik.squire.databinding.ItemAccountDeletionActionKeepReasonBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun accountDeletionActionKeepReason() =
    adapterDelegateViewBinding<AccountDeletionActionKeepReasonListItem, SquireListItem, ItemAccountDeletionActionKeepReasonBinding>(
        { inflater, root -> ItemAccountDeletionActionKeepReasonBinding.inflate(inflater, root, false) }
    ) {
        // Runs on every bind, so a recycled row has all three views overwritten with the current
        // item's values.
        bind {
            binding.icon.setImageDrawable(item.icon.resolve(context))
            binding.title.text = item.title.resolve(context)
            binding.description.text = item.description.resolve(context)
        }
    }
