/*
 * Builds an adapter delegate that inflates the left-right texts row and copies each
 * LeftRightTextsListItem's fields onto it on every bind.
 */
@file:JvmName("LeftRightTextsListItemKt")

package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemLeftRightTextsBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun leftRightTextsItemDelegate() =
    adapterDelegateViewBinding<LeftRightTextsListItem, Any, ComponentItemLeftRightTextsBinding>(
        { inflater, root -> ComponentItemLeftRightTextsBinding.inflate(inflater, root, false) }
    ) {
        bind {
            binding.leftTextView.text = item.left.resolve(context)
            binding.rightTextView.text = item.right.resolve(context)
            // A null rightBg sets the background to null, clearing one left by a recycled row.
            binding.rightTextView.background = item.rightBg?.resolve(context)
            binding.rightTextView.setTextIsSelectable(item.rightTextSelectable)
        }
    }
