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

/** From the app's start: a due survey shows as a sheet and is answered (score buttons, then words) and sent; the next one with faces. */
@RunWith(RobolectricTestRunner::class)
class SurveysTest {
    @Test
    fun dueSurveysAreShownAnsweredAndSent() {
        // surveys switched on through the app's own config overrides (its debug panel's store)
        RuntimeEnvironment.getApplication().getSharedPreferences("OverridableConfigProvider", 0).edit()
            .putBoolean("isEnabled", true).putBoolean("customer-surveys-clients", true).commit()
        val app = RunningApp().signIn()
        // the customer's second new appointment makes a survey due
        fun due() = SquireApp.scope.getInstance(NpsSurveyHelper::class.java)
            .checkAndRequestSurvey(NpsSurveyHelper.SessionState(newAppointmentsCounts = 2, splashScreenRemoved = true))

        due()
        app.waitFor("How likely are you to recommend us to a friend?")
        app.tap("9").waitFor("Anything else you would like to tell us?")
        app.type("Great cuts", "#surveysAnswer").tap("Submit").settle(2000)

        due()
        app.waitFor("How was your last visit?")
        app.tap("Great").waitFor("Anything else you would like to tell us?")
        app.tap("#surveysClose").settle(2000)
        assertNull(runBlocking { SquireApp.scope.getInstance(SurveysManager::class.java).requestSurvey("customer_nps") })
    }
}
