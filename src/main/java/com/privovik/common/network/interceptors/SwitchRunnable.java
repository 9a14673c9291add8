/*
 * Runs one deferred action picked by an integer selector, on three untyped argument slots that
 * each branch casts to its own types. It covers a network error toast, a splash message, a
 * calendar date swap, a list scroll after new items, forwards to static helpers, a guarded
 * connection-pool job, a LaunchDarkly store write, the two steps of showing a balloon popup, and
 * delivering an OkHttp result or failure. Case 12 lays out and shows the balloon and queues a new
 * instance with selector 13 on the balloon card. That second instance later places the arrow, so
 * the arrow work always runs after the show step.
 */
package com.privovik.common.network.interceptors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import balloon.Balloon;
import balloon.BalloonAlignment;
import balloon.BalloonArrowAlignment;
import balloon.BalloonArrowSide;
import balloon.BalloonArrowSideCompanion;
import balloon.BalloonDismissRunnable;
import balloon.BalloonOptions;
import balloon.BalloonPlacement;
import balloon.BalloonShowRunnable;
import balloon.BalloonSwitchMaps;

import bindings.BalloonBinding;

import calls.OkHttpCall;
import calls.OkHttpCallback;
import calls.OkHttpRequest;
import calls.OkHttpResponse;

import com.privovik.splash.SplashFragment;
import com.privovik.splash.databinding.FragmentSplashBinding;
import com.privovik.squire.data.features.appointments.ToStringHelper;
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.BookingChooseTimeCalendarWidget;
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.BookingChooseTimeCalendarWidgetKt;
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.SelectedDateAnimationType;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.list.SquireRecyclerView;
import com.privovik.squireui.list.SquireRecyclerView$setItems$lambda$4$$inlined$doOnAttach$1;
import com.privovik.squireui.list.SquireRecyclerView$setItems$lambda$4$lambda$3$$inlined$doOnLayout$1;
import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.kizitonwose.calendarview.CalendarView;
import com.launchdarkly.sdk.android.t0_2;
import com.launchdarkly.sdk.c_2;
import com.skydoves.balloon.vectortext.VectorTextView;

import connection.Callback;
import connection.ConnectionPool;

import kotlin.jvm.functions.Function0;

import imagesupport.ColorStateListHelper;

import java.io.IOException;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.NoWhenBranchMatchedException;

import math.MathUtils;

import okhttp3.Response;

import runnables.PostRunnable;

import runtime.Intrinsics;

import app.support.TaggedHolder;

import tasks.ResultConsumer;

import text.StringExtensions;

import tuples.IntPair;

import viewsupport.ViewCompatHelper;
import viewsupport.ViewCompatSetter;

/**
 * Runs one of several deferred actions, chosen by {@link #selector}, on up to three captured arguments.
 */
public final class SwitchRunnable implements Runnable {

    /**
     * Values 0 to 14 pick a named case. Any other value falls through to the default branch, which
     * treats the slots as a failed call, its callback and a Throwable.
     */
    public final int selector;
    /**
     * Each branch casts these slots to the types it expects, so a selector paired with the wrong
     * slot contents fails with a ClassCastException only when run() executes.
     */
    public final Object firstArg;
    public final Object thirdArg;
    public final Object secondArg;

    /**
     * Stores the slots in parameter order: first, second, third.
     */
    public SwitchRunnable(Object firstArg, Object secondArg, Object thirdArg, int selector) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        // Stays null unless case 12 finds the balloon can be shown. Case 12 then uses it as its
        // go-ahead flag.
        Boolean shown = null;
        switch (this.selector) {
            case 0:
                // The message reads "Network error: <code>: <field P of the response>. <body>",
                // with the body passed through truncate with a limit of 100.
                ErrorToastInterceptor errorToastInterceptor = (ErrorToastInterceptor) this.firstArg;
                Response response = (Response) this.secondArg;
                String body = (String) this.thirdArg;
                // Each checkNotNullParameter throws at once if its argument is null, and names the
                // argument in the exception.
                Intrinsics.checkNotNullParameter(errorToastInterceptor, "this$0");
                Intrinsics.checkNotNullParameter(response, "$response");
                int code = response.code();
                // A null body skips truncate and is appended as null.
                String truncatedBody = body != null ? StringExtensions.truncate(100, body) : null;
                String message = ToStringHelper.newBuilder("Network error: ", code, ": ")
                        .append(response.P).append(". ").append(truncatedBody).toString();
                // The literal 1 is Toast.LENGTH_LONG.
                Toast.makeText(errorToastInterceptor.context, message, 1).show();
                return;
            case 1:
                FragmentSplashBinding fragmentSplashBinding = (FragmentSplashBinding) this.firstArg;
                // The slots are crossed here: the message text comes from thirdArg and the button
                // text from secondArg, matching the String overload of the constructor.
                String resolvedMsgText = (String) this.thirdArg;
                String resolvedButtonText = (String) this.secondArg;
                SplashFragment.Companion companion = SplashFragment.Companion;
                Intrinsics.checkNotNullParameter(fragmentSplashBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(resolvedMsgText, "$resolvedMsgText");
                Intrinsics.checkNotNullParameter(resolvedButtonText, "$resolvedButtonText");
                // 0 is View.VISIBLE, so the container appears and the two texts are then filled
                // in.
                fragmentSplashBinding.messageContainer.setVisibility(0);
                fragmentSplashBinding.messageText.setText(resolvedMsgText);
                fragmentSplashBinding.messageButton.setText(resolvedButtonText);
                return;
            case 2:
                // Hides one view, marks the widget's animation as Showing, then finds the calendar
                // inside the other view and shows the widget's selected date in it.
                ViewGroup viewToHide = (ViewGroup) this.firstArg;
                BookingChooseTimeCalendarWidget calendarWidget = (BookingChooseTimeCalendarWidget) this.secondArg;
                ViewGroup viewToShow = (ViewGroup) this.thirdArg;
                int calendarWidgetFlags = BookingChooseTimeCalendarWidget.classFlags;
                Intrinsics.checkNotNullParameter(viewToHide, "$viewToHide");
                Intrinsics.checkNotNullParameter(calendarWidget, "this$0");
                Intrinsics.checkNotNullParameter(viewToShow, "$viewToShow");
                // 8 is View.GONE, so the hidden view also gives up its layout space.
                viewToHide.setVisibility(8);
                calendarWidget.selectedDateAnimationType = SelectedDateAnimationType.Showing;
                CalendarView findCalendarView = BookingChooseTimeCalendarWidgetKt.findCalendarView(viewToShow);
                // Throws if viewToShow holds no CalendarView, instead of passing null on to
                // showSelectedDate.
                Intrinsics.checkNotNull(findCalendarView);
                BookingChooseTimeCalendarWidget.showSelectedDate(findCalendarView, calendarWidget.selectedDate);
                return;
            case 3:
                // Scrolls the list to the top once the given items are in place, then runs the
                // optional callback. If the view is not attached yet, the whole check is deferred
                // until it is.
                SquireRecyclerView squireRecyclerView = (SquireRecyclerView) this.firstArg;
                List items = (List) this.secondArg;
                Function0 invokeCallback = (Function0) this.thirdArg;
                int recyclerViewFlags = SquireRecyclerView.classFlags;
                Intrinsics.checkNotNullParameter(squireRecyclerView, "this$0");
                Intrinsics.checkNotNullParameter(items, "$items");
                WeakHashMap weakHashMap = ViewCompat.a;
                if (ViewCompatHelper.isAttachedToWindow(squireRecyclerView)) {
                    // Stops here without calling the callback when scrolling on change is off, or
                    // when the list reached through the adapter no longer equals the items this
                    // task was made for.
                    if (!squireRecyclerView.scrollOnItemsChange || !Intrinsics.areEqual(squireRecyclerView.getAdapter().R.f, items)) {
                        return;
                    }
                    // Scrolls now only if the view has been laid out and no layout is pending.
                    // Otherwise a layout listener does the scroll after the next layout pass.
                    if (ViewCompatHelper.isLaidOut(squireRecyclerView) && !squireRecyclerView.isLayoutRequested()) {
                        SquireRecyclerView.scrollToTop(squireRecyclerView);
                    } else {
                        squireRecyclerView.addOnLayoutChangeListener(new SquireRecyclerView$setItems$lambda$4$lambda$3$$inlined$doOnLayout$1(squireRecyclerView));
                    }
                    // The callback is optional. It runs right after the scroll is done or
                    // scheduled, so it can run before a deferred scroll happens.
                    if (invokeCallback != null) {
                        invokeCallback.invoke();
                        return;
                    }
                    return;
                }
                // The attach listener receives the same view, items and callback, so the checks
                // above are repeated once the view is attached.
                squireRecyclerView.addOnAttachStateChangeListener(new SquireRecyclerView$setItems$lambda$4$$inlined$doOnAttach$1(squireRecyclerView, squireRecyclerView, items, invokeCallback));
                return;
            case 4:
                // Cases 4 to 9 only unpack the slots and pass them, in the order written, to
                // static methods of other classes.
                Utils.e((Callable) this.firstArg, (Executor) this.secondArg, (ResultConsumer) this.thirdArg);
                return;
            case 5:
                SessionManager.b((SessionManager) this.firstArg, (Context) this.secondArg, (PerfSession) this.thirdArg);
                return;
            case 6:
                TransportManager.f((TransportManager) this.firstArg, (TraceMetric) this.secondArg, (ApplicationProcessState) this.thirdArg);
                return;
            case 7:
                TransportManager.e((TransportManager) this.firstArg, (NetworkRequestMetric) this.secondArg, (ApplicationProcessState) this.thirdArg);
                return;
            case 8:
                TransportManager.a((TransportManager) this.firstArg, (GaugeMetric) this.secondArg, (ApplicationProcessState) this.thirdArg);
                return;
            case 9:
                // Unlike its neighbours, this call passes thirdArg before secondArg.
                ConfigGetParameterHandler.a((BiConsumer) this.firstArg, (String) this.thirdArg, (ConfigContainer) this.secondArg);
                return;
            case 10:
                TaggedHolder holder = (TaggedHolder) this.firstArg;
                String key = (String) this.thirdArg;
                Callback callback = (Callback) this.secondArg;
                // getClass() is here only for its effect: it throws a NullPointerException at once
                // if holder is null.
                holder.getClass();
                // Any Exception from process goes to reportError instead of propagating. The
                // finally block calls onComplete on both paths, after a normal return and after an
                // error.
                try {
                    ((ConnectionPool) holder.secondary).process(key, callback);
                    return;
                } catch (Exception e) {
                    holder.reportError(e);
                    return;
                } finally {
                    callback.onComplete();
                }
            case 11:
                t0_2 store = (t0_2) this.firstArg;
                c_2 ldContext = (c_2) this.secondArg;
                String value = (String) this.thirdArg;
                // Throws if store is null before the key is built.
                store.getClass();
                // The key joins the fixed prefix anonKey_ with field N of the context, under the
                // fixed namespace LaunchDarkly.
                store.e("LaunchDarkly", "anonKey_" + ldContext.N, value);
                return;
            case 12:
                // Shows the balloon in four steps: check it can appear, size its window and style
                // its arrow, pick animations, then work out the drop-down offset from the
                // placement.
                Balloon balloon = (Balloon) this.firstArg;
                View mainAnchor = (View) this.secondArg;
                BalloonPlacement placement = (BalloonPlacement) this.thirdArg;
                int balloonFlags = Balloon.classFlags;
                Intrinsics.checkNotNullParameter(balloon, "this$0");
                Intrinsics.checkNotNullParameter(mainAnchor, "$mainAnchor");
                Intrinsics.checkNotNullParameter(placement, "$placement");
                Boolean canShow = balloon.canShow(mainAnchor);
                // Only a true result sets shown, so a false result skips the whole block and the
                // method returns.
                if (canShow) {
                    shown = canShow;
                }
                if (shown != null) {
                    shown.booleanValue();
                    BalloonOptions balloonOptions = balloon.options;
                    balloonOptions.getClass();
                    // isShowing is set before any sizing or window calls.
                    balloon.isShowing = true;
                    long autoDismissDuration = balloonOptions.autoDismissDuration;
                    // -1 means no auto-dismiss. Any other value is a delay in milliseconds: with
                    // 3000, the dismiss runnable runs three seconds after this point.
                    if (autoDismissDuration != -1L) {
                        ((Handler) balloon.handler.getValue()).postDelayed((BalloonDismissRunnable) balloon.autoDismissRunnable.getValue(), autoDismissDuration);
                    }
                    balloonOptions.getClass();
                    BalloonBinding balloonBinding = balloon.binding;
                    VectorTextView balloonText = balloonBinding.balloonText;
                    Intrinsics.checkNotNullExpressionValue(balloonText, "balloonText");
                    View balloonCard = balloonBinding.balloonCard;
                    Intrinsics.checkNotNullExpressionValue(balloonCard, "balloonCard");
                    balloon.applyTextLayout(balloonCard, balloonText);
                    // A MeasureSpec of 0 is UNSPECIFIED, so the root measures at the size it wants
                    // before the window's width and height are set.
                    balloonBinding.root.measure(0, 0);
                    PopupWindow bodyWindow = balloon.bodyWindow;
                    bodyWindow.setWidth(balloon.balloonWidth());
                    bodyWindow.setHeight(balloon.balloonHeight());
                    // -1 is MATCH_PARENT, so the text fills its parent in both directions.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                    balloonBinding.balloonText.setLayoutParams(layoutParams);
                    // The arrow view is a square, arrowSize on each side.
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(balloonOptions.arrowSize, balloonOptions.arrowSize);
                    ImageView balloonArrow = balloonBinding.balloonArrow;
                    balloonArrow.setLayoutParams(layoutParams2);
                    balloonArrow.setAlpha(balloonOptions.arrowAlpha);
                    balloonArrow.setPadding(0, balloonOptions.arrowTopPadding, 0, 0);
                    int arrowColor = balloonOptions.arrowColor;
                    // Integer.MIN_VALUE marks an unset arrow colour. In that case the arrow is
                    // tinted with the balloon's background colour.
                    if (arrowColor != Integer.MIN_VALUE) {
                        ColorStateListHelper.setImageTintList(balloonArrow, ColorStateList.valueOf(arrowColor));
                    } else {
                        ColorStateListHelper.setImageTintList(balloonArrow, ColorStateList.valueOf(balloonOptions.backgroundColor));
                    }
                    balloonArrow.setOutlineProvider(ViewOutlineProvider.BOUNDS);
                    // Queued on the card's message queue, so the arrow placement in case 13 runs
                    // only after this method has finished.
                    balloonCard.post(new SwitchRunnable(balloon, mainAnchor, balloonArrow, 13));
                    balloon.refreshArrow();
                    PopupWindow overlayWindow = balloon.overlayWindow;
                    int animationStyle = balloonOptions.animationStyle;
                    // Integer.MIN_VALUE means no explicit overlay style. The mapped value 1 picks
                    // the fade style, and any other value picks the normal style.
                    if (balloonOptions.overlayAnimationStyle == Integer.MIN_VALUE) {
                        switch (BalloonSwitchMaps.$SwitchMap$balloon$BalloonArrowSide[balloonOptions.overlayAnimation.ordinal()]) {
                            case 1:
                                overlayWindow.setAnimationStyle(R.style.Balloon_Fade_Anim);
                                break;
                            default:
                                overlayWindow.setAnimationStyle(R.style.Balloon_Normal_Anim);
                                break;
                        }
                    } else {
                        overlayWindow.setAnimationStyle(balloonOptions.overlayAnimationStyle);
                    }
                    if (animationStyle == Integer.MIN_VALUE) {
                        // Only ordinals 0 to 4 are handled. Any other ordinal leaves the body
                        // window's animation style as it was.
                        switch (balloonOptions.animation.ordinal()) {
                            case 0:
                                bodyWindow.setAnimationStyle(R.style.Balloon_None_Anim);
                                break;
                            case 1:
                                bodyWindow.setAnimationStyle(R.style.Balloon_Elastic_Anim);
                                break;
                            case 2:
                                bodyWindow.setAnimationStyle(R.style.Balloon_Fade_Anim);
                                break;
                            case 3:
                                View contentView = bodyWindow.getContentView();
                                Intrinsics.checkNotNullExpressionValue(contentView, "getContentView(...)");
                                // 4 is View.INVISIBLE. The content is hidden and handed, with the
                                // reveal duration, to a queued PostRunnable, and the dispose style
                                // is set.
                                contentView.setVisibility(4);
                                contentView.post(new PostRunnable(contentView, balloonOptions.revealDuration, 1));
                                bodyWindow.setAnimationStyle(R.style.Balloon_Normal_Dispose_Anim);
                                break;
                            case 4:
                                bodyWindow.setAnimationStyle(R.style.Balloon_Overshoot_Anim);
                                break;
                        }
                    } else {
                        bodyWindow.setAnimationStyle(animationStyle);
                    }
                    // Queued on the wrapper, so this show runnable runs after the showAsDropDown
                    // call below.
                    BalloonShowRunnable showRunnable = new BalloonShowRunnable(balloon, 0);
                    balloonBinding.balloonWrapper.post(showRunnable);
                    // Offset of the balloon from the anchor, by placement type and alignment.
                    IntPair offset;
                    // The sizes used below come from placement.anchor, but the drop-down is
                    // anchored on mainAnchor. The direction factor multiplies the whole x term,
                    // offset included, so a factor of -1 mirrors it.
                    int placementOrdinal = placement.type.ordinal();
                    int direction = balloonOptions.layoutDirectionFactor;
                    BalloonAlignment alignment = placement.align;
                    View anchorView = placement.anchor;
                    int yOffset = placement.yOffset;
                    int xOffset = placement.xOffset;
                    // Placement 0 puts the balloon beside, above or below the anchor's edges. With
                    // alignment 2, an anchor 100x40, a balloon 60x30, zero offsets and direction
                    // 1, x = 50-30 = 20 and y = -(40+30) = -70, so the balloon's bottom meets the
                    // anchor's top.
                    if (placementOrdinal == 0) {
                        int halfAnchorWidth = MathUtils.roundToInt(anchorView.getMeasuredWidth() * 0.5f);
                        int halfAnchorHeight = MathUtils.roundToInt(anchorView.getMeasuredHeight() * 0.5f);
                        int halfWidth = MathUtils.roundToInt(balloon.balloonWidth() * 0.5f);
                        int halfHeight = MathUtils.roundToInt(balloon.balloonHeight() * 0.5f);
                        int alignOrdinal = alignment.ordinal();
                        if (alignOrdinal == 0) {
                            // Alignment 0 puts the balloon to the left of the anchor, centred on
                            // it vertically. With anchor height 40 and balloon height 30, y =
                            // -(15+20) = -35, so both centres sit 20 above the anchor's bottom.
                            offset = new IntPair(Integer.valueOf((-balloon.balloonWidth() + xOffset) * direction), Integer.valueOf(-(halfHeight + halfAnchorHeight) + yOffset));
                        } else if (alignOrdinal == 1) {
                            offset = new IntPair(Integer.valueOf((anchorView.getMeasuredWidth() + xOffset) * direction), Integer.valueOf(-(halfHeight + halfAnchorHeight) + yOffset));
                        } else if (alignOrdinal == 2) {
                            int balloonHeight = balloon.balloonHeight();
                            offset = new IntPair(Integer.valueOf((halfAnchorWidth - halfWidth + xOffset) * direction), Integer.valueOf(-(anchorView.getMeasuredHeight() + balloonHeight) + yOffset));
                        } else {
                            if (alignOrdinal != 3) {
                                // Alignment ordinals past 3 are rejected with an exception, not
                                // treated as a default.
                                throw new NoWhenBranchMatchedException();
                            }
                            // Alignment 3 keeps y at the raw offset, so the balloon hangs directly
                            // below the anchor's bottom edge, centred horizontally.
                            offset = new IntPair(Integer.valueOf((halfAnchorWidth - halfWidth + xOffset) * direction), Integer.valueOf(yOffset));
                        }
                    } else if (placementOrdinal == 1) {
                        // Placement 1 uses the placement offsets unchanged.
                        offset = new IntPair(Integer.valueOf(xOffset), Integer.valueOf(yOffset));
                    } else if (placementOrdinal == 2) {
                        // Placement 2 measures from the anchor's centre instead of its edges. With
                        // alignment 3 and anchor height 40, y = -20, so the balloon's top sits at
                        // the anchor's vertical middle.
                        int halfAnchorWidth = MathUtils.roundToInt(anchorView.getMeasuredWidth() * 0.5f);
                        int halfAnchorHeight = MathUtils.roundToInt(anchorView.getMeasuredHeight() * 0.5f);
                        int halfWidth = MathUtils.roundToInt(balloon.balloonWidth() * 0.5f);
                        int halfHeight = MathUtils.roundToInt(balloon.balloonHeight() * 0.5f);
                        int alignOrdinal = alignment.ordinal();
                        if (alignOrdinal == 0) {
                            offset = new IntPair(Integer.valueOf((halfAnchorWidth - balloon.balloonWidth() + xOffset) * direction), Integer.valueOf(-halfHeight - halfAnchorHeight + yOffset));
                        } else if (alignOrdinal == 1) {
                            offset = new IntPair(Integer.valueOf((halfAnchorWidth + xOffset) * direction), Integer.valueOf(-halfHeight - halfAnchorHeight + yOffset));
                        } else if (alignOrdinal == 2) {
                            offset = new IntPair(Integer.valueOf((halfAnchorWidth - halfWidth + xOffset) * direction), Integer.valueOf(-(balloon.balloonHeight() + halfAnchorHeight) + yOffset));
                        } else {
                            if (alignOrdinal != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            offset = new IntPair(Integer.valueOf((halfAnchorWidth - halfWidth + xOffset) * direction), Integer.valueOf(-halfAnchorHeight + yOffset));
                        }
                    } else {
                        // Placement ordinals other than 0, 1 and 2 throw.
                        throw new NoWhenBranchMatchedException();
                    }
                    // showAsDropDown treats these values as offsets from the anchor's bottom-left
                    // corner.
                    bodyWindow.showAsDropDown(mainAnchor, ((Number) offset.first).intValue(), ((Number) offset.second).intValue());
                    return;
                }
                return;
            case 13:
                // Runs after case 12 has queued it. It may flip the arrow side, then rotates and
                // positions the arrow against the balloon card and sets its visibility.
                Balloon arrowBalloon = (Balloon) this.firstArg;
                View anchor = (View) this.secondArg;
                ImageView arrowView = (ImageView) this.thirdArg;
                int arrowBalloonFlags = Balloon.classFlags;
                Intrinsics.checkNotNullParameter(arrowBalloon, "this$0");
                Intrinsics.checkNotNullParameter(anchor, "$anchor");
                Intrinsics.checkNotNullParameter(arrowView, "$this_with");
                BalloonOptions arrowOptions = arrowBalloon.options;
                // Flip the arrow side when the balloon ended up on the other side of the anchor.
                if (arrowOptions.arrowAlignment != BalloonArrowAlignment.ALIGN_FIXED) {
                    // Compares the content's top-left point on screen with the anchor's visible
                    // rectangle. For example, a TOP arrow with content at y 500 and an anchor
                    // bottom at 600 becomes BOTTOM.
                    Rect rect = new Rect();
                    anchor.getGlobalVisibleRect(rect);
                    int[] location = new int[2];
                    arrowBalloon.bodyWindow.getContentView().getLocationOnScreen(location);
                    BalloonArrowSide verticalSide = arrowOptions.arrowSide;
                    BalloonArrowSide topSide = BalloonArrowSide.TOP;
                    if (verticalSide == topSide && location[1] < rect.bottom) {
                        arrowOptions.arrowSide = BalloonArrowSide.BOTTOM;
                    } else if (verticalSide == BalloonArrowSide.BOTTOM && location[1] > rect.top) {
                        arrowOptions.arrowSide = topSide;
                    }
                    // This rereads the side after the vertical check. A flipped side is TOP or
                    // BOTTOM, so at most one flip happens per run.
                    BalloonArrowSide horizontalSide = arrowOptions.arrowSide;
                    BalloonArrowSide startSide = BalloonArrowSide.START;
                    if (horizontalSide == startSide && location[0] < rect.right) {
                        arrowOptions.arrowSide = BalloonArrowSide.END;
                    } else if (horizontalSide == BalloonArrowSide.END && location[0] > rect.left) {
                        arrowOptions.arrowSide = startSide;
                    }
                    arrowBalloon.refreshArrow();
                }
                BalloonBinding arrowBinding = arrowBalloon.binding;
                View arrow = arrowBinding.balloonArrow;
                BalloonArrowSideCompanion sideCompanion = BalloonArrowSide.Companion;
                BalloonArrowSide arrowSide = arrowOptions.arrowSide;
                sideCompanion.getClass();
                Intrinsics.checkNotNullParameter(arrowSide, "<this>");
                // For right-to-left layouts, ordinal 2 becomes END and ordinal 3 becomes START.
                // The swap is local, so arrowOptions.arrowSide keeps its value.
                if (arrowOptions.isRtl) {
                    int sideOrdinal = arrowSide.ordinal();
                    if (sideOrdinal != 2) {
                        if (sideOrdinal == 3) {
                            arrowSide = BalloonArrowSide.START;
                        }
                    } else {
                        arrowSide = BalloonArrowSide.END;
                    }
                }
                // Ordinal 0 puts the arrow rotated 180 at the card's bottom edge, 1 unrotated
                // above its top, 2 rotated -90 left of it, 3 rotated 90 at its right. The ±1
                // overlaps the card by one pixel: a card at y 10, height 80, puts arrow 0 at y 89.
                int resolvedOrdinal = arrowSide.ordinal();
                View arrowCard = arrowBinding.balloonCard;
                if (resolvedOrdinal != 0) {
                    if (resolvedOrdinal != 1) {
                        if (resolvedOrdinal != 2) {
                            if (resolvedOrdinal == 3) {
                                arrow.setRotation(90.0f);
                                arrow.setX(arrowCard.getX() + arrowCard.getWidth() - 1);
                                arrow.setY(arrowBalloon.arrowY(anchor));
                                arrowCard.getWidth();
                                arrow.getY();
                                arrowOptions.getClass();
                                arrow.setForeground(null);
                            }
                        } else {
                            arrow.setRotation(-90.0f);
                            arrow.setX(arrowCard.getX() - arrowOptions.arrowSize + 1);
                            arrow.setY(arrowBalloon.arrowY(anchor));
                            arrow.getY();
                            arrowOptions.getClass();
                            arrow.setForeground(null);
                        }
                    } else {
                        arrow.setRotation(0.0f);
                        arrow.setX(arrowBalloon.arrowX(anchor));
                        arrow.setY(arrowCard.getY() - arrowOptions.arrowSize + 1);
                        arrow.getX();
                        arrowOptions.getClass();
                        arrow.setForeground(null);
                    }
                } else {
                    arrow.setRotation(180.0f);
                    arrow.setX(arrowBalloon.arrowX(anchor));
                    arrow.setY((arrowCard.getY() + arrowCard.getHeight()) - 1);
                    WeakHashMap arrowWeakHashMap = ViewCompat.a;
                    // Only the ordinal 0 branch drops the arrow's elevation to zero.
                    ViewCompatSetter.setElevation(arrow, 0.0f);
                    arrow.getX();
                    arrowCard.getHeight();
                    arrowOptions.getClass();
                    arrow.setForeground(null);
                }
                // Visibility goes on the view passed in the third slot: 0 is VISIBLE, 8 is GONE.
                arrowView.setVisibility(arrowOptions.arrowVisible ? 0 : 8);
                return;
            case 14:
                // Checks for cancellation just before delivery. A call cancelled after its
                // response arrived reports IOException("Canceled") to onFailure, and onResponse is
                // never called.
                OkHttpCall okHttpCall = (OkHttpCall) this.firstArg;
                OkHttpCallback okHttpCallback = (OkHttpCallback) this.secondArg;
                OkHttpResponse okHttpResponse = (OkHttpResponse) this.thirdArg;
                OkHttpRequest okHttpRequest = okHttpCall.request;
                if (okHttpRequest.call.isCanceled()) {
                    okHttpCallback.onFailure(okHttpRequest, new IOException("Canceled"));
                    return;
                } else {
                    okHttpCallback.onResponse(okHttpRequest, okHttpResponse);
                    return;
                }
            default:
                // Reached by any selector outside 0 to 14. It passes the call's request and the
                // Throwable from the third slot to onFailure.
                OkHttpCall failedCall = (OkHttpCall) this.firstArg;
                OkHttpCallback failedCallback = (OkHttpCallback) this.secondArg;
                Throwable throwable = (Throwable) this.thirdArg;
                failedCallback.onFailure(failedCall.request, throwable);
                return;
        }
    }

    /**
     * Whenever the second argument's static type is String, Java picks this overload, so that
     * string is stored in thirdArg and the third argument in secondArg. Cases 1, 9, 10 and 11 read
     * their strings from thirdArg.
     */
    public SwitchRunnable(Object firstArg, String thirdArg, Object secondArg, int selector) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
    }
}
