/*
 * Effects that let any feature drive PopUpMessagesHeadless: two turn its outputs stream into the
 * feature's messages, four emit one Input each into its inputs stream. Each effect takes a
 * function that picks PopUpMessagesHeadless.Deps out of the feature's own deps, so one set of
 * classes serves features with different deps types.
 */
package com.privovik.pop_up_messages

import com.privovik.mvu.v2.Effekt
import com.privovik.pop_up_messages.PopUpMessagesHeadless.Input
import com.privovik.pop_up_messages.PopUpMessagesHeadless.Output
import com.privovik.pop_up_messages.data.PopUpMessage
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Effects any feature uses to talk to PopUpMessagesHeadless; popUpMessages picks its streams from
 * the feature's deps.
 */
internal object SharedPopUpMessagesEffects {

    /**
     * Keeps approvals whose message is an instance of clazz and maps the cast message; approvals
     * for other PopUpMessage types are dropped, so the cast after isInstance cannot fail.
     */
    class SubscribeToPopUpMessageShowingApproves<Deps : Any, Msg : Any, T : PopUpMessage>(
        clazz: Class<T>,
        map: (T) -> Msg,
        popUpMessages: (Deps) -> PopUpMessagesHeadless.Deps,
    ) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
        popUpMessages(deps).outputs
            .filterIsInstance<Output.MessageShowingRequestApproved>()
            .filter { clazz.isInstance(it.message) }
            .map { map(clazz.cast(it.message)) }
    })

    /**
     * Same filtering as the approvals subscription, applied to denials.
     */
    class SubscribeToPopUpMessageShowingDenied<Deps : Any, Msg : Any, T : PopUpMessage>(
        clazz: Class<T>,
        map: (T) -> Msg,
        popUpMessages: (Deps) -> PopUpMessagesHeadless.Deps,
    ) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
        popUpMessages(deps).outputs
            .filterIsInstance<Output.MessageShowingRequestDenied>()
            .filter { clazz.isInstance(it.message) }
            .map { map(clazz.cast(it.message)) }
    })

    /**
     * message and forceShowing go into the input unchanged.
     */
    class RequestPopUpShowing<Deps : Any, Msg : Any>(
        message: PopUpMessage,
        forceShowing: Boolean,
        popUpMessages: (Deps) -> PopUpMessagesHeadless.Deps,
    ) : Effekt<Deps, Msg> by sendInput(Input.RequestShowingMessage(message, forceShowing), popUpMessages)

    class OnPopUpMessageShown<Deps : Any, Msg : Any>(
        message: PopUpMessage,
        popUpMessages: (Deps) -> PopUpMessagesHeadless.Deps,
    ) : Effekt<Deps, Msg> by sendInput(Input.NotifyApprovedMessageIsShowing(message), popUpMessages)

    class OnPopUpMessageDismissed<Deps : Any, Msg : Any>(
        message: PopUpMessage,
        popUpMessages: (Deps) -> PopUpMessagesHeadless.Deps,
    ) : Effekt<Deps, Msg> by sendInput(Input.NotifyShowingMessageDismissed(message), popUpMessages)

    class RequestResetPopUpsState<Deps : Any, Msg : Any>(
        popUpMessages: (Deps) -> PopUpMessagesHeadless.Deps,
    ) : Effekt<Deps, Msg> by sendInput(Input.RequestResetState, popUpMessages)

    /**
     * Shared by the four request effects: it emits the fixed input into the inputs stream each
     * time the effect runs and yields null where the subscriptions yield a flow.
     */
    private fun <Deps : Any, Msg : Any> sendInput(
        input: Input,
        popUpMessages: (Deps) -> PopUpMessagesHeadless.Deps,
    ): Effekt<Deps, Msg> = Effekt.invoke { _, deps ->
        popUpMessages(deps).inputs.emit(input)
        null
    }
}
