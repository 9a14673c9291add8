/*
 * Wraps the contact-information item layout. inflate loads
 * R.layout.component_item_contact_information and hands the root to bind, which looks up the
 * email, first-name, last-name and phone inputs by id and stores them in public final fields for
 * direct access. The root must be a ConstraintLayout, because bind casts it, and all four ids must
 * be present or no binding is built. An instance holds nothing beyond these view references.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.SquireEmailInput;
import com.privovik.squireui.inputs.SquirePhoneInput;
import com.privovik.squireui.inputs.SquireTextInput;

public final class ComponentItemContactInformationBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final SquireEmailInput emailInput;
    public final SquireTextInput firstNameInput;
    public final SquireTextInput lastNameInput;
    public final SquirePhoneInput phoneInput;

    public ComponentItemContactInformationBinding(ConstraintLayout rootView, SquireEmailInput emailInput, SquireTextInput firstNameInput, SquireTextInput lastNameInput, SquirePhoneInput phoneInput) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.phoneInput = phoneInput;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ComponentItemContactInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach fixed at false, so the parent's layout parameters still apply while the
     * returned root stays the inflated view; attaching is then done explicitly. When
     * attachToParent is true, parent must be non-null or addView throws NullPointerException.
     */
    public static ComponentItemContactInformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_contact_information, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemContactInformationBinding bind(View rootView) {
        // Each id is checked in turn, and the first one missing throws a NullPointerException
        // naming that id's resource entry, so a partially filled binding is never returned.
        SquireEmailInput emailInput = ViewBindings.findChildViewById(rootView, R.id.emailInput);
        if (emailInput == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.emailInput));
        SquireTextInput firstNameInput = ViewBindings.findChildViewById(rootView, R.id.firstNameInput);
        if (firstNameInput == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.firstNameInput));
        SquireTextInput lastNameInput = ViewBindings.findChildViewById(rootView, R.id.lastNameInput);
        if (lastNameInput == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lastNameInput));
        SquirePhoneInput phoneInput = ViewBindings.findChildViewById(rootView, R.id.phoneInput);
        if (phoneInput == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.phoneInput));
        // Throws ClassCastException if the root view is not a ConstraintLayout.
        return new ComponentItemContactInformationBinding((ConstraintLayout) rootView, emailInput, firstNameInput, lastNameInput, phoneInput);
    }
}
