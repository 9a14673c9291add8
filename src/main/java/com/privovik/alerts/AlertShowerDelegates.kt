/*
 * Builds the RecyclerView delegate for one alert row: setup that runs once per holder sizes the
 * progress ring, sets its maximum and installs a touch listener that passes the holder to the
 * caller on finger down. Each bind resolves the row's colors, icon and text from the
 * AlertListItem. The ring follows the item's ValueAnimator through a single update listener per
 * holder, attached on bind and removed on recycle.
 */
package com.privovik.alerts

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.privovik.alerts.databinding.ItemAlertNotificationBinding
import com.privovik.squirecutzconnect.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

internal fun alertShowerListItemDelegate(
    maxProgress: Int,
    onStartSwipe: (RecyclerView.ViewHolder) -> Unit,
) = adapterDelegateViewBinding<AlertListItem, Any, ItemAlertNotificationBinding>(
    { inflater, root -> ItemAlertNotificationBinding.inflate(inflater, root, false) }
) {
    val resources = context.resources!!
    // Indicator size is the sum of the two grid dimensions, read once per holder rather than on
    // each bind.
    binding.progressIndicator.indicatorSize =
        resources.getDimensionPixelSize(R.dimen.grid_4) + resources.getDimensionPixelSize(R.dimen.grid_0_125)
    binding.progressIndicator.max = maxProgress

    // Touching an alert starts swiping it away
    binding.root.setOnTouchListener { _, event ->
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            onStartSwipe(this)
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs after the swipe is requested.
        false
    }

    // Mirrors the alert's countdown animation on the progress indicator
    val progressUpdateListener = ValueAnimator.AnimatorUpdateListener { animator ->
        binding.progressIndicator.progress = animator.animatedValue as? Int ?: 0
    }

    bind {
        binding.root.backgroundTintList = ColorStateList.valueOf(item.backgroundColor.resolve(context))
        binding.icon.setImageDrawable(item.image.resolve(context))
        binding.message.text = item.text.resolve(context)
        val contentColor = ColorStateList.valueOf(item.contentColor.resolve(context))
        binding.icon.imageTintList = contentColor
        binding.message.setTextColor(contentColor)
        binding.progressIndicator.setIndicatorColor(item.contentColor.resolve(context))
        // Seeds the ring from the animator's current value so a rebound row does not show an empty
        // ring until the next frame.
        binding.progressIndicator.progress = item.animator?.animatedValue as? Int ?: 0
        item.animator?.apply {
            // Clearing every listener first drops one left by another holder that showed this
            // animator earlier, so only this row follows it.
            removeAllUpdateListeners()
            addUpdateListener(progressUpdateListener)
        }
    }

    onViewRecycled {
        // Detaches this holder's listener so a recycled view stops receiving the animator's
        // updates.
        item.animator?.removeUpdateListener(progressUpdateListener)
    }
}
