package com.privovik.squire.screens.surveys

import com.privovik.squire.android.RunningApp
import com.privovik.squire.android.app.SquireApp
import com.privovik.squire.screens.surveys.headless.NpsSurveyHelper
import com.privovik.surveys.manager.SurveysManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** From the app's start: the NPS survey, once due, shows as a sheet, is answered (a score, then words) and sent. */
@RunWith(RobolectricTestRunner::class)
class SurveysTest {
    @Test
    fun theDueSurveyIsShownAnsweredAndSent() {
        // surveys switched on through the app's own config overrides (its debug panel's store)
        RuntimeEnvironment.getApplication().getSharedPreferences("OverridableConfigProvider", 0).edit()
            .putBoolean("isEnabled", true).putBoolean("customer-surveys-clients", true).commit()
        val app = RunningApp().signIn()
        // the customer's second new appointment makes the survey due
        SquireApp.scope.getInstance(NpsSurveyHelper::class.java)
            .checkAndRequestSurvey(NpsSurveyHelper.SessionState(newAppointmentsCounts = 2, splashScreenRemoved = true))

        app.waitFor("How likely are you to recommend us to a friend?")
        app.tap("9").waitFor("What could we do better?")
        app.type("Great cuts", "#surveysAnswer").tap("Submit")
        app.settle(2000)
        assertNull(runBlocking { SquireApp.scope.getInstance(SurveysManager::class.java).requestSurvey("customer_nps") })
    }
}
