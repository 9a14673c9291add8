// Stand-in for an obfuscated facade that holds AppCompat's API 33 back-dispatcher calls: only the
// members app/compat/BackDispatcherHelper calls.
package com.google.firebase.crashlytics.internal;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class a_2 {
    public static void w(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static OnBackInvokedCallback k(Object callback) {
        return (OnBackInvokedCallback) callback;
    }
}
