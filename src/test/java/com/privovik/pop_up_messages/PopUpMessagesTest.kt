package com.privovik.pop_up_messages

import android.content.Context
import com.privovik.squire.android.RunningApp
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.screens.home.main_flow.HomeMainFlow
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick

/** The app's pop-ups through the headless queue: a second one waits until the one on screen is dismissed. */
@RunWith(RobolectricTestRunner::class)
class PopUpMessagesTest {

    @Test
    fun theReviewPromptWaitsUntilTheAppointmentRatingIsSkipped() {
        RuntimeEnvironment.getApplication().getSharedPreferences("OverridableConfigProvider", Context.MODE_PRIVATE).edit()
            .putBoolean("isEnabled", true).putBoolean(FeatureConfig.clientReviews.firebaseKey, true).commit()
        // a signed-in customer opens the app: home asks to rate the past appointments
        RunningApp().signIn().controller.pause().stop().destroy()
        val app = RunningApp()
        app.waitFor("How was your appointment")

        // a booking ends meanwhile: home asks for the app's review prompt, which must wait its turn
        Toothpick.openScope(app.activity.scopeName).getInstance(HomeMainFlow.Inputs::class.java)
            .tryEmit(HomeMainFlow.Input.BookingFlowCompleted)
        app.settle(1500)
        assertNull(app.find("How do you like the app?"))

        app.tap("#ratingSkipButton")
        app.waitFor("How do you like the app?")
    }
}
