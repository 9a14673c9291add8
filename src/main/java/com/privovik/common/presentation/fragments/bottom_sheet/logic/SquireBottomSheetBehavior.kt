/*
 * Extends a Material-style bottom sheet behavior so that, once an appearance list is set, a
 * separate appearance logic decides the sheet's measured size, top, drag range and where a
 * released drag or fling settles. In that mode the base expanded and half expanded states are
 * stored as collapsed. Without an appearance list, most overrides fall back to the base behavior.
 * When the scrim blocks interaction, touches outside the sheet are taken over, and a tap there
 * hides the sheet, either through the hidden appearance or the hidden state. Layout and attach
 * lifecycle calls reset the appearance logic.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.logic

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import com.privovik.common.lazySet
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.HiddenBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.material.MaterialBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.material.SquireBottomSheetAppearanceLogic
import com.privovik.common.presentation.fragments.bottom_sheet.material.ViewDragHelper
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.presentation.fragments.bottom_sheet.utils.requestLayoutSafe
import com.privovik.common.utils.hideKeyboard
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

/* Appearance applied when the sheet is dismissed by a tap outside of it */
private val hiddenAppearance: BottomSheetAppearance = HiddenBottomSheetAppearance

open class SquireBottomSheetBehavior<V : ViewGroup>(context: Context) : MaterialBottomSheetBehavior<V>() {
    /**
     * Set when the postponed enter transition ends while the sheet is hidden but behaviorInfo() is
     * still null; onApplyWindowInsets then collapses the sheet. Cleared on every
     * postponeEnterTransition change and by hideFromTap.
     */
    private var pendingCollapse = false

    /**
     * Returned by getExpandedOffset in place of the base expandedOffset whenever an appearance is
     * current.
     */
    private var appearanceExpandedOffset = 0

    /**
     * True only while onMeasureChild runs the appearance logic's measuring, so requestLayoutFor
     * can pass it to requestLayoutSafe.
     */
    var inLayoutPass = false
        private set

    /**
     * Insertion-ordered set, so each callback is held once and they keep the order they were added
     * in; roundedCornersLogic is added first in init.
     */
    val appearanceCallbacks = LinkedHashSet<AppearanceCallback>()

    /**
     * Created on first use without locking; its lambdas read and write viewRef and build a fresh
     * BehaviorInfo on each request.
     */
    private val appearanceLogic by lazy(LazyThreadSafetyMode.NONE) {
        SquireBottomSheetAppearanceLogic(
            behavior = this,
            behavior2V = { viewRef },
            V2Behavior = { viewRef = it },
            behaviorInfoProvider = { behaviorInfo() }
        )
    }

    /**
     * Receives only the touches that onTouchEvent forwards from outside the sheet while the scrim
     * blocks interaction.
     */
    private val swipeDetector = GestureDetectorCompat(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A tap outside hides the sheet only if it is hideable, but the tap is consumed
                // either way.
                if (hideable) { hideFromTap() }
                return true
            }

            override fun onDown(e: MotionEvent): Boolean {
                // This result is passed back from onTouchEvent, so the down counts as handled and
                // the rest of the gesture, including the tap up, keeps arriving.
                return true
            }
        }
    )

    var scrimInfo: ScrimInfo? by lazySet(initialValue = null, afterChange = {
        (viewRef?.get()?.parent as? View)?.invalidate()
    })

    /** The first commit's name for setting [scrimInfo]. */
    fun enableScrimResizing(info: ScrimInfo) {
        scrimInfo = info
    }

    var debugName: String = "unknown"

    internal var postponeEnterTransition: Boolean by lazySet(initialValue = false, afterChange = {
        pendingCollapse = false
        if (!it && state == 5) { // hidden
            if (isAppearanceSet) {
                requestLayoutFor()
            } else {
                val behaviorInfo = behaviorInfo()
                if (behaviorInfo == null) {
                    pendingCollapse = true
                } else {
                    setState(4) // collapsed
                }
            }
        }
    })

    /**
     * Looks up the sheet view's first child on each call rather than holding it.
     */
    private val roundedCornersLogic = RoundedCornersLogic { viewRef?.get()?.children?.firstOrNull() }

    private val viewRefAttachChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View) {
            // Only detaching matters: the appearance logic is reset, and attaching does nothing.
            appearanceLogic.reset()
        }

        override fun onViewAttachedToWindow(v: View) {
        }
    }

    /**
     * The sheet starts hideable and in state 5, so it stays off screen until something such as
     * postponeEnterTransition turning false moves it out of hidden.
     */
    init {
        maximumFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity

        fitToContents = true
        setDraggable(true)
        setExpandedOffset(-1)
        setHideable(true)
        setState(5) // hidden

        appearanceCallbacks.add(roundedCornersLogic)
    }

    private fun behaviorInfo(): SquireBottomSheetAppearanceLogic.BehaviorInfo? {
        val height = parentHeight
        val top = topInset
        val bottom = bottomInset
        // Null until measuring has given a positive parent height and both insets are
        // non-negative.
        return if (height > 0 && top >= 0 && bottom >= 0) {
            SquireBottomSheetAppearanceLogic.BehaviorInfo(height, top, bottom)
        } else {
            null
        }
    }

    private fun hideFromTap() {
        postponeEnterTransition = false
        pendingCollapse = false

        // Disabling dragging first stops any drag in progress (see setDraggable) before hiding
        // starts.
        setDraggable(false)
        val view = viewRef?.get()
        val isKeyboardVisible = view?.let {
            ViewCompat.getRootWindowInsets(it)?.isVisible(WindowInsetsCompat.Type.ime())
        }
        // isKeyboardVisible is null when there is no view or no root insets, so the keyboard is
        // hidden unless it is known to be closed.
        if (isKeyboardVisible != false && view != null) {
            view.context?.let { hideKeyboard(it, view) }
        }
        // With appearances, hiding goes through the hidden appearance first; if that is already
        // current, or no list is set, the sheet moves to the hidden state.
        if (isAppearanceSet && appearanceLogic.currentAppearance != hiddenAppearance) {
            setAppearance(hiddenAppearance)
        } else {
            hideSheet()
        }
    }

    private fun hideSheet() {
        viewRef?.get()?.let { view ->
            hideKeyboard(view.context, view)
        }

        // When already hidden, onStateChanged is re-dispatched so listeners and the appearance
        // logic still see the hidden state. Otherwise hideable is set first, so a sheet made
        // non-dismissible by setDismissibleOnce can still be moved to hidden here.
        if (state == 5) { // hidden
            viewRef?.get()?.let { view ->
                onStateChanged(view, state)
            }
        } else {
            setHideable(true)
            setState(5)
        }
    }

    private fun requestLayoutFor() {
        // Gives requestLayoutSafe both the view's own in-layout flag and inLayoutPass.
        viewRef?.get()?.let { view -> view.requestLayoutSafe(view.isInLayout, inLayoutPass) }
    }

    override fun onApplyWindowInsets(insets: WindowInsetsCompat) {
        super.onApplyWindowInsets(insets)
        // Completes a collapse deferred by postponeEnterTransition, only without appearances and
        // only if still hidden; the flag is cleared either way.
        if (!isAppearanceSet) {
            if (pendingCollapse && state == 5) { // hidden
                setState(4) // collapsed
            }
            pendingCollapse = false
        }
    }

    fun applyAppearance(new: BottomSheetAppearance?) {
        val l = appearanceLogic
        when {
            // Null clears both the pending and the current appearance.
            new == null -> {
                l.nextAppearance = null
                l.currentAppearance = null
            }
            // An appearance outside the list is only logged and nothing changes.
            new !in l.appearanceList -> Timber.e("appearance $new is not a part of all appearances")
            l.nextAppearance == new -> {}/* already applied */
            // Asking for the appearance already shown (at rest there) cancels any pending one.
            l.currentAppearance == new && l.settlingTo == null -> {
                l.nextAppearance = null
            }
            else -> {
                // Marks the appearance as pending and requests layout so the appearance logic can
                // pick it up during measure and layout.
                l.nextAppearance = new
                requestLayoutFor()
            }
        }
    }

    fun setAppearanceList(value: List<BottomSheetAppearance>) {
        appearanceLogic.appearanceList = value
    }

    /* Tells if Squire's appearance should override default logic */
    private val isAppearanceSet: Boolean
        get() = appearanceLogic.appearanceList.isNotEmpty()

    fun setAppearance(bottomSheetAppearance: BottomSheetAppearance) {
        // Replaces the whole list with this single entry, so afterwards only it can be applied.
        setAppearanceList(listOf(bottomSheetAppearance))
        applyAppearance(bottomSheetAppearance)
    }

    override fun calculateHalfExpandedOffset() {
        // Half expanded sits at the fit-to-contents offset, so the two positions coincide.
        halfExpandedOffset = fitToContentsOffset
    }

    override fun calculatePeekHeight(): Int {
        if (peekHeightAuto) {
            // Parent height minus top inset, raised to peekHeightMin and capped by childHeight.
            // E.g. parent 2000, top 100, min 300, child 1500: max(300, 1900) = 1900, then
            // min(1900, 1500) = 1500.
            return min(max(peekHeightMin, parentHeight - topInset), childHeight)
        }
        return super.calculatePeekHeight()
    }

    override fun detachViewRef() {
        // Super is not called; the listener is removed from the old view before the reference is
        // dropped.
        viewRef?.get()?.removeOnAttachStateChangeListener(viewRefAttachChangeListener)
        viewRef = null
    }

    override fun attachViewRef(view: V) {
        super.attachViewRef(view)
        view.addOnAttachStateChangeListener(viewRefAttachChangeListener)
    }

    override fun createViewDragHelper(
        parent: CoordinatorLayout,
        dragCallback: ViewDragHelper.Callback
    ): ViewDragHelper {
        return SquireViewDragHelper(parent, dragCallback)
    }

    override fun dispatchOnSlide(top: Int) {
        // The appearance logic learns each new top before the slide callbacks run.
        appearanceLogic.setVerticalEdge(top)
        super.dispatchOnSlide(top)
    }

    override fun getExpandedOffset(): Int {
        // The base expandedOffset applies only while no appearance is current.
        return if (appearanceLogic.currentAppearance == null) expandedOffset else appearanceExpandedOffset
    }

    override fun onStateChanged(view: View, state: Int) {
        super.onStateChanged(view, state)
        if (isAppearanceSet) {
            // After the base handles the change, the appearance logic is given the view's current
            // top.
            appearanceLogic.setVerticalEdge(view.top)
        }
    }

    override fun onViewReleased(releasedChild: View, xVelocity: Float, yVelocity: Float) {
        // With appearances, the vertical release velocity goes to the appearance logic, which
        // picks the target; xVelocity is then not used.
        if (isAppearanceSet) {
            appearanceLogic.updateScrollDispatching(
                releasedChild,
                yVelocity,
                SquireBottomSheetAppearanceLogic.ApplySource.FromDrag
            )
        } else {
            super.onViewReleased(releasedChild, xVelocity, yVelocity)
        }
    }

    override fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
        // Super is not called. During a drag with appearances, either value first settles via the
        // appearance logic with zero velocity, then ends the drag on the helper.
        if (isAppearanceSet && state == 1) { // dragging
            viewRef?.get()?.let { view ->
                appearanceLogic.updateScrollDispatching(
                    view,
                    0f,
                    SquireBottomSheetAppearanceLogic.ApplySource.Other
                )
            }
            // stop the ongoing drag right away
            viewDragHelper?.let { helper ->
                helper.cancel()
                if (helper.dragState == 2) { // settling
                    val scroller = helper.scroller
                    // abortAnimation puts the scroller at its final position, so the position
                    // callback reports where the settle would have ended.
                    scroller.abortAnimation()
                    helper.callback.onViewPositionChanged(scroller.currY)
                }
                helper.setDragState(0) // idle
            }
        }
    }

    override fun setStateInternal(state: Int) {
        val oldState = this.state
        // With appearances the base never stores expanded or half expanded, e.g.
        // setStateInternal(3) leaves state 4.
        if (isAppearanceSet && (state == 3 || state == 6)) { // expanded or half expanded
            super.setStateInternal(4) // collapsed
        } else {
            super.setStateInternal(state)
        }

        // On settling to dragging, the pending settle runnable is removed and marked not posted,
        // so it cannot move the sheet under the finger and can be posted again later.
        if (oldState == 2 && this.state == 1) { // settling -> dragging
            viewRef?.get()?.let { view ->
                val runnable = settleRunnable
                if (runnable != null) {
                    view.removeCallbacks(runnable)
                    runnable.isPosted = false
                }
            }
        }
    }

    override fun blocksInteractionBelow(parent: CoordinatorLayout, child: V): Boolean {
        return scrimInfo?.blocksInteractionBelow ?: super.blocksInteractionBelow(parent, child)
    }

    override fun getScrimColor(parent: CoordinatorLayout, child: V): Int {
        // Without scrim info the color is black, but the opacity below is 0, so no scrim shows.
        return scrimInfo?.color?.resolve(parent.context) ?: Color.BLACK
    }

    override fun getScrimOpacity(parent: CoordinatorLayout, child: V): Float {
        return scrimInfo?.opacity ?: 0f
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Handles only the fling from the tracked nested child after a scroll update. Clearing
        // updateScroll keeps onStopNestedScroll from dispatching again; the base still runs, but
        // the result comes from the appearance logic with the velocity sign flipped.
        if (isAppearanceSet && nestedScrollingChildRef?.get() === target && updateScroll) {
            updateScroll = false
            super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
            return appearanceLogic.updateScrollDispatching(
                child,
                -velocityY,
                SquireBottomSheetAppearanceLogic.ApplySource.Other
            )
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        type: Int
    ) {
        // With appearances, a nested scroll that ends without a fling settles with zero velocity,
        // and the base stop handling is skipped entirely.
        if (isAppearanceSet) {
            if (nestedScrollingChildRef?.get() === target && updateScroll) {
                updateScroll = false
                appearanceLogic.updateScrollDispatching(
                    child,
                    0f,
                    SquireBottomSheetAppearanceLogic.ApplySource.Other
                )
            }
        } else {
            super.onStopNestedScroll(coordinatorLayout, child, target, type)
        }
    }

    override fun onAttachedToLayoutParams(layoutParams: CoordinatorLayout.LayoutParams) {
        super.onAttachedToLayoutParams(layoutParams)
        appearanceLogic.reset()
    }

    override fun onDetachedFromLayoutParams() {
        appearanceLogic.reset()
        super.onDetachedFromLayoutParams()
    }

    override fun onSaveInstanceState(parent: CoordinatorLayout, child: V): Parcelable? {
        // The base then saves with no save flags set.
        saveFlags = 0
        return super.onSaveInstanceState(parent, child)
    }

    override fun onMeasureChild(
        parent: CoordinatorLayout,
        child: V,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ): Boolean {
        // Parent size is taken only from definite specs; an UNSPECIFIED mode keeps the previous
        // values.
        if (View.MeasureSpec.getMode(parentWidthMeasureSpec) != View.MeasureSpec.UNSPECIFIED &&
            View.MeasureSpec.getMode(parentHeightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            parentWidth = View.MeasureSpec.getSize(parentWidthMeasureSpec)
            parentHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec)
        }
        inLayoutPass = true
        // The finally clears inLayoutPass even if measuring throws. heightUsed is not passed on;
        // the appearance logic gets isAppearanceSet instead.
        try {
            return appearanceLogic.onMeasureChild(
                parent,
                child,
                parentWidthMeasureSpec,
                widthUsed,
                parentHeightMeasureSpec,
                isAppearanceSet
            )
        } finally {
            inLayoutPass = false
        }
    }

    override fun onRestoreInstanceState(
        parent: CoordinatorLayout,
        child: V,
        state: Parcelable
    ) {
        // The restored state is replaced by the state from before the restore. isRestored is set
        // before setState, so the appearance logic can already see it.
        val stateBefore = this.state
        super.onRestoreInstanceState(parent, child, state)

        appearanceLogic.isRestored = true
        setState(stateBefore)
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (super.onInterceptTouchEvent(parent, child, event)) {
            return true
        }
        val blocksInteraction = scrimInfo?.blocksInteractionBelow ?: super.blocksInteractionBelow(parent, child)
        // If the base does not intercept, a blocking scrim takes every touch outside the sheet, so
        // views below never get it and onTouchEvent receives it.
        return blocksInteraction && !parent.isPointInChildBounds(child, event.x.toInt(), event.y.toInt())
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (super.onTouchEvent(parent, child, event)) {
            return true
        }
        val blocksInteraction = scrimInfo?.blocksInteractionBelow ?: super.blocksInteractionBelow(parent, child)
        return if (blocksInteraction && !parent.isPointInChildBounds(child, event.x.toInt(), event.y.toInt())) {
            // Outside touches go to swipeDetector, whose single tap hides the sheet.
            swipeDetector.onTouchEvent(event)
        } else {
            false
        }
    }

    /** Hides the sheet as a tap outside does, also when it is not dismissible by the user. */
    fun hide() {
        // hideable is set first so the tap path proceeds even on a non-dismissible sheet.
        setHideable(true)
        hideFromTap()
    }

    /** Whether a drag down or a tap outside may hide the sheet. */
    fun setDismissibleOnce(dismissible: Boolean) {
        // Only changes hideable; hide() still works when this is false.
        setHideable(dismissible)
    }

    override fun layoutTop(child: V, savedTop: Int): Int =
        if (isAppearanceSet) appearanceLogic.layoutTop(child, savedTop) else super.layoutTop(child, savedTop)

    override fun minDragTop(): Int =
        appearanceLogic.dragRange()?.first?.takeIf { isAppearanceSet } ?: super.minDragTop()

    override fun maxDragTop(): Int =
        appearanceLogic.dragRange()?.last?.takeIf { isAppearanceSet } ?: super.maxDragTop()

    interface AppearanceCallback {
        // Implemented by roundedCornersLogic, which init adds to appearanceCallbacks.
        fun onTransition(from: BottomSheetAppearance, to: BottomSheetAppearance, offset: Float)
        fun onApply(currentAppearance: BottomSheetAppearance, animated: Boolean)
    }
}
