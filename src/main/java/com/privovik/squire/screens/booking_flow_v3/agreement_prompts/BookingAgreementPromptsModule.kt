/*
 * Registers the fragment's promptsArgs, read once when the module is built, as the instance
 * injected for BookingAgreementPromptsArgs.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.data.BookingAgreementPromptsArgs
import toothpick.config.Module

class BookingAgreementPromptsModule(
    fragment: BookingAgreementPromptsFragment,
) : Module() {

    init {
        bind(BookingAgreementPromptsArgs::class.java).toInstance(fragment.promptsArgs)
    }
}
