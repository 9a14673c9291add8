/*
 * Loads the booking summary, passing null, and wraps it in a result message for the root flow.
 */
package com.privovik.squire.screens.root

private suspend fun refreshBookingSummaryAfterApptUpdated(
    deps: RootFlow.Deps
): RootFlow.Msg {
    val summary = deps.appointmentsRepository.getBookingSummary(null)
    return RootFlow.Msg.CustomerBookingSummaryAfterApptUpdatedResult(summary)
}
