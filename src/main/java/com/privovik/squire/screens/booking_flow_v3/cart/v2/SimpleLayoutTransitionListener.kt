/*
 * Adapts a lambda to LayoutTransition.TransitionListener, so a ViewGroup's layout animation can
 * notify a caller each time a change finishes.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup

/** A LayoutTransition listener that only acts when a change ends. */
class SimpleLayoutTransitionListener(
    private val onEnd: (transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) -> Unit,
) : LayoutTransition.TransitionListener {
    override fun startTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {}

    /**
     * All four arguments pass through unchanged, so onEnd can filter by transitionType, for
     * example LayoutTransition.CHANGING.
     */
    override fun endTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) =
        onEnd(transition, container, view, transitionType)
}
