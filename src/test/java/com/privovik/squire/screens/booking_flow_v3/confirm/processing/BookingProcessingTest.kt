/*
 * Runs BookingProcessingViewModel without a screen. It feeds the view model results through its
 * Inputs flow and collects what it reports to the parent listener. The finish helper carries a
 * result through the loading phase and the result animation. After that, success must give a
 * single ExitWithSuccess, and a failure left with two back presses a single ExitWithError.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.processing

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.github.terrakok.cicerone.Cicerone
import com.privovik.resources.Text
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class BookingProcessingTest {

    private val outputs = mutableListOf<BookingProcessing.Output>()
    private val deps = BookingProcessing.Deps(
        BookingProcessing.Inputs(),
        object : BookingProcessing.ParentListener {
            override fun onProcessingOutput(output: BookingProcessing.Output) {
                outputs += output
            }
        },
        Cicerone.create().router,
    )
    /**
     * The runtime is started at construction, so each test can emit and dispatch straight away.
     */
    private val viewModel = BookingProcessingViewModel(SavedStateHandle(), deps).apply { startRuntime() }

    /**
     * Emits the result as the parent would and advances the main looper past the minimum loading
     * time, with 100 ms to spare. It then stands in for the view by dispatching the end of the
     * loading-to-result animation and idles briefly for its effects.
     */
    private fun finish(result: BookingProcessing.ProcessingResult) {
        runBlocking { deps.inputs.flow.emit(BookingProcessing.Input.ProcessingFinished(result)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BookingProcessing.MIN_LOADING_MILLIS + 100))
        viewModel.dispatch(BookingProcessing.Msg.OnLoadingToResultAnimFinished(result))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** A booking sent without error hands over to the parent (thank-you). */
    @Test
    fun successIsHandedToTheParent() {
        finish(BookingProcessing.ProcessingResult.ProcessingSucceeded)
        assertEquals(listOf<BookingProcessing.Output>(BookingProcessing.Output.ExitWithSuccess), outputs)
    }

    /** The error leaves once, however often back is pressed (the leaving itself: BookingFailsTest, in the app). */
    @Test
    fun aSecondBackWhileLeavingIsIgnored() {
        finish(BookingProcessing.ProcessingResult.ProcessingFailed(Text.PlainText("Payment failed"), Text.PlainText("declined")))
        // Both back presses are dispatched one after the other, before the delayed exit can run.
        viewModel.dispatch(BookingProcessing.Msg.OnBackClicked)
        viewModel.dispatch(BookingProcessing.Msg.OnBackClicked)
        Thread.sleep(300) // the exit is sent after a short real-time delay
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<BookingProcessing.Output>(BookingProcessing.Output.ExitWithError), outputs)
    }
}
