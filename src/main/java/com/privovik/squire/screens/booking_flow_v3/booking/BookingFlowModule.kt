/*
 * Builds the dependency bindings for the booking flow's scope from its host fragment. The flow
 * arguments are taken from the fragment when the module is constructed, so they must already be
 * set by then. Every child screen's parent listener, the map's global listener and the permissions
 * listener are bound to a BookingFlowFragmentProvider over the same fragment. These providers
 * differ only in their integer. The remaining bindings hold single objects created here, so every
 * injection of one of those types from this module's scope receives the same instance.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.features.permissions.Permissions
import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.BookingAgreementPrompts
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingFlowArgs
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.booking.data.OverlayShowingInput
import com.privovik.squire.screens.booking_flow_v3.cart.BookingCart
import com.privovik.squire.screens.booking_flow_v3.cart.v2.BookingCartV2
import com.privovik.squire.screens.booking_flow_v3.choose_barber.BookingChooseBarberFlow
import com.privovik.squire.screens.booking_flow_v3.choose_location.about.BookingAboutLocation
import com.privovik.squire.screens.booking_flow_v3.choose_location.flow.BookingChooseLocationFlow
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.BookingMap
import com.privovik.squire.screens.booking_flow_v3.choose_service.BookingChooseService
import com.privovik.squire.screens.booking_flow_v3.choose_time.BookingChooseTimeFlow
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection
import com.privovik.squire.screens.booking_flow_v3.confirm.BookingConfirmFlow
import com.privovik.squire.screens.booking_flow_v3.confirm.processing.BookingProcessing
import com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeature
import com.privovik.squire.screens.booking_flow_v3.thank_you.BookingThankYou
import toothpick.config.Module

class BookingFlowModule(
  bookingFlowFragment: BookingFlowFragment
) : Module() {

  init {
    // This is evaluated once at construction, and later injections of BookingFlowArgs get that
    // same object.
    bind(BookingFlowArgs::class.java).toInstance(bookingFlowFragment.bookingFlowArgs)

    // Across the fourteen provider bindings the integers 0 through 13 each appear exactly once,
    // and that integer is the only thing that tells the providers apart.
    bind(BookingChooseLocationFlow.ParentListener::class.java).toProviderInstance(
      BookingFlowFragmentProvider(bookingFlowFragment, 0)
    )
    bind(BookingChooseBarberFlow.ParentListener::class.java).toProviderInstance(
      BookingFlowFragmentProvider(bookingFlowFragment, 5)
    )
    bind(BookingChooseService.ParentListener::class.java).toProviderInstance(
      BookingFlowFragmentProvider(bookingFlowFragment, 6)
    )
    bind(BookingChooseTimeFlow.ParentListener::class.java).toProviderInstance(
      BookingFlowFragmentProvider(bookingFlowFragment, 7)
    )
    bind(BookingAgreementPrompts.ParentListener::class.java).toProviderInstance(
      BookingFlowFragmentProvider(bookingFlowFragment, 8)
    )
    bind(BookingConfirmFlow.ParentListener::class.java).toProviderInstance(
      BookingFlowFragmentProvider(bookingFlowFragment, 9)
    )
    bind(BookingProcessing.ParentListener::class.java).toProviderInstance(
      BookingFlowFragmentProvider(bookingFlowFragment, 10)
    )

    // Both cart versions get a listener binding, since render can place either sheet in the cart
    // container.
    bind(BookingCart.ParentListener::class.java).toProviderInstance(
      BookingFlowFragmentProvider(bookingFlowFragment, 11)
    )

    bind(BookingCartV2.ParentListener::class.java).toProviderInstance(
      BookingFlowFragmentProvider(bookingFlowFragment, 12)
    )

    bind(BookingThankYou.ParentListener::class.java).toProviderInstance(
      BookingFlowFragmentProvider(bookingFlowFragment, 13)
    )

    bind(BookingAboutLocation.ParentListener::class.java).toProviderInstance(
      BookingFlowFragmentProvider(bookingFlowFragment, 1)
    )

    // The map's global listener and the permissions listener below reach the same fragment through
    // the same provider type as the screen listeners.
    bind(BookingMap.GlobalParentListener::class.java).toProviderInstance(
      BookingFlowFragmentProvider(bookingFlowFragment, 2)
    )

    bind(Permissions.PermissionsListener::class.java).toProviderInstance(
      BookingFlowFragmentProvider(bookingFlowFragment, 3)
    )

    bind(NewFeature.ParentListener::class.java).toProviderInstance(
      BookingFlowFragmentProvider(bookingFlowFragment, 4)
    )

    // toInstance binds the very object created on this line. Because BookingFlowFragment.modules
    // builds a new module on each read, every read produces a new set of these shared objects.
    bind(BookingFlow.ToolbarInputs::class.java).toInstance(BookingFlow.ToolbarInputs())
    bind(BookingCart.Inputs::class.java).toInstance(BookingCart.Inputs())
    bind(BookingCartV2.Inputs::class.java).toInstance(BookingCartV2.Inputs())
    bind(BookingChooseTimeSelection.Inputs::class.java).toInstance(BookingChooseTimeSelection.Inputs())
    bind(CurrentScreenInput::class.java).toInstance(CurrentScreenInput())
    bind(OverlayShowingInput::class.java).toInstance(OverlayShowingInput())
    bind(BookingProcessing.Inputs::class.java).toInstance(BookingProcessing.Inputs())
    bind(BookingThankYou.Inputs::class.java).toInstance(BookingThankYou.Inputs())
    bind(BookingConfirmFlow.Inputs::class.java).toInstance(BookingConfirmFlow.Inputs())
    bind(BookingChooseLocation.ChooseLocationShops::class.java).toInstance(BookingChooseLocation.ChooseLocationShops())
    bind(BookingChooseLocation.Inputs::class.java).toInstance(BookingChooseLocation.Inputs())
    bind(BookingMap.Inputs::class.java).toInstance(BookingMap.Inputs())
  }
}
