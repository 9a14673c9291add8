package com.privovik.squire.screens.booking_flow_v3.new_feature

import android.app.Application
import android.content.Context
import android.widget.TextView
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.resources.Text
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.booking_flow_v3.new_feature.data.NewFeatureArgs
import com.privovik.squire.screens.booking_flow_v3.new_feature.data.NewFeatureType
import com.privovik.squirecutzconnect.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

/** The new-feature modal shown in a host activity with the app's scopes: its texts, and its button closing it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewFeatureScreenTest {
    private val outputs = mutableListOf<NewFeature.Output>()

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun groupAppointmentModalShownAndClosed() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("new_feature_test", Context.MODE_PRIVATE)
        val activity = AuthHostActivity.host(
            NewFeatureFragment.newInstance(NewFeatureArgs(NewFeatureType.GroupAppointment)),
            object : Module() {
                init {
                    bind(NewFeatureStorage::class.java).toInstance(NewFeatureStorageImpl(prefs))
                    bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                        override fun show(text: Text, callback: () -> Unit) = Unit
                    })
                    bind(NewFeature.ParentListener::class.java).toInstance(object : NewFeature.ParentListener {
                        override fun onNewFeatureOutput(output: NewFeature.Output) {
                            outputs += output
                        }
                    })
                }
            },
        )
        assertEquals(activity.getString(R.string.new_feature_modal_ga_title), activity.findViewById<TextView>(R.id.newFeatureTitle).text.toString())
        activity.findViewById<TextView>(R.id.newFeatureButton).performClick()
        AuthHostActivity.waitFor("the modal closed") { outputs.isNotEmpty() }
        assertEquals(listOf<NewFeature.Output>(NewFeature.Output.Closed(NewFeatureType.GroupAppointment)), outputs)
    }
}
