/*
 * Builds an adapter delegate for LeftRightTextsLoadingListItem that inflates its layout, finds
 * each required child in turn and fails by naming the first missing one's resource. The shimmer
 * runs only while the row is attached to a window, and bind sets just the two texts.
 */
@file:JvmName("LeftRightTextsLoadingListItemKt")

package com.privovik.squireui.list.delegates

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemLeftRightTextsLoadingBinding
import com.privovik.squireui.indicators.SquireShimmerLayout
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun leftRightTextsLoadingItemDelegate() =
    adapterDelegateViewBinding<LeftRightTextsLoadingListItem, Any, ComponentItemLeftRightTextsLoadingBinding>(
        binding@{ inflater, root ->
            val view = inflater.inflate(R.layout.component_item_left_right_texts_loading, root, false)
            // Tracks the id of the child view being looked up, for the error message
            var missingId = R.id.left_text_view
            val leftTextView = ViewBindings.findChildViewById<TextView>(view, R.id.left_text_view)
            if (leftTextView != null) {
                // Advanced before each lookup so that, for example, a missing right_text_view
                // leaves missingId at R.id.right_text_view and the message names it.
                missingId = R.id.right_text_view
                val rightTextView = ViewBindings.findChildViewById<TextView>(view, R.id.right_text_view)
                if (rightTextView != null) {
                    missingId = R.id.shimmer
                    val shimmer = ViewBindings.findChildViewById<SquireShimmerLayout>(view, R.id.shimmer)
                    if (shimmer != null) {
                        // Reached only when all three children exist; the root must be a
                        // LinearLayout for the cast.
                        return@binding ComponentItemLeftRightTextsLoadingBinding(
                            view as LinearLayout, leftTextView, rightTextView, shimmer
                        )
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    ) {
        // Starting and stopping the shimmer with attach and detach keeps the animation off for
        // rows scrolled out of view.
        onViewAttachedToWindow {
            binding.shimmer.showShimmer()
        }
        onViewDetachedFromWindow {
            binding.shimmer.hideShimmer()
        }
        bind {
            binding.leftTextView.text = item.left.resolve(context)
            binding.rightTextView.text = item.right.resolve(context)
        }
    }
