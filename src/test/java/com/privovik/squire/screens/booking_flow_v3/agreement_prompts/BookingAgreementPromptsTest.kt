/*
 * Tests the agreement prompts in two ways. The first test dispatches messages to
 * BookingAgreementPromptsViewModel and checks what the parent listener receives. The second hosts
 * BookingAgreementPromptsFragment in AuthHostActivity. There it finds the title and buttons in the
 * live view tree, taps by label and waits for each prompt's title. In both, the answers come back
 * as one ApproveResult listing the prompts in the order they were given, each in its final state.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.github.terrakok.cicerone.Router
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.resources.Text
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squirecutzconnect.R
import toothpick.config.Module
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
        // The same instance is used in the args, the messages and the expected result, so every
        // comparison is against one value.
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
        // The runtime is started before any dispatch.
        val viewModel = BookingAgreementPromptsViewModel(SavedStateHandle(), deps).apply { startRuntime() }
        val looper = shadowOf(Looper.getMainLooper())

        // A skip of the policy is sent first. The result still shows it Approved, so the later
        // agree is what counts.
        viewModel.dispatch(BookingAgreementPrompts.Msg.OnPromptSkipped(policy))
        viewModel.dispatch(BookingAgreementPrompts.Msg.OnPromptAgreed(policy))
        // The phone consent was never answered, so the result keeps it Pending.
        viewModel.dispatch(BookingAgreementPrompts.Msg.OnDialogClosed)
        // One idle after all three dispatches. The messages are handled in the order sent.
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

    /** The sheet asks the prompts one by one: the policy agreed, the phone consent skipped; all answered, it hands them back. */
    @Test
    fun theSheetAsksEachPromptAndHandsTheAnswersBack() {
        val policy = AgreementPrompt.CancellationPolicy(null)
        val phone = AgreementPrompt.ConsentPhone("Squire Downtown")
        val outputs = mutableListOf<BookingAgreementPrompts.Output>()
        val args = BookingAgreementPromptsArgs(listOf(AgreementPromptState.Pending(policy), AgreementPromptState.Pending(phone)))
        // The fragment's module binds the listener, a fresh Router and a GlobalErrorManager whose
        // show does nothing.
        val activity = AuthHostActivity.host(BookingAgreementPromptsFragment.newInstance(args), object : Module() {
            init {
                bind(BookingAgreementPrompts.ParentListener::class.java).toInstance(object : BookingAgreementPrompts.ParentListener {
                    override fun onAgreementPromptsOutput(output: BookingAgreementPrompts.Output) { outputs += output }
                })
                bind(Router::class.java).toInstance(Router())
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: Text, callback: () -> Unit) = Unit
                })
            }
        })
        // Reads the title view each time it is called, so waits see the current prompt.
        val title = { activity.findViewById<TextView>(R.id.title).text.toString() }
        // Flattens the view tree depth-first, each view before its children.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun tap(label: String) {
            // Takes the first shown Button whose text equals the label exactly. first throws if
            // there is none, failing the test.
            views(activity.window.decorView).first { it is Button && it.text == label && it.isShown }.performClick()
            // Idled after each click so the sheet moves to its next state before the following
            // wait.
            AuthHostActivity.idle()
        }
        AuthHostActivity.waitFor("the policy") { title() == "Cancellation policy" }
        tap("I agree")
        AuthHostActivity.waitFor("the phone consent") { title() == "Keep in touch with Squire Downtown" }
        tap("Skip")
        // No close is tapped. Answering the last prompt is enough for the output to arrive.
        AuthHostActivity.waitFor("the answers") { outputs.isNotEmpty() }
        assertEquals(
            listOf<BookingAgreementPrompts.Output>(
                BookingAgreementPrompts.Output.ApproveResult(listOf(AgreementPromptState.Approved(policy), AgreementPromptState.Skipped(phone)))
            ),
            outputs
        )
    }
}
