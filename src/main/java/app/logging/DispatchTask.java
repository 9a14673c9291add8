/*
 * Runs one deferred action picked by an integer type code, so one Runnable class carries many
 * unrelated jobs. The constructor stores a target and one argument, and run() switches on the
 * type, casting both to what that branch expects. The branches show error toasts, place a debug
 * panel, advance or restart a reminder animation, start an indicator animation, report camera
 * readiness, finish a scheduled job, run a runnable then release a semaphore, run a command at
 * lowered thread priority, push changed feature-flag values to analytics listeners, and stop a
 * streamer. Nothing is shared between branches beyond the three fields set at construction.
 */
package app.logging;

import android.app.Application;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import c0.t_2;

import com.privovik.common.analytics.AnalyticsService;
import com.privovik.common.logging.WtfNotifyQaTree;
import com.privovik.common.presentation.navigation.SquireAppNavigator;
import com.privovik.debugpanel.MovableDebugPanelStartView;
import com.privovik.squire.android.app.FeatureConfig;
import com.privovik.squire.data.features.launchdarkly.LaunchDarklyDependencies;
import com.privovik.squire.data.features.launchdarkly.LaunchDarklyIdentifiableService;
import com.privovik.squire.databinding.ComponentSmartReminderBinding;
import com.privovik.squire.screens.home.appointments.SmartReminderView;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.ProcessingIndicator;
import com.privovik.take_photo.capture_photo.CapturePhoto;
import com.privovik.take_photo.capture_photo.CapturePhotoFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.perf.config.DeviceCacheManager;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.v1.TraceMetric;
import com.launchdarkly.sdk.android.i0_2;
import com.launchdarkly.sdk.android.l_2;
import com.launchdarkly.sdk.android.y0_2;
import com.launchdarkly.sdk.android.z_2;

import d1.g_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import lu.b0_2;
import lu.v0_2;

import sh.f_2;

import zm.d_2;
import zm.h_2;

/**
 * Runs one of several deferred actions, chosen by type, on the given target and argument.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run(). The values 14 and 15, and any value outside 0–13 and 16, fall
     * to the default branch.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * The parameter order is target, type, argument, which differs from the field order, so
     * callers must pass the target first.
     */
    public DispatchTask(final Object obj, int type, Object obj2) {
        this.type = type;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        AnimatedVectorDrawable animatedVectorDrawable = null;
        View view = null;
        switch (this.type) {
            case 0:
                WtfNotifyQaTree qaTree = (WtfNotifyQaTree) this.target;
                String message = (String) this.argument;
                Intrinsics.checkNotNullParameter(qaTree, "this$0");
                String text = "Internal Error! " + message;
                Application application = qaTree.application;
                // The same text is shown twice, first with the short duration (0) and then with
                // the long one (1).
                Toast.makeText(application, text, 0).show();
                Toast.makeText(application, "Internal Error! " + message, 1).show();
                return;
            case 1:
                SquireAppNavigator.applyCommandsIfResumed((SquireAppNavigator) this.target, (f_2[]) this.argument);
                return;
            case 2:
                MovableDebugPanelStartView panelView = (MovableDebugPanelStartView) this.target;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.argument;
                int panelClassInit = MovableDebugPanelStartView.CLASS_INIT;
                Intrinsics.checkNotNullParameter(panelView, "this$0");
                Intrinsics.checkNotNullParameter(params, "$params");
                // Only a parent that is a View is used. If the panel has no parent or its parent
                // is not a View, the panel is neither moved nor made visible.
                ViewParent parent = panelView.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                }
                if (view != null) {
                    int width = view.getWidth();
                    int length = panelView.viewSize;
                    // X uses the full free horizontal space less both margins: parent width 1080,
                    // viewSize 120, left 16 and right 24 give (1080-120-16)*1.0-24 = 920.
                    panelView.setX(((float) ((width - length) - params.leftMargin)) * 1.0f - ((float) params.rightMargin));
                    // Y uses 70% of the free vertical space: height 1920, size 120, top 16 and
                    // bottom 24 give (1920-120-16)*0.7-24 = 1248.8-24 = 1224.8.
                    panelView.setY(((float) ((view.getHeight() - length) - params.topMargin)) * 0.7f - ((float) params.bottomMargin));
                    // Visibility becomes VISIBLE (0) only after both coordinates are set, so the
                    // panel is not shown before it is positioned.
                    panelView.setVisibility(0);
                    return;
                }
                return;
            case 3:
                SmartReminderView stepView = (SmartReminderView) this.target;
                SmartReminderView.Step nextStep = (SmartReminderView.Step) this.argument;
                int stepClassInit = SmartReminderView.CLASS_INIT;
                Intrinsics.checkNotNullParameter(stepView, "this$0");
                Intrinsics.checkNotNullParameter(nextStep, "$nextStep");
                stepView.showStep(nextStep);
                return;
            case 4:
                SmartReminderView reminderView = (SmartReminderView) this.target;
                ComponentSmartReminderBinding binding = (ComponentSmartReminderBinding) this.argument;
                int reminderClassInit = SmartReminderView.CLASS_INIT;
                Intrinsics.checkNotNullParameter(reminderView, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // The animation restarts only from IDLE. In any other state it is left running,
                // but the fade view below is reset either way.
                if (reminderView.state == SmartReminderView.State.IDLE) {
                    reminderView.resetViews();
                    // The state becomes ANIMATING before the first step is shown, so a repeat of
                    // this branch while it runs fails the IDLE check and does not restart it.
                    reminderView.state = SmartReminderView.State.ANIMATING;
                    reminderView.binding.linesAnimation.setAnimation(R.raw.smart_reminder_lines);
                    reminderView.showStep(SmartReminderView.Step.STEP_1);
                }
                View fadeView = binding.fadeView;
                Intrinsics.checkNotNull(fadeView);
                // The fade view is hidden (INVISIBLE, 4), and its alpha and translation are set
                // back to 1 and 0.
                fadeView.setVisibility(4);
                fadeView.setAlpha(1.0f);
                fadeView.setTranslationY(0.0f);
                return;
            case 5:
                ProcessingIndicator indicator = (ProcessingIndicator) this.target;
                Drawable drawable = (Drawable) this.argument;
                Intrinsics.checkNotNullParameter(indicator, "this$0");
                // The animation starts only if the indicator is still attached and still
                // processing when this runs, so a post that arrives after processing ended does
                // nothing. A drawable that is not an AnimatedVectorDrawable is ignored.
                if (indicator.isAttachedToWindow() && indicator.processing) {
                    if (drawable instanceof AnimatedVectorDrawable) {
                        animatedVectorDrawable = (AnimatedVectorDrawable) drawable;
                    }
                    if (animatedVectorDrawable != null) {
                        animatedVectorDrawable.start();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                CapturePhotoFragment fragment = (CapturePhotoFragment) this.target;
                g_2 cameraController = (g_2) this.argument;
                int fragmentIndex = CapturePhotoFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(cameraController, "$cameraController");
                // getView() is null once the fragment's view is gone, so the camera-ready message
                // is sent only while the view exists.
                if (fragment.getView() != null) {
                    boolean isFlashAvailable = fragment.isFlashAvailable(cameraController);
                    boolean hasCamera = cameraController.c(t_2.b);
                    fragment.dispatchMessage(new CapturePhoto.Msg.CameraReady(isFlashAvailable, hasCamera));
                    return;
                }
                return;
            case 7:
                JobInfoSchedulerService service = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                int serviceClassInit = JobInfoSchedulerService.N;
                // Passing false to jobFinished tells the system not to reschedule the job.
                service.jobFinished(jobParameters, false);
                return;
            case 8:
                DeviceCacheManager.a((DeviceCacheManager) this.target, (Context) this.argument);
                return;
            case 9:
                AppStartTrace.d((AppStartTrace) this.target, (TraceMetric.Builder) this.argument);
                return;
            case 10:
                s.g_2 asyncHandler = (s.g_2) this.target;
                Runnable runnable = (Runnable) this.argument;
                asyncHandler.getClass();
                // The finally block releases the semaphore even when the runnable throws, so a
                // thread waiting on it is not left blocked. A null semaphore is skipped.
                try {
                    runnable.run();
                    return;
                } finally {
                    Semaphore semaphore = (Semaphore) asyncHandler.R;
                    if (semaphore != null) {
                        semaphore.release();
                    }
                }
            case 11:
                ((s.g_2) this.target).v((Throwable) this.argument);
                return;
            case 12:
                s.g_2 commentHandler = (s.g_2) this.target;
                String msg = (String) this.argument;
                commentHandler.getClass();
                // Any Exception thrown while handing the message on is caught and passed to the
                // handler's t method instead of escaping run().
                try {
                    ((d_2) commentHandler.P).b(msg);
                    return;
                } catch (Exception e) {
                    commentHandler.t(e);
                    return;
                }
            case 13:
                l_2 executor = (l_2) this.target;
                Runnable cmd = (Runnable) this.argument;
                executor.getClass();
                try {
                    // Lowers the current thread's priority to 10, Android's background level,
                    // before the command runs. A failure to change the priority is ignored, so the
                    // command still runs.
                    android.os.Process.setThreadPriority(10);
                } catch (Throwable ignored) {
                }
                cmd.run();
                return;
            case 16:
                z_2 flagStore = (z_2) this.target;
                List updatedKeys = (List) this.argument;
                // Every listener in the store's list is visited. A CopyOnWriteArrayList iterator
                // walks a snapshot, so listeners added or removed meanwhile do not disturb the
                // loop.
                CopyOnWriteArrayList<LaunchDarklyDependencies> listeners = (CopyOnWriteArrayList<LaunchDarklyDependencies>) flagStore.e;
                Iterator<LaunchDarklyDependencies> listenerIterator = listeners.iterator();
                while (listenerIterator.hasNext()) {
                    LaunchDarklyDependencies dependencies = listenerIterator.next();
                    dependencies.getClass();
                    int serviceIndex = LaunchDarklyIdentifiableService.index;
                    AnalyticsService analyticsService = dependencies.analyticsAggregatorService;
                    Intrinsics.checkNotNullParameter(analyticsService, "$analyticsAggregatorService");
                    i0_2 ldClient = dependencies.ldClient;
                    Intrinsics.checkNotNullParameter(ldClient, "$ldClient");
                    FeatureConfig.Companion.getClass();
                    Iterable recognizedKeys = (Iterable) FeatureConfig.all;
                    ArrayList changedConfigs = new ArrayList();
                    // Keeps only configs whose key appears in the updated keys, in
                    // FeatureConfig.all order. Updated keys with no matching config are dropped.
                    for (Object obj : recognizedKeys) {
                        if (updatedKeys.contains(((FeatureConfig) obj).getKey())) {
                            changedConfigs.add(obj);
                        }
                    }
                    int capacity = v0_2.b(b0_2.m(changedConfigs, 10));
                    // The map capacity from the helpers is raised to at least 16.
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap values = new LinkedHashMap(capacity);
                    Iterator configIterator = changedConfigs.iterator();
                    while (configIterator.hasNext()) {
                        FeatureConfig featureConfig = (FeatureConfig) configIterator.next();
                        String keyData = featureConfig.getKey();
                        String value;
                        // Each value is read from the flag client together with the config's
                        // default and stored as text via String.valueOf. Toggle uses a boolean
                        // default, while IntValue and LongValue both go through the int lookup.
                        if (featureConfig instanceof FeatureConfig.Toggle) {
                            value = String.valueOf(ldClient.a(featureConfig.getKey(),
                                    ((Boolean) ((FeatureConfig.Toggle) featureConfig).getDefaultValue()).booleanValue()));
                        } else if (featureConfig instanceof FeatureConfig.IntValue) {
                            String firebaseKey = featureConfig.getKey();
                            int defaultInt = ((FeatureConfig.IntValue) featureConfig).defaultValue;
                            value = String.valueOf(ldClient.c(Integer.valueOf(defaultInt).intValue(), firebaseKey));
                        } else {
                            if (!(featureConfig instanceof FeatureConfig.LongValue)) {
                                // Any other FeatureConfig subtype throws here, which escapes run()
                                // and skips the remaining configs and listeners.
                                throw new NoWhenBranchMatchedException();
                            }
                            String firebaseKey2 = featureConfig.getKey();
                            long defaultLong = ((FeatureConfig.LongValue) featureConfig).defaultValue;
                            value = String.valueOf(ldClient.c((int) Long.valueOf(defaultLong).longValue(), firebaseKey2));
                        }
                        values.put(keyData, value);
                    }
                    // Called once per listener, and with an empty map when none of the updated
                    // keys is recognized.
                    analyticsService.setFeatureFlags(values);
                }
                return;
            default:
                y0_2 streamer = (y0_2) this.target;
                en.b_2 callback = (en.b_2) this.argument;
                // The streamer's fields are reset while holding its own lock, and the callback is
                // invoked only after the lock is released.
                synchronized (streamer) {
                    h_2 eventSource = streamer.a;
                    if (eventSource != null) {
                        eventSource.close();
                    }
                    // Clearing the flag and the source reference after close() leaves the streamer
                    // reading as stopped, whether or not a source was open.
                    streamer.k = false;
                    streamer.a = null;
                    streamer.p.a("Stopped.");
                }
                // A null callback is allowed. Otherwise the callback gets onSuccess(null) once
                // stopping is done.
                if (callback != null) {
                    callback.onSuccess(null);
                    return;
                }
                return;
        }
    }
}
