/*
 * Builds the adapter delegate that inflates a TextView row for each AllCapsTitleItem, then binds
 * its resolved title and equal padding on all sides.
 */
@file:JvmName("AllCapsTitleItemKt")

package com.privovik.squireui.list.delegates

import android.widget.TextView

import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ItemAllCapsTitleBinding

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun allCapsTitleItemDelegate(): AdapterDelegate<List<Any>> =
  adapterDelegateViewBinding<AllCapsTitleItem, Any, ItemAllCapsTitleBinding>(
    { inflater, root ->
      val view = inflater.inflate(R.layout.item_all_caps_title, root, false)
        ?: throw NullPointerException("rootView")
      // The inflated layout's root must be a TextView, or this cast throws.
      ItemAllCapsTitleBinding(view as TextView)
    },
    { item, _, _ -> item is AllCapsTitleItem }
  ) {
    bind { _ ->
      binding.root.text = item.title.resolve(context)
      // A null resPadding yields 0; otherwise the dimension resource is converted to whole pixels.
      val padding = item.resPadding?.let { res ->
        context.resources.getDimensionPixelSize(res)
      } ?: 0
      // Padding is reset on every bind, so a reused view never keeps another item's padding.
      binding.root.setPadding(padding, padding, padding, padding)
    }
  }
