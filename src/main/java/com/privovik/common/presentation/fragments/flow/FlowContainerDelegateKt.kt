/*
 * Creates lifecycle-bound SquireNavigator values for fragments and activities, each backed by a
 * fresh Cicerone instance. moduleProvider binds that Router and NavigatorHolder under the
 * qualifier's canonical name. navigatorHolderProvider resolves a NavigatorHolder from a scope
 * under the same name. On clear, the navigator is removed from its holder and the lifecycle
 * observer is unregistered.
 */
package com.privovik.common.presentation.fragments.flow

import androidx.appcompat.app.AppCompatActivity
import com.privovik.common.LifecycleVar
import com.privovik.common.boundVal
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.requireScope
import com.privovik.common.viewBoundVal
import com.privovik.squire.utils.mvu.FlowNavigation
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.module

/**
 * A null qualifier yields a null name, so the lookup uses the unnamed binding.
 */
private val navigatorHolderProvider: (Scope, annotationType: Class<*>?) -> NavigatorHolder =
    { scope: Scope, annotationType: Class<*>? ->
        scope.getInstance(NavigatorHolder::class.java, annotationType?.canonicalName)
    }

private val moduleProvider: (annotationType: Class<*>?) -> Module =
    { annotationQualifier: Class<*>? ->
        module {
            // Cicerone is created each time the provider runs, so every delegate gets its own
            // router and holder pair.
            val cicerone = Cicerone.create()

            bind(Router::class.java).withName(annotationQualifier?.canonicalName).toInstance(cicerone.router)
            bind(NavigatorHolder::class.java).withName(annotationQualifier?.canonicalName)
                .toInstance(cicerone.getNavigatorHolder())
        }
    }

fun EffektFragment<*, *, *>.squireNavigator(
    flowNavigatorFactory: () -> Navigator,
    flowNavigatorAnnotationQualifierClass: Class<*>?
): LifecycleVar<SquireNavigator> {
    // Bound to the view lifecycle, so the delegate is cleared and rebuilt along with each fragment
    // view.
    return viewBoundVal(
        false,
        onClear = {
            with(it as SquireNavigatorDelegate) {
                // The navigator is detached before the holder reference is dropped; once the
                // reference is null it could no longer be reached for removal.
                navigatorHolder?.removeNavigator()
                navigatorHolder = null
                lifecycle.removeObserver(lifecycleObserver)
            }
        },
        initializer = {
            SquireNavigatorDelegate(
                viewLifecycleOwner.lifecycle,
                {
                    // The holder is resolved lazily through requireScope, so the scope only has to
                    // exist when the delegate asks for it.
                    navigatorHolderProvider.invoke(
                        requireScope(),
                        flowNavigatorAnnotationQualifierClass
                    )
                },
                flowNavigatorFactory.invoke(),
                moduleProvider.invoke(flowNavigatorAnnotationQualifierClass)
            )
        }
    )
}

fun AppCompatActivity.squireNavigator(
    scopeProvider: () -> Scope,
    flowNavigatorFactory: () -> Navigator,
): LifecycleVar<SquireNavigator> {
    // The activity variant follows the activity lifecycle and always uses the FlowNavigation
    // qualifier.
    return boundVal(
        false,
        onClear = {
            with(it as SquireNavigatorDelegate) {
                navigatorHolder?.removeNavigator()
                navigatorHolder = null
                lifecycle.removeObserver(lifecycleObserver)
            }
        },
        initializer = {
            SquireNavigatorDelegate(
                lifecycle,
                {
                    navigatorHolderProvider.invoke(
                        scopeProvider.invoke(),
                        FlowNavigation::class.java
                    )
                },
                flowNavigatorFactory.invoke(),
                moduleProvider.invoke(FlowNavigation::class.java)
            )
        }
    )
}
