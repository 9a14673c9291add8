/*
 * Checks that after startRuntime an EffektViewModel runs its init effect and handles dispatched
 * messages, with each new state reaching stateLiveData.
 */
package com.privovik.common.presentation.viewmodel

import android.app.Application
import android.os.Looper
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.withEffect
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EffektViewModelTest {

    @Test
    fun theViewCreatedHookStartsTheRuntimeWhichThenHandlesMessages() {
        // init runs an effect that sends 10 back; every message adds itself to the state
        val viewModel = EffektViewModel<Int, Int, Unit>(
            withEffect(0, Effekt { _, _ -> flowOf(10) }),
            { msg, state -> Upd(state + msg) },
            Unit,
        )

        viewModel.startRuntime()
        // Idling after each step lets work posted to the main looper finish before the value is
        // read: the state goes 0, then 0+10 from the effect, then 10+5, giving 15.
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.dispatch(5)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(15, viewModel.stateLiveData.value)
    }
}
