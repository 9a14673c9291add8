/*
 * Stateless function object that returns the alert inputs and error delegate from
 * SearchForProfessional.Deps as one Pair, so a single call yields both; the companion keeps one
 * shared instance.
 */
package com.privovik.squire.screens.home.personalapp.search.list

import com.privovik.alerts.AlertShower
import com.privovik.squire.data.network.error.ErrorDelegate

import kotlin.jvm.internal.Lambda

internal class SearchForProfessionalHandleSearchForBarbersResult21 : Lambda<Pair<AlertShower.Inputs, ErrorDelegate>>(1),
    (SearchForProfessional.Deps) -> Pair<AlertShower.Inputs, ErrorDelegate> {
    /**
     * first is the alert inputs and second the error delegate; callers that destructure the Pair
     * rely on that order.
     */
    override fun invoke(deps: SearchForProfessional.Deps): Pair<AlertShower.Inputs, ErrorDelegate> =
        deps.alertShowerInputs to deps.errorDelegate

    companion object {
        val instance = SearchForProfessionalHandleSearchForBarbersResult21()
    }
}
