/*
 * Builds the RootFlow.Deps object for Toothpick injection. createInstance looks up each
 * collaborator the root flow needs from one scope: its own inputs, the navigator, the alert, error
 * and config services, the auth manager, the input channels of child screens, the 503 and 401
 * notifiers, the NPS helper and the appointments repository. It then passes them by name to the
 * Deps constructor. The lookups do not depend on each other, so their order does not matter. Every
 * type must still be resolvable from the scope.
 */
package com.privovik.squire.screens.root

import com.privovik.alerts.AlertShower
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.network.di.providers.Auth401Notifier
import com.privovik.squire.data.network.di.providers.Maintenance503Notifier
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.account.deletion.action.AccountDeletionAction
import com.privovik.squire.screens.appointment_details.AppointmentDetails
import com.privovik.squire.screens.appointment_list.AppointmentList
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.MapViewInitializer
import com.privovik.squire.screens.home.main_flow.HomeMainFlow
import com.privovik.squire.screens.splash.SplashInputs
import com.privovik.squire.screens.splash.SplashOutputs
import com.privovik.squire.screens.surveys.headless.NpsSurveyHelper
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by the name of RootFlow.Deps plus "__Factory".
class `RootFlow$Deps__Factory` : Factory<RootFlow.Deps> {

    /**
     * Toothpick calls this each time a RootFlow.Deps is requested. Lookups go through
     * getTargetScope(scope), which is the requesting scope itself, so a binding found there or in
     * a parent scope is used.
     */
    override fun createInstance(scope: Scope): RootFlow.Deps {
        val targetScope = getTargetScope(scope)

        val inputs = targetScope.getInstance(RootFlow.Inputs::class.java)
        val navigator = targetScope.getInstance(Navigator::class.java)
        val alertInputs = targetScope.getInstance(AlertShower.Inputs::class.java)
        val errorDelegate = targetScope.getInstance(ErrorDelegate::class.java)
        val mapViewInitializer = targetScope.getInstance(MapViewInitializer::class.java)
        val configProvider = targetScope.getInstance(ConfigProvider::class.java)
        val authManager = targetScope.getInstance(AuthManager::class.java)
        val homeMainFlowInputs = targetScope.getInstance(HomeMainFlow.Inputs::class.java)
        val appointmentDetailsInputs = targetScope.getInstance(AppointmentDetails.Inputs::class.java)
        val appointmentListInputs = targetScope.getInstance(AppointmentList.Inputs::class.java)
        val accountDeletionActionInputs = targetScope.getInstance(AccountDeletionAction.Inputs::class.java)
        val splashInputs = targetScope.getInstance(SplashInputs::class.java)
        val splashOutputs = targetScope.getInstance(SplashOutputs::class.java)
        val maintenance503NotifierInputs = targetScope.getInstance(Maintenance503Notifier::class.java)
        val maintenance503NotifierOutputs = targetScope.getInstance(Maintenance503Notifier::class.java)
        val auth401Notifier = targetScope.getInstance(Auth401Notifier::class.java)
        val npsSurveyHelper = targetScope.getInstance(NpsSurveyHelper::class.java)
        val appointmentsRepository = targetScope.getInstance(AppointmentsRepository::class.java)

        // Named arguments bind by parameter name, so reordering them changes nothing. Renaming a
        // Deps parameter means updating the matching name here.
        return RootFlow.Deps(
            inputs = inputs,
            router = navigator,
            alertShowerInputs = alertInputs,
            errorDelegate = errorDelegate,
            mapViewInitializer = mapViewInitializer,
            configProvider = configProvider,
            authManager = authManager,
            homeMainFlowInputs = homeMainFlowInputs,
            appointmentDetailsInput = appointmentDetailsInputs,
            appointmentListInputs = appointmentListInputs,
            accountDeletionInputs = accountDeletionActionInputs,
            splashInputs = splashInputs,
            splashOutputs = splashOutputs,
            maintenance503Notifier = maintenance503NotifierInputs,
            auth = maintenance503NotifierOutputs,
            auth401Notifier = auth401Notifier,
            npsSurveyHelper = npsSurveyHelper,
            appointmentsRepository = appointmentsRepository
        )
    }

    /**
     * The scope comes back unchanged, so resolution is never redirected to another scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * These flags all report false, so Toothpick treats Deps as unscoped and does not keep it as a
     * singleton or releasable instance.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
