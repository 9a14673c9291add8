/*
 * Keeps the exiting fragment visible during a transition. captureStartValues draws the fragment
 * root into a bitmap and sets that bitmap as the parent's background. A ValueAnimator lasting
 * defaultDuration then puts the earlier background back on end or cancel. The shared held map
 * records each parent's original background, so overlapping holds restore the first one. No end
 * values are captured.
 */
package com.privovik.common.presentation.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.transition.Transition
import androidx.transition.TransitionValues
import androidx.fragment.R as FragmentR
import timber.log.Timber

// just saves the snapshot of the exiting fragment during its transition
class HoldBackground : Transition() {

    private companion object {
        /**
         * The map is shared by all instances and keyed weakly by parent view. A value can be null
         * when the parent had no background.
         */
        val held = java.util.WeakHashMap<View, android.graphics.drawable.Drawable?>()
    }

    /**
     * This is called when no snapshot could be made. By default it does nothing.
     */
    var onFailed: () -> Unit = {}

    /**
     * This flag is per instance. It makes later captures do nothing until this instance's hold
     * ends, for example when the transition captures several views.
     */
    private var transitionActive = false;

    @SuppressLint("ResourceType")
    override fun captureStartValues(transitionValues: TransitionValues) {
        if (transitionActive) return
        @Suppress("NAME_SHADOWING") var view = transitionValues.view
        // This climbs to the enclosing fragment root so the snapshot covers the whole fragment. If
        // there is none, it uses the given view.
        view = transitionTarget(view) ?: view

        val parent = view.parent
        // Views with zero width or height are skipped, since Bitmap.createBitmap rejects zero
        // sizes.
        if (parent is View &&
            view.width > 0
            && view.height > 0
        ) {
            transitionActive = true
            // Under another snapshot still held, the background to restore is the one that held first.
            val wasHeld = parent in held
            // Example: hold A stores the original background. Hold B then sees wasHeld and takes
            // the original from the map, not A's snapshot.
            val background = if (wasHeld) held[parent] else parent.background.also { held[parent] = it }
            val holdingBackgroundDrawable =
                runCatching {
                    val viewBitmap = Bitmap.createBitmap(
                        view.width,
                        view.height,
                        Bitmap.Config.ARGB_8888
                    )

                    val canvas = Canvas(viewBitmap)
                    view.draw(canvas)
                    BitmapDrawable(parent.resources, viewBitmap)
                }
                    .onFailure {
                        Timber.d(it, "HoldBackground transition failed")
                    }
                    .getOrNull()

            // No snapshot was made, so the parent background stays as it was, the held state is
            // reset and onFailed is called.
            if (null == holdingBackgroundDrawable) {
                transitionActive = false
                // Only an entry added by this call is removed, so an older hold's original
                // background stays recorded.
                if (!wasHeld) held.remove(parent)
                onFailed()
                return
            }

            parent.background = holdingBackgroundDrawable
            val animator =
                ValueAnimator.ofInt(0, 1).setDuration(FragmentTransition.defaultDuration)
            animator.addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        // Listeners are dropped on the first cancel or end, so this hold is
                        // cleaned up once.
                        animator.removeAllListeners()
                        transitionActive = false
                        // Restoring happens only if the parent still shows this snapshot. If hold
                        // A ends while hold B's snapshot is showing, A leaves it, and B later
                        // restores the original and clears the entry.
                        if (holdingBackgroundDrawable == parent.background) {
                            parent.background = background
                            held.remove(parent)
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animator.removeAllListeners()
                        transitionActive = false
                        if (holdingBackgroundDrawable == parent.background) {
                            parent.background = background
                            held.remove(parent)
                        }
                    }
                })
            animator.start()
        }
    }

    @Suppress("EmptyMethod")
    override fun captureEndValues(transitionValues: TransitionValues) {
    }

    /** The root view of the fragment that holds [view], if it is inside one. */
    private fun transitionTarget(view: View): View? =
        generateSequence(view) { it.parent as? View }
            .firstOrNull { it.getTag(FragmentR.id.fragment_container_view_tag) != null }
}
