package com.privovik.squireui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.constraintlayout.motion.widget.BottomSheetMotionLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.list.SquireRecyclerView
import d10.e_2
import g5.f0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import m4.g0_2
import app.listen.x1

suspend fun Animator.awaitEnd(): Unit = suspendCancellableCoroutine { c ->
    c.invokeOnCancellation { cancel() }
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Removed first so a later run of the same animator cannot resume this continuation
            // twice.
            animation.removeListener(this)
            c.resume(Unit)
        }
    })
}

suspend fun ViewPropertyAnimator.awaitEnd(): Unit =
    suspendCancellableCoroutine { c ->
        val listener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animation.removeListener(this)
                // A property animator keeps one listener; clearing it stops it firing for later
                // animations of this view.
                setListener(null)
                c.resume(Unit)
            }
        }
        c.invokeOnCancellation {
            setListener(null)
            cancel()
        }
        setListener(listener)
    }

/**
 * Suspends until the next [View.OnLayoutChangeListener.onLayoutChange].
 */
suspend fun ViewGroup.awaitNextLayout(): Unit = suspendCancellableCoroutine { cont ->
    val listener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Detaching before resuming keeps a second layout pass from resuming twice, which
            // would throw.
            view.removeOnLayoutChangeListener(this)
            cont.resume(Unit)
        }
    }
    cont.invokeOnCancellation {
        removeOnLayoutChangeListener(listener)
    }
    addOnLayoutChangeListener(listener)
}

suspend fun ViewGroup.awaitOnPreDraw(): Unit = suspendCancellableCoroutine { cont ->
    val oneShot = f0_2.a(this) { cont.resume(Unit) }
    cont.invokeOnCancellation { oneShot.b() }
}

suspend fun SquireRecyclerView.awaitScrollEnd() {
    // Wait for the next animation frame
    suspendCancellableCoroutine<Unit> { cont ->
        val runnable = Runnable { cont.resume(Unit) }
        cont.invokeOnCancellation { removeCallbacks(runnable) }
        postOnAnimation(runnable)
    }
    // Checked only after a frame so a scroll started just before the call can leave the idle
    // state.
    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) return
    suspendCancellableCoroutine<Unit> { cont ->
        // Wait for the scroll to end
        val listener = object : x1() {
            override fun a(recyclerView: RecyclerView, newState: Int) {
                // Dragging and settling states keep waiting; only idle ends the wait.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.h0(this)
                    cont.resume(Unit)
                }
            }
        }
        j(listener)
        cont.invokeOnCancellation {
            t0()
            h0(listener)
        }
    }
}

/**
 * View state and listeners are touched on the main thread.
 */
suspend fun BottomSheetMotionLayout.awaitTransitionComplete(): Unit = withContext(Dispatchers.Main) {
    // Already at the end state returns at once; no listener is added.
    if (currentState == endState) {
        e_2.a.c("currentState == endState. $currentState. progresS: $progress")
        return@withContext
    }
    suspendCancellableCoroutine<Unit> { cont ->
        val listener = object : g0_2() {
            override fun a(p0: Int, layout: MotionLayout) {
                e_2.a.c("onTransitionCompleted. $p0. progresS: $progress")
                G(this)
                cont.resume(Unit)
            }
        }
        s(listener)
        cont.invokeOnCancellation { G(listener) }
    }
}
