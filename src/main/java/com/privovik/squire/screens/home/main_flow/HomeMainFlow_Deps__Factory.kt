/*
 * Toothpick factory that builds HomeMainFlow.Deps by pulling each constructor argument out of the
 * scope it is given. Every argument except one is resolved by its class alone. isPersonalApp is
 * resolved by class together with a name, so only a binding registered under that exact name
 * supplies it. All annotation queries answer false, and the target scope is the input scope
 * unchanged, so Toothpick treats the result as an unscoped, non-singleton, non-releasable
 * instance.
 */
package com.privovik.squire.screens.home.main_flow

import android.content.Context
import android.content.SharedPreferences

import com.privovik.alerts.AlertShower
import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.external.EmailCreator
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.toothpick.InjectableBoolean
import com.privovik.features.referrer.GooglePlayReferrerService
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.data.repositories.CurrentPersonalAppRepository
import com.privovik.squire.screens.home.appointments.HomeAppointments
import com.privovik.squire.screens.home.locations.HomeLocations
import com.privovik.squire.screens.review.data.InAppReviewHelper
import com.privovik.squire.screens.surveys.headless.NpsSurveyHelper
import com.privovik.squire.utils.deeplink.DeepLinkHelper

import navigation.Navigator

import toothpick.Factory
import toothpick.Scope

// Toothpick looks this factory up by the binary name of HomeMainFlow.Deps plus "__Factory".
public class `HomeMainFlow$Deps__Factory` : Factory<HomeMainFlow.Deps> {
  /**
   * Each argument is passed by name, so the order of lookups does not have to follow the
   * constructor's parameter order. Every lookup uses the same target scope, so Toothpick resolves
   * it from that scope or its parents.
   */
  public override fun createInstance(scope: Scope): HomeMainFlow.Deps {
    val targetScope = getTargetScope(scope)
    return HomeMainFlow.Deps(
      isPersonalApp = targetScope.getInstance(InjectableBoolean::class.java,
      "com.privovik.squire.screens.home.main_flow.IsPersonalApp"),
      navigator = targetScope.getInstance(Navigator::class.java),
      inputs = targetScope.getInstance(HomeMainFlow.Inputs::class.java),
      parentListener = targetScope.getInstance(HomeMainFlow.ParentListener::class.java),
      errorDelegate = targetScope.getInstance(ErrorDelegate::class.java),
      alertShowerInputs = targetScope.getInstance(AlertShower.Inputs::class.java),
      appointmentsRepository = targetScope.getInstance(AppointmentsRepository::class.java),
      analyticsService = targetScope.getInstance(AnalyticsService::class.java),
      currentCustomerV3Repository = targetScope.getInstance(CurrentCustomerV3Repository::class.java),
      customersRepository = targetScope.getInstance(CustomersRepository::class.java),
      currentPersonalAppRepository = targetScope.getInstance(CurrentPersonalAppRepository::class.java),
      inAppReviewHelper = targetScope.getInstance(InAppReviewHelper::class.java),
      npsSurveyHelper = targetScope.getInstance(NpsSurveyHelper::class.java),
      authManager = targetScope.getInstance(AuthManager::class.java),
      googlePlayReferrerService = targetScope.getInstance(GooglePlayReferrerService::class.java),
      sharedPreferences = targetScope.getInstance(SharedPreferences::class.java),
      homeLocationsInputs = targetScope.getInstance(HomeLocations.Inputs::class.java),
      homeAppointmentsInputs = targetScope.getInstance(HomeAppointments.Inputs::class.java),
      emailCreator = targetScope.getInstance(EmailCreator::class.java),
      configProvider = targetScope.getInstance(ConfigProvider::class.java),
      context = targetScope.getInstance(Context::class.java),
      currentActivityWatcher = targetScope.getInstance(CurrentActivityWatcher::class.java),
      barbersRepository = targetScope.getInstance(BarbersRepository::class.java),
      deepLinkHelper = targetScope.getInstance(DeepLinkHelper::class.java)
    )
  }

  /**
   * Returning false here, and in the scope and provides checks below, means Toothpick does not
   * keep or release the Deps through those annotations.
   */
  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * With no singleton annotation, Toothpick may call createInstance again on each request rather
   * than reusing one Deps.
   */
  public override fun hasSingletonAnnotation(): Boolean = false

  /**
   * Returning the given scope means dependencies come from wherever the injection was asked for,
   * not from some ancestor scope chosen by annotation.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
}
