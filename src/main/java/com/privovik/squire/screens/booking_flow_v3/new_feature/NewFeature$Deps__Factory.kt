/*
 * Builds NewFeature.Deps for Toothpick, resolving NewFeatureArgs, NewFeatureStorage and
 * NewFeature.ParentListener from the requested scope, in that order.
 */
package com.privovik.squire.screens.booking_flow_v3.new_feature

import com.privovik.squire.screens.booking_flow_v3.new_feature.data.NewFeatureArgs
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory for Deps (no annotation processing in this build); arguments in constructor order. */
class `NewFeature$Deps__Factory` : Factory<NewFeature.Deps> {
    override fun createInstance(scope: Scope): NewFeature.Deps {
        val target = getTargetScope(scope)
        return NewFeature.Deps(
            target.getInstance(NewFeatureArgs::class.java),
            target.getInstance(NewFeatureStorage::class.java),
            target.getInstance(NewFeature.ParentListener::class.java),
        )
    }

    /**
     * No annotation flags are set, so Toothpick does not keep the Deps and builds a new one for
     * each request.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
