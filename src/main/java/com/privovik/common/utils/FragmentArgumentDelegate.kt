/*
 * Property delegate that stores a value in a fragment's arguments Bundle under the property's name
 * and reads it back with an unchecked cast. A read throws IllegalStateException when the key is
 * missing or its value is null.
 */
package com.privovik.common.utils

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import kotlin.reflect.KProperty

import kotlin.properties.ReadOnlyProperty

open class FragmentArgumentDelegate<T : Any> : ReadOnlyProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>,
    ): T =
        (thisRef.arguments?.get(property.name) as T?)
            ?: error("Property ${property.name} could not be read")

    operator fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: T,
    ) {
        // Creates and attaches an arguments Bundle on the first write, so later reads can find it.
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        args.putAll(bundleOf(property.name to value))
    }
}
