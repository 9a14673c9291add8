/*
 * Shows a dialog's content inside a bottom sheet driven by MaterialBottomSheetBehavior. Every
 * setContentView goes through wrapContent, which lazily builds the container via ensureContainer,
 * attaches the behavior and places the child in the sheet frame. The cancelable and
 * canceledOnTouchOutside flags are shared by the outside-tap listener, the accessibility delegate
 * and the behavior's hideable setting. Cancelling can first move the sheet to state 5; the sheet
 * callback then calls cancel() again, and onStart moves a sheet left in that state to state 4.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.material;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class MaterialBottomSheetDialog extends AppCompatDialog {

    /**
     * Created lazily by ensureContainer(); it stays null until the container exists, which onStart
     * and setCancelable check for.
     */
    private MaterialBottomSheetBehavior behavior;
    public FrameLayout container;
    /**
     * Mirrors the dialog's cancelable flag; it decides the sheet's hideable setting, whether
     * outside taps cancel and whether the accessibility dismiss action is offered.
     */
    public boolean cancelable = true;
    /**
     * canceledOnTouchOutside is read from the theme on the first outside tap unless set earlier;
     * canceledOnTouchOutsideResolved records that it no longer needs reading.
     */
    public boolean canceledOnTouchOutside = true;
    public boolean canceledOnTouchOutsideResolved;
    /**
     * When true, cancel() first moves the sheet to state 5 instead of closing right away.
     */
    public boolean animateCancel;

    /**
     * Cancels the dialog once the sheet reaches state 5, finishing an animated cancel or any other
     * move into that state; layout events are ignored.
     */
    public final MaterialBottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new MaterialBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public final void onLayout(View view) {
        }

        @Override
        public final void onStateChanged(View view, int i) {
            if (i == 5) {
                MaterialBottomSheetDialog.this.cancel();
            }
        }
    };

    public MaterialBottomSheetDialog(Context context) {
        // Theme 0 means: use the theme's bottomSheetDialogTheme attribute, or the fallback style.
        this(context, 0);
    }

    public MaterialBottomSheetDialog(Context context, int theme) {
        // The theme is chosen before super runs, when no instance method may be called, which is
        // why resolveTheme is static.
        super(context, theme == 0 ? resolveTheme(context) : theme);
        getDelegate().requestWindowFeature(1);
    }

    /**
     * Returns the resource id of the bottomSheetDialogTheme attribute when the context theme
     * defines it (following references), else the Theme_Design_Light_BottomSheetDialog style.
     */
    private static int resolveTheme(Context context) {
        TypedValue typedValue = new TypedValue();
        return context.getTheme()
            .resolveAttribute(com.privovik.squirecutzconnect.R.attr.bottomSheetDialogTheme,
                typedValue, true)
            ? typedValue.resourceId
            : com.privovik.squirecutzconnect.R.style.Theme_Design_Light_BottomSheetDialog;
    }

    @Override
    public final void cancel() {
        MaterialBottomSheetBehavior bottomSheetBehavior = getBehavior();
        // With animateCancel set and the sheet not yet in state 5, the sheet is moved there and
        // the callback re-enters cancel(); otherwise, including that second call once state 5 is
        // reported, the dialog cancels directly. getBehavior() may build the container as a side
        // effect.
        if (this.animateCancel && bottomSheetBehavior.state != 5) {
            bottomSheetBehavior.setState(5);
        } else {
            super.cancel();
        }
    }

    /**
     * Throws IllegalArgumentException if the layout params are not CoordinatorLayout's or carry no
     * MaterialBottomSheetBehavior.
     */
    public MaterialBottomSheetBehavior findBehavior(FrameLayout frameLayout) {
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
            if (behavior instanceof MaterialBottomSheetBehavior) {
                return (MaterialBottomSheetBehavior) behavior;
            }
            throw new IllegalArgumentException(
                "The view is not associated with BottomSheetBehavior");
        }
        throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
    }

    /** The behavior the sheet gets; by default the one its layout names. */
    public MaterialBottomSheetBehavior createBehavior(FrameLayout bottomSheet) {
        // Subclasses can override this to supply another behavior, which ensureContainer then
        // installs on the sheet's layout params.
        return findBehavior(bottomSheet);
    }

    /**
     * Builds the container once: inflates design_bottom_sheet_dialog, takes the behavior for its
     * design_bottom_sheet frame, installs it on the frame's params, registers the dismiss callback
     * and applies cancelable as hideable. Later calls return the same container.
     */
    public FrameLayout ensureContainer() {
        if (container == null) {
            ViewGroup cast2VG =
                (ViewGroup) View.inflate(getContext(),
                    com.privovik.squirecutzconnect.R.layout.design_bottom_sheet_dialog, null);
            container = (FrameLayout) cast2VG;

            FrameLayout frame = (FrameLayout) container.findViewById(
                com.privovik.squirecutzconnect.R.id.design_bottom_sheet);
            MaterialBottomSheetBehavior from = createBehavior(frame);
            behavior = from;
            // Setting the behavior back on the params makes a behavior returned by an overriding
            // createBehavior the one CoordinatorLayout uses; with the default it is the same
            // object.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) frame.getLayoutParams();
            layoutParams.setBehavior(behavior);
            // The contains check keeps the callback from being registered twice.
            if (!from.callbacks.contains(bottomSheetCallback)) {
                from.callbacks.add(bottomSheetCallback);
            }
            behavior.setHideable(cancelable);
        }
        return container;
    }

    /**
     * Calling this forces the container into existence, so the result is the behavior
     * ensureContainer stored.
     */
    public MaterialBottomSheetBehavior getBehavior() {
        if (behavior == null) {
            ensureContainer();
        }
        return behavior;
    }

    /**
     * Either childView or a non-zero layoutResId supplies the content, and childView wins when
     * both are given. Example: setContentView(id) passes (null, id, null), so the layout is
     * inflated against the coordinator for its params but not attached.
     */
    public final FrameLayout wrapContent(View childView, int layoutResId,
        ViewGroup.LayoutParams layoutParams) {
        FrameLayout ensureContainer = ensureContainer();
        CoordinatorLayout coordinator = ensureContainer.findViewById(
            com.privovik.squirecutzconnect.R.id.coordinator);

        if (layoutResId != 0 && childView == null) {
            childView = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }

        FrameLayout frameLayout = container.findViewById(
            com.privovik.squirecutzconnect.R.id.design_bottom_sheet);
        // Clears the frame so repeated setContentView calls replace the content instead of
        // stacking it.
        frameLayout.removeAllViews();

        // Without explicit params the child keeps the ones it already has, such as those from
        // inflating against the coordinator.
        if (layoutParams == null) {
            frameLayout.addView(childView);
        } else {
            frameLayout.addView(childView, layoutParams);
        }

        // Tapping outside the sheet cancels the dialog when allowed
        coordinator.findViewById(com.privovik.squirecutzconnect.R.id.touch_outside)
            .setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    // Outside taps are ignored unless the dialog is both cancelable and showing.
                    if (MaterialBottomSheetDialog.this.cancelable
                        && MaterialBottomSheetDialog.this.isShowing()) {
                        // The window's windowCloseOnTouchOutside attribute is read once,
                        // defaulting to true, unless setCanceledOnTouchOutside already fixed the
                        // value.
                        if (!MaterialBottomSheetDialog.this.canceledOnTouchOutsideResolved) {
                            TypedArray ta = getContext().obtainStyledAttributes(
                                new int[] {
                                    android.R.attr.windowCloseOnTouchOutside });
                            MaterialBottomSheetDialog.this.canceledOnTouchOutside = ta.getBoolean(0, true);
                            // recycle() must come after the value is read, since the array is
                            // handed back for reuse.
                            ta.recycle();
                            MaterialBottomSheetDialog.this.canceledOnTouchOutsideResolved = true;
                        }
                        if (MaterialBottomSheetDialog.this.canceledOnTouchOutside) {
                            MaterialBottomSheetDialog.this.cancel();
                        }
                    }
                }
            });

        ViewCompat.setAccessibilityDelegate(frameLayout, new AccessibilityDelegateCompat() {
            @Override
            public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Dismissable follows cancelable. The action added here is the same one performAccessibilityAction()
                // accepts for cancelling.
                if (MaterialBottomSheetDialog.this.cancelable) {
                    info.addAction(1048576);
                    info.setDismissable(true);
                    return;
                }
                info.setDismissable(false);
            }

            @Override
            public final boolean performAccessibilityAction(View host, int action, Bundle args) {
                // Only that action is handled here, and only while cancelable; every other action
                // goes to the default handling.
                if (action == 1048576
                    && MaterialBottomSheetDialog.this.cancelable) {
                    MaterialBottomSheetDialog.this.cancel();
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        // Consume touches on the sheet so they don't reach the outside area
        frameLayout.setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return container;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window setup runs after super.onCreate; getWindow() can return null, hence the check.
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            window.setLayout(-1, -1);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A sheet left in state 5, the state that cancels the dialog through the callback, is
        // moved to state 4 on each start; before the container exists there is no behavior to
        // reset.
        MaterialBottomSheetBehavior bottomSheetBehavior = this.behavior;
        if (bottomSheetBehavior != null && bottomSheetBehavior.state == 5) {
            bottomSheetBehavior.setState(4);
        }
    }

    @Override
    public final void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Only a real change is passed on; the behavior's hideable flag follows cancelable once
        // the behavior exists, and ensureContainer applies it otherwise.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            MaterialBottomSheetBehavior bottomSheetBehavior = this.behavior;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setHideable(cancelable);
            }
        }
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Allowing outside-tap cancel also makes the dialog cancelable, since the outside listener
        // checks cancelable first; the explicit value also stops the theme attribute from being
        // read later.
        if (canceledOnTouchOutside && !this.cancelable) {
            this.cancelable = true;
        }
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.canceledOnTouchOutsideResolved = true;
    }

    @Override
    public final void setContentView(int layoutResId) {
        // All three overloads hand the wrapping container, not the child, to the base dialog.
        super.setContentView(wrapContent((View) null, layoutResId, (ViewGroup.LayoutParams) null));
    }

    @Override
    public final void setContentView(View childView) {
        super.setContentView(wrapContent(childView, 0, (ViewGroup.LayoutParams) null));
    }

    @Override
    public final void setContentView(View childView, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(wrapContent(childView, 0, layoutParams));
    }
}
