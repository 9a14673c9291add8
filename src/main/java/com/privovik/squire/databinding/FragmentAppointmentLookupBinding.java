/*
 * Binds the appointment lookup layout to typed fields for its close button and verification code
 * field. inflate creates the view tree and passes its root to bind. bind casts the root to
 * LinearLayout and resolves both children by ID, throwing before any binding exists if either is
 * missing, so a returned binding holds all three views.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squireui.inputs.VerificationCodeTextfield;

/** View binding of R.layout.fragment_appointment_lookup. */
public final class FragmentAppointmentLookupBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CloseButton buttonClose;
    public final VerificationCodeTextfield fieldVerificationCode;

    public FragmentAppointmentLookupBinding(LinearLayout rootView, CloseButton buttonClose, VerificationCodeTextfield fieldVerificationCode) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.fieldVerificationCode = fieldVerificationCode;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAppointmentLookupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_appointment_lookup, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * A root that is not a LinearLayout fails the cast with ClassCastException before any lookup;
     * buttonClose is checked first, so it is the one reported when both children are missing.
     */
    public static FragmentAppointmentLookupBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        CloseButton buttonClose = ViewBindings.findChildViewById(rootView, R.id.buttonClose);
        if (buttonClose == null) throw missing(view, R.id.buttonClose);
        VerificationCodeTextfield fieldVerificationCode = ViewBindings.findChildViewById(rootView, R.id.fieldVerificationCode);
        if (fieldVerificationCode == null) throw missing(view, R.id.fieldVerificationCode);
        return new FragmentAppointmentLookupBinding(rootView, buttonClose, fieldVerificationCode);
    }

    /**
     * Returns rather than throws the exception so call sites read throw missing(...); the message
     * carries the full resource name, such as <package>:id/buttonClose, and getResourceName throws
     * Resources.NotFoundException for an unknown ID.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
