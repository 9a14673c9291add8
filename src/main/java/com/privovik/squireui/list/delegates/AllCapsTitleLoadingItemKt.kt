/*
 * Builds the adapter delegate for AllCapsTitleLoadingItem rows, inflating a shimmer layout whose
 * animation starts when the row is attached to a window and stops when it is detached.
 */
@file:JvmName("AllCapsTitleLoadingItemKt")

package com.privovik.squireui.list.delegates

import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ItemAllCapsTitleLoadingBinding
import com.privovik.squireui.indicators.SquireShimmerLayout

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun allCapsTitleLoadingItemDelegate(): AdapterDelegate<List<Any>> =
  adapterDelegateViewBinding<AllCapsTitleLoadingItem, Any, ItemAllCapsTitleLoadingBinding>(
    { inflater, root ->
      val view = inflater.inflate(R.layout.item_all_caps_title_loading, root, false)
        ?: throw NullPointerException("rootView")
      // The inflated layout's root must be a SquireShimmerLayout, or this cast throws.
      ItemAllCapsTitleLoadingBinding(view as SquireShimmerLayout)
    },
    { item, _, _ -> item is AllCapsTitleLoadingItem }
  ) {
    // Tying the shimmer to attach and detach rather than bind means rows taken off screen stop
    // animating.
    onViewAttachedToWindow { binding.root.showShimmer() }
    onViewDetachedFromWindow { binding.root.hideShimmer() }
    bind { _ ->
      val padding = item.resPadding?.let { res ->
        context.resources.getDimensionPixelSize(res)
      } ?: 0
      // Padding falls back to 0 when resPadding is null.
      binding.root.setPadding(padding, padding, padding, padding)
    }
  }
