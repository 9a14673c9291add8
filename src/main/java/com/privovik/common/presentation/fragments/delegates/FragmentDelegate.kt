/*
 * Base for fragment delegates that follow each view lifecycle of their fragment. For every new
 * view lifecycle owner, it checks on ON_CREATE that the root is a ViewGroup and calls onDestroy on
 * ON_DESTROY.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class FragmentDelegate<T>(val fragment: Fragment, val rootProvider: () -> View?) :
    ReadOnlyProperty<Fragment, T> {

    init {
        // Observed forever and never removed. Each recreated view adds a fresh lifecycle observer,
        // so onDestroy runs once per destroyed view; a null owner is skipped.
        fragment.viewLifecycleOwnerLiveData.observeForever(Observer {
            it?.lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_CREATE -> {
                            // Fails fast if the root is missing or not a ViewGroup.
                            rootProvider() as ViewGroup
                        }
                        Lifecycle.Event.ON_DESTROY -> {
                            onDestroy()
                        }
                        else -> {}
                    }
                }
            })
        })
    }

    /**
     * Property delegation yields the delegate itself, so T must be the subclass's own type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = this as T

    abstract fun onDestroy()
}
