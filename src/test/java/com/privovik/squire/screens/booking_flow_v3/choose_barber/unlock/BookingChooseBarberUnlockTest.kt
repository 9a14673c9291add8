package com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.github.terrakok.cicerone.Cicerone
import com.privovik.alerts.AlertShower
import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.barbers.storage.UnlockedBarbersMemoryCache
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.BookingChooseBarberUnlock.State.CodeState
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.data.BookingChooseBarberUnlockArgs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class BookingChooseBarberUnlockTest {

    private val app = AppStack(RuntimeEnvironment.getApplication())

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    /** A hidden barber: a wrong passcode is refused, the right one unlocks the barber for the choice. */
    @Test
    fun hiddenBarberIsUnlockedWithItsPasscode() {
        val repository = BarbersRepository(app.api(), app.dao(), app.dao(), UnlockedBarbersMemoryCache())
        val barber = runBlocking { repository.getBarberByIdFromApi("barber-2") }.getOrThrow()
        val outputs = mutableListOf<BookingChooseBarberUnlock.Output>()
        val viewModel = BookingChooseBarberUnlockViewModel(
            SavedStateHandle(),
            BookingChooseBarberUnlock.Deps(
                BookingChooseBarberUnlockArgs(barber), repository, AlertShower.Inputs(), ErrorDelegate(),
                object : BookingChooseBarberUnlock.ParentListener {
                    override fun onUnlockOutput(output: BookingChooseBarberUnlock.Output) {
                        outputs += output
                    }
                },
                Cicerone.create().router,
            )
        ).apply { cancelRuntime() }
        val state = { viewModel.stateLiveData.value!! }
        viewModel.dispatch(BookingChooseBarberUnlock.Msg.CloseScreen)

        viewModel.dispatch(BookingChooseBarberUnlock.Msg.OnCodeUpdated("1111"))
        viewModel.dispatch(BookingChooseBarberUnlock.Msg.OnValidate)
        waitFor { state().codeState is CodeState.Incorrect }
        assertEquals(CodeState.Incorrect("1111"), state().codeState)

        viewModel.dispatch(BookingChooseBarberUnlock.Msg.OnCodeUpdated("4321"))
        viewModel.dispatch(BookingChooseBarberUnlock.Msg.OnValidate)
        waitFor { outputs.isNotEmpty() }
        assertEquals(CodeState.Unlocked("4321"), state().codeState)
        assertEquals(listOf<BookingChooseBarberUnlock.Output>(BookingChooseBarberUnlock.Output.UnlockBarber(barber)), outputs)
    }
}
