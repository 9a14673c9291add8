package com.privovik.squireui.utils;

import kotlin.jvm.internal.Intrinsics;

import wu.InvokeCallback;

/**
 * Wraps an InvokeCallback as a Runnable, so HoldTouchListener can post it to a Handler and cancel
 * it later.
 */
public final class ListenerRunnable implements Runnable {
    public final InvokeCallback listener;

    public ListenerRunnable(InvokeCallback listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InvokeCallback invokeCallback = this.listener;
        Intrinsics.checkNotNullParameter(invokeCallback, "$listener");
        invokeCallback.invoke();
    }
}
