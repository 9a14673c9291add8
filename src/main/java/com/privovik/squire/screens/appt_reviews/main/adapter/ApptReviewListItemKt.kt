/*
 * Builds a list adapter delegate that shows an ApptReviewListItem as a rating prompt with barber
 * and shop avatars, a title, the appointment date, five star animations and a submit button. Click
 * and touch listeners are attached once per view holder. Each bind refills the views from the
 * item's info and starts a new star update, cancelling the one left by the previous bind of the
 * same holder. updateStarsViews sets the stars at once when no coroutine scope is found; inside a
 * scope it plays the animations with staggered delays.
 */
@file:JvmName("ApptReviewListItemKt")

package com.privovik.squire.screens.appt_reviews.main.adapter

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.privovik.common.utils.getBindingContext
import com.privovik.common.utils.getOrdinalSuffix
import com.privovik.common.utils.toTimeText
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squire.databinding.ItemApptReviewsApptPageBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

fun apptReviewListItemDelegate(
    onItemClick: () -> Unit,
    onStarClick: (Int) -> Unit
) = adapterDelegateViewBinding<ApptReviewListItem, SquireListItem, ItemApptReviewsApptPageBinding>(
    { inflater, root -> ItemApptReviewsApptPageBinding.inflate(inflater, root, false) }
) {
    // The order matters: index i stands for a rating of i + 1, and both the click handler and
    // updateStarsViewInternal rely on it.
    val stars = listOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5)

    // Kept per view holder across binds, so a rebind can cancel a star job that is still running.
    var previousJob: Job? = null

    val grayColor = Color.ThemeColor(R.attr.squireColorSystemGray3)
    val transparentColor = Color.transparent
    stars.forEachIndexed { index, view ->
        view.setOnClickListener { onStarClick(index + 1) }
        view.setOnTouchListener(StarRatingTouchListener(stars, index, grayColor, transparentColor))
    }

    val submitListener = SubmitClickListener(onItemClick)

    with(binding) {
        ratingSubmitButton.setOnClickListener(submitListener)
        root.post(LayoutTransitionRunnable(this))
    }

    bind {
        // The owner is null while the view is not attached to a lifecycle owner, and then the
        // stars are set without animation.
        val owner = binding.root.findViewTreeLifecycleOwner()
        val lifecycleScope = owner?.lifecycleScope

        val info = item.apptReviewInfo

        with(binding) {
            with(info.barber) {
                ratingBarberAvatar.setState(
                    SquireAvatarView.State.Load(
                        name.fullName,
                        photo?.url
                    )
                )
            }
            with(info.shop) {
                ratingShopLogo.setState(
                    SquireAvatarView.State.Load(
                        name.firstOrNull()?.toString() ?: "",
                        photos.firstOrNull()?.url
                    )
                )
            }
            with(info.barber) {
                // The nickname is used when present, otherwise the first name.
                ratingTitle.text = Text.ResText(R.string.appt_reviews_title, listOf(name.nickname ?: name.firstName))
                    .resolve(binding.getBindingContext())
            }
            with(info.dateTime) {
                ratingApptDatetime.text = Text.TemporalText(
                    this, R.string.date_time_at,
                    listOf(
                        Text.PlainText(getOrdinalSuffix(dayOfMonth)),
                        toTimeText(4)
                    )
                ).resolve(binding.getBindingContext())
            }
            // A null rating counts as zero stars, and the submit button shows only once at least
            // one star is chosen.
            val rating = info.currentRating ?: 0
            ratingSubmitButton.visibility = if (rating > 0) View.VISIBLE else View.GONE

            previousJob?.cancel()
            previousJob = updateStarsViews(stars, rating, lifecycleScope)
        }
    }
}

/**
 * Returns null when the update has already finished on the calling thread, so there is nothing to
 * cancel later.
 */
fun updateStarsViews(stars: List<LottieAnimationView>, rating: Int, scope: CoroutineScope?): Job? {
    // Without a scope the stars are set at once, without animation
    if (scope == null) {
        // Nothing suspends with a null scope, so this returns as soon as every star is set.
        runBlocking { updateStarsViewInternal(stars, rating, null) }
        return null
    }
    return scope.launch { updateStarsViewInternal(stars, rating, scope) }
}

private suspend fun updateStarsViewInternal(stars: List<LottieAnimationView>, rating: Int, scope: CoroutineScope?) {
    stars.forEachIndexed { index, star ->
        val selected = (index + 1) <= rating

        // A star counts as selected when its progress is above zero, and only stars whose state
        // must change are reset. Going from 2 to 4, indexes 0 and 1 stay as they are, 2 and 3
        // animate, and 4 stays empty.
        if (selected != (star.progress > 0)) {
            star.cancelAnimation()
            // Stars that are no longer selected stay at zero.
            star.progress = 0.0f

            if (selected) {
                // Newly selected stars are animated one after another when a scope is given
                if (scope != null) {
                    // The delays add up along the loop: going from 2 to 4, index 2 starts after 20
                    // ms and index 3 after a further 30 ms.
                    delay(10L * index)
                    star.playAnimation()
                } else {
                    star.progress = 1.0f
                }
            }
        }
    }
}
