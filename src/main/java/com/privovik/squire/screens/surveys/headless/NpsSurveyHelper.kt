/*
 * Decides when to request the customer NPS survey. Each call stores the given session state and
 * requests the survey only after the splash screen is gone and the new-appointment count has
 * reached a minimum from remote config. After a request, the count is cleared, so one count cannot
 * trigger a second request.
 */
package com.privovik.squire.screens.surveys.headless

import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.surveys.headless.SurveysHeadless
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class NpsSurveyHelper @Inject constructor(
  private val configProvider: ConfigProvider,
  private val surveysHeadlessInputs: SurveysHeadless.Inputs,
) {

  private val appointmentsCountBeforeNPS by lazy {
    // The minimum is read once, on first use, and floored at 1, so a configured 0 or a negative
    // value still needs one new appointment.
    FeatureConfig.minAppointmentForNps.readValue(configProvider).coerceAtLeast(1L)
  }

  data class SessionState(
    val newAppointmentsCounts: Int? = null,
    val splashScreenRemoved: Boolean = false,
  )

  var sessionState = SessionState()

  fun checkAndRequestSurvey(sessionState: SessionState) {
    this.sessionState = sessionState
    if (!sessionState.splashScreenRemoved) {
      Timber.d("Splash screen is not removed yet")
      return
    }
    val newAppointmentsCounts = sessionState.newAppointmentsCounts ?: run {
      Timber.d("New appointments count is not set yet")
      return
    }
    val minimumAppointments = appointmentsCountBeforeNPS
    /**
     * For example, a count of 3 with a minimum of 2 requests the survey once. The recursive call
     * then stores a null count and returns at the null check.
     */
    if (newAppointmentsCounts >= minimumAppointments) {
      // The emission is launched on an Unconfined scope, so it starts on the calling thread
      // without this method suspending.
      CoroutineScope(Dispatchers.Unconfined).launch { surveysHeadlessInputs.emit(SurveysHeadless.Input.RequestSurvey("customer_nps")) }
      // Clear the appointments count once the survey has been requested
      checkAndRequestSurvey(this.sessionState.copy(newAppointmentsCounts = null))
    } else {
      Timber.d("New appointments count ${this.sessionState.newAppointmentsCounts} is less than $minimumAppointments")
    }
  }
}
