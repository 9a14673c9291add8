/*
 * Listens to one row's ViewPropertyAnimator during an addition. A cancel snaps the row to full
 * opacity and no vertical offset. The end detaches the listener and reports the finished add
 * through the item animator, which removes the row from its running list.
 */
package com.privovik.alerts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Ends one addition started by AddAnimationRunnable: the row is left in place and the animator is
 * told it is finished.
 */
public final class AlertItemAnimator$animateAddImpl$1 extends AnimatorListenerAdapter {
    private final AlertItemAnimator animator;
    private final RecyclerView.ViewHolder holder;
    private final View view;
    private final ViewPropertyAnimator viewAnimator;

    AlertItemAnimator$animateAddImpl$1(AlertItemAnimator animator, RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator viewAnimator) {
        this.animator = animator;
        this.holder = holder;
        this.view = view;
        this.viewAnimator = viewAnimator;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled Animator still goes on to call onAnimationEnd, so reporting is left to that
        // method and this one only sets the row's final look.
        view.setAlpha(1.0f);
        view.setTranslationY(0.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view's ViewPropertyAnimator is reused by later animations, so the listener is
        // cleared first; otherwise a later animation on the same view would report this holder
        // again.
        viewAnimator.setListener(null);
        animator.dispatchAddFinished(holder);
    }
}
