/*
 * Builds HomeAppointments.Deps for the Toothpick injector by pulling each constructor argument
 * from the requesting scope. It passes them positionally, so their order must follow the Deps
 * constructor.
 */
package com.privovik.squire.screens.home.appointments

import com.privovik.alerts.AlertShower
import com.privovik.common.analytics.AnalyticsService
import com.privovik.squire.android.app.BrandInfoProvider
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.appt_reviews.headless.ApptReviewsHeadless
import com.privovik.squire.screens.home.appointments.data.HomeAppointmentsArgs
import com.privovik.squire.screens.splash.SplashOutputs
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

class `HomeAppointments$Deps__Factory` : Factory<HomeAppointments.Deps> {

    /**
     * Returning the given scope unchanged means Deps is resolved from whichever scope asks for it.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * This and the other annotation checks all return false, so no singleton or releasable
     * handling applies and each request creates a new Deps.
     */
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): HomeAppointments.Deps {
        val targetScope = getTargetScope(scope)
        // The Navigator is looked up under a name equal to the FlowNavigation qualifier's fully
        // qualified name, matching the @FlowNavigation parameter. A missing binding for any
        // argument makes getInstance fail, so no Deps is built.
        return HomeAppointments.Deps(
                /* args = */targetScope.getInstance(HomeAppointmentsArgs::class.java),
                /* router = */targetScope.getInstance(Navigator::class.java, "com.privovik.squire.utils.mvu.FlowNavigation"),
                /* inputs = */targetScope.getInstance(HomeAppointments.Inputs::class.java),
                /* parentListener = */targetScope.getInstance(HomeAppointments.ParentListener::class.java),
                /* brandInfoProvider = */targetScope.getInstance(BrandInfoProvider::class.java),
                /* errorDelegate = */targetScope.getInstance(ErrorDelegate::class.java),
                /* alertShowerInputs = */targetScope.getInstance(AlertShower.Inputs::class.java),
                /* appointmentsRepository = */targetScope.getInstance(AppointmentsRepository::class.java),
                /* analyticsService = */targetScope.getInstance(AnalyticsService::class.java),
                /* apptReviewsRequestFlow = */targetScope.getInstance(ApptReviewsHeadless.ApptReviewsRequestFlow::class.java),
                /* apptReviewsHeadlessInputs = */targetScope.getInstance(ApptReviewsHeadless.Inputs::class.java),
                /* splashOutputs = */targetScope.getInstance(SplashOutputs::class.java)
        )
    }
}
