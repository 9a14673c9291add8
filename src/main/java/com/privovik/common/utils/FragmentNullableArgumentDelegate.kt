/*
 * Reads a fragment argument by property name with an unchecked cast. It yields null when there are
 * no arguments or no such key.
 */
package com.privovik.common.utils

import androidx.fragment.app.Fragment

import kotlin.reflect.KProperty

import kotlin.properties.ReadOnlyProperty

class FragmentNullableArgumentDelegate<T : Any?> : ReadOnlyProperty<Fragment, T?> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>,
    ): T? = thisRef.arguments?.get(property.name) as T?
}
