/*
 * Ties an AsyncViewInflaterDelegate to the fragment's view lifecycle through viewBoundVal,
 * building a new one each time the bound value is created. Because SAVE_ASYNC_VIEW_STATE is false,
 * shouldInflateSync is always false and the arguments bundle is never written, so inflation always
 * takes the background path.
 */
@file:JvmName("AsyncViewInflaterDelegateKt")

package com.privovik.squireui.widgets.async

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.privovik.common.viewBoundVal

// synchronous inflation after a recreation is switched off
private const val SAVE_ASYNC_VIEW_STATE = false

internal fun <State> Fragment.asyncViewInflater(
    @LayoutRes
    layoutId: Int,
    viewStub: () -> AsyncViewStub,
    onViewReady: () -> Unit,
    renderPendingState: (State) -> Unit
) = viewBoundVal(false, {}) {
    val bundleKey = "asyncViewInflater_$layoutId"
    val shouldInflateSync = SAVE_ASYNC_VIEW_STATE &&
            arguments?.getBoolean(bundleKey, false) ?: false
    // isStateSaved is checked because fragment arguments cannot be set once the fragment's state
    // has been saved.
    if (SAVE_ASYNC_VIEW_STATE && !isStateSaved) {
        val args = arguments ?: Bundle()
        args.putBoolean(bundleKey, true)
        arguments = args
    }
    AsyncViewInflaterDelegate(
        layoutId, viewStub, onViewReady,
        renderPendingState, shouldInflateSync
    )
}
