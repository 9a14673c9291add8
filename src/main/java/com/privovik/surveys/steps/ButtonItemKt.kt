/*
 * Builds an adapter delegate that inflates the score button layout for each ButtonItem, shows the
 * item's id as its label, and passes the bound item to onClick when it is tapped.
 */
@file:JvmName("ButtonItemKt")

package com.privovik.surveys.steps

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.privovik.features.surveys.databinding.ItemSurveyScoreButtonBinding

fun surveyScoreButtonDelegate(onClick: (Any) -> Unit) =
    adapterDelegateViewBinding<ButtonItem, Any, ItemSurveyScoreButtonBinding>(
        { inflater, root -> ItemSurveyScoreButtonBinding.inflate(inflater, root, false) }
    ) {
        bind {
            binding.root.setOnClickListener { onClick(item) }
            binding.label.text = item.id
        }
    }
