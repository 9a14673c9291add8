/*
 * Builds SearchProfessionalDetails.Deps for Toothpick by resolving all seven constructor arguments
 * from the scope that makes the request. Every has…Annotation method answers false, so Toothpick
 * treats Deps as unscoped and does not tie it to any scope.
 */
package com.privovik.squire.screens.home.personalapp.search.details

import com.privovik.alerts.AlertShower
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.shops.ShopsRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.home.personalapp.search.details.data.SearchProfessionalDetailsArgs
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory of SearchProfessionalDetails.Deps: each argument comes from the requesting scope; nothing is cached.
 */
class `SearchProfessionalDetails$Deps__Factory` : Factory<SearchProfessionalDetails.Deps> {
    /**
     * Arguments are fetched in the same order as the Deps constructor parameters. Any reordering
     * there must be mirrored here, or the call stops compiling where the types differ.
     */
    override fun createInstance(scope: Scope): SearchProfessionalDetails.Deps {
        val targetScope = getTargetScope(scope)
        return SearchProfessionalDetails.Deps(
            targetScope.getInstance(SearchProfessionalDetailsArgs::class.java),
            targetScope.getInstance(Navigator::class.java),
            targetScope.getInstance(SearchProfessionalDetails.ParentListener::class.java),
            targetScope.getInstance(BarbersRepository::class.java),
            targetScope.getInstance(ShopsRepository::class.java),
            targetScope.getInstance(AlertShower.Inputs::class.java),
            targetScope.getInstance(ErrorDelegate::class.java),
        )
    }

    /**
     * The target scope is the requesting scope itself, so bindings come from wherever the screen's
     * modules were installed.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
