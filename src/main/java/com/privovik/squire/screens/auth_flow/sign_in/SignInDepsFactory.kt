/*
 * Builds a SignIn.Deps by resolving each of its eleven dependencies by class from the Toothpick
 * scope it is given. getTargetScope returns that same scope, so every lookup goes through
 * whichever scope requested SignIn.Deps. Every has…Annotation method returns false, so no scope,
 * singleton or releasable behaviour is declared for this type.
 */
package com.privovik.squire.screens.auth_flow.sign_in

import com.privovik.alerts.AlertShower
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.sign_in.SignInV3Repository
import com.privovik.squire.data.features.users.UsersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.auth_flow.sign_in.data.SignInArgs
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by the name "<class name>__Factory".
class `SignIn$Deps__Factory` : Factory<SignIn.Deps> {
    /**
     * Returning the incoming scope unchanged means resolution starts from the caller's scope, not
     * from some annotated parent scope.
     */
    override fun getTargetScope(scope: Scope) = scope
    override fun createInstance(scope: Scope): SignIn.Deps {
        val targetScope = getTargetScope(scope);
        // Each argument is named, so the order of these lookups does not affect which value lands
        // in which field.
        return SignIn.Deps(
                args = targetScope.getInstance(SignInArgs::class.java),
                alertInputs = targetScope.getInstance(AlertShower.Inputs::class.java),
                errorDelegate = targetScope.getInstance(ErrorDelegate::class.java),
                navigator = targetScope.getInstance(Navigator::class.java),
                parentListener = targetScope.getInstance(SignIn.ParentListener::class.java),
                configProvider = targetScope.getInstance(ConfigProvider::class.java),
                appointmentsRepository = targetScope.getInstance(AppointmentsRepository::class.java),
                usersRepository = targetScope.getInstance(UsersRepository::class.java),
                signInV3Repository = targetScope.getInstance(SignInV3Repository::class.java),
                inputs = targetScope.getInstance(SignIn.Inputs::class.java),
                authManager = targetScope.getInstance(AuthManager::class.java))
    }

    /**
     * The five flags below all report false, which leaves the built Deps without scope binding,
     * singleton caching or release handling.
     */
    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun hasReleasableAnnotation() = false

}
