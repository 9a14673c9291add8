package com.privovik.squireui.utils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

/**
 * Wraps an Function0 as a Runnable, so HoldTouchListener can post it to a Handler and cancel
 * it later.
 */
public final class ListenerRunnable implements Runnable {
    public final Function0 listener;

    public ListenerRunnable(Function0 listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Function0 invokeCallback = this.listener;
        Intrinsics.checkNotNullParameter(invokeCallback, "$listener");
        invokeCallback.invoke();
    }
}
