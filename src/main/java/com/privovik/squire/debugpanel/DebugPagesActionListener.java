/*
 * Runs one debug panel action per click, chosen by the id given at construction, against the
 * stores held by the DebugPagesProvider, and then reports back through the activity. Branches that
 * change the force update state end by restarting the app through the provider. The cache and
 * storage branches end with a toast, and the new feature and in-app review branches first refresh
 * the debug view. The listener keeps no state beyond its three final fields, so one instance
 * always runs the same branch on every click.
 */
package com.privovik.squire.debugpanel;

import android.app.Activity;
import android.view.View;

import com.privovik.debugpanel.DebugPanelPagesProvider;
import com.privovik.splash.forceupdate.CheckUpdateResponse;

import fm.l_2;

import ha.c_2;

import java.time.LocalDate;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import lr.x_2;

import ox.r0_2;

import tx.v_2;

import wx.f_2;

import xd.p_2;

public final class DebugPagesActionListener implements c_2 {
    /**
     * Selects the branch in n. Values 0 to 10 pick a listed case, and any other value, negatives
     * included, clears the surveys cache.
     */
    public final int id;
    public final Activity activity;
    public final DebugPagesProvider provider;

    /**
     * This constructor always sets id to 1, so a listener built this way runs the branch that
     * passes the activity to getPages$4$1 and then works on the image library instance.
     */
    public DebugPagesActionListener(Activity activity, DebugPagesProvider debugPagesProvider) {
        this.id = 1;
        this.activity = activity;
        this.provider = debugPagesProvider;
    }

    @Override // ha.c_2
    public final void n(View view, Map.Entry entry) {
        int i = this.id;
        Activity activity = this.activity;
        DebugPagesProvider debugPagesProvider = this.provider;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                l_2.u0(x_2.f(r0_2.b), null, null, new DebugPagesProvider$getPages$3$1(debugPagesProvider, null), 3);
                debugPagesProvider.showToast(activity, "Cache cleared!");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                l_2.u0(x_2.f(r0_2.b), null, null, new DebugPagesProvider$getPages$4$1(activity, null), 3);
                com.bumptech.glide.c_2 glide = com.bumptech.glide.c_2.a(activity);
                glide.getClass();
                p_2.a();
                ((xd.l_2) glide.P).e(0L);
                glide.O.e();
                ed.l_2 arrayPool = (ed.l_2) glide.R;
                // b(0) runs while holding the pool object's own monitor, so it cannot interleave
                // with other code that synchronizes on the same pool.
                synchronized (arrayPool) {
                    arrayPool.b(0);
                }
                debugPagesProvider.showToast(activity, "Cache cleared!");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // Stores a forced update value and restarts so the new value is in place when the
                // app starts again. Case 3 does the same with an optional update.
                debugPagesProvider.forceUpdateStorage.setUpdate(CheckUpdateResponse.Update.Force);
                debugPagesProvider.restartApp(activity);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                debugPagesProvider.forceUpdateStorage.setUpdate(CheckUpdateResponse.Update.Optional);
                debugPagesProvider.restartApp(activity);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // Day 0 is the epoch day itself, and it is stored as the update date before the
                // restart.
                LocalDate ofEpochDay = LocalDate.ofEpochDay(0L);
                Intrinsics.checkNotNullExpressionValue(ofEpochDay, "ofEpochDay(...)");
                debugPagesProvider.forceUpdateStorage.setDate(ofEpochDay);
                debugPagesProvider.restartApp(activity);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // Case 5 resets only the update through resetUpdate and restarts, while case 6
                // calls clear and keeps the app running, showing a toast instead.
                debugPagesProvider.forceUpdateStorage.resetUpdate();
                debugPagesProvider.restartApp(activity);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                debugPagesProvider.forceUpdateStorage.clear();
                debugPagesProvider.showToast(activity, "Cleared!");
                return;
            case 7:
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                f_2 dispatcher = r0_2.a;
                // Unlike cases 0 and 1, which pass r0_2.b to x_2.f, this branch passes v_2.a.
                l_2.u0(x_2.f(v_2.a), null, null, new DebugPagesProvider$getPages$10$1(debugPagesProvider, null), 3);
                debugPagesProvider.showToast(activity, "Logged out!");
                return;
            case 8:
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                debugPagesProvider.apptReviewsCache.clear();
                debugPagesProvider.showToast(activity, "Cleared!");
                return;
            case 9:
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                debugPagesProvider.newFeatureStorage.clear();
                // The debug view is refreshed before the toast, so the panel redraws after the
                // storage has been cleared.
                DebugPanelPagesProvider.refreshDebugView(activity);
                debugPagesProvider.showToast(activity, "Cleared!");
                return;
            case 10:
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                debugPagesProvider.inAppReviewStore.reset();
                DebugPanelPagesProvider.refreshDebugView(activity);
                debugPagesProvider.showToast(activity, "Cleared!");
                return;
            // Reached for id 11 and for any value not listed above.
            default:
                Intrinsics.checkNotNullParameter(debugPagesProvider, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                debugPagesProvider.surveysCache.clear();
                debugPagesProvider.showToast(activity, "Cleared!");
                return;
        }
    }

    /**
     * Lets the caller choose the branch. References are stored without checks, and the null checks
     * happen in n.
     */
    public DebugPagesActionListener(DebugPagesProvider debugPagesProvider, Activity activity, int i) {
        this.id = i;
        this.provider = debugPagesProvider;
        this.activity = activity;
    }
}
