/*
 * Supplies a pending-work check that returns true on every call.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

internal val BookingAgreementPromptsFragment.currentHasPending: () -> Boolean
    get() = { true }
