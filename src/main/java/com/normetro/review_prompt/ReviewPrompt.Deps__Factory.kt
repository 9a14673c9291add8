/*
 * Toothpick factory that builds ReviewPrompt$Deps by resolving its two dependencies from the scope
 * it is given. All of its annotation flags are false, so no singleton or scope caching applies.
 */
package com.normetro.review_prompt

import navigation.Navigator
import app.review.prompt.ReviewHelper
import toothpick.Factory
import toothpick.Scope

@Suppress("unchecked_cast")
class `ReviewPrompt$Deps__Factory` : Factory<`ReviewPrompt$Deps`> {

    override fun createInstance(scope: Scope): `ReviewPrompt$Deps` {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(ReviewHelper::class.java)
        // The navigator is looked up by the qualifier's fully qualified name, which must match the
        // annotation on the Deps constructor.
        val param2 = targetScope.getInstance(Navigator::class.java, "com.normetro.review_prompt.ReviewPromptNavigation")
        return `ReviewPrompt$Deps`(param1, param2)
    }

    /**
     * Resolves in the caller's own scope rather than moving to another scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
