/*
 * Returns the home flow dependencies' navigator as the selected value; the companion holds one
 * reusable instance.
 */
package com.privovik.squire.screens.home.main_flow

internal class HandleSearchForProfessionalOutputSelector : (HomeMainFlow.Deps) -> Any {
    override fun invoke(deps: HomeMainFlow.Deps) = deps.navigator

    companion object {
        val instance = HandleSearchForProfessionalOutputSelector()
    }
}
