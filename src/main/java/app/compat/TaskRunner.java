/*
 * Runs one action on a single target object, picked by kind, so many different callbacks can be
 * posted or queued as one Runnable type. Each branch casts target to the type it needs, so a kind
 * paired with a target of another type throws ClassCastException. Most branches do one step and
 * return. Kind 9 reposts itself for the next animation frame, and kinds 17 and 19 loop until they
 * run out of work or are interrupted. Kind 3 drains a serial queue through drainQueue, and kind 14
 * refreshes Room invalidation through collectInvalidatedTables.
 */
package app.compat;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.x0_2;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;

import com.fullstory.FS;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.kizitonwose.calendarview.ui.CalendarLayoutManager;

import java.io.IOException;
import java.net.Socket;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import javax.net.ssl.SSLHandshakeException;

import collect.EmptySet;
import collect.SingletonList;

import concurrent.DelayKt;

import errors.ConnectionException;

import measurement.AnalyticsSession;
import measurement.AnalyticsTracker;
import measurement.AnalyticsLogger;
import measurement.AnalyticsHelper;
import measurement.AnalyticsConfig;
import measurement.AppMeasurementContext;

import room.RoomDatabase;

/*
  TaskRunner is a general purpose runnable that can be used to run different types of work.
*/
public final class TaskRunner implements Runnable {
    /**
     * Branch selector for run. Values 0 to 28 have their own cases; any other value takes the
     * default branch, which expects a calendar.ViewHolder target.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its required type depends on kind.
     */
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Shortcut for kind 7, which turns nested scrolling on for the view.
     */
    public TaskRunner(View view) {
        this.kind = 7;
        this.target = view;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0: {
                // Rebuilds the window menu. Updates are suspended only when the menu is a
                // menuimpl.MenuBuilder, and the finally block resumes them even if a callback
                // throws.
                WindowDecor windowDecor = (WindowDecor) target;
                Window.Callback callback = windowDecor.windowCallback;
                Menu menu = windowDecor.getMenu();
                menuimpl.MenuBuilder menuBuilder;
                if (menu instanceof menuimpl.MenuBuilder) {
                    menuBuilder = (menuimpl.MenuBuilder) menu;
                } else {
                    menuBuilder = null;
                }
                if (menuBuilder != null) {
                    menuBuilder.suspendUpdates();
                }
                try {
                    menu.clear();
                    // If creating or preparing the panel menu returns false, the menu is cleared
                    // again so no partly filled menu remains.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.resumeUpdates();
                    }
                }
                break;
            }
            case 1: {
                ((drawable.DrawableAnimation) target).update(true);
                ((drawable.DrawableAnimation) target).invalidateSelf();
                break;
            }
            case 2: {
                TimeoutHandle task = ((TimeoutHandle) target);
                concurrent.DelayedTask delayedTask = ((concurrent.DelayedTask) task.pendingTask);

                // getAndSet(null) lets only one caller take the callback. If another path already
                // cleared it, removeCallbacks is skipped.
                if (delayedTask.callback.getAndSet(null) != null) {
                    ((Handler) task.handler).removeCallbacks(((concurrent.DelayedTask) task.pendingTask));
                }
                break;
            }
            case 3: {
                try {
                    // drainQueue logs RuntimeExceptions from tasks itself, but an Error escapes
                    // it. The state is then reset to 1 under the queue lock so a later drainQueue
                    // run is not turned away by state 4, and the Error is rethrown.
                    drainQueue();

                } catch (Error error) {

                    synchronized (((concurrent.SerialExecutor) target).queue) {
                        ((concurrent.SerialExecutor) target).state = 1;
                    }
                    throw error;

                }

                break;
            }
            case 4: {
                ((future.CancellableFuture) target).cancel(true);
                break;
            }
            case 5: {
                ((reference.ReferenceHolder) target).value = null;
                ((reference.ReferenceHolder) target).owner = null;
                break;
            }
            case 6: {
                AndroidComposeView view = ((AndroidComposeView) target);
                // Dropping other pending posts of this runnable keeps the stored event from being
                // resent more than once.
                view.removeCallbacks(this);
                MotionEvent previousMotionEvent = view.T0;
                if (previousMotionEvent != null) {
                    // Nothing is resent when the last event's action is 1, or 10 with tool type 3.
                    // Otherwise the event goes to D with its stored time U0, as type 7 for actions
                    // 7 and 9 and type 2 for any other action.
                    boolean isTouchHover = previousMotionEvent.getToolType(0) == 3;
                    int action = previousMotionEvent.getActionMasked();
                    if (isTouchHover && (action == 10 || action == 1)
                            || !isTouchHover && action == 1) {

                    } else {

                        long eventTime = view.U0;
                        boolean needsElapsedCheck = false;
                        int eventType;
                        if (action != 7 && action != 9) {
                            eventType = 2;
                        } else {
                            eventType = 7;
                        }

                        view.D(previousMotionEvent, eventType, eventTime, needsElapsedCheck);
                    }
                }
                break;
            }
            case 7: {
                ((View) target).setNestedScrollingEnabled(true);
                break;
            }
            case 8: {
                ((MotionLayout) target).i1.a();
                break;
            }

            case 9: {
                // One frame of the scroll animation. Breaking out without reposting ends the
                // animation; a normal frame posts this runnable again at the end.
                scroll.ScrollAnimator cloneKeyRemapper = ((scroll.ScrollAnimator) target);
                if (!cloneKeyRemapper.animating) {
                    break;
                }

                // On the first frame the start and last times are taken from the animation clock.
                // stopTime -1 keeps the stop check below from firing until a stop is requested.
                if (cloneKeyRemapper.needsStart) {
                    cloneKeyRemapper.needsStart = false;
                    scroll.ScrollState scrollState = cloneKeyRemapper.scrollState;
                    long startTime = AnimationUtils.currentAnimationTimeMillis();
                    scrollState.startTime = startTime;
                    scrollState.stopTime = -1L;
                    scrollState.lastTime = startTime;
                    scrollState.stopValue = 0.5f;
                }

                scroll.ScrollState state = cloneKeyRemapper.scrollState;
                // Stops once a requested stop has been followed by the whole ramp-down period, or
                // when shouldAnimate returns false. For example, stopTime 1000 with
                // rampDownDuration 500 ends the animation on the first frame after 1500.
                if (state.stopTime > 0 &&
                        AnimationUtils.currentAnimationTimeMillis() > state.stopTime + state.rampDownDuration
                        || !cloneKeyRemapper.shouldAnimate()) {
                    /*
                    the scroller finished its scrolling process
                     */
                    cloneKeyRemapper.animating = false;
                    break;
                }

                // A one-time ACTION_CANCEL is sent so the target view ends its current touch
                // handling before the programmatic scroll moves it.
                if (cloneKeyRemapper.needsCancel) {
                    cloneKeyRemapper.needsCancel = false;
                    long uptime = SystemClock.uptimeMillis();
                    MotionEvent e = MotionEvent.obtain(
                            uptime,
                            uptime,
                            MotionEvent.ACTION_CANCEL,
                            0.0f,
                            0.0f,
                            0
                    );
                    cloneKeyRemapper.targetView.onTouchEvent(e);
                    e.recycle();
                }

                // lastTime is set by the first-frame step above, so zero means that step never
                // ran.
                if (state.lastTime == 0) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                long currentTime = AnimationUtils.currentAnimationTimeMillis();
                float value = state.valueAt(currentTime);
                // a = 4v(1 - v), which is 0 at v 0 and 1 and peaks at 1 when v is 0.5. With v
                // 0.25, a is 0.75, so 16 ms at velocity 2 gives (int)(16 * 0.75 * 2) = 24.
                float a = (-4.0f * value * value + 4.0f * value);
                long t = currentTime - state.lastTime;
                // Advancing lastTime makes the next frame's delta cover only the time since this
                // frame.
                state.lastTime = currentTime;
                int delta = (int) (t * a * state.velocity);
                cloneKeyRemapper.scrollBy(delta);

                View view = cloneKeyRemapper.targetView;
                WeakHashMap viewRegistry = ViewCompat.a;
                viewcompat.AnimationPoster.postOnAnimation(
                        view,
                        this
                );
                break;
            }
            case 10: {
                ((drag.BottomSheetHelper) target).setDragState(0);
                break;
            }
            case 11: {
                drawer.DrawerState drawerState = (drawer.DrawerState) target;
                int mOriginalSliderWidth = drawerState.dragHelper.edgeSize;
                // Gravity 3 is treated as the left-to-right side here; any other gravity uses the
                // drawer at 5.
                boolean leftToRight = drawerState.gravity == 3;

                DrawerLayout drawerLayout = drawerState.drawerLayout;
                View toOpenDrawer = leftToRight ? drawerLayout.d(3)
                        : drawerLayout.d(5);

                // Target left edge that leaves edgeSize pixels of the drawer on screen. A 300-wide
                // left drawer with edgeSize 20 goes to -280; in a 1080-wide layout the right
                // drawer goes to 1060.
                int currentExtendedBound;
                if (leftToRight) {
                    currentExtendedBound = (toOpenDrawer != null ? -toOpenDrawer.getWidth() :
                            0) + mOriginalSliderWidth;
                } else {
                    currentExtendedBound = drawerLayout.getWidth() - mOriginalSliderWidth;

                }

                // Slides only when the drawer exists, sits further out than that bound, and g
                // returns 0 for it.
                if (toOpenDrawer != null && (leftToRight && toOpenDrawer.getLeft() < currentExtendedBound ||
                        (!leftToRight && toOpenDrawer
                                .getLeft() > currentExtendedBound))
                        && drawerLayout.g(toOpenDrawer) == 0) {
                    drawer.DrawerLayoutParams lp = (drawer.DrawerLayoutParams) toOpenDrawer.getLayoutParams();
                    drawerState.dragHelper.smoothSlideViewTo(toOpenDrawer, currentExtendedBound, toOpenDrawer.getTop());
                    // The drawer is marked as peeking in its layout params, and the layout is
                    // invalidated so it redraws with the slid drawer.
                    lp.isPeeking = true;
                    drawerLayout.invalidate();

                    int oppositeDrawerGravity = (drawerState.gravity == 3 ? 5 : 3);
                    View oppositeDrawerView = drawerState.drawerLayout.d(oppositeDrawerGravity);
                    if (oppositeDrawerView != null) {
                        drawerState.drawerLayout.b(oppositeDrawerView, true);
                    }
                    // While h0 is false, every child gets one ACTION_CANCEL so it stops its own
                    // touch handling during the peek. Setting h0 makes later runs skip this
                    // dispatch.
                    if (!drawerLayout.h0) {
                        long now = SystemClock.uptimeMillis();
                        MotionEvent cancel = MotionEvent.obtain(now, now,
                                MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            drawerLayout.getChildAt(i).dispatchTouchEvent(cancel);
                        }
                        cancel.recycle();
                        drawerLayout.h0 = true;
                    }

                }

                break;
            }

            case 12: {
                parcel.ParcelListWriter.write(target);
                SystemClock.uptimeMillis();
                throw null;
            }
            case 13: {
                Object pendingValue;
                // f is read and replaced with the shared k value under the lock on a, so the value
                // is taken by this run alone. j is called after the lock is released.
                synchronized (((x0_2) target).a) {
                    pendingValue = ((x0_2) target).f;
                    ((x0_2) target).f = x0_2.k;
                }
                ((x0_2) target).j(pendingValue);
                break;
            }
            case 14: {
                // The close lock's read lock is held while the tracking table is checked and read.
                // Every early break below still passes through the outer finally, which unlocks
                // and releases closeHandle.
                Lock lock = ((room.RoomDatabaseHolder) target).database.closeLock.readLock();
                lock.lock();
                Set invalidatedTableIds;
                try {
                    try {
                        if (!((room.RoomDatabaseHolder) target).ensureInitialized()) {
                            break;
                        }
                        // compareAndSet(true, false) consumes one refresh request, so concurrent
                        // runs perform at most one refresh for it.
                        if (!((room.RoomDatabaseHolder) target).pendingRefresh.compareAndSet(true, false)) {
                            break;
                        }
                        // The refresh is skipped while a transaction is already open on the
                        // writable database.
                        if (((room.RoomDatabaseHolder) target).database.getOpenHelper().getWritableDatabase().isInTransaction()) {
                            break;
                        }
                        sqlite.SupportWritableDatabase writableDatabase = ((room.RoomDatabaseHolder) target).database.getOpenHelper().getWritableDatabase();
                        // Reading runs in its own transaction. endTransaction in the finally block
                        // commits only if setTransactionSuccessful was reached.
                        writableDatabase.beginTransaction();

                        try {
                            invalidatedTableIds = collectInvalidatedTables();
                            writableDatabase.setTransactionSuccessful();
                        } finally {
                            writableDatabase.endTransaction();
                        }
                    } catch (IllegalStateException e) {
                        // A closed or failing database yields an empty set instead of an
                        // exception, so no observer is notified.
                        FS.log_e("ROOM", "Cannot run invalidation tracker." +
                                " Is the db closed?", e);
                        invalidatedTableIds = EmptySet.INSTANCE;
                    } catch (SQLiteException e) {
                        FS.log_e("ROOM", "Cannot run invalidation tracker." +
                                " Is the db closed?", e);
                        invalidatedTableIds = EmptySet.INSTANCE;
                    }
                } finally {
                    lock.unlock();
                    room.ObserverHandle closeHandle =
                            ((room.RoomDatabaseHolder) target).closeHandle;
                    if (closeHandle != null) {
                        closeHandle.release();
                    }
                }
                // Observers are notified under the observers lock, and only when some table was
                // invalidated; each gets the same set.
                boolean isEmpty = ((Collection) invalidatedTableIds).isEmpty();
                if (!isEmpty) {
                    room.RoomDatabaseHolder core = ((room.RoomDatabaseHolder) target);
                    synchronized (core.observers) {
                        Iterator it = core.observers.iterator();
                        while (it.hasNext()) {
                            ((room.TableObserver) ((Map.Entry) it.next()).getValue()).onInvalidated(invalidatedTableIds);
                        }
                    }
                }
                break;
            }

            case 15: {
                ViewPager pager = ((ViewPager) target);
                pager.setScrollState(ViewPager.SCROLL_STATE_IDLE);

                pager.q();
            }
            break;

            case 16: {
                work.WorkResult result;
                try {
                    // The work result goes to R.i. Any Throwable, Errors included, goes to R.j
                    // instead of escaping run.
                    result = ((Worker) target).f();
                    ((Worker) target).R.i(result);

                } catch (Throwable t) {
                    ((Worker) target).R.j(t);
                }

            }
            break;

            case 17: {
                // Connects repeatedly: each socket from socketFactory is opened and served, and
                // the loop ends when the factory returns null.
                net.SocketClient thisClient = (net.SocketClient) target;

                try {
                    while ((thisClient.socket = thisClient.socketFactory.call()) != null) {
                        try {

                            net.SocketConnection connection = thisClient.openConnection();
                            thisClient.log(thisClient.logPrefix + "connection established");
                            thisClient.serve(connection);
                            throw null;
                        } catch (SSLHandshakeException e2) {
                            // After a TLS handshake failure the loop waits 30 s before the next
                            // socket. An interrupt during that wait ends the loop through the
                            // outer catch.
                            Thread.sleep(30000);

                        } catch (IOException e3) {
                            String logMessage =
                                    thisClient.logPrefix + "connection failed: ";
                            // Other I/O failures are reported with the address, and the next
                            // socket is requested at once.
                            thisClient.reportError(new ConnectionException(
                                    logMessage,
                                    thisClient.address,
                                    e3
                            ));
                        } finally {
                            // Runs after every attempt. The socket is closed with close errors
                            // ignored, and the field is cleared so it does not keep the closed
                            // socket.
                            Socket socket = thisClient.socket;
                            if (socket != null) {
                                try {
                                    socket.close();
                                } catch (IOException e) {
                                }
                            }
                            thisClient.socket = null;
                            thisClient.log(thisClient.logPrefix + "connection closed");
                        }
                    }
                } catch (InterruptedException ex) {
                }
                // Reached when the factory returns null or the thread is interrupted.
                thisClient.log("shutting down");
            }
            break;

            case 18: {
                ((com.bumptech.glide.u_2) target).P.c(((com.bumptech.glide.u_2) target));
                break;
            }

            case 19: {
                // Processes items one at a time, and returning on interruption is the only way
                // out. The interrupt flag is restored first so the caller still sees it; no break
                // is needed after the loop.
                queue.QueueWorker inst = (queue.QueueWorker) target;

                while (true) {
                    try {
                        queue.QueueItem event = (queue.QueueItem) inst.pending.remove();
                        inst.process(event);
                    } catch (InterruptedException e1) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 20: {
                try {
                    ((Runnable) target).run();
                } catch (Exception e) {

                    com.bumptech.glide.d_2.W("Executor", "Background execution failure.", e);
                }
                break;
            }

            case 21: {
                zaaw.zaf(((zaaw) target)).cancelAvailabilityErrorNotifications(zaaw.zac(((zaaw) target)));
                break;
            }

            case 22: {
                zabq.zaj(((zabq) target));
                break;
            }

            case 23: {
                zact.zac(((zact) target)).zae(new ConnectionResult(4));
                break;
            }

            case 24: {
                ((com.google.android.gms.common.api.internal.b_2) target).r.lock();
                try {
                    com.google.android.gms.common.api.internal.b_2.d((com.google.android.gms.common.api.internal.b_2) target);
                    break;
                } finally {

                    ((com.google.android.gms.common.api.internal.b_2) target).r.unlock();
                }
            }


            case 25: {
                // Requires an active session and the worker thread; nothing is logged until the
                // context is ready.
                AppMeasurementContext appMeasurementContext = ((AnalyticsTracker) target).measurementContext;
                AnalyticsHelper analyticsHelper = appMeasurementContext.helper;
                AnalyticsSession analyticsSession = analyticsHelper.session;
                AnalyticsHelper.checkActive(analyticsSession);
                analyticsSession.checkOnWorkerThread();

                if (appMeasurementContext.isReady()) {
                    boolean cacheExpired = appMeasurementContext.hasCacheExpired();
                    AnalyticsTracker tracker = analyticsHelper.tracker;
                    AnalyticsConfig config = analyticsHelper.config;

                    // With an expired cache the stored referrer is cleared, and a _cmpx event with
                    // unset source and medium is logged.
                    if (cacheExpired) {
                        AnalyticsHelper.checkInitialized(config);
                        config.referrer.set(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1L);
                        AnalyticsHelper.checkRegistered(tracker);
                        tracker.logEvent("auto", "_cmpx", bundle);
                    } else {
                        AnalyticsHelper.checkInitialized(config);
                        String referrer = config.referrer.get();
                        // A valid cache with no stored referrer only logs a warning.
                        if (TextUtils.isEmpty(referrer)) {
                            AnalyticsLogger logger = analyticsHelper.logger;
                            AnalyticsHelper.checkActive(logger);
                            logger.warning.log("Cache still valid but referrer not found");
                        } else {
                            // The stored timestamp is rounded down to a whole hour and one hour is
                            // subtracted. For example, 7,250,000 ms is 2 whole hours, so _cc is
                            // 3,600,000.
                            long convert = ((config.referrerTimestamp.get() / 3600000) - 1) * 3600000;
                            Uri uri = Uri.parse(referrer);
                            Bundle bundle2 = new Bundle();
                            Pair<String, Bundle> referrerPair = new Pair<>(uri.getPath(), bundle2);
                            // Each query parameter becomes a string in the bundle. The event name
                            // is the referrer's path, or app when the URI has none.
                            for (String parameterName : uri.getQueryParameterNames()) {
                                bundle2.putString(parameterName, uri.getQueryParameter(parameterName));
                            }
                            referrerPair.second.putLong("_cc", convert);
                            String str = referrerPair.first == null ? "app" : referrerPair.first;
                            AnalyticsHelper.checkRegistered(tracker);
                            tracker.logEvent(str, "_cmp", referrerPair.second);
                        }
                        // The referrer and, below, its timestamp are cleared on every ready run,
                        // so the next run does not report the same referrer again.
                        config.referrer.set(null);
                    }
                    AnalyticsHelper.checkInitialized(config);
                    config.referrerTimestamp.set(0L);
                }
                break;
            }

            case 26: {
                sheet.SheetCallback callback = ((sheet.SheetCallback) target);
                // isPosted is cleared first so this callback can be posted again. While the helper
                // is still settling, settling continues; otherwise a sheet still in STATE_SETTLING
                // is passed to K with the target state.
                callback.isPosted = false;
                drag.BottomSheetHelper helper = ((BottomSheetBehavior) callback.behavior).z0;
                if (helper != null && helper.isSettling()) {
                    callback.continueSettling(callback.targetState);
                } else {
                    if (((BottomSheetBehavior) callback.behavior).y0 == BottomSheetBehavior.STATE_SETTLING) {
                        ((BottomSheetBehavior) callback.behavior).K(callback.targetState);
                    }
                }
                break;
            }

            case 27: {
                ((playback.PlaybackController) target).update();
                break;
            }

            case 28: {
                ((sync.SyncController) target).refresh();
                break;
            }
            default: {
                ((CalendarLayoutManager) ((calendar.ViewHolder) target).layoutManager).n1().q();
            }
        }
    }

    /**
     * Runs queued tasks one at a time on the calling thread until the queue is empty. State 4
     * marks an active drain, so a second caller that finds it leaves at once. The draining thread
     * sets state 1 when poll returns null.
     */
    public final void drainQueue() {

        boolean currentThreadWasInterrupted = false;
        try {

            Runnable task;
            // Becomes true once this thread has claimed the drain, so the claim and the
            // workerRunCount increment happen once per call.
            boolean alreadyDraining = false;
            while (true) {

                synchronized (((concurrent.SerialExecutor) target).queue) {

                    if (!alreadyDraining) {

                        if (((concurrent.SerialExecutor) target).state == 4) {
                            // Another worker is already draining the queue.
                            break;
                        }

                        /*
                          This thread has successfully started a drain
                         */
                        ((concurrent.SerialExecutor) target).workerRunCount++;

                        ((concurrent.SerialExecutor) target).state = 4;
                        alreadyDraining = true;
                    }

                    // Polling and the reset to state 1 happen under the same lock as the claim. No
                    // other thread can see state 4 after the queue was found empty.
                    task = (Runnable) ((concurrent.SerialExecutor) target).queue.poll();
                    if (task == null) {

                        ((concurrent.SerialExecutor) target).state = 1;

                        return;
                    }

                }

                // Thread.interrupted clears any interrupt before each task, so one task's
                // interrupt does not reach the next. The flags are ORed together and restored in
                // the finally block.
                currentThreadWasInterrupted |= Thread.interrupted();
                try {
                    // A RuntimeException is logged and the loop moves to the next task. An Error
                    // propagates to run, which resets the state.
                    task.run();
                } catch (RuntimeException e) {
                    /*
                      Log it and keep going.
                     */
                    logging.Logger.log("SequentialExecutor", "Exception while executing runnable " + task, e);
                }
            }

        } finally {
            if (currentThreadWasInterrupted) {

                Thread.currentThread().interrupt();
            }
        }
    }


    /**
     * Reads every row flagged invalidated = 1 and collects column 0 as a table id. The cursor is
     * closed on both paths, and a failure is passed to closeFinally before it propagates. When any
     * id was found, cleanupTracker must be set and is executed; a null tracker throws
     * IllegalStateException.
     */
    public final sets.IntSet collectInvalidatedTables() {

        room.RoomDatabaseHolder core = ((room.RoomDatabaseHolder) target);
        sets.IntSet invalidatedTableIds = new sets.IntSet();

        final RoomDatabase db = core.database;
        sqlite.SimpleSQLiteQuery compiled = new sqlite.SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;");
        int queryFlags = RoomDatabase.QUERY_FLAGS;
        Cursor cursor = db.query(compiled, null);
        try {
            while (cursor.moveToNext()) {
                final int tableId = cursor.getInt(0);
                invalidatedTableIds.add(tableId);
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                DelayKt.closeFinally(cursor, e);
            }
        }
        DelayKt.closeFinally(cursor, null);

        sets.IntSet tableIds = SingletonList.build(invalidatedTableIds);

        if (!tableIds.elements.isEmpty()) {

            if (((room.RoomDatabaseHolder) target).cleanupTracker == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            sqlite.InvalidationTracker tracker = ((room.RoomDatabaseHolder) target).cleanupTracker;
            if (tracker != null) {
                tracker.execute();
            } else {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
        }

        return tableIds;
    }

}
