/*
 * Builds LifecycleVar delegates that are tied to a lifecycle. boundVal is tied to the owner
 * itself. The fragment variants follow viewLifecycleOwnerLiveData, which changes each time the
 * fragment's view is created or destroyed.
 */
package com.privovik.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

internal fun <T> LifecycleOwner.boundVal(
    isLazy: Boolean = true,
    onClear: (T) -> Unit = {},
    initializer: () -> T
): LifecycleVar<T> {
    // The LiveData is created already holding this owner, so the LifecycleVar watches one fixed
    // owner.
    return LifecycleVar(
        observable = MutableLiveData(this),
        isLazy = isLazy,
        initializer = { initializer() },
        onClear = onClear
    )
}

internal fun <T> Fragment.viewBoundVal(
    isLazy: Boolean = true,
    onClear: (T) -> Unit = {},
    initializer: () -> T
): LifecycleVar<T> {
    return LifecycleVar(
        observable = viewLifecycleOwnerLiveData,
        isLazy = isLazy,
        initializer = { initializer() },
        onClear = onClear
    )
}

internal fun <T> Fragment.viewBoundVar(
    isLazy: Boolean = true,
    onClear: (T) -> Unit = {},
    initializer: () -> T? = { null }
): LifecycleVar<T?> {
    // onClear is wrapped so that it runs only for a non-null value, and the default initializer
    // yields null.
    return LifecycleVar(
        observable = viewLifecycleOwnerLiveData,
        isLazy = isLazy,
        initializer = initializer,
        onClear = { it?.let(onClear) }
    )
}
