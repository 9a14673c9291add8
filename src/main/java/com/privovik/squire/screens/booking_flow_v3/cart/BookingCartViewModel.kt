package com.privovik.squire.screens.booking_flow_v3.cart

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import javax.inject.Inject

/**
 * Inputs only replace state fields. User actions leave the state unchanged and just notify the
 * parent; confirmation and payment both map to OnGoForwardClicked.
 */
class BookingCartViewModel @Inject constructor(
	savedStateHandle: SavedStateHandle,
	deps: BookingCart.Deps
) : EffektViewModel<BookingCart.State, BookingCart.Msg, BookingCart.Deps>(
	update = { msg, state ->
		when (msg) {
			is BookingCart.Msg.InputReceived -> {
				// Each input overwrites exactly one field of the state.
				when (val input = msg.input) {
					is BookingCart.Input.CurrentScreenUpdated -> state.copy(currentScreen = input.currentScreen).create()
					is BookingCart.Input.OverlayShowingUpdated -> state.copy(overlayShowing = input.value).create()
					is BookingCart.Input.ParentProcessing -> state.copy(parentProcessing = input.value).create()
					is BookingCart.Input.BookingInfoUpdated -> state.copy(info = input.bookingInfo).create()
				}
			}
			is BookingCart.Msg.OnTipSelected -> state.withEffect(BookingCart.Effects.NotifyParent(BookingCart.Output.OnTipSelected(selectedTip = msg.selectedTip)))
			is BookingCart.Msg.OnApproveOrder -> state.withEffect(BookingCart.Effects.NotifyParent(BookingCart.Output.OnApproveOrder))
			is BookingCart.Msg.OnDisapproveOrder -> state.withEffect(BookingCart.Effects.NotifyParent(BookingCart.Output.OnDisapproveOrder))
			is BookingCart.Msg.OnConfirmationClicked -> state.withEffect(BookingCart.Effects.NotifyParent(BookingCart.Output.OnGoForwardClicked))
			is BookingCart.Msg.OnPaymentClicked -> state.withEffect(BookingCart.Effects.NotifyParent(BookingCart.Output.OnGoForwardClicked))
			is BookingCart.Msg.OnDeleteCart -> state.withEffect(BookingCart.Effects.NotifyParent(BookingCart.Output.OnDeleteCart))
			is BookingCart.Msg.OnSelectTimeClicked -> state.withEffect(BookingCart.Effects.NotifyParent(BookingCart.Output.OnSelectTimeClicked))
			is BookingCart.Msg.OnSelectNextAvailableTimeClicked -> state.withEffect(BookingCart.Effects.NotifyParent(BookingCart.Output.OnSelectNextAvailableTimeClicked))
		}
	}, init = { state ->
		state.create(
			BookingCart.Effects.SubscribeToInputs,
			BookingCart.Effects.SubscribeToCurrentScreenInput,
			BookingCart.Effects.SubscribeToOverlayShowing
		)
	},
	deps = deps,
	savedStateHandle = savedStateHandle,
	initialUpd = run {
		// allowNoPay is read from the feature config once, when the view model is created.
		val config = deps.configProvider
		
		// The initial state has an empty selection, and currentScreen and overlayShowing stay null
		// until the subscriptions deliver values.
		BookingCart.State(
			info = BookingInfo(selection = BookingOrderSelection()),
			currentScreen = null,
			overlayShowing = null,
			allowNoPay = FeatureConfig.bookNoPay.invoke(config)
		).create(
			BookingCart.Effects.SubscribeToInputs,
			BookingCart.Effects.SubscribeToCurrentScreenInput,
			BookingCart.Effects.SubscribeToOverlayShowing
		)
	}
)
