/*
 * Runs the update of PopUpMessagesHeadless through an EffektRuntime on an unconfined test
 * dispatcher that shares runTest's virtual clock. Emitted inputs are handled at once, and timed
 * steps happen only when the test advances time. Inputs go in through deps.inputs, a background
 * coroutine collects outputs into a list, and each test cancels the runtime at its end.
 */
package com.privovik.pop_up_messages

import com.privovik.mvu.v2.EffektRuntime
import com.privovik.mvu.v2.Upd
import com.privovik.pop_up_messages.PopUpMessagesHeadless.Input
import com.privovik.pop_up_messages.PopUpMessagesHeadless.Output
import com.privovik.pop_up_messages.PopUpMessagesHeadless.State
import com.privovik.surveys.data.popup.SurveyBlockingPopUpMessage
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The queue's rules that the running app never takes (its surveys, review prompt and appointment ratings go through the
 * queue in SurveysTest, InAppReviewTest and ApptReviewsTest): an approval left unanswered, a reset with messages waiting.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PopUpMessagesHeadlessTest {

    private val nps = SurveyBlockingPopUpMessage("customer_nps")
    private val review = SurveyBlockingPopUpMessage("appt_review")
    private val deps = PopUpMessagesHeadless.Deps(PopUpMessagesHeadless.Inputs(), PopUpMessagesHeadless.Outputs())
    /**
     * JUnit builds a new instance for each test, so this list holds only the current test's
     * outputs.
     */
    private val outputs = mutableListOf<Output>()

    /** The headless feature as the app runs it, and a screen listening to its outputs. */
    private fun TestScope.start(
        init: () -> Upd<State, PopUpMessagesHeadless.Msg, PopUpMessagesHeadless.Deps> = { Upd(State.Idle, setOf(PopUpMessagesHeadless.Effects.SubscribeToInputs)) },
    ): EffektRuntime<State, PopUpMessagesHeadless.Msg, PopUpMessagesHeadless.Deps> {
        // Sharing testScheduler puts any delay inside the runtime on the virtual clock that
        // advanceTimeBy moves.
        val context = UnconfinedTestDispatcher(testScheduler)
        // runTest cancels backgroundScope when the test body ends, so this collector does not keep
        // the test from finishing.
        backgroundScope.launch(context) { deps.outputs.collect { outputs += it } }
        // By default the feature starts Idle with the effect that subscribes to inputs.
        return EffektRuntime(
            init = init,
            update = PopUpMessagesHeadless::update,
            deps = deps,
            runtimeContext = context,
            renderContext = context,
            effectContext = context,
        )
    }

    @Test
    fun approvalWithoutAnswerGivesTheSlotToTheNextMessage() = runTest {
        val runtime = start()
        // nps takes the slot and waits for approval, while review queues behind it.
        deps.inputs.emit(Input.RequestShowingMessage(nps))
        deps.inputs.emit(Input.RequestShowingMessage(review))

        // Moving the virtual clock on by 5001 ms leaves nps unanswered, so the slot passes to
        // review with nothing left queued.
        advanceTimeBy(5001)

        assertEquals(Output.MessageShowingRequestApproved(review), outputs.last())
        assertEquals(State.ApprovingMessage(review, emptyList()), runtime.state)
        runtime.cancel()
    }

    @Test
    fun approvalRestoredFromSavedStateStillGivesTheSlotToTheNextMessage() = runTest {
        // Starts from a saved approving state for nps with review already queued; the wait has to
        // run again after restore for review to get the slot.
        val runtime = start { PopUpMessagesHeadless.restore(State.ApprovingMessage(nps, listOf(review))) }

        advanceTimeBy(5001)

        assertEquals(Output.MessageShowingRequestApproved(review), outputs.last())
        assertEquals(State.ApprovingMessage(review, emptyList()), runtime.state)
        runtime.cancel()
    }

    @Test
    fun resetDeniesTheQueuedMessages() = runTest {
        val runtime = start()
        deps.inputs.emit(Input.RequestShowingMessage(nps))
        deps.inputs.emit(Input.RequestShowingMessage(review))
        // A reset while review is still queued denies review and returns the state to Idle, with
        // no time advance needed.
        deps.inputs.emit(Input.RequestResetState)

        assertEquals(Output.MessageShowingRequestDenied(review), outputs.last())
        assertEquals(State.Idle, runtime.state)
        runtime.cancel()
    }
}
