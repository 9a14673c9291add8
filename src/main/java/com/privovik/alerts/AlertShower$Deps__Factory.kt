/*
 * Builds AlertShower.Deps around the Inputs resolved in the scope it is asked in, and every
 * annotation check answers false.
 */
package com.privovik.alerts

import toothpick.Factory
import toothpick.Scope

class `AlertShower$Deps__Factory` : Factory<AlertShower.Deps> {
    /**
     * Inputs is a shared flow without replay, so alerts arrive only when the emitters and this
     * Deps hold the same Inputs instance.
     */
    override fun createInstance(scope: Scope): AlertShower.Deps =
        AlertShower.Deps(getTargetScope(scope).getInstance(AlertShower.Inputs::class.java))

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
