/*
 * Runs the booking cart screen as an update loop on EffektViewModel. Input messages copy one field
 * into a new state. User-action messages leave the state unchanged and attach a NotifyParent
 * effect carrying the matching Output, so the parent screen makes every decision. Both
 * confirmation and payment clicks map to the same OnGoForwardClicked output. A fresh view model
 * starts from initialUpd, and a restored one resumes its saved state; both start the same set of
 * subscriptions.
 */
package com.privovik.squire.screens.booking_flow_v3.cart

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import javax.inject.Inject

class BookingCartViewModel @Inject constructor(
	savedStateHandle: SavedStateHandle,
	deps: BookingCart.Deps
) : EffektViewModel<BookingCart.State, BookingCart.Msg, BookingCart.Deps>(
	init = initialUpd(deps),
	restore = { state -> create(state, subscriptions) },
	update = { msg, state ->
		when (msg) {
			is BookingCart.Msg.InputReceived -> {
				// Each input replaces exactly one state field, and create is called without the
				// subscription set.
				when (val input = msg.input) {
					is BookingCart.Input.CurrentScreenUpdated -> state.copy(currentScreen = input.currentScreen).let { create(it) }
					is BookingCart.Input.OverlayShowingUpdated -> state.copy(overlayShowing = input.value).let { create(it) }
					is BookingCart.Input.ParentProcessing -> state.copy(parentProcessing = input.value).let { create(it) }
					is BookingCart.Input.BookingInfoUpdated -> state.copy(info = input.bookingInfo).let { create(it) }
				}
			}
			is BookingCart.Msg.OnTipSelected -> state.withEffect(BookingCart.Effects.NotifyParent(BookingCart.Output.OnTipSelected(msg.selectedTip)))
			is BookingCart.Msg.OnApproveOrder -> state.withEffect(BookingCart.Effects.NotifyParent(BookingCart.Output.OnApproveOrder))
			is BookingCart.Msg.OnDisapproveOrder -> state.withEffect(BookingCart.Effects.NotifyParent(BookingCart.Output.OnDisapproveOrder))
			is BookingCart.Msg.OnConfirmationClicked -> state.withEffect(BookingCart.Effects.NotifyParent(BookingCart.Output.OnGoForwardClicked))
			is BookingCart.Msg.OnPaymentClicked -> state.withEffect(BookingCart.Effects.NotifyParent(BookingCart.Output.OnGoForwardClicked))
			is BookingCart.Msg.OnDeleteCart -> state.withEffect(BookingCart.Effects.NotifyParent(BookingCart.Output.OnDeleteCart))
			is BookingCart.Msg.OnSelectTimeClicked -> state.withEffect(BookingCart.Effects.NotifyParent(BookingCart.Output.OnSelectTimeClicked))
			is BookingCart.Msg.OnSelectNextAvailableTimeClicked -> state.withEffect(BookingCart.Effects.NotifyParent(BookingCart.Output.OnSelectNextAvailableTimeClicked))
		}
	},
	dependencies = deps,
	savedStateHandle = savedStateHandle,
)

/**
 * This single set is shared by init and restore so that both paths subscribe to the same three
 * input streams.
 */
private val subscriptions = setOf<Effekt<BookingCart.Deps, BookingCart.Msg>>(
	BookingCart.Effects.SubscribeToInputs,
	BookingCart.Effects.SubscribeToCurrentScreenInput,
	BookingCart.Effects.SubscribeToOverlayShowing
)

// allowNoPay is read from the feature config once, when the view model is created. currentScreen
// and overlayShowing stay null until the subscriptions deliver values.
private fun initialUpd(deps: BookingCart.Deps) = create(
	BookingCart.State(
		info = BookingInfo(orderSelection = BookingOrderSelection()),
		currentScreen = null,
		overlayShowing = null,
		allowNoPay = FeatureConfig.bookNoPay.isEnabled(deps.configProvider)
	),
	subscriptions
)
