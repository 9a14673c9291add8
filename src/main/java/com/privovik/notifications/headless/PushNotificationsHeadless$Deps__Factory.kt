/*
 * Toothpick factory that assembles PushNotificationsHeadless.Deps from the current-activity
 * watcher, the push config and the feature's Inputs, each fetched from the scope passed to
 * createInstance; every call yields a new Deps.
 */
package com.privovik.notifications.headless

import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.notifications.PushNotificationsConfig
import toothpick.Factory
import toothpick.Scope

class `PushNotificationsHeadless$Deps__Factory` : Factory<PushNotificationsHeadless.Deps> {
    override fun createInstance(scope: Scope): PushNotificationsHeadless.Deps {
        val targetScope = getTargetScope(scope)
        // Inputs also comes from the scope, so whatever instance the scope binds for it is the one
        // this Deps reads from.
        return PushNotificationsHeadless.Deps(
            targetScope.getInstance(CurrentActivityWatcher::class.java),
            targetScope.getInstance(PushNotificationsConfig::class.java),
            targetScope.getInstance(PushNotificationsHeadless.Inputs::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
