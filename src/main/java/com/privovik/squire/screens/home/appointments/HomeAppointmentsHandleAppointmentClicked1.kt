/*
 * A function object that takes HomeAppointments.Deps and returns its analytics service, unchanged.
 */
package com.privovik.squire.screens.home.appointments

import com.privovik.common.analytics.AnalyticsService

internal object HomeAppointmentsHandleAppointmentClicked1 : (HomeAppointments.Deps) -> AnalyticsService {
    override fun invoke(deps: HomeAppointments.Deps): AnalyticsService = deps.analyticsService
}
