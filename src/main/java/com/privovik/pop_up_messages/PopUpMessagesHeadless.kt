/*
 * Arbitrates pop-up messages so that only one is approved or on screen at a time, queueing the
 * rest. Clients emit Input values into Inputs, the SubscribeToInputs effect turns each into
 * Msg.InputReceived, update folds it into State and returns effects, and SendOutput answers
 * through Outputs with an approval or a denial. A message moves from Idle to ApprovingMessage when
 * approved, to ShowingMessage when the client reports it on screen, and on dismissal the next
 * queued message is approved or the state returns to Idle. An approval that gets neither a showing
 * nor a cancel notice is released by a timed ResetApprovedMessage, and every notice matches the
 * tracked message by reference, not by equals.
 */
package com.privovik.pop_up_messages

import android.os.Parcelable

import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.pop_up_messages.data.PopUpMessage

import timber.log.Timber as Logger

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

object PopUpMessagesHeadless {

    /**
     * Injected bundle of the two flows that the effects read from and write to, so clients reach
     * the feature only through these same instances.
     */
    class Deps @Inject constructor(val inputs: Inputs, val outputs: Outputs)

    sealed class Input {

        /**
         * Requests showing a message. Without forceShowing it is queued behind the current one;
         * with forceShowing all pending msgs are dropped.
         */
        data class RequestShowingMessage(val message: PopUpMessage, val forceShowing: Boolean = false) : Input()
        /**
         * Drops the tracked message and denies every queued one; the tracked message itself gets
         * no denial output.
         */
        data object RequestResetState : Input()

        /**
         * Notifies a message has been shown
         */
        data class NotifyApprovedMessageIsShowing(val message: PopUpMessage) : Input()
        /**
         * Client declines to show the message it was approved for; handled like the timeout,
         * releasing the next queued message, except that a mismatch is logged as a warning.
         */
        data class NotifyApprovedMessageCancelled(val message: PopUpMessage) : Input()
        /**
         * Client closed the message on screen; only a ShowingMessage holding this same instance
         * advances the queue.
         */
        data class NotifyShowingMessageDismissed(val message: PopUpMessage) : Input()
    }

    /**
     * Shared flow without replay, so inputs emitted while no effect is collecting are dropped
     * rather than buffered.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

    sealed class Output {
        /**
         * Sent whenever a message becomes the tracked ApprovingMessage; the client is then
         * expected to report it shown or cancelled.
         */
        data class MessageShowingRequestApproved(val message: PopUpMessage) : Output()
        /**
         * Sent only for queued messages discarded by a forced request or a reset.
         */
        data class MessageShowingRequestDenied(val message: PopUpMessage) : Output()
    }

    /**
     * No replay or extra buffer, so emit waits on current subscribers instead of storing outputs
     * for later ones.
     */
    class Outputs : MutableSharedFlow<Output> by MutableSharedFlow()

    /**
     * Parcelable so it can be saved and handed to restore. In both non-idle states pendingMessages
     * is first in, first out: new requests are appended and the head is approved next.
     */
    internal sealed class State : Parcelable {
        @Parcelize
        data object Idle : State()

        @Parcelize
        data class ApprovingMessage(val message: PopUpMessage, val pendingMessages: List<PopUpMessage>) : State()

        @Parcelize
        data class ShowingMessage(val message: PopUpMessage, val pendingMessages: List<PopUpMessage>) : State()
    }

    /**
     * InputReceived wraps client inputs; ResetApprovedMessage is produced only by the timeout
     * effect.
     */
    internal sealed class Msg {
        data class InputReceived(val input: Input) : Msg()
        data class ResetApprovedMessage(val message: PopUpMessage) : Msg()
    }

    internal object Effects {
        /**
         * Maps every client Input into the update loop for as long as the returned flow is
         * collected.
         */
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt({ _, deps ->
            deps.inputs.map { Msg.InputReceived(it) }
        })

        /**
         * Returns null instead of a message flow, unlike the other two effects.
         */
        data class SendOutput(val output: Output) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            deps.outputs.emit(output)
            null
        })

        /**
         * Forced approvals pass 15000 ms, queued and restored approvals keep the 5000 ms default.
         * The effect carries the exact instance, so a timer armed for an earlier message fails the
         * identity check in handleApprovedMessageCancelled and changes nothing.
         */
        data class ResetApprovedMessageIfNoResponse(val message: PopUpMessage, val delay: Long = 5000L) : Effekt<Deps, Msg> by Effekt({ _, _ ->
            // If the client neither shows nor cancels the approved msg within the delay,
            // reset it so that the next msg gets a chance to be shown.
            delay(delay)

            flowOf(Msg.ResetApprovedMessage(message))
        })
    }

    /**
     * A restored feature keeps its state and listens to its inputs again. A message it was approving
     * is a new instance that no client holds, so its timeout is armed again to free the queue.
     */
    internal fun restore(state: State) = create(state, setOfNotNull<Effekt<Deps, Msg>>(Effects.SubscribeToInputs, (state as? State.ApprovingMessage)?.let { Effects.ResetApprovedMessageIfNoResponse(it.message) }))

    /**
     * Computes the next state and the effects to run. Worked queue: Idle plus request A gives
     * ApprovingMessage(A, []) with Approved(A) and a 5 s timer; request B gives
     * ApprovingMessage(A, [B]); showing A gives ShowingMessage(A, [B]); dismissing A gives
     * ApprovingMessage(B, []) with Approved(B); if B is neither shown nor cancelled within 5 s,
     * the reset returns to Idle.
     */
    internal fun update(msg: Msg, state: State) = when (msg) {
        is Msg.InputReceived -> when (val input = msg.input) {
            is Input.RequestShowingMessage -> {
                val requestedMsg = input.message
                val forceShowing = input.forceShowing
                if (forceShowing) {
                    // User is forcing a new msg to be shown. Drop any pending msgs.
                    val effectsGivingNegativeResponsesToPendingMessages = denyPendingMessages(state)
                    Logger.tag("PopUpMessages")
                    Logger.d("New msg showing request with forceShowing flag, we are ${state::class.java.simpleName}, cancelling ${effectsGivingNegativeResponsesToPendingMessages.size} pending msgs, approving new msg: $requestedMsg")

                    when (state) {
                        is State.Idle -> {
                            // Nothing to wait for, so the forced message is approved at once with
                            // the longer 15 s timer.
                            create(
                                state = State.ApprovingMessage(requestedMsg, emptyList()), // no pending msgs
                                arrayOf(
                                    Effects.SendOutput(Output.MessageShowingRequestApproved(requestedMsg)),
                                    Effects.ResetApprovedMessageIfNoResponse(requestedMsg, delay = 15000)
                                ).toSet()
                            )
                        }
                        is State.ApprovingMessage -> {
                            // Compares runtime classes, so two distinct instances of the same
                            // PopUpMessage subclass count as one type. Same type: the old approved
                            // message is replaced without a denial, and its pending timer later
                            // fails the identity check. Different type: the approved message stays
                            // and the forced one becomes the only pending entry, approved once the
                            // current one is dismissed after showing, cancelled or timed out.
                            if (state.message::class.java == requestedMsg::class.java) {
                                // The new msg has the same type of the previous one. We don't have to wait for a dismiss response. Just change the msg.
                                create(
                                    state.copy(
                                        message = requestedMsg,
                                        pendingMessages = emptyList() // no pending msgs
                                    ),
                                    arrayOf(
                                        Effects.SendOutput(Output.MessageShowingRequestApproved(requestedMsg)),
                                        Effects.ResetApprovedMessageIfNoResponse(requestedMsg, delay = 15000)
                                    ).toSet() + effectsGivingNegativeResponsesToPendingMessages
                                )
                            } else {
                                // The new msg is different from the previous one. Dismiss the old one before showing this new one
                                create(
                                    state.copy(pendingMessages = listOf(requestedMsg)),
                                    effectsGivingNegativeResponsesToPendingMessages
                                )
                            }
                        }
                        is State.ShowingMessage -> {
                            // Same type while showing: the state switches to approving the new
                            // message and no longer refers to the shown one. Different type: the
                            // shown message stays and the forced one becomes the only pending
                            // entry, approved after the dismissal.
                            if (state.message::class.java == requestedMsg::class.java) {
                                // The new msg has the same type of the previous one. We don't have to wait for a dismiss response. Just change the msg.
                                create(
                                    state = State.ApprovingMessage(requestedMsg, emptyList()), // no pending msgs
                                    arrayOf(
                                        Effects.SendOutput(Output.MessageShowingRequestApproved(requestedMsg)),
                                        Effects.ResetApprovedMessageIfNoResponse(requestedMsg, delay = 15000)
                                    ).toSet() + effectsGivingNegativeResponsesToPendingMessages
                                )
                            } else {
                                // The new msg is different from the previous one. Dismiss the old one before showing this new one
                                create(
                                    state.copy(pendingMessages = listOf(requestedMsg)),
                                    effectsGivingNegativeResponsesToPendingMessages
                                )
                            }
                        }
                    }
                } else {
                    // The user hasn't requested a "forceShowing", just add it to the pending messages
                    when (state) {
                        is State.Idle -> {
                            Logger.tag("PopUpMessages")
                            Logger.d("New msg showing request without forceShowing flag, we are State.Idle, approving it: $requestedMsg")
                            // The only non-forced case approved at once; it uses the default 5000
                            // ms timer.
                            create(
                                state = State.ApprovingMessage(requestedMsg, emptyList()), // no pending msgs
                                arrayOf(
                                    Effects.SendOutput(Output.MessageShowingRequestApproved(requestedMsg)),
                                    Effects.ResetApprovedMessageIfNoResponse(requestedMsg)
                                ).toSet()
                            )
                        }
                        is State.ApprovingMessage -> {
                            Logger.tag("PopUpMessages")
                            Logger.d("New msg showing request without forceShowing flag, we are State.ApprovingMessage, adding it to the queue: $requestedMsg")
                            // Busy, so the request is appended to the end of the queue with no
                            // output yet; the caller hears back only when it is approved or
                            // denied. ShowingMessage below does the same.
                            create(
                                state = state.copy(pendingMessages = state.pendingMessages + requestedMsg),
                                emptySet()
                            )
                        }
                        is State.ShowingMessage -> {
                            Logger.tag("PopUpMessages")
                            Logger.d("New msg showing request without forceShowing flag, we are State.ShowingMessage, adding it to the queue: $requestedMsg")
                            create(
                                state = state.copy(pendingMessages = state.pendingMessages + requestedMsg),
                                emptySet()
                            )
                        }
                    }
                }
            }
            is Input.RequestResetState -> {
                when (state) {
                    is State.Idle -> {
                        Logger.tag("PopUpMessages")
                        Logger.d("New reset request, we are State.Idle, nothing to do")
                        create(state, emptySet())
                    }
                    is State.ApprovingMessage -> {
                        // Denials cover only pendingMessages; the approved message's timer still
                        // fires later but finds Idle and does nothing.
                        val negativeResponsesToPendingMessages = denyPendingMessages(state)
                        Logger.tag("PopUpMessages")
                        Logger.d("New reset request, we are State.ApprovingMessage, moving to State.Idle, cancelling ${negativeResponsesToPendingMessages.size} pending msgs")
                        create(State.Idle, negativeResponsesToPendingMessages)
                    }
                    is State.ShowingMessage -> {
                        val negativeResponsesToPendingMessages = denyPendingMessages(state)
                        Logger.tag("PopUpMessages")
                        Logger.d("New cancel queue request, we are State.ShowingMessage, moving to State.Idle, cancelling ${negativeResponsesToPendingMessages.size} pending msgs")
                        create(State.Idle, negativeResponsesToPendingMessages)
                    }
                }
            }
            is Input.NotifyApprovedMessageIsShowing -> {
                val message = input.message
                Logger.tag("PopUpMessages")
                Logger.d("Notified of: approved msg being shown: $message")
                // Reference equality: an equal but distinct instance, such as a restored copy,
                // does not match. Any other state, such as a repeated notice or one arriving after
                // the timer already reset the message, is logged as an assertion and left
                // unchanged.
                val goodState = state is State.ApprovingMessage && state.message === message
                if (goodState) {
                    // The cast holds because goodState checked the type. The queue carries over
                    // unchanged and no timer is armed while showing.
                    create(State.ShowingMessage(message, (state as State.ApprovingMessage).pendingMessages), emptySet())
                } else {
                    Logger.e(AssertionException("Msg $message was shown but we are in an incorrect state: $state)"))
                    create(state, emptySet())
                }
            }
            is Input.NotifyShowingMessageDismissed -> {
                val dismissedMsg = input.message
                Logger.tag("PopUpMessages")
                Logger.d("Notified of: Dismissed msg: $dismissedMsg")
                // Same identity rule as the showing notice; a dismissal in any other state is
                // logged and ignored.
                val goodState = state is State.ShowingMessage && state.message === dismissedMsg
                if (goodState) {
                    val msgsToShow = (state as State.ShowingMessage).pendingMessages
                    // The head of the queue is approved next and drop(1) keeps the rest in order,
                    // e.g. [B, C] gives ApprovingMessage(B, [C]).
                    val nextMsg =
                        msgsToShow.firstOrNull()
                    if (nextMsg == null) {
                        Logger.tag("PopUpMessages")
                        Logger.d("Queue is empty. nothing to show")
                        create(State.Idle, emptySet())
                    } else {
                        Logger.tag("PopUpMessages")
                        Logger.d("Approving next msg: $nextMsg")
                        create(
                            state = State.ApprovingMessage(nextMsg, msgsToShow.drop(1)),
                            arrayOf(
                                Effects.SendOutput(Output.MessageShowingRequestApproved(nextMsg)),
                                Effects.ResetApprovedMessageIfNoResponse(nextMsg)
                            ).toSet()
                        )
                    }
                } else {
                    Logger.e(AssertionException("Msg $dismissedMsg was dismissed but we are in an incorrect state: $state)"))
                    create(state, emptySet())
                }
            }
            is Input.NotifyApprovedMessageCancelled -> {
                val cancelledMsg = input.message
                // afterDelay=false changes only logging: a mismatch warns here, while the timer
                // path stays silent.
                handleApprovedMessageCancelled(state, cancelledMsg, afterDelay = false)
            }
        }
        is Msg.ResetApprovedMessage -> handleApprovedMessageCancelled(state, msg.message, afterDelay = true)
    }

    /**
     * Shared by client cancellation and the timer: if the tracked ApprovingMessage is this exact
     * instance, the queue advances as on dismissal; otherwise the state comes back unchanged with
     * no effects. A state that is not ApprovingMessage yields null from the safe cast, which never
     * matches the non-null message.
     */
    private fun handleApprovedMessageCancelled(model: State, cancelledMsg: PopUpMessage, afterDelay: Boolean): Upd<State, Msg, Deps> {
        return when {
            (model as? State.ApprovingMessage)?.message === cancelledMsg -> {
                if (afterDelay) {
                    Logger.tag("PopUpMessages")
                    Logger.d("No response after a delay, Resetting approved message: $cancelledMsg...")
                } else {
                    Logger.tag("PopUpMessages")
                    Logger.d("Notified of: approved msg cancelled: $cancelledMsg")
                }
                val approvingMsg = model as State.ApprovingMessage
                val nextMsg = approvingMsg.pendingMessages.firstOrNull()
                if (nextMsg == null) {
                    Logger.tag("PopUpMessages")
                    Logger.d("Queue is empty. nothing to show")
                    create(State.Idle, emptySet())
                } else {
                    Logger.tag("PopUpMessages")
                    Logger.d("Approving next msg: $nextMsg")
                    create(
                        state = State.ApprovingMessage(nextMsg, approvingMsg.pendingMessages.drop(1)),
                        arrayOf(
                            Effects.SendOutput(Output.MessageShowingRequestApproved(nextMsg)),
                            Effects.ResetApprovedMessageIfNoResponse(nextMsg)
                        ).toSet()
                    )
                }
            }
            else -> {
                // A late timer is expected once the message was shown, cancelled or replaced, so
                // only client cancellations produce a warning.
                if (!afterDelay) {
                    Logger.tag("PopUpMessages")
                    Logger.w("Notified of: approved msg cancelled but we didn't have this msg: $cancelledMsg")
                }
                create(model, emptySet())
            }
        }
    }

    /**
     * Idle has no queue and yields an empty set; callers add these denials to whichever transition
     * they choose.
     */
    private fun denyPendingMessages(appState: State): Set<Effekt<Deps, Msg>> {
        val pendingMsgs = when (appState) {
            is State.Idle -> emptyList()
            is State.ApprovingMessage -> appState.pendingMessages
            is State.ShowingMessage -> appState.pendingMessages
        }
        return pendingMsgs.map { pendingMsg ->
            Effects.SendOutput(Output.MessageShowingRequestDenied(pendingMsg))
        }.toSet()
    }
}
