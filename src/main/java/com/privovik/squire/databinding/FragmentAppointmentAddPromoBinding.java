/*
 * Binds the promo code sheet: a close button, a labelled code input, an apply button and a
 * processing indicator inside a linear root. inflate() inflates detached and adds the root to the
 * parent only when asked, then bind() resolves each required child in order, throwing at the first
 * one that is absent. The missing() helper builds the message from the ID's resource name, so
 * failures point at the layout entry instead of a raw integer.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.indicators.ProcessingIndicator;
import com.privovik.squireui.inputs.LabeledInput;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.fragment_appointment_add_promo. */
public final class FragmentAppointmentAddPromoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CloseButton closeButton;
    public final LabeledInput addPromoCodeInput;
    public final PrimaryButton addPromoApply;
    public final ProcessingIndicator addPromoProcessing;

    public FragmentAppointmentAddPromoBinding(LinearLayout rootView, CloseButton closeButton, LabeledInput addPromoCodeInput, PrimaryButton addPromoApply, ProcessingIndicator addPromoProcessing) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.addPromoCodeInput = addPromoCodeInput;
        this.addPromoApply = addPromoApply;
        this.addPromoProcessing = addPromoProcessing;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAppointmentAddPromoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_appointment_add_promo, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it;
        // with false a null parent is accepted.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentAppointmentAddPromoBinding bind(View view) {
        // The cast throws ClassCastException if the given root is not a LinearLayout, before any
        // child lookup.
        LinearLayout rootView = (LinearLayout) view;
        CloseButton closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
        if (closeButton == null) throw missing(view, R.id.closeButton);
        LabeledInput addPromoCodeInput = ViewBindings.findChildViewById(rootView, R.id.addPromoCodeInput);
        if (addPromoCodeInput == null) throw missing(view, R.id.addPromoCodeInput);
        PrimaryButton addPromoApply = ViewBindings.findChildViewById(rootView, R.id.addPromoApply);
        if (addPromoApply == null) throw missing(view, R.id.addPromoApply);
        ProcessingIndicator addPromoProcessing = ViewBindings.findChildViewById(rootView, R.id.addPromoProcessing);
        if (addPromoProcessing == null) throw missing(view, R.id.addPromoProcessing);
        return new FragmentAppointmentAddPromoBinding(rootView, closeButton, addPromoCodeInput, addPromoApply, addPromoProcessing);
    }

    /**
     * The exception is returned rather than thrown, so each check can read throw missing(...) and
     * the compiler sees that branch end there.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
