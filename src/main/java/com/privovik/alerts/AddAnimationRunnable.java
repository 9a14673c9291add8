/*
 * Starts the add animations for a batch of view holders queued by AlertItemAnimator. Each item
 * view is placed half its height above its slot at zero alpha, then slides down and fades in over
 * the animator's duration. Each holder goes into the animator's n list as its animation is
 * started, a per-item listener handles the animation's end, and the batch is removed from the l
 * list once every animation has started.
 */
package com.privovik.alerts;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public final class AddAnimationRunnable implements Runnable {
    public final List additions;
    public final AlertItemAnimator animator;

    public AddAnimationRunnable(AlertItemAnimator alertItemAnimator, ArrayList arrayList) {
        this.additions = arrayList;
        this.animator = alertItemAnimator;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List list = this.additions;
        Intrinsics.checkNotNullParameter(list, "$additions");
        AlertItemAnimator alertItemAnimator = this.animator;
        Intrinsics.checkNotNullParameter(alertItemAnimator, "this$0");
        Iterator it = list.iterator();
        while (it.hasNext()) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) it.next();
            final View view = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            final ViewPropertyAnimator viewPropertyAnimatorAnimate = view.animate();
            // The holder is registered before its animation starts, so it is already tracked when
            // the listener receives callbacks.
            alertItemAnimator.n.add(holder);
            // For a view 100 px tall this gives -50, so the item starts shifted up by 50 px.
            view.setTranslationY((-view.getHeight()) / 2.0f);
            view.setAlpha(0.0f);
            viewPropertyAnimatorAnimate.alpha(1.0f).translationY(0.0f).setDuration(alertItemAnimator.getC()).setListener(new AlertItemAnimator$animateAddImpl$1(alertItemAnimator, holder, view, viewPropertyAnimatorAnimate)).start();
        }
        // Removal happens after the loop, once all items in the batch have been started.
        alertItemAnimator.l.removeAll(list);
    }
}
