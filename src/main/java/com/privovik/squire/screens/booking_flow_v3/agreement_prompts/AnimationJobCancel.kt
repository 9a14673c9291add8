/*
 * Holds a reusable receiver lambda that cancels whichever Job it is invoked on.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import kotlinx.coroutines.Job

internal val animationJobCancel: Job.() -> Unit = {
    cancel()
}
