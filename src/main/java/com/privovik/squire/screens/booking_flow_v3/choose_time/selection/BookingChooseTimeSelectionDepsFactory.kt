/*
 * Builds a BookingChooseTimeSelection.Deps for Toothpick by looking up ten dependencies in one
 * scope and passing them to the Deps constructor by position. getTargetScope returns the scope it
 * is given, so every lookup runs against the scope that asked for Deps. All five annotation flags
 * report false, so the factory declares no scope, singleton or releasable behaviour for the
 * instances it creates.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.alerts.AlertShower
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.squire.data.features.times.AvailabilityTimesRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.data.BookingChooseTimeSelectionArgs
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

// Toothpick looks this factory up by the name "<class name>__Factory".
public class `BookingChooseTimeSelection$Deps__Factory` : Factory<BookingChooseTimeSelection.Deps> {
  /**
   * Dependencies are fetched in parameter order. If any lookup fails, createInstance stops there
   * and no Deps is returned.
   */
  public override fun createInstance(scope: Scope): BookingChooseTimeSelection.Deps {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(BookingChooseTimeSelectionArgs::class.java)
    val param2 = targetScope.getInstance(Navigator::class.java)
    val param3 = targetScope.getInstance(ErrorDelegate::class.java)
    val param4 = targetScope.getInstance(AlertShower.Inputs::class.java)
    val param5 = targetScope.getInstance(BookingChooseTimeSelection.ParentListener::class.java)
    val param6 = targetScope.getInstance(BookingFlow.ToolbarInputs::class.java)
    val param7 = targetScope.getInstance(AvailabilityTimesRepository::class.java)
    val param8 = targetScope.getInstance(CurrentScreenInput::class.java)
    val param9 = targetScope.getInstance(ConfigProvider::class.java)
    val param10 = targetScope.getInstance(BookingChooseTimeSelection.Inputs::class.java)
    // Arguments are positional. If this order and the Deps constructor's parameter order drift
    // apart, compilation fails where the types differ, or a value lands in the wrong slot where
    // two types match.
    return BookingChooseTimeSelection.Deps(
        param1,
        param2,
        param3,
        param4,
        param5,
        param6,
        param7,
        param8,
        param9,
        param10
    )
  }

  /**
   * No parent or annotated scope is searched; the incoming scope is used as is.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    var targetScope = scope
    return targetScope
  }

  /**
   * This and the following flags are constants, so changing how Deps is scoped means changing
   * these return values.
   */
  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
