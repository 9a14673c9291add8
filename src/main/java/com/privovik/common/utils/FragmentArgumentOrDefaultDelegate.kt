/*
 * Argument delegate that returns a fixed default instead of throwing when the argument is missing
 * or null.
 */
package com.privovik.common.utils

import androidx.fragment.app.Fragment

import kotlin.reflect.KProperty

class FragmentArgumentOrDefaultDelegate<T : Any>(private val defaultValue: T) :
    FragmentArgumentDelegate<T>() {
    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>,
    ) = try {
        super.getValue(thisRef, property)
    } catch (_: IllegalStateException) {
        defaultValue
    }
}
