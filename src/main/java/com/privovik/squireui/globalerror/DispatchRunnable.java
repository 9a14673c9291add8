/*
 * Runs one deferred action, picked by kind, against the object stored as target, so one Runnable
 * type can serve many posted callbacks. The constructor only stores the two values. run casts
 * target to the type its kind expects, so a mismatched pair throws ClassCastException. Some
 * branches first check target for null through Intrinsics, and others skip work when an inner
 * reference is null. Kind 15 is the only branch that loops: it keeps reconnecting a stream client
 * until the thread is interrupted or the client shuts down.
 */
package com.privovik.squireui.globalerror;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.privovik.common.remoteconfig.launchdarkly.LaunchDarklyOptions;
import com.privovik.squireui.inputs.PhoneInput;
import com.privovik.squireui.widgets.search.SquireSearchView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.d_2;
import com.google.firebase.inappmessaging.internal.ForegroundNotifier;
import com.google.firebase.installations.FirebaseInstallations;
import com.launchdarkly.sdk.android.i0_2;

import delivery.CallTarget;
import delivery.DeferredCall;

import app.dispatch.MultiCallback;

import drag.BottomSheetHelper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function1;

import messaging.MessageHandler;

import okhttp3.Headers;

import kotlin.jvm.internal.Intrinsics;

import sheet.SettleTracker;

import streaming.StreamClient;
import streaming.StreamState;

import tasks.PendingAction;

// Runs one of several posted callbacks, selected by kind.
public final class DispatchRunnable implements Runnable{

    /**
     * Selects the branch in run; it is fixed at construction, so an instance performs the same
     * action every time it runs.
     */
    public final int kind;
    /**
     * Receives the action; its runtime type must match kind or the cast in run fails.
     */
    public final Object target;
    public DispatchRunnable(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void run() {

        int kind = this.kind;
        // Retry counter used only by kind 15; starting at 0 lets the first connection attempt skip
        // the delay.
        int attempt = 0;
        switch (kind) {
            case 0:
                SquireGlobalErrorDelegate delegate = (SquireGlobalErrorDelegate)this.target;
                // Throws NullPointerException on a null delegate before handlePendingError is
                // reached.
                Intrinsics.checkNotNullParameter(delegate, "this$0");
                delegate.handlePendingError();
                return;
            case 1:
                PhoneInput.refreshBackground((PhoneInput) this.target);
                break;
            case 2:
                Drawable dw = (Drawable) this.target;
                // Any drawable that is not an AnimatedVectorDrawable is left untouched.
                AnimatedVectorDrawable animated = dw instanceof AnimatedVectorDrawable ? (AnimatedVectorDrawable)dw : null;
                if (animated != null) {
                    animated.start();
                }
                break;
            case 3:
                SquireSearchView searchView = (SquireSearchView)this.target;
                int defaultFlag = SquireSearchView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(searchView, "this$0");
                // 8 is View.GONE, so the overlay is hidden and also takes no space in layout.
                searchView.shadowOverlay.setVisibility(8);
                break;
            case 4:
                WorkInitializer initializer = (WorkInitializer) this.target;

                // The new callback wraps the same initializer with kind 15 and is handed to the
                // initializer's event store.
                MultiCallback cb = new MultiCallback(initializer, 15);
                ((SQLiteEventStore) initializer.d).i(cb);
                return;
            case 5:
                ((CarouselLayoutManager) this.target).r0();
                break;
            case 7:
                DeferredCall call = (DeferredCall) this.target;
                CallTarget callback = call.target;
                // With no target the call is dropped; otherwise both stored values are delivered
                // with the flag set to true.
                if (callback != null) {
                    callback.deliver(call.first, call.second, true);
                }

                return;
            case 8:
                SettleTracker tracker = (SettleTracker) this.target;
                // Cleared first, so the tracker no longer counts as posted while this step runs.
                tracker.posted = false;
                Object owner = tracker.behavior;
                SideSheetBehavior bhv = (SideSheetBehavior) owner;
                BottomSheetHelper dragHelper = bhv.V;
                // While the helper's settleStep returns true, settling is repeated toward the same
                // target state; otherwise the target state is passed to A only when the behavior's
                // U field equals 2.
                if (dragHelper != null && dragHelper.settleStep()) {
                    tracker.settleTo(tracker.targetState);
                } else if (bhv.U == 2) {
                    bhv.A(tracker.targetState);
                }

                return;
            case 9:
                com.google.android.material.textfield.b_2 textFieldDelegate = (com.google.android.material.textfield.b_2) this.target;
                textFieldDelegate.t(true);
                return;
            case 10:
                d_2 popupDelegate = (d_2) this.target;
                // The popup state is read once, so the value passed to t and the one stored in m
                // always match.
                boolean newPopupShowing = popupDelegate.h.isPopupShowing();
                popupDelegate.t(newPopupShowing);
                popupDelegate.m = newPopupShowing;
                return;
            case 11:
                TextInputLayout layout = (TextInputLayout) this.target;
                layout.Q.requestLayout();
                return;
            case 12:
                ForegroundNotifier.a((ForegroundNotifier) this.target);
                return;
            case 13:
                FirebaseInstallations.b((FirebaseInstallations) this.target);
                return;
            case 14:
                Handler handler = (MessageHandler)this.target;
                int mode = MessageHandler.DEFAULT_MODE;
                handler.sendEmptyMessage(1);
                break;
            case 15:

                StreamClient client = (StreamClient)this.target;

                Headers headers = StreamClient.DEFAULT_HEADERS;

                AtomicLong nextExecutionAt;

                // The same holder is passed to runConnection and read by delayBeforeRetry, so
                // whatever runConnection stores there sets the wait before the next pass.
                nextExecutionAt = new AtomicLong();
                try {
                    while (true) {
                        // An interrupted thread or a SHUTDOWN state are the only ways the loop
                        // ends normally.
                        if (Thread.currentThread().isInterrupted() || client.state.get() == StreamState.SHUTDOWN) {
                            return;
                        }

                        // The first pass connects at once and raises attempt to 1; each later pass
                        // waits in delayBeforeRetry and carries forward the attempt count it
                        // returns.
                        if (attempt == 0) {
                            ++attempt;
                        } else {
                            attempt = client.delayBeforeRetry(attempt, nextExecutionAt.get());
                        }

                        client.runConnection(nextExecutionAt);
                    }
                } catch (RejectedExecutionException e) {
                    // A rejected execution ends the loop: the client's activeTask is cleared and
                    // the exception is logged, not rethrown.
                    client.activeTask = null;
                    client.logger.log(e, "Rejected execution exception ignored: {}");
                    return;
                }
            case 16:
                // Target is a map whose values are sets of options; every option in every set is
                // notified, in the order of the map's entry set.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.target).entrySet()) {
                    for (LaunchDarklyOptions options : (Set<LaunchDarklyOptions>) entry.getValue()) {
                        String key = (String) entry.getKey();
                        i0_2 flagClient = options.client;
                        Intrinsics.checkNotNullParameter(flagClient, "$this_registerFeatureFlagListener");
                        String flagKey = options.flagKey;
                        Intrinsics.checkNotNullParameter(flagKey, "$flagKey");
                        Function1 handleNewValue = options.handleNewValue;
                        Intrinsics.checkNotNullParameter(handleNewValue, "$handleNewValue");
                        // Each handler receives what the flag client's a call returns for that
                        // option's flag key and default value.
                        handleNewValue.invoke(flagClient.a(flagKey, options.defaultValue));
                    }
                }
                return;
            // Kind 6 and any kind not listed above run the target as a PendingAction.
            default:
                ((PendingAction) this.target).execute();
        }

        return;
    }


}
