package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.github.terrakok.cicerone.Cicerone
import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.data.BookingAgreementPromptsArgs
import com.privovik.squire.screens.booking_flow_v3.booking.data.AgreementPrompt
import com.privovik.squire.screens.booking_flow_v3.booking.data.AgreementPromptState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class BookingAgreementPromptsTest {

    /** The cancellation policy cannot be skipped, only agreed; closing hands the answers back. */
    @Test
    fun agreementsAreAnsweredAndHandedBack() {
        val policy = AgreementPrompt.CancellationPolicy(null)
        val outputs = mutableListOf<BookingAgreementPrompts.Output>()
        val deps = BookingAgreementPrompts.Deps(
            BookingAgreementPromptsArgs(
                listOf(AgreementPromptState.Pending(policy), AgreementPromptState.Pending(AgreementPrompt.ConsentPhone("Shop One")))
            ),
            object : BookingAgreementPrompts.ParentListener {
                override fun onAgreementPromptsOutput(output: BookingAgreementPrompts.Output) {
                    outputs += output
                }
            },
            Cicerone.create().router,
        )
        val viewModel = BookingAgreementPromptsViewModel(SavedStateHandle(), deps).apply { cancelRuntime() }
        val looper = shadowOf(Looper.getMainLooper())

        viewModel.dispatch(BookingAgreementPrompts.Msg.OnPromptSkipped(policy))
        viewModel.dispatch(BookingAgreementPrompts.Msg.OnPromptAgreed(policy))
        viewModel.dispatch(BookingAgreementPrompts.Msg.OnDialogClosed)
        looper.idle()

        assertEquals(
            listOf<BookingAgreementPrompts.Output>(
                BookingAgreementPrompts.Output.ApproveResult(
                    listOf(AgreementPromptState.Approved(policy), AgreementPromptState.Pending(AgreementPrompt.ConsentPhone("Shop One")))
                )
            ),
            outputs
        )
    }
}
