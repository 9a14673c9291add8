/*
 * Keeps the list of alerts on screen as MVU state and moves it forward on three messages: an input
 * asks to show an alert, the screen reports an alert as just shown, or an alert is to be hidden.
 * Both a fresh start and a restore from the SavedStateHandle begin with the SubscribeToInputs
 * effect. A progress ValueAnimator is created only when an alert is first reported as shown, and
 * it is handed out through the ManageAnimatorLifecycle effect.
 */
package com.privovik.alerts

import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertShower.Deps
import com.privovik.alerts.AlertShower.Effects
import com.privovik.alerts.AlertShower.Input
import com.privovik.alerts.AlertShower.Msg
import com.privovik.alerts.AlertShower.State
import com.privovik.alerts.data.Alert
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import javax.inject.Inject
import kotlin.math.min
import kotlin.math.roundToInt
import timber.log.Timber

internal class AlertShowerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: AlertShower.Deps
) : EffektViewModel<State, Msg, Deps>(
    init = withEffect(
        state = State(alerts = listOf()),
        effect = Effects.SubscribeToInputs
    ),
    restore = {
        withEffect(
            state = it,
            effect = Effects.SubscribeToInputs
        )
    },
    update = { msg, state ->
        val alerts = state.alerts
        when (msg) {
            is Msg.Input -> when (val input = msg.input) {
                is Input.ShowAlert -> {
                    // The uid is the elapsedRealtime at which the alert was added, and later it
                    // serves as the time the alert started, so its progress is measured from here.
                    val next = alerts + Alert(
                        alertUid = SystemClock.elapsedRealtime(),
                        duration = input.duration,
                        message = input.message,
                        type = input.type,
                        animator = null
                    )
                    create(state = State(alerts = next), effects = emptySet())
                }
            }

            is Msg.OnAlertJustShown -> {
                val target = msg.alert

                // Data class equality compares every field, the animator included, so this match
                // only succeeds against the alert exactly as it is held in the state.
                val alert = alerts.find {
                    it == target
                }

                // The animator check keeps a second report for the same alert from starting
                // another animator.
                if (alert != null && alert.animator == null) {
                    val shownAt = alert.alertUid
                    // Elapsed is capped at the duration, so a late report yields an animator that
                    // starts at the end and has zero duration.
                    val elapsed = (SystemClock.elapsedRealtime() - shownAt)
                        .coerceAtMost(target.duration.toLong())

                    val animator = ValueAnimator()
                        .apply {
                            // The start is the share of the duration already used, mapped onto
                            // 0..720. For example, duration 3000 and elapsed 1000 give round(720 ×
                            // 1000 / 3000) = 240, so the animator runs from 240 to 720.
                            setIntValues(

                                min(
                                    RANGE_LENGTH,
                                    ((RANGE_LENGTH * elapsed).toFloat() / target.duration).roundToInt()
                                ),

                                RANGE_LENGTH
                            )

                            // In the same example the remaining 2000 ms run from 240 to 720, which
                            // keeps the bar's speed as if it had started at 0.
                            duration = target.duration - elapsed

                            interpolator = AccelerateDecelerateInterpolator()
                        }

                    withEffect(
                        state = State(
                            alerts = alerts.map {
                                // Only the matched alert is replaced; the copy carries the new
                                // animator and keeps its uid, duration, type and message.
                                if (it != alert) it else Alert(
                                    alertUid = it.alertUid,
                                    duration = it.duration,
                                    type = it.type,
                                    message = it.message,
                                    animator = animator
                                )
                            }
                        ),
                        effect = Effects.ManageAnimatorLifecycle(
                            animator = animator,
                            alert = target
                        )
                    )
                } else {
                    // alert is missing or its animator is already set: report and keep the state
                    Timber.wtf(AssertionException("Failed requirement"))
                    create(state = state, effects = emptySet())
                }
            }

            is Msg.HideAlert -> {
                create(
                    state = State(
                        alerts = alerts.filter {
                            // Matching by uid drops every alert that shares this uid, whatever its
                            // animator.
                            it.alertUid != msg.alert.alertUid
                        }
                    ),
                    effects = emptySet()
                )
            }
        }
    },
    dependencies = deps,
    savedStateHandle = savedStateHandle
)

/**
 * Full progress range the animator runs over; the start value is scaled against it.
 */
private const val RANGE_LENGTH = 720
