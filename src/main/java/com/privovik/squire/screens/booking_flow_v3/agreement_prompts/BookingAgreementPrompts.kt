package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import android.os.Parcelable
import com.github.terrakok.cicerone.Router
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.data.BookingAgreementPromptsArgs
import com.privovik.squire.screens.booking_flow_v3.booking.data.AgreementPrompt
import com.privovik.squire.screens.booking_flow_v3.booking.data.AgreementPromptState
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

/**
 * The dialog that asks for the shop's agreements one at a time: each is agreed or (when not
 * required) skipped; closing hands the answers to the booking flow.
 */
object BookingAgreementPrompts {

    class Deps @Inject constructor(
        val args: BookingAgreementPromptsArgs,
        val parentListener: ParentListener,
        val router: Router,
    )

    interface ParentListener {
        fun onAgreementPromptsOutput(output: Output)
    }

    sealed class Output {
        data class ApproveResult(val acceptedAgreements: List<AgreementPromptState>) : Output()
        data object ClosedWithPendingPrompts : Output()
    }

    @Parcelize
    data class State(
        val prompts: List<AgreementPromptState>,
        val currentPromptIndex: Int,
        val isAnimating: Boolean,
        val hasPendingPrompts: Boolean,
    ) : Parcelable {
        fun create(effects: Set<Effekt<Deps, Msg>> = emptySet()): Upd<State, Msg, Deps> = Upd(this, effects)

        // The names the fragment reads.
        val allPrompts: List<AgreementPromptState> get() = prompts
        val currentIndex: Int get() = currentPromptIndex

        /**
         * The view model's hasPendingPrompts: set by the first CurrentItemSwitchAnimationFinished (the
         * sheet's first render); the sheet renders the prompt steps again when it changes.
         */
        val hasPending: Boolean get() = hasPendingPrompts

        /** Every prompt is answered (agreed or skipped): the sheet closes. */
        val shouldDismiss: Boolean get() = prompts.none { it is AgreementPromptState.Pending }
    }

    sealed class Msg {
        data object OnDialogClosed : Msg()
        data class OnPromptAgreed(val prompt: AgreementPrompt) : Msg()
        data class OnPromptSkipped(val prompt: AgreementPrompt) : Msg()
        data object CurrentItemSwitchAnimationFinished : Msg()
    }

    object Effects {
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.parentListener.onAgreementPromptsOutput(output)
        })
    }

    /** The prompts with the one of the same key replaced by [prompt]. */
    fun replacePrompt(prompts: List<AgreementPromptState>, prompt: AgreementPromptState): List<AgreementPromptState> =
        prompts.map { if (it.key() == prompt.key()) prompt else it }
}
