/*
 * Stateless function object that returns the router from SearchForProfessional.Deps; its companion
 * keeps one shared instance so none is allocated per call.
 */
package com.privovik.squire.screens.home.personalapp.search.list

import kotlin.jvm.internal.Lambda

import navigation.Navigator

internal class SearchForProfessionalHandleOnBackClicked1 : Lambda<Navigator>(1),
    (SearchForProfessional.Deps) -> Navigator {
    override fun invoke(deps: SearchForProfessional.Deps): Navigator = deps.router

    companion object {
        val instance = SearchForProfessionalHandleOnBackClicked1()
    }
}
