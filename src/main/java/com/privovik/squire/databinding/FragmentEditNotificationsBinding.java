/*
 * Gives the edit notifications screen typed access to a close button, a processing indicator, nine
 * TextViews named by three events and three channels, and a save button. The constructor is
 * private, so bind is the only way in. bind fetches each view with findViewById and passes them
 * straight to the constructor.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.indicators.ProcessingIndicator;
import com.privovik.squirecutzconnect.R;

public final class FragmentEditNotificationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CloseButton close;
    @NonNull
    public final ProcessingIndicator loading;
    /**
     * First of nine fields of the same TextView type; the compiler cannot tell them apart, so
     * their order in bind matters.
     */
    @NonNull
    public final TextView confirmEmail;
    @NonNull
    public final TextView confirmPhone;
    @NonNull
    public final TextView confirmPush;
    @NonNull
    public final TextView rescheduleEmail;
    @NonNull
    public final TextView reschedulePhone;
    @NonNull
    public final TextView reschedulePush;
    @NonNull
    public final TextView cancelEmail;
    @NonNull
    public final TextView cancelPhone;
    @NonNull
    public final TextView cancelPush;
    @NonNull
    public final PrimaryButton save;

    private FragmentEditNotificationsBinding(@NonNull LinearLayout rootView, @NonNull CloseButton close, @NonNull ProcessingIndicator loading, @NonNull TextView confirmEmail, @NonNull TextView confirmPhone, @NonNull TextView confirmPush, @NonNull TextView rescheduleEmail, @NonNull TextView reschedulePhone, @NonNull TextView reschedulePush, @NonNull TextView cancelEmail, @NonNull TextView cancelPhone, @NonNull TextView cancelPush, @NonNull PrimaryButton save) {
        this.rootView = rootView;
        this.close = close;
        this.loading = loading;
        this.confirmEmail = confirmEmail;
        this.confirmPhone = confirmPhone;
        this.confirmPush = confirmPush;
        this.rescheduleEmail = rescheduleEmail;
        this.reschedulePhone = reschedulePhone;
        this.reschedulePush = reschedulePush;
        this.cancelEmail = cancelEmail;
        this.cancelPhone = cancelPhone;
        this.cancelPush = cancelPush;
        this.save = save;
    }

    /**
     * Arguments match constructor parameters only by position, and the nine TextView slots share
     * one type, so swapping two ids still compiles but binds the wrong views. findViewById
     * searches rootView and its descendants and returns null for an absent id, which is stored
     * unchanged. A root that is not a LinearLayout throws ClassCastException.
     */
    @NonNull
    public static FragmentEditNotificationsBinding bind(@NonNull View rootView) {
        return new FragmentEditNotificationsBinding((LinearLayout) rootView, rootView.findViewById(R.id.close), rootView.findViewById(R.id.loading), rootView.findViewById(R.id.confirmEmail), rootView.findViewById(R.id.confirmPhone), rootView.findViewById(R.id.confirmPush), rootView.findViewById(R.id.rescheduleEmail), rootView.findViewById(R.id.reschedulePhone), rootView.findViewById(R.id.reschedulePush), rootView.findViewById(R.id.cancelEmail), rootView.findViewById(R.id.cancelPhone), rootView.findViewById(R.id.cancelPush), rootView.findViewById(R.id.save));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
