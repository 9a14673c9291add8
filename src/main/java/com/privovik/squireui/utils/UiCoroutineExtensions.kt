/*
 * Suspend helpers that let a coroutine wait for UI events: an animator ending, the next layout,
 * the next pre-draw, a list scroll stopping, and a motion layout transition completing. Each
 * helper registers a listener that removes itself as it resumes the continuation. On cancellation,
 * each helper unregisters its listener. For animators it also cancels the animation, and for the
 * list it stops the scroll.
 */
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
import timber.log.Timber
import androidx.core.view.OneShotPreDrawListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import androidx.constraintlayout.motion.widget.TransitionAdapter

suspend fun Animator.awaitAnimatorEnd(): Unit = suspendCancellableCoroutine { c ->
    c.invokeOnCancellation { cancel() }
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Removing the listener stops it from resuming again if this animator is started
            // later.
            animation.removeListener(this)
            c.resume(Unit)
        }
    })
}

suspend fun ViewPropertyAnimator.awaitViewAnimatorEnd(): Unit =
    suspendCancellableCoroutine { c ->
        val listener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animation.removeListener(this)
                // A ViewPropertyAnimator holds a single listener, so clearing it keeps later
                // animations on the same view from calling this one.
                setListener(null)
                c.resume(Unit)
            }
        }
        c.invokeOnCancellation {
            setListener(null)
            cancel()
        }
        // This replaces any listener already set on the animator.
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
            // Removing the listener here means only the first layout change resumes, and later
            // layouts are ignored.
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
    val oneShot = OneShotPreDrawListener.add(this) { cont.resume(Unit) }
    cont.invokeOnCancellation { oneShot.removeListener() }
}

suspend fun SquireRecyclerView.awaitScrollEnd() {
    // Wait for the next animation frame
    suspendCancellableCoroutine<Unit> { cont ->
        val runnable = Runnable { cont.resume(Unit) }
        // If the coroutine is cancelled before the frame arrives, the posted runnable is dropped.
        cont.invokeOnCancellation { removeCallbacks(runnable) }
        postOnAnimation(runnable)
    }
    // Waiting one frame first lets a scroll requested just before this call start. If the state is
    // still idle here, there is nothing to wait for.
    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) return
    suspendCancellableCoroutine<Unit> { cont ->
        // Wait for the scroll to end
        val listener = object : RecyclerView.OnScrollListener() {
            // Intermediate states such as dragging or settling are ignored, and only the return to
            // idle resumes.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.removeOnScrollListener(this)
                    cont.resume(Unit)
                }
            }
        }
        addOnScrollListener(listener)
        cont.invokeOnCancellation {
            // Cancelling the coroutine halts the scroll, so the list is not left moving.
            stopScroll()
            removeOnScrollListener(listener)
        }
    }
}

/**
 * The whole check and wait run on the main thread, where the layout's state is read and its
 * listeners are changed.
 */
suspend fun BottomSheetMotionLayout.awaitTransitionComplete(): Unit = withContext(Dispatchers.Main) {
    // If the layout already sits at the end state, the function returns at once without waiting.
    if (currentState == endState) {
        Timber.d("currentState == endState. $currentState. progresS: $progress")
        return@withContext
    }
    suspendCancellableCoroutine<Unit> { cont ->
        val listener = object : TransitionAdapter() {
            // This resumes on the first completed transition, whichever state it ends in.
            override fun onTransitionCompleted(layout: MotionLayout, p0: Int) {
                Timber.d("onTransitionCompleted. $p0. progresS: $progress")
                removeTransitionListener(this)
                cont.resume(Unit)
            }
        }
        addTransitionListener(listener)
        cont.invokeOnCancellation { removeTransitionListener(listener) }
    }
}
