/*
 * Wraps the platform's back-navigation dispatcher: it fetches an activity's dispatcher, wraps a
 * b_2 in a BackInvokedCallbackAdapter and hands both to a_2.w, then later unregisters. The
 * dispatcher and callback travel as plain Object, so callers must pass back the objects these
 * methods returned.
 */
package app.compat;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.b_2;

import callback.BackInvokedCallbackAdapter;

import com.google.firebase.crashlytics.internal.a_2;

import java.util.Objects;

// يحتوي على استدعاءات API 33+ الخاصة بـ BackDispatcher
public abstract class BackDispatcherHelper {

    public static OnBackInvokedDispatcher getBackInvokedDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    /**
     * dispatcherObj must really be an OnBackInvokedDispatcher, or the cast throws
     * ClassCastException; the returned adapter is the handle to pass to unregisterBackCallback.
     */
    public static OnBackInvokedCallback registerBackCallback(Object dispatcherObj, b_2 backCallback) {
        // Fails fast with NullPointerException before any adapter is built.
        Objects.requireNonNull(backCallback);
        BackInvokedCallbackAdapter callback = new BackInvokedCallbackAdapter(backCallback, 1);
        OnBackInvokedDispatcher dispatcher = (OnBackInvokedDispatcher) dispatcherObj;
        a_2.w(dispatcher, callback);
        return callback;
    }

    /**
     * callbackObj should be the adapter that registerBackCallback returned.
     */
    public static void unregisterBackCallback(Object dispatcherObj, Object callbackObj) {
        OnBackInvokedCallback callback = a_2.k(callbackObj);
        OnBackInvokedDispatcher dispatcher = (OnBackInvokedDispatcher) dispatcherObj;
        dispatcher.unregisterOnBackInvokedCallback(callback);
    }
}
