/*
 * Builds NewFeatureViewModel for the group-appointment announcement, over real shared-preferences
 * storage and a listener that records outputs. The seen flag must be false before the runtime
 * starts and true once the runtime's start-up work has run on the main looper. A close click must
 * then be reported as a single Closed output for the same feature type.
 */
package com.privovik.squire.screens.booking_flow_v3.new_feature

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import com.privovik.squire.screens.booking_flow_v3.new_feature.data.NewFeatureArgs
import com.privovik.squire.screens.booking_flow_v3.new_feature.data.NewFeatureType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class NewFeatureTest {

    /** The group-appointment modal is marked seen once shown, and closing it is reported. */
    @Test
    fun modalIsMarkedSeenAndClosingIsReported() {
        // Robolectric gives each test a fresh application, so this preferences file starts empty
        // and the flag unset.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
        val storage = NewFeatureStorageImpl(prefs)
        val outputs = mutableListOf<NewFeature.Output>()
        val listener = object : NewFeature.ParentListener {
            override fun onNewFeatureOutput(output: NewFeature.Output) {
                outputs += output
            }
        }
        assertFalse(storage.isGroupAppointmentSeen())

        val viewModel = NewFeatureViewModel(
            SavedStateHandle(),
            NewFeature.Deps(NewFeatureArgs(NewFeatureType.GroupAppointment), storage, listener)
        )
        viewModel.startRuntime()
        // idle runs the work that startRuntime queued on the main looper; the seen flag is checked
        // only after it.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(storage.isGroupAppointmentSeen())

        viewModel.dispatch(NewFeature.Msg.OnCloseClicked)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<NewFeature.Output>(NewFeature.Output.Closed(NewFeatureType.GroupAppointment)), outputs)
    }
}
