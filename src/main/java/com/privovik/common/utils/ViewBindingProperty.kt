/*
 * Creates a view binding lazily on first read and caches it until the owner's lifecycle is
 * destroyed. The first read remembers the owner, registers a destroy observer and caches the
 * binding. On destroy, the observer unregisters itself and clears the cache in a posted
 * main-thread task, so a later read builds a new binding.
 */
package com.privovik.common.utils

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import kotlin.reflect.KProperty

import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty

abstract class ViewBindingProperty<R : Any, T : ViewBinding>(
    private val viewBinder: (R) -> T,
) : ReadOnlyProperty<R, T> {
    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    @JvmField
    internal var binding: T? = null
    private var boundRef: Any? = null

    override fun getValue(
        thisRef: R,
        property: KProperty<*>,
    ): T {
        binding?.let { return it }

        boundRef = thisRef
        val lifecycle = getLifecycleOwner(thisRef).lifecycle
        val viewBinding = viewBinder(thisRef)

        // If the owner is already destroyed, the fresh binding is returned but never cached, and
        // no observer is added.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            mainHandler.post { binding = null }
        } else {
            lifecycle.addObserver(observer)
            binding = viewBinding
        }
        return viewBinding
    }

    abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

    private val observer = ClearOnDestroyLifecycleObserver()

    inner class ClearOnDestroyLifecycleObserver : DefaultLifecycleObserver {
        @Suppress("UNCHECKED_CAST")
        override fun onDestroy(owner: LifecycleOwner) {
            boundRef?.let {
                boundRef = null
                getLifecycleOwner(it as R).lifecycle.removeObserver(observer)
                // Clearing is posted rather than done at once, so code that runs later in the same
                // destroy pass still gets the old binding.
                mainHandler.post { binding = null }
            }
        }
    }
}
