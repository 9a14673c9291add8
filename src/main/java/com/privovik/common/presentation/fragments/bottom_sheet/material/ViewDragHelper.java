/*
 * Both touch entry points record each event in the velocity tracker and share the down point, the
 * last pointer y and the active pointer id. While the helper is not dragging, every move is
 * checked against the slop. A passing move picks the topmost child under the down point and asks
 * the callback to capture it. While dragging, each move goes through clampViewPositionVertical
 * before the child is offset. Lifting the pointer hands the velocity to onViewReleased. A settle
 * started by smoothSlideViewTo advances only when continueSettling is called, and reaching
 * STATE_IDLE clears the captured view.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.material;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

/**
 * Vertical drag helper for one captured child of a parent: a drag starts once the pointer has
 * moved past the touch slop, the child follows the pointer within the callback's clamp, and on
 * release the callback gets the fling velocity. Settling moves the child with a scroller, one step
 * per continueSettling call.
 */
public class ViewDragHelper {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    /**
     * Every settle takes this long whatever its distance, so 300 px and 30 px both run over 250
     * ms.
     */
    private static final int SETTLE_DURATION_MS = 250;

    public abstract static class Callback {
        /**
         * Returning false leaves the state unchanged, and checkStartDrag asks again on the next
         * move past the slop.
         */
        public abstract boolean tryCaptureView(View child, int pointerId);

        /**
         * Gets the proposed top, which is the current top plus the pointer's whole-pixel move.
         * Returning the current top holds the child still and skips onViewPositionChanged.
         */
        public abstract int clampViewPositionVertical(View child, int top, int dy);

        /** The captured view's top changed to top, by a drag or a settle step. */
        public abstract void onViewPositionChanged(int top);

        /**
         * On lift the velocities are in pixels per second, capped at the system maximum; a
         * cancelled gesture passes zeros. Calling smoothSlideViewTo from here leaves the helper
         * settling rather than idle.
         */
        public abstract void onViewReleased(View releasedChild, float xVelocity, float yVelocity);

        public void onViewDragStateChanged(int state) {
        }
    }

    private final ViewGroup parent;
    private final Callback callback;
    private final OverScroller scroller;
    /**
     * ViewConfiguration scales this to the display's density, and maxVelocity too.
     */
    private final int touchSlop;
    private final float maxVelocity;

    private int dragState = STATE_IDLE;
    private View capturedView;
    /**
     * When this is -1, checkStartDrag does nothing. After UP, CANCEL or smoothSlideViewTo, only a
     * new DOWN can start a drag.
     */
    private int activePointerId = -1;
    private float initialX;
    private float initialY;
    /**
     * The pointer y the child was last moved to, which can hold a fraction of a pixel not yet
     * applied.
     */
    private float lastY;
    private VelocityTracker velocityTracker;

    public ViewDragHelper(ViewGroup parent, Callback callback) {
        this.parent = parent;
        this.callback = callback;
        this.scroller = new OverScroller(parent.getContext());
        ViewConfiguration configuration = ViewConfiguration.get(parent.getContext());
        this.touchSlop = configuration.getScaledTouchSlop();
        this.maxVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public Callback getCallback() {
        return callback;
    }

    public OverScroller getScroller() {
        return scroller;
    }

    public int getDragState() {
        return dragState;
    }

    public View getCapturedView() {
        return capturedView;
    }

    /**
     * The callback hears only real changes. Entering STATE_IDLE drops the captured view, so
     * getCapturedView returns null afterwards.
     */
    public void setDragState(int state) {
        if (dragState != state) {
            dragState = state;
            callback.onViewDragStateChanged(state);
            if (state == STATE_IDLE) {
                capturedView = null;
            }
        }
    }

    /** Forgets the gesture in progress; a settle keeps running. */
    public void cancel() {
        activePointerId = -1;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Whether a drag may start on child at (x, y), in the parent's coordinates. */
    protected boolean canCapture(View child, int x, int y) {
        return true;
    }

    /** Starts moving child to finalTop; false when it is already there. */
    public boolean smoothSlideViewTo(View child, int finalTop) {
        // The child becomes the captured view so continueSettling moves it. Clearing the pointer
        // id stops the current touch from starting a drag. Example: top 300 and finalTop 0 give dy
        // -300, run over 250 ms.
        capturedView = child;
        activePointerId = -1;
        int startTop = child.getTop();
        int dy = finalTop - startTop;
        if (dy == 0) {
            scroller.abortAnimation();
            setDragState(STATE_IDLE);
            return false;
        }
        scroller.startScroll(child.getLeft(), startTop, 0, dy, SETTLE_DURATION_MS);
        setDragState(STATE_SETTLING);
        return true;
    }

    /** One settle step; true while settling goes on. */
    public boolean continueSettling() {
        if (dragState == STATE_SETTLING && capturedView != null) {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            // Offsets by the gap between the scroller and the child's actual top, so each step
            // lands on the scroller's position wherever the view was.
            int dy = y - capturedView.getTop();
            if (dy != 0) {
                ViewCompat.offsetTopAndBottom(capturedView, dy);
                callback.onViewPositionChanged(y);
            }
            // The scroller can report further frames after reaching its end, so the settle stops
            // on the first frame at the final y.
            if (more && y == scroller.getFinalY()) {
                scroller.abortAnimation();
                more = false;
            }
            if (!more) {
                setDragState(STATE_IDLE);
            }
        }
        // This is also false when no settle was running, so a caller repeating the call until it
        // returns false stops at once.
        return dragState == STATE_SETTLING;
    }

    public boolean shouldInterceptTouchEvent(MotionEvent event) {
        trackVelocity(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                initialX = event.getX();
                initialY = event.getY();
                lastY = initialY;
                // A touch on a settling view catches it where it is.
                if (dragState == STATE_SETTLING && capturedView != null
                        && isViewUnder(capturedView, (int) initialX, (int) initialY)) {
                    // The view stops where it is. tryCapture then switches to STATE_DRAGGING, so
                    // this DOWN is already intercepted.
                    scroller.abortAnimation();
                    tryCapture(capturedView);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragState != STATE_DRAGGING) {
                    checkStartDrag(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancel();
                break;
            default:
                break;
        }
        // Once this is true, further events are expected at processTouchEvent, which moves the
        // view.
        return dragState == STATE_DRAGGING;
    }

    public void processTouchEvent(MotionEvent event) {
        trackVelocity(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                initialX = event.getX();
                initialY = event.getY();
                lastY = initialY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragState == STATE_DRAGGING) {
                    float y = event.getY();
                    // Moves are whole pixels only, and lastY advances by the same amount so
                    // fractions carry over. Example: lastY 100 and y 102.7 give dy 2 and lastY
                    // 102, leaving 0.7 for the next move.
                    int dy = (int) (y - lastY);
                    if (dy != 0) {
                        int top = callback.clampViewPositionVertical(capturedView, capturedView.getTop() + dy, dy);
                        int moved = top - capturedView.getTop();
                        if (moved != 0) {
                            ViewCompat.offsetTopAndBottom(capturedView, moved);
                            callback.onViewPositionChanged(top);
                        }
                        // The clamp can allow less than dy, but lastY still follows the pointer.
                        // When the pointer turns back, the child moves at once instead of first
                        // making up the clamped distance.
                        lastY += dy;
                    }
                } else {
                    checkStartDrag(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragState == STATE_DRAGGING) {
                    // The tracker exists because trackVelocity ran for this event. A unit of 1000
                    // gives pixels per second.
                    velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                    release(velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
                }
                cancel();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragState == STATE_DRAGGING) {
                    release(0f, 0f);
                }
                cancel();
                break;
            default:
                break;
        }
    }

    public boolean isViewUnder(View view, int x, int y) {
        // Right and bottom edges are excluded: with left 0 and right 100, x 100 is not over the
        // view.
        return view != null && x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom();
    }

    private void checkStartDrag(MotionEvent event) {
        if (activePointerId == -1) {
            return;
        }
        float dx = event.getX() - initialX;
        float dy = event.getY() - initialY;
        // Only a mainly vertical move past the slop starts a drag.
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            // The child is looked up under the down point, not the current one, so a pointer that
            // has already left the view still drags it.
            View child = findChildUnder((int) initialX, (int) initialY);
            if (child != null && canCapture(child, (int) initialX, (int) initialY) && tryCapture(child)) {
                // The drag is measured from here, so the child does not jump by the slop. Example:
                // slop 8, down at y 100, a move to 110 captures the child with lastY 110, and a
                // move to 112 then moves it 2.
                lastY = event.getY();
            }
        }
    }

    private boolean tryCapture(View child) {
        if (callback.tryCaptureView(child, activePointerId)) {
            capturedView = child;
            setDragState(STATE_DRAGGING);
            return true;
        }
        return false;
    }

    private void release(float xVelocity, float yVelocity) {
        callback.onViewReleased(capturedView, xVelocity, yVelocity);
        // A release that started no settle leaves the helper idle.
        if (dragState == STATE_DRAGGING) {
            setDragState(STATE_IDLE);
        }
    }

    private View findChildUnder(int x, int y) {
        // Scans from the last child back, so where children overlap, the later one (drawn on top
        // by default) wins.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (isViewUnder(child, x, y)) {
                return child;
            }
        }
        return null;
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }
}
