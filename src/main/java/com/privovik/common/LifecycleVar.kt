/*
 * Property delegate whose value follows the LifecycleOwner last emitted by the given LiveData.
 * Each non-null owner gets this delegate as an observer. On the owner's create, the value is built
 * eagerly unless isLazy; otherwise the first read while the owner is alive builds it. On destroy,
 * the value goes to onClear and the delegate resets for the next owner. Any value replaced by
 * initialization or a write is passed to onClear first.
 */
package com.privovik.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LifecycleVar<T>(
    observable: LiveData<LifecycleOwner?>,
    private val isLazy: Boolean,
    private val initializer: () -> T?,
    private val onClear: (T) -> Unit
) : ReadWriteProperty<Any?, T?>, DefaultLifecycleObserver {
    private var value: Any? = null
    private var initialized = false

    private var lifecycleOwner: LifecycleOwner? = null

    init {
        observable.observeForever { newLifecycleOwner ->
            newLifecycleOwner?.lifecycle?.addObserver(this)
            lifecycleOwner = newLifecycleOwner
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        // Only an owner that is set and not yet destroyed triggers the initializer. Before any
        // owner arrives, reads just return the stored value.
        if (lifecycleOwner?.lifecycle?.currentState.let { it != null && it != Lifecycle.State.DESTROYED } && !initialized) {
            initialized = true
            val initializedValue = initializer()
            value?.let { onClear(it as T) }
            this.value = initializedValue
        }
        return value as T?
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // With no owner, currentState is null, which differs from DESTROYED, so the write is kept.
        if (lifecycleOwner?.lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            initialized = true
            this.value?.let { onClear(it as T) }
            this.value = value
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        if (!initialized && !isLazy) {
            initialized = true
            val initializedValue = initializer()
            value?.let { onClear(it as T) }
            value = initializedValue
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        @Suppress("UNCHECKED_CAST")
        value?.let { onClear(it as T) }
        value = null
        initialized = false
    }
}
