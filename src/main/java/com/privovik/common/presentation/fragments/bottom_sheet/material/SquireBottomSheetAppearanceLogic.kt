package com.privovik.common.presentation.fragments.bottom_sheet.material

import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.HiddenBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max

/**
 * Places a sheet by appearances instead of the base states: measures the content once wrapped,
 * asks every appearance for its top edge, settles the sheet at the pending appearance, picks the
 * appearance a drag or fling ends in, and tells the behavior's appearance callbacks how far the
 * sheet is between two appearances (Moving) and where it came to rest (Idle).
 */
class SquireBottomSheetAppearanceLogic<V : ViewGroup>(
    @JvmField val behavior: SquireBottomSheetBehavior<V>,
    private val behavior2V: () -> WeakReference<V>?,
    private val V2Behavior: (WeakReference<V>?) -> Unit,
    private val behaviorInfoProvider: () -> BehaviorInfo?,
) {
    /** Parent height, top inset and bottom inset, in px. */
    class BehaviorInfo(val height: Int, val defaultTopInset: Int, val bottomInset: Int)

    enum class ApplySource { FromDrag, Other }

    /** The appearances the sheet may take; once any are set, hidden is always one of them. */
    var appearanceList: List<BottomSheetAppearance> = emptyList()
        get() = if (field.isEmpty() || HiddenBottomSheetAppearance in field) field else field + HiddenBottomSheetAppearance

    /** Where the sheet rests (null before it was first shown). */
    var currentAppearance: BottomSheetAppearance? = null

    /** Asked for, applied at the next layout. */
    var nextAppearance: BottomSheetAppearance? = null

    /** Set after a state restore: the next appearance is applied without animation. */
    var isRestored = false

    @JvmField
    var layoutRequested = false

    private var info: BehaviorInfo? = null
    private var contentHeight = 0
    /** Where the sheet is settling (it is still in currentAppearance until it gets there). */
    var settlingTo: BottomSheetAppearance? = null
        private set
    private var settlePosted = false

    fun reset() {
        info = null
        settlingTo = null
        settlePosted = false
    }

    private fun BottomSheetAppearance.top(info: BehaviorInfo) = top(info, contentHeight)

    fun onMeasureChild(
        parent: CoordinatorLayout,
        child: V,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        isAppearanceSet: Boolean
    ): Boolean {
        behavior.readInsets(child)
        val info = behaviorInfoProvider()
        if (!isAppearanceSet || info == null) return false
        val params = child.layoutParams as ViewGroup.MarginLayoutParams
        val widthSpec = ViewGroup.getChildMeasureSpec(
            parentWidthMeasureSpec,
            parent.paddingLeft + parent.paddingRight + params.leftMargin + params.rightMargin + widthUsed,
            params.width
        )
        child.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(max(0, info.height - info.defaultTopInset), View.MeasureSpec.AT_MOST))
        contentHeight = child.measuredHeight
        this.info = info
        // The sheet is as tall as the tallest of its appearances shows it.
        val sheetHeight = (appearanceList + listOfNotNull(currentAppearance, nextAppearance))
            .maxOfOrNull { info.height - it.top(info) } ?: 0
        if (sheetHeight > contentHeight) {
            child.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(sheetHeight, View.MeasureSpec.EXACTLY))
        }
        layoutRequested = false
        return true
    }

    /** The sheet's top for a layout; a pending appearance is settled at right after it. */
    fun layoutTop(child: V, savedTop: Int): Int {
        val info = info ?: behaviorInfoProvider()?.also { info = it } ?: return behavior.parentHeight
        val next = nextAppearance
        if (next != null && !behavior.postponeEnterTransition) {
            if (isRestored) {
                isRestored = false
                nextAppearance = null
                finish(next)
                return next.top(info)
            }
            if (!settlePosted) {
                settlePosted = true
                ViewCompat.postOnAnimation(child) {
                    settlePosted = false
                    nextAppearance?.let { settle(child, it) }
                }
            }
        }
        val state = behavior.state
        if (state == MaterialBottomSheetBehavior.STATE_DRAGGING || state == MaterialBottomSheetBehavior.STATE_SETTLING) {
            return savedTop
        }
        return currentAppearance?.top(info) ?: info.height
    }

    /** The highest and lowest tops a drag may reach. */
    fun dragRange(): IntRange? {
        val info = info ?: return null
        val tops = appearanceList.filter { it != HiddenBottomSheetAppearance || behavior.hideable }.map { it.top(info) }
        return if (tops.isEmpty()) null else tops.min()..tops.max()
    }

    private fun settle(child: View, appearance: BottomSheetAppearance) {
        val info = info ?: return
        nextAppearance = null
        settlingTo = appearance
        val targetState = if (appearance == HiddenBottomSheetAppearance && behavior.hideable) {
            MaterialBottomSheetBehavior.STATE_HIDDEN
        } else {
            MaterialBottomSheetBehavior.STATE_COLLAPSED
        }
        // Not animated: the state change may have finished it already.
        if (!behavior.startSettling(child, appearance.top(info), targetState) && settlingTo === appearance) {
            finish(appearance)
        }
    }

    private fun finish(appearance: BottomSheetAppearance) {
        settlingTo = null
        currentAppearance = appearance
        notify(AppearanceNotification.Idle(appearance, nextAppearance != null))
    }

    /** The sheet's top edge moved to top (a slide, a settle step or a state change). */
    fun setVerticalEdge(top: Int) {
        val info = info ?: return
        val target = settlingTo
        val state = behavior.state
        if (target != null && state != MaterialBottomSheetBehavior.STATE_DRAGGING &&
            state != MaterialBottomSheetBehavior.STATE_SETTLING
        ) {
            if (top == target.top(info)) finish(target)
            // The settle ended at the top the content had when it began: on to the target's top now.
            else if (state == MaterialBottomSheetBehavior.STATE_COLLAPSED) behavior2V()?.get()?.let { settle(it, target) }
            return
        }
        val from = currentAppearance ?: return
        val fromTop = from.top(info)
        val to = target ?: appearanceList.let { all ->
            if (top < fromTop) all.filter { it.top(info) < fromTop }.maxByOrNull { it.top(info) }
            else all.filter { it.top(info) > fromTop }.minByOrNull { it.top(info) }
        } ?: return
        val toTop = to.top(info)
        if (to == from || toTop == fromTop) return
        notify(AppearanceNotification.Moving(from, to, ((top - fromTop).toFloat() / (toTop - fromTop)).coerceIn(0f, 1f)))
    }

    /**
     * A drag or nested scroll ended at child's top with yVelocity (px/s, down is positive): settles
     * at the next appearance in the fling's direction, else at the nearest one. Only a drag may
     * hide a hideable sheet.
     */
    fun updateScrollDispatching(child: View, yVelocity: Float, source: ApplySource): Boolean {
        val info = info ?: return false
        val hidden = listOfNotNull(HiddenBottomSheetAppearance.takeIf { source == ApplySource.FromDrag && behavior.hideable })
        val candidates = (appearanceList.filter { it != HiddenBottomSheetAppearance } + hidden).sortedBy { it.top(info) }
        if (candidates.isEmpty()) return false
        val top = child.top
        val minFling = ViewConfiguration.get(child.context).scaledMinimumFlingVelocity
        val appearance = when {
            yVelocity < -minFling -> candidates.lastOrNull { it.top(info) < top } ?: candidates.first()
            yVelocity > minFling -> candidates.firstOrNull { it.top(info) > top } ?: candidates.last()
            else -> candidates.minBy { abs(it.top(info) - top) }
        }
        settle(child, appearance)
        return true
    }

    private fun notify(notification: AppearanceNotification) {
        val view = behavior2V()?.get()
        if (view == null) {
            V2Behavior(null)
        }
        // Callbacks may change views, so during a layout pass they run after it.
        if (view != null && (view.isInLayout || behavior.inLayoutPass)) {
            view.post(AppearanceTask(this, notification, 0))
        } else {
            applyNotification(this, notification)
        }
    }

    companion object {
        @JvmStatic
        fun applyNotification(logic: SquireBottomSheetAppearanceLogic<*>, notification: AppearanceNotification) {
            logic.behavior.appearanceCallbacks.toList().forEach(notification.action)
        }

        /** The sheet's content: the first child of the behavior's view. */
        @JvmStatic
        fun findContentView(child: ViewGroup): View = child.getChildAt(0) ?: child
    }
}
