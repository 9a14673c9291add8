/*
 * A Toothpick factory that builds SurveysHeadless.Deps from the scope it is given, with no scoping
 * of its own.
 */
package com.privovik.surveys.headless

import com.privovik.pop_up_messages.PopUpMessagesHeadless
import com.privovik.surveys.manager.SurveysManager
import toothpick.Factory
import toothpick.Scope

class `SurveysHeadless$Deps__Factory` : Factory<SurveysHeadless.Deps> {
    override fun createInstance(scope: Scope): SurveysHeadless.Deps {
        val targetScope = getTargetScope(scope)
        // The five values are passed by position and must follow the Deps constructor's order:
        // pop-up messages, inputs, outputs, manager, feature check.
        return SurveysHeadless.Deps(
            targetScope.getInstance(PopUpMessagesHeadless.Deps::class.java),
            targetScope.getInstance(SurveysHeadless.Inputs::class.java),
            targetScope.getInstance(SurveysHeadless.Outputs::class.java),
            targetScope.getInstance(SurveysManager::class.java),
            targetScope.getInstance(SurveysHeadless.FeatureConfigChecker::class.java),
        )
    }

    /**
     * The given scope is used unchanged, so Inputs and Outputs are whatever that scope binds; this
     * factory makes none itself.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With every flag false, Toothpick builds a new Deps each time one is requested.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
