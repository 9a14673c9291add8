/*
 * Sends the user's answer to one agreement prompt back to the BookingAgreementPromptsFragment. The
 * listener holds the prompt it was built for. On a tap, the variant chooses between OnPromptAgreed
 * and OnPromptSkipped, and both messages wrap that same prompt. Because the prompt is fixed at
 * construction, a listener only ever reports the prompt given to its constructor.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts;

import android.view.View;

import com.privovik.squire.screens.booking_flow_v3.booking.data.AgreementPrompt;

import kotlin.jvm.internal.Intrinsics;

public final class AgreementPromptClickListener implements View.OnClickListener {
    // 0: the prompt is agreed to, otherwise: the prompt is skipped
    public final int variant;
    public final BookingAgreementPromptsFragment fragment;
    /**
     * Prompt placed into every message this listener sends; the same object reference is passed
     * on, not a copy made here.
     */
    public final AgreementPrompt prompt;

    public AgreementPromptClickListener(BookingAgreementPromptsFragment bookingAgreementPromptsFragment, AgreementPrompt agreementPrompt, int variant) {
        this.variant = variant;
        this.fragment = bookingAgreementPromptsFragment;
        this.prompt = agreementPrompt;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any variant other than 0 counts as skipping, so both 1 and 2 send OnPromptSkipped.
        switch (this.variant) {
            case 0: {
                BookingAgreementPromptsFragment fragment = this.fragment;
                AgreementPrompt prompt = this.prompt;
                BookingAgreementPromptsFragment.Companion companion = BookingAgreementPromptsFragment.companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Fails fast on a null prompt before any message is built, so no message is
                // created without its prompt.
                Intrinsics.checkNotNullParameter(prompt, "$prompt");
                fragment.dispatchMessage(new BookingAgreementPrompts.Msg.OnPromptAgreed(prompt));
                return;
            }
            default: {
                BookingAgreementPromptsFragment fragment = this.fragment;
                AgreementPrompt prompt = this.prompt;
                BookingAgreementPromptsFragment.Companion companion = BookingAgreementPromptsFragment.companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(prompt, "$prompt");
                fragment.dispatchMessage(new BookingAgreementPrompts.Msg.OnPromptSkipped(prompt));
                return;
            }
        }
    }
}
