/*
 * Runnable that clears the binding held by a ViewBindingProperty by setting it to null. The kind
 * passed as index is kept, but both switch branches do the same null-check and clear, so any value
 * gives the same result. A null property throws before anything is cleared.
 */
package com.privovik.common.utils;

import kotlin.jvm.internal.Intrinsics;

public final class ViewBindingClearRunnable implements Runnable {

    public final int kind;
    public final ViewBindingProperty property;

    public ViewBindingClearRunnable(ViewBindingProperty property, int index) {
        this.kind = index;
        this.property = property;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewBindingProperty viewBindingProperty;
        switch ( kind ) {
            case 0:
                Intrinsics.checkNotNullParameter(this.property, "this$0");
                viewBindingProperty = this.property;
                viewBindingProperty.binding = null;
                return;
            default:
                Intrinsics.checkNotNullParameter(this.property, "this$0");
                viewBindingProperty = this.property;
                viewBindingProperty.binding = null;
                return;
        }
    }
}
