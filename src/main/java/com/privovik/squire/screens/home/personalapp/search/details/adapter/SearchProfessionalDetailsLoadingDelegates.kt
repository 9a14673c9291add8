/*
 * Supplies three adapter delegates that draw placeholder rows for the professional details list
 * while it loads. Each inflates its own view binding without attaching it to the parent. Each
 * starts its shimmer views when the row is attached to the window and stops them on detach, so
 * animation runs only for rows on screen. The experience delegate also fills three titles from its
 * item.
 */
package com.privovik.squire.screens.home.personalapp.search.details.adapter

import com.privovik.squire.databinding.ItemProfessionalDetailsExperienceLoadingBinding
import com.privovik.squire.databinding.ItemProfessionalDetailsInformationLoadingBinding
import com.privovik.squire.databinding.ItemProfessionalDetailsShowcaseLoadingBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Handles only ProfessionalDetailsInfoLoadingListItem within a list typed as Any; with no bind
 * step, the row shows its layout as inflated.
 */
fun professionalDetailsInfoLoadingItem() =
    adapterDelegateViewBinding<ProfessionalDetailsInfoLoadingListItem, Any, ItemProfessionalDetailsInformationLoadingBinding>(
        { inflater, root ->
            ItemProfessionalDetailsInformationLoadingBinding.inflate(inflater, root, false)
        }
    ) {
        onViewAttachedToWindow {
            binding.shimmer
                .showShimmer()
        }
        // Stopping on detach keeps off-screen or recycled rows from animating; the attach block
        // restarts the shimmer when the row returns.
        onViewDetachedFromWindow {
            binding.shimmer.hideShimmer()
        }
    }

fun professionalDetailsShowcaseLoadingItem() =
    adapterDelegateViewBinding<ProfessionalDetailsShowcaseLoadingListItem, Any, ItemProfessionalDetailsShowcaseLoadingBinding>(
        { inflater, root ->
            ItemProfessionalDetailsShowcaseLoadingBinding.inflate(inflater, root, false)
        }
    ) {
        onViewAttachedToWindow {
            binding.shimmer
                .showShimmer()
        }
        onViewDetachedFromWindow {
            binding.shimmer.hideShimmer()
        }
    }

fun professionalDetailsExperienceInfoLoadingItem() =
    adapterDelegateViewBinding<ProfessionalDetailsExperienceInfoLoadingListItem, Any, ItemProfessionalDetailsExperienceLoadingBinding>(
        { inflater, root ->
            ItemProfessionalDetailsExperienceLoadingBinding.inflate(inflater, root, false)
        }
    ) {
        // Runs on every bind, so a recycled row always shows the titles of its current item, each
        // resolved with the row's context.
        bind {
            val context = context
            binding.apply {
                title1.text = item.title1.resolve(context)
                title2.text = item.title2.resolve(context)
                title3.text = item.title3.resolve(context)
            }
        }

        // The detach block below stops the same three description shimmers started here.
        onViewAttachedToWindow {
            binding.apply {
                shimmerDescription1.showShimmer()
                shimmerDescription2.showShimmer()
                shimmerDescription3.showShimmer()
            }
        }

        onViewDetachedFromWindow {
            binding.apply {
                shimmerDescription1.hideShimmer()
                shimmerDescription2.hideShimmer()
                shimmerDescription3.hideShimmer()
            }
        }
    }
