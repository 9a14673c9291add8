/*
 * Runs the cart's MVU loop by handing messages to update and giving it the Deps. A fresh start
 * builds a blank state: an empty order selection, no current screen, no overlay, and an enabled
 * flag read from the bookNoPay feature config. The restore path rebuilds the loop from a given
 * state. Both paths start the same subscription effects, so input, screen and overlay updates flow
 * in again after a restore.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import javax.inject.Inject

/**
 * Drives [BookingCartV2]'s MVU loop.
 */
class BookingCartV2ViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: BookingCartV2.Deps,
) : EffektViewModel<BookingCartV2.State, BookingCartV2.Msg, BookingCartV2.Deps>(
    init = initialUpd(deps.configProvider),
    restore = { state -> create(state, subscriptions()) },
    update = ::update,
    dependencies = deps,
    savedStateHandle = savedStateHandle,
) {

    // These helpers are called during the superclass constructor call, before the instance exists,
    // so they cannot use instance members.
    companion object {

        /**
         * Builds a new set on each call and is shared by init and restore. Adding a subscription
         * here therefore affects both paths.
         */
        private fun subscriptions(): Set<Effekt<BookingCartV2.Deps, BookingCartV2.Msg>> =
            setOf(
                BookingCartV2.Effects.SubscribeToInputs,
                BookingCartV2.Effects.SubscribeToCurrentScreenInput,
                BookingCartV2.Effects.SubscribeToOverlayShowing,
            )

        /**
         * The feature flag is read once, when the initial state is built. Nothing in these files
         * reads it again later.
         */
        private fun initialUpd(configProvider: ConfigProvider): Upd<BookingCartV2.State, BookingCartV2.Msg, BookingCartV2.Deps> =
            create(
                BookingCartV2.State(
                    info = BookingInfo(
                        orderSelection = BookingOrderSelection(),
                    ),
                    currentScreen = null,
                    overlayShowing = null,
                    enabled = FeatureConfig.bookNoPay.isEnabled(configProvider),
                ),
                subscriptions(),
            )
    }

}
