/*
 * Lays out, drags and settles a sheet between fixed offsets held in public fields. Each
 * onLayoutChild reads the insets, measures the parent and child, recomputes the expanded, half
 * expanded and collapsed offsets, and then moves the child to layoutTop. A drag goes through the
 * drag helper's callback, which clamps the child between minDragTop and maxDragTop and passes the
 * release to onViewReleased. onViewReleased picks a target state and calls startSettling, which
 * either animates frame by frame through SettleRunnable or jumps at once. Offsets are only valid
 * after the first layout, so setState before it only records the state.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.material;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Bottom sheet behavior: the child rests at the offset of its state (3 expanded, 4 collapsed,
 * 5 hidden, 6 half expanded; 1 and 2 are dragging and settling), can be dragged and flung between
 * them, and reports state changes and slides to its callbacks. The hooks (attachViewRef,
 * createViewDragHelper, setStateInternal, dispatchOnSlide, onViewReleased, onApplyWindowInsets,
 * layoutTop and the drag range) are open for subclasses.
 */
public class MaterialBottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * STATE_DRAGGING is set by the drag callback and by onNestedPreScroll, and STATE_SETTLING only
     * by startSettling.
     */
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;

    /**
     * Every dispatch loops over a copy of callbacks, so a callback may add or remove callbacks
     * while it runs.
     */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public void onSlide(View bottomSheet, float slideOffset) {
        }

        public void onLayout(View bottomSheet) {
        }
    }

    /** Moves the sheet one settle step per animation frame; isPosted tells if it is queued. */
    public class SettleRunnable implements Runnable {
        public boolean isPosted;
        public int targetState;
        private final View view;

        SettleRunnable(View view, int targetState) {
            this.view = view;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            // While the helper reports more to settle, the runnable posts itself again for the
            // next animation frame.
            if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                ViewCompat.postOnAnimation(view, this);
            } else {
                // Clearing isPosted lets the next startSettling post this runnable again.
                isPosted = false;
                // The target is applied only if the sheet is still settling, so a drag that began
                // meanwhile keeps STATE_DRAGGING.
                if (state == STATE_SETTLING) {
                    setStateInternal(targetState);
                }
            }
        }
    }

    public final ArrayList<BottomSheetCallback> callbacks = new ArrayList<>();
    /**
     * Null until the first layout and again after detaching; the weak reference does not keep the
     * child alive.
     */
    public WeakReference<V> viewRef;
    /**
     * Set again at each layout, and holds null when the child has no nested scrolling descendant.
     */
    public WeakReference<View> nestedScrollingChildRef;
    public ViewDragHelper viewDragHelper;
    /**
     * Created once and reused; its view stays the child it was first created for.
     */
    public SettleRunnable settleRunnable;

    public int state = STATE_COLLAPSED;
    public boolean hideable;
    public boolean draggable = true;
    public boolean fitToContents = true;
    /** Set while a nested scroll has moved the sheet, until the scroll or its fling ends. */
    public boolean updateScroll;

    /**
     * While true, calculatePeekHeight ignores peekHeight.
     */
    public boolean peekHeightAuto = true;
    public int peekHeight;
    public int peekHeightMin;
    public int parentWidth;
    public int parentHeight;
    public int childHeight;
    /**
     * Used only when fitToContents is false, and only as a value of at least 0.
     */
    public int expandedOffset;
    /**
     * These three offsets are recomputed at each onLayoutChild.
     */
    public int fitToContentsOffset;
    public int halfExpandedOffset;
    public int collapsedOffset;
    /** -1 until the window insets are known. */
    public int topInset = -1;
    public int bottomInset = -1;
    public int maximumFlingVelocity;
    /** Optional values a subclass may ask to save with the state; this behavior saves none. */
    public int saveFlags;

    public MaterialBottomSheetBehavior() {
    }

    public MaterialBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- state

    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        V child = viewRef == null ? null : viewRef.get();
        // Before layout the offsets are unknown: dragging and settling are dropped, and so is
        // hidden unless the sheet is hideable.
        if (child == null || !ViewCompat.isLaidOut(child)) {
            // Not laid out yet: the next layout puts the sheet at this state's offset.
            if (state == STATE_COLLAPSED || state == STATE_EXPANDED || state == STATE_HALF_EXPANDED
                    || (hideable && state == STATE_HIDDEN)) {
                this.state = state;
            }
            return;
        }
        // startSettling sets the state itself, at once or when the animation ends.
        startSettling(child, offsetForState(state), state);
    }

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
        // Turning hiding off while hidden brings the sheet back to collapsed, animated if it is
        // laid out.
        if (!hideable && state == STATE_HIDDEN) {
            setState(STATE_COLLAPSED);
        }
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setExpandedOffset(int offset) {
        this.expandedOffset = offset;
    }

    public int getExpandedOffset() {
        return expandedOffset;
    }

    /**
     * Records the state without moving the sheet; without an attached view the state still changes
     * but no callback hears of it.
     */
    public void setStateInternal(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        V child = viewRef == null ? null : viewRef.get();
        if (child != null) {
            onStateChanged(child, state);
        }
    }

    /** Tells every callback of the state; also used to repeat a state to them. */
    public void onStateChanged(View view, int state) {
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onStateChanged(view, state);
        }
    }

    public void dispatchOnSlide(int top) {
        V child = viewRef == null ? null : viewRef.get();
        if (child == null || callbacks.isEmpty()) {
            return;
        }
        // 0 collapsed, 1 expanded, below 0 towards hidden.
        int expanded = expandedTop();
        // Worked example: parentHeight 1000, collapsed 700, expanded 200. A top of 450 gives 250 /
        // 500 = 0.5, 850 gives -150 / 300 = -0.5, and 1000 gives -1. When collapsed equals
        // expanded, the first formula is used for every top. Math.max(1, ...) keeps a collapsed
        // sheet at the parent's bottom from dividing by zero.
        float offset = top > collapsedOffset || collapsedOffset == expanded
                ? (float) (collapsedOffset - top) / Math.max(1, parentHeight - collapsedOffset)
                : (float) (collapsedOffset - top) / (collapsedOffset - expanded);
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onSlide(child, offset);
        }
    }

    /**
     * Moves child to top and ends in targetState; returns whether an animation started (else the
     * state is set at once).
     */
    public boolean startSettling(View child, int top, int targetState) {
        // When the helper reports a slide under way, the sheet is marked settling and the runnable
        // finishes the move.
        if (viewDragHelper != null && viewDragHelper.smoothSlideViewTo(child, top)) {
            setStateInternal(STATE_SETTLING);
            if (settleRunnable == null) {
                settleRunnable = new SettleRunnable(child, targetState);
            }
            // A settle that is retargeted mid-animation ends in the newest target state.
            settleRunnable.targetState = targetState;
            // Only one post is queued at a time; a later call only changes the target.
            if (!settleRunnable.isPosted) {
                ViewCompat.postOnAnimation(child, settleRunnable);
                settleRunnable.isPosted = true;
            }
            return true;
        }
        // Without an animation the child jumps straight to top, and the slide is reported only if
        // it actually moved.
        if (child.getTop() != top) {
            ViewCompat.offsetTopAndBottom(child, top - child.getTop());
            dispatchOnSlide(top);
        }
        setStateInternal(targetState);
        return false;
    }

    // ---- offsets

    protected int calculatePeekHeight() {
        if (peekHeightAuto) {
            // Worked example: parent 1080 x 1920 gives 1920 - 1080 * 9 / 16 = 1920 - 607 = 1313,
            // raised to peekHeightMin and capped at childHeight, so a child 800 tall peeks 800.
            return Math.min(Math.max(peekHeightMin, parentHeight - parentWidth * 9 / 16), childHeight);
        }
        return peekHeight;
    }

    protected void calculateHalfExpandedOffset() {
        // Read only when fitToContents is false.
        halfExpandedOffset = parentHeight / 2;
    }

    protected int expandedTop() {
        // With fitToContents the child's bottom meets the parent's bottom; a child taller than the
        // parent is held at 0.
        return fitToContents ? fitToContentsOffset : Math.max(0, getExpandedOffset());
    }

    public int offsetForState(int state) {
        switch (state) {
            case STATE_EXPANDED:
                return expandedTop();
            case STATE_HALF_EXPANDED:
                // With fitToContents, half expanded has no position of its own and resolves to the
                // expanded top.
                return fitToContents ? expandedTop() : halfExpandedOffset;
            case STATE_HIDDEN:
                return parentHeight;
            default:
                // Collapsed, and any other value such as dragging or settling, map to the
                // collapsed offset.
                return collapsedOffset;
        }
    }

    /** Where layout puts the child; a dragged or settling sheet stays where it is. */
    protected int layoutTop(V child, int savedTop) {
        if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            // A layout during a drag or settle keeps the child where it was instead of snapping it
            // to a state's offset.
            return savedTop;
        }
        return offsetForState(state);
    }

    protected int minDragTop() {
        return expandedTop();
    }

    protected int maxDragTop() {
        // The sheet can be dragged down to the parent's bottom only when it is hideable.
        return hideable ? parentHeight : collapsedOffset;
    }

    // ---- view, layout, insets

    public void attachViewRef(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachViewRef() {
        viewRef = null;
    }

    /**
     * Subclasses may return a helper of their own; it is created once per attachment, at the next
     * layout.
     */
    public ViewDragHelper createViewDragHelper(CoordinatorLayout parent, ViewDragHelper.Callback dragCallback) {
        return new ViewDragHelper(parent, dragCallback);
    }

    /** The insets of the sheet's window changed (topInset and bottomInset are set already). */
    public void onApplyWindowInsets(WindowInsetsCompat insets) {
    }

    @Override
    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams layoutParams) {
        super.onAttachedToLayoutParams(layoutParams);
        // A new layout params attachment drops the view and the helper, so the next onLayoutChild
        // rebuilds both.
        detachViewRef();
        viewDragHelper = null;
    }

    @Override
    public void onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams();
        detachViewRef();
        viewDragHelper = null;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // The insets listener is installed only when a different child is attached.
        if (viewRef == null || viewRef.get() != child) {
            attachViewRef(child);
            ViewCompat.setOnApplyWindowInsetsListener(child, (v, insets) -> {
                applyInsets(insets);
                return insets;
            });
        }
        // The insets are read before the offsets are computed, so onApplyWindowInsets runs ahead
        // of them.
        readInsets(child);
        if (viewDragHelper == null) {
            viewDragHelper = createViewDragHelper(parent, dragCallback);
        }
        // The top is taken before parent.onLayoutChild, which lays the child out again at its
        // default position.
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        parentWidth = parent.getWidth();
        parentHeight = parent.getHeight();
        childHeight = child.getHeight();
        // Example: a parent 1000 tall with a child 1200 tall gives 0, not -200.
        fitToContentsOffset = Math.max(0, parentHeight - childHeight);
        calculateHalfExpandedOffset();
        // The collapsed offset is never above the expanded top: a parent 1000 tall, a fixed peek
        // of 300 and a child 200 tall give max(700, 800) = 800, so collapsed equals expanded.
        collapsedOffset = Math.max(parentHeight - calculatePeekHeight(), expandedTop());
        int top = layoutTop(child, savedTop);
        ViewCompat.offsetTopAndBottom(child, top - child.getTop());
        // The first nested scrolling descendant, depth first, is the only target that nested
        // scrolling reacts to.
        nestedScrollingChildRef = new WeakReference<>(findScrollingChild(child));
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onLayout(child);
        }
        return true;
    }

    /** Takes the window's insets from child's root when none arrived yet (none at all counts as 0). */
    public void readInsets(View child) {
        // A negative topInset means no insets were read yet; later changes arrive through the
        // listener set in onLayoutChild.
        if (topInset < 0) {
            WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(child);
            applyInsets(rootInsets != null ? rootInsets : new WindowInsetsCompat.Builder().build());
        }
    }

    private void applyInsets(WindowInsetsCompat insets) {
        topInset = insets.getSystemWindowInsetTop();
        bottomInset = insets.getSystemWindowInsetBottom();
        onApplyWindowInsets(insets);
    }

    private View findScrollingChild(View view) {
        // The view itself counts, so a scrolling child returns itself before any of its
        // descendants is searched.
        if (ViewCompat.isNestedScrollingEnabled(view) || view instanceof NestedScrollingChild) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollingChild(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- dragging

    /** A drag of the sheet ended: settle at the state the position and velocity point to. */
    public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
        int top = releasedChild.getTop();
        int expanded = expandedTop();
        int target;
        // An upward fling that is more vertical than horizontal always expands.
        if (yVelocity < 0 && Math.abs(yVelocity) > Math.abs(xVelocity)) {
            target = STATE_EXPANDED;
        } else if (hideable && (yVelocity > 0 ? top > collapsedOffset || yVelocity > maximumFlingVelocity / 8f
                : top > (collapsedOffset + parentHeight) / 2)) {
            target = STATE_HIDDEN;
        } else if (yVelocity == 0 || Math.abs(xVelocity) > Math.abs(yVelocity)) {
            // With no vertical velocity, or a mostly horizontal one, the nearer of expanded and
            // collapsed wins, and a tie goes to collapsed.
            target = Math.abs(top - expanded) < Math.abs(top - collapsedOffset) ? STATE_EXPANDED : STATE_COLLAPSED;
        } else {
            target = STATE_COLLAPSED;
        }
        startSettling(releasedChild, offsetForState(target), target);
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the attached child is captured, and only while dragging is allowed.
            return draggable && viewRef != null && viewRef.get() == child;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return Math.max(minDragTop(), Math.min(top, maxDragTop()));
        }

        @Override
        public void onViewPositionChanged(int top) {
            dispatchOnSlide(top);
        }

        @Override
        public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
            MaterialBottomSheetBehavior.this.onViewReleased(releasedChild, xVelocity, yVelocity);
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            // Only the helper's dragging state is passed on; settling comes through startSettling.
            if (dragState == ViewDragHelper.STATE_DRAGGING && draggable) {
                setStateInternal(STATE_DRAGGING);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!draggable || !child.isShown() || viewDragHelper == null) {
            return false;
        }
        // A press outside the sheet is not intercepted, so it reaches the views behind it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && !parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
            return false;
        }
        return viewDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!draggable || !child.isShown() || viewDragHelper == null) {
            return false;
        }
        boolean inside = parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY());
        // Once a drag is under way, events outside the sheet still go to the helper so that it can
        // follow the finger.
        if (viewDragHelper.getDragState() != ViewDragHelper.STATE_DRAGGING && !inside) {
            return false;
        }
        viewDragHelper.processTouchEvent(event);
        return true;
    }

    // ---- nested scrolling: a scrolled child pulls the sheet up before it scrolls itself and
    // down once it is at its top

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, V child, View directTargetChild, View target,
                                       int axes, int type) {
        // The flag is reset for every nested scroll that starts, so onStopNestedScroll releases
        // only after the sheet has moved.
        updateScroll = false;
        return draggable && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, V child, View target, int dx, int dy, int[] consumed,
                                  int type) {
        // Flings and targets other than the found scrolling child do not move the sheet.
        if (type == ViewCompat.TYPE_NON_TOUCH || nestedScrollingChildRef == null || target != nestedScrollingChildRef.get()) {
            return;
        }
        int top = child.getTop();
        int newTop = top - dy;
        // Example: top 500, minDragTop 200, dy 400 gives newTop 100 clamped to 200. The sheet
        // takes 300 of the scroll and the content scrolls the remaining 100.
        if (dy > 0) {
            newTop = Math.max(newTop, minDragTop());
        } else if (!target.canScrollVertically(-1)) {
            newTop = Math.min(newTop, maxDragTop());
        } else {
            return;
        }
        if (newTop != top) {
            // consumed[1] is positive for upward scrolls, telling the child how much of dy the
            // sheet used.
            consumed[1] = top - newTop;
            ViewCompat.offsetTopAndBottom(child, newTop - top);
            setStateInternal(STATE_DRAGGING);
            dispatchOnSlide(newTop);
            updateScroll = true;
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout parent, V child, View target, int type) {
        if (updateScroll && nestedScrollingChildRef != null && target == nestedScrollingChildRef.get()) {
            updateScroll = false;
            // With zero velocity the release settles at the nearer of expanded and collapsed, or
            // hides a hideable sheet past the midpoint.
            onViewReleased(child, 0f, 0f);
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout parent, V child, View target, float velocityX, float velocityY) {
        // Returning true takes the fling away from the content unless the sheet is expanded, so
        // the list flings only when the sheet is fully open.
        return nestedScrollingChildRef != null && target == nestedScrollingChildRef.get()
                && state != STATE_EXPANDED;
    }
}
