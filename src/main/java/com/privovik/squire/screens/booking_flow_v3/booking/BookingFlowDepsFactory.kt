/*
 * Builds BookingFlow.Deps for Toothpick by resolving each constructor argument from the scope it
 * is given. The factory keeps no state, and every flag it reports is false, so Toothpick treats
 * Deps as unscoped and not singleton. Each call of createInstance therefore builds a new Deps from
 * whatever the scope currently binds.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.alerts.AlertShower
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.appointments.waiting_lists.WaitingListsRepository
import com.privovik.squire.data.features.cart.CartRepository
import com.privovik.squire.data.features.consent.ConsentV3Repository
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.features.launchdarkly.BookingLaunchDarklyContextInfoFlow
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingFlowArgs
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.booking.data.OverlayShowingInput
import com.privovik.squire.screens.booking_flow_v3.cart.BookingCart
import com.privovik.squire.screens.booking_flow_v3.cart.v2.BookingCartV2
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.BookingMap
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection
import com.privovik.squire.screens.booking_flow_v3.confirm.BookingConfirmFlow
import com.privovik.squire.screens.booking_flow_v3.confirm.processing.BookingProcessing
import com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeatureStorage
import com.privovik.squire.screens.booking_flow_v3.thank_you.BookingThankYou
import com.launchdarkly.sdk.android.LDClient

import navigation.Navigator

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by the name "<class>__Factory".
class `BookingFlow$Deps__Factory` : Factory<BookingFlow.Deps> {
  /**
   * Every getInstance call must have a binding in the scope or one of its parents, or creation
   * fails on that call.
   */
  override fun createInstance(scope0: Scope): BookingFlow.Deps {
    // getTargetScope returns its argument, so lookups use the scope the request came in on.
    val scope = getTargetScope(scope0)
    // The arguments are positional and must follow the Deps constructor order. The two Navigator
    // lookups differ only in the name qualifier: the first is unnamed, and the second uses the
    // BookingOverlay class name as its name. Both have the same type, so swapping or renaming them
    // still compiles but injects the wrong navigator.
    return BookingFlow.Deps(
      scope.getInstance(BookingFlowArgs::class.java),
      scope.getInstance(Navigator::class.java),
      scope.getInstance(Navigator::class.java, "com.privovik.squire.screens.booking_flow_v3.booking.BookingOverlay"),
      scope.getInstance(BookingFlow.ToolbarInputs::class.java),
      scope.getInstance(CurrentScreenInput::class.java),
      scope.getInstance(OverlayShowingInput::class.java),
      scope.getInstance(BookingCart.Inputs::class.java),
      scope.getInstance(BookingCartV2.Inputs::class.java),
      scope.getInstance(BookingProcessing.Inputs::class.java),
      scope.getInstance(BookingThankYou.Inputs::class.java),
      scope.getInstance(BookingConfirmFlow.Inputs::class.java),
      scope.getInstance(AppointmentsRepository::class.java),
      scope.getInstance(WaitingListsRepository::class.java),
      scope.getInstance(CurrentCustomerV3Repository::class.java),
      scope.getInstance(CustomersRepository::class.java),
      scope.getInstance(CartRepository::class.java),
      scope.getInstance(ConsentV3Repository::class.java),
      scope.getInstance(AuthManager::class.java),
      scope.getInstance(AlertShower.Inputs::class.java),
      scope.getInstance(ErrorDelegate::class.java),
      scope.getInstance(BookingFlow.ParentListener::class.java),
      scope.getInstance(BookingMap.Inputs::class.java),
      scope.getInstance(BookingChooseLocation.Inputs::class.java),
      scope.getInstance(BookingChooseTimeSelection.Inputs::class.java),
      scope.getInstance(ConfigProvider::class.java),
      scope.getInstance(BookingLaunchDarklyContextInfoFlow::class.java),
      scope.getInstance(LDClient::class.java),
      scope.getInstance(NewFeatureStorage::class.java)
    )
  }

  /**
   * Returning the scope unchanged means no search for an annotated parent scope. This fits the
   * factory reporting no scope annotation.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * With this flag false, no provider from this factory is marked releasable.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * With this flag false, the provided instance is not cached as a singleton.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean = false

  /**
   * With this flag false, Toothpick does not release this instance.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  /**
   * With this flag false, Deps is unscoped, so a new instance is created on each request.
   */
  override fun hasScopeAnnotation(): Boolean = false

  /**
   * With this flag false, Deps is never shared as one instance.
   */
  override fun hasSingletonAnnotation(): Boolean = false

}
