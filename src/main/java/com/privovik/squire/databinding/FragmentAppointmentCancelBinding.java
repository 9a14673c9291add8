/*
 * Binds the appointment cancel sheet: close button, title, confirmation text, yes and no buttons
 * and a processing indicator, all under a linear root. inflate() always inflates without attaching
 * and then calls addView itself when attachToParent is set, so when a parent is given its layout
 * params still apply to the inflated root. bind() resolves the six children one at a time and
 * stops at the first absent one, reporting its resource name.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.buttons.SecondaryButton;
import com.privovik.squireui.indicators.ProcessingIndicator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.fragment_appointment_cancel. */
public final class FragmentAppointmentCancelBinding implements ViewBinding {
    /**
     * The root is typed LinearLayout, so getRoot() gives callers that type without a cast.
     */
    private final LinearLayout rootView;
    public final CloseButton closeButton;
    public final TextView cancelTitle;
    public final TextView cancelTextConfirmation;
    public final PrimaryButton cancelYes;
    public final SecondaryButton cancelNo;
    public final ProcessingIndicator cancelProcessing;

    public FragmentAppointmentCancelBinding(LinearLayout rootView, CloseButton closeButton, TextView cancelTitle, TextView cancelTextConfirmation, PrimaryButton cancelYes, SecondaryButton cancelNo, ProcessingIndicator cancelProcessing) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.cancelTitle = cancelTitle;
        this.cancelTextConfirmation = cancelTextConfirmation;
        this.cancelYes = cancelYes;
        this.cancelNo = cancelNo;
        this.cancelProcessing = cancelProcessing;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAppointmentCancelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_appointment_cancel, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentAppointmentCancelBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        // ViewBindings.findChildViewById searches the root's children and their descendants, not
        // the root itself, so an ID placed on the root would count as missing.
        CloseButton closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
        if (closeButton == null) throw missing(view, R.id.closeButton);
        TextView cancelTitle = ViewBindings.findChildViewById(rootView, R.id.cancelTitle);
        if (cancelTitle == null) throw missing(view, R.id.cancelTitle);
        TextView cancelTextConfirmation = ViewBindings.findChildViewById(rootView, R.id.cancelTextConfirmation);
        if (cancelTextConfirmation == null) throw missing(view, R.id.cancelTextConfirmation);
        // cancelYes and cancelNo are different button classes, so a layout that swaps their IDs
        // fails here with ClassCastException rather than binding silently.
        PrimaryButton cancelYes = ViewBindings.findChildViewById(rootView, R.id.cancelYes);
        if (cancelYes == null) throw missing(view, R.id.cancelYes);
        SecondaryButton cancelNo = ViewBindings.findChildViewById(rootView, R.id.cancelNo);
        if (cancelNo == null) throw missing(view, R.id.cancelNo);
        ProcessingIndicator cancelProcessing = ViewBindings.findChildViewById(rootView, R.id.cancelProcessing);
        if (cancelProcessing == null) throw missing(view, R.id.cancelProcessing);
        // Reaching this line means all six lookups succeeded, so every field of the new binding is
        // non-null.
        return new FragmentAppointmentCancelBinding(rootView, closeButton, cancelTitle, cancelTextConfirmation, cancelYes, cancelNo, cancelProcessing);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
