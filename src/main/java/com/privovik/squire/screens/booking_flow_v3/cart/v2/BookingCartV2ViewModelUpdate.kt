/*
 * Maps each cart message and the current state to a new state plus the effects to run. Every Input
 * branch only updates state and emits no effects; a screen change or a minimize request also
 * clears transient state through resetTransient. User actions pass the state through, or reset it,
 * and emit one NotifyParent effect with the matching output. Confirmation and payment both send
 * OnGoForwardClicked. Choose time, next available time and add guest reset transient state first.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2

import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.booking_flow_v3.cart.v2.BookingCartV2.Effects
import com.privovik.squire.screens.booking_flow_v3.cart.v2.BookingCartV2.Input
import com.privovik.squire.screens.booking_flow_v3.cart.v2.BookingCartV2.Msg
import com.privovik.squire.screens.booking_flow_v3.cart.v2.BookingCartV2.State

/**
 * Update function for [BookingCartV2]'s MVU loop.
 */
internal fun update(msg: Msg, state: State): Upd<State, Msg, BookingCartV2.Deps> =
    when (msg) {
        is Msg.InputReceived -> when (val input = msg.input) {
            is Input.BookingInfoUpdated -> create(state.copy(info = input.info), emptySet())
            is Input.CurrentScreenUpdated -> create(
                state
                    .resetTransient()
                    .copy(currentScreen = input.currentScreen),
                emptySet(),
            )
            is Input.OverlayShowingUpdated -> create(
                state.copy(overlayShowing = input.overlayShowing),
                emptySet(),
            )
            is Input.ParentProcessing -> create(state.copy(parentIsProcessing = input.processing), emptySet())
            is Input.MinimizeCartIfPossible -> create(state.resetTransient(), emptySet())
            is Input.GANewFeatureModalShowing -> create(
                state.copy(gaNewFeatureModalShowing = input.showing),
                emptySet(),
            )
        }

        is Msg.OnTipSelected -> withEffect(
            state,
            Effects.NotifyParent(BookingCartV2.Output.OnTipSelected(msg.tip, msg.index)),
        )

        is Msg.OnChooseTimeClicked -> withEffect(
            state.resetTransient(),
            Effects.NotifyParent(BookingCartV2.Output.OnSelectTimeClicked),
        )

        is Msg.OnSelectNextAvailableTimeClicked -> withEffect(
            state.resetTransient(),
            Effects.NotifyParent(BookingCartV2.Output.OnSelectNextAvailableTimeClicked),
        )

        is Msg.OnConfirmationClicked -> withEffect(
            state,
            Effects.NotifyParent(BookingCartV2.Output.OnGoForwardClicked),
        )

        is Msg.OnCartExpanded -> if (!state.info.isOrderApproved) {
            // Expanding a cart whose selection is not yet approved asks the parent to approve the order.
            withEffect(
                state,
                Effects.NotifyParent(BookingCartV2.Output.OnApproveOrder),
            )
        } else {
            // An already approved cart expands with no effect.
            create(state, emptySet())
        }

        is Msg.OnCartMinimized -> create(
            state.resetTransient(),
            if (state.info.isOrderApproved) {
                // The approval check reads the state before the reset. For example,
                // isOrderApproved = true yields the reset state plus OnDisapproveOrder.
                setOf(Effects.NotifyParent(BookingCartV2.Output.OnDisapproveOrder))
            } else {
                // Minimizing an unapproved cart resets transient state and emits nothing.
                emptySet()
            },
        )

        is Msg.OnPaymentClicked -> withEffect(
            state,
            Effects.NotifyParent(BookingCartV2.Output.OnGoForwardClicked),
        )

        is Msg.OnDeleteCart -> withEffect(
            state,
            Effects.NotifyParent(BookingCartV2.Output.OnDeleteCart),
        )

        is Msg.OnAddGuestClicked -> withEffect(
            state.resetTransient(),
            Effects.NotifyParent(BookingCartV2.Output.OnAddGuestClicked),
        )

        is Msg.OnMinimizedCartClicked -> withEffect(
            if (!state.info.isReschedule) {
                // Expands only when the booking is not a reschedule. The parent is
                // notified in both cases.
                state.copy(cartExpanded = true)
            } else {
                // A reschedule keeps cartExpanded as it was, but OnMinimizedCartClicked is still
                // sent to the parent.
                state
            },
            Effects.NotifyParent(BookingCartV2.Output.OnMinimizedCartClicked),
        )

        is Msg.OnMinimizeCartClicked -> {
            // Both branches below return this reset state.
            val resetState = state.resetTransient()
            // The approval check reads the reset state's info.
            if (resetState.info.isOrderApproved) {
                // An approved order gets the same result as OnCartMinimized: the reset state plus
                // OnDisapproveOrder.
                withEffect(
                    resetState,
                    Effects.NotifyParent(BookingCartV2.Output.OnDisapproveOrder),
                )
            } else {
                // An unapproved order is only reset, with an empty effect set.
                create(resetState, emptySet())
            }
        }
    }
