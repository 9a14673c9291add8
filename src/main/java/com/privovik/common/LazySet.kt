/*
 * A property delegate that stores a value and calls onSet each time a different value is assigned.
 */
package com.privovik.common

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class LazySet<V>(
    private var value: V,
    private val onSet: (V) -> Unit
) : ReadWriteProperty<Any, V> {
    override operator fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): V {
        return value
    }

    override operator fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: V
    ) {
        // The check uses equals, so assigning an equal value does nothing. The constructor's
        // starting value never triggers onSet.
        if (this.value == value) return
        this.value = value
        onSet(value)
    }
}
