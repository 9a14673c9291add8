package com.privovik.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty

/** A property that runs [afterChange] each time it is set to a different value. */
fun <V> lazySet(initialValue: V, afterChange: (V) -> Unit): ReadWriteProperty<Any, V> = LazySet(initialValue, afterChange)

/** A value kept while this owner lives, made by [initializer] when first read. */
fun <T> LifecycleOwner.boundVar(
    isLazy: Boolean = true,
    onClear: (T?) -> Unit = {},
    initializer: () -> T? = { null },
): LifecycleVar<T?> = boundVal(isLazy, onClear, initializer)

/** A value kept while the fragment's view lives; it starts empty. */
fun <T> Fragment.lateVar(): LifecycleVar<T?> = viewBoundVar()

/** A value kept while the fragment's view lives, starting as [initialValue]; [onClear] gets it when dropped. */
fun <T> Fragment.lifecycleVar(initialValue: () -> T? = { null }, onClear: (T) -> Unit = {}): LifecycleVar<T?> =
    viewBoundVar(onClear = { it?.let(onClear) }, initializer = initialValue)

/** A value made once per view of the fragment, when first read. */
fun <T> Fragment.lazyDelegate(initializer: () -> T): LifecycleVar<T> = viewBoundVal(initializer = initializer)
