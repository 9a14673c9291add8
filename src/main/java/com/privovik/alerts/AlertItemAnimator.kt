/*
 * Keeps two lists: l holds rows queued by animateAdd, and n holds rows whose addition is running;
 * isRunning is true while either list is non-empty. runPendingAnimations hands a copy of l to
 * AddAnimationRunnable. Each finished addition returns through onAddFinished, which drops the row
 * from n, reports it and signals the end of the batch once both lists are empty.
 */
package com.privovik.alerts

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Slides new alerts in from above (AddAnimationRunnable) and reports each one once its animation
 * ends. Removals, moves and changes are not animated.
 */
internal class AlertItemAnimator(
    private val onAlertShown: (RecyclerView.ViewHolder) -> Unit,
) : SimpleItemAnimator() {

    /** Additions waiting for runPendingAnimations. */
    @JvmField
    val l = ArrayList<RecyclerView.ViewHolder>()

    /** Additions being animated. */
    @JvmField
    val n = ArrayList<RecyclerView.ViewHolder>()

    /** The length of an addition. */
    val c: Long get() = addDuration

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        // Ending the holder first settles any earlier entry: if it was still queued, it is
        // reported as finished before it is queued again.
        endAnimation(holder)
        l.add(holder)
        return true
    }

    override fun runPendingAnimations() {
        if (l.isNotEmpty()) {
            // The runnable gets its own copy, so changes to l afterwards do not alter the rows it
            // walks.
            AddAnimationRunnable(this, ArrayList(l)).run()
        }
    }

    override fun onAddFinished(holder: RecyclerView.ViewHolder) {
        n.remove(holder)
        onAlertShown(holder)
        // The check comes after the removal, so the last row ends the batch. With two rows in n
        // and l empty, the first call leaves one row and isRunning stays true; the second empties
        // n and dispatches the finish.
        if (!isRunning) {
            dispatchAnimationsFinished()
        }
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        dispatchRemoveFinished(holder)
        // Returning false tells RecyclerView that no runPendingAnimations pass is needed, because
        // the finish was dispatched at once.
        return false
    }

    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        dispatchMoveFinished(holder)
        return false
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder?,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int,
    ): Boolean {
        dispatchChangeFinished(oldHolder, true)
        // When a change reuses the same holder, it is reported only once, as the old holder.
        if (newHolder != null && newHolder !== oldHolder) {
            dispatchChangeFinished(newHolder, false)
        }
        return false
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        // Cancelling lets a running addition end through its own listener. A row still only queued
        // in l has no listener yet, so it is set to its final look and reported here.
        item.itemView.animate().cancel()
        if (l.remove(item)) {
            item.itemView.alpha = 1f
            item.itemView.translationY = 0f
            dispatchAddFinished(item)
        }
    }

    /**
     * The loop runs over a new combined list because endAnimation removes entries from l while it
     * runs.
     */
    override fun endAnimations() {
        (n + l).forEach { endAnimation(it) }
    }

    override fun isRunning(): Boolean = l.isNotEmpty() || n.isNotEmpty()
}
