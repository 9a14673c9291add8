package com.privovik.squire.screens.booking_flow_v3.thank_you

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.android.app.FeatureConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Initial state comes from the navigation args and the flexible-tipping flag, both read once at
 * construction. SubscribeToInputs is requested with the initial state and again from init.
 */
@HiltViewModel
class BookingThankYouViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  deps: BookingThankYou.Deps,
) : EffektViewModel<BookingThankYou.State, BookingThankYou.Msg, BookingThankYou.Deps>(
  BookingThankYou.State(
    isFlexibleTippingEnabled = FeatureConfig.flexibleTipping.isEnabled(deps.configProvider),
    order = deps.bookingThankYouArgs.bookingOrder,
    paymentMethod = deps.bookingThankYouArgs.paymentMethod,
    isNewCustomer = deps.bookingThankYouArgs.isNewCustomer,
  ).withEffect { BookingThankYou.Effects.SubscribeToInputs },
  init = { currentState -> currentState.withEffect { BookingThankYou.Effects.SubscribeToInputs } },
  update = BookingThankYouViewModelUpdate::update,
  deps = deps,
  savedStateHandle = savedStateHandle,
)
