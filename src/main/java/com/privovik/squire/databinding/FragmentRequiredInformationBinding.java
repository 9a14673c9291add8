/*
 * Binds the required-information form, which is a LinearLayout root holding a close button, a
 * scroll container, name, phone and email inputs and a continue button. bind is the only way to
 * build it, and it looks each child up by id once and stores the result in a final field, so later
 * reads cost no further searches.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import com.google.android.material.button.MaterialButton;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.LabeledInput;
import com.privovik.squireui.inputs.PhoneInput;

import androidx.viewbinding.ViewBinding;

/**
 * The close button and the inputs are separate fields, so screens can wire each one independently.
 */
public final class FragmentRequiredInformationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton close;
    @NonNull
    public final ScrollView parentScroll;
    @NonNull
    public final LabeledInput firstNameInput;
    @NonNull
    public final LabeledInput lastNameInput;
    @NonNull
    public final PhoneInput phone;
    @NonNull
    public final LabeledInput emailInput;
    @NonNull
    public final MaterialButton continueButton;

    private FragmentRequiredInformationBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close, @NonNull ScrollView parentScroll, @NonNull LabeledInput firstNameInput, @NonNull LabeledInput lastNameInput, @NonNull PhoneInput phone, @NonNull LabeledInput emailInput, @NonNull MaterialButton continueButton) {
        this.rootView = rootView;
        this.close = close;
        this.parentScroll = parentScroll;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.phone = phone;
        this.emailInput = emailInput;
        this.continueButton = continueButton;
    }

    @NonNull
    public static FragmentRequiredInformationBinding bind(@NonNull View rootView) {
        // If the view is not a LinearLayout, the cast throws ClassCastException. The other
        // arguments come from findViewById over the root's subtree, passed in the same order as
        // the constructor parameters. Reordering them would store views in the wrong fields, or
        // fail to compile where the types differ.
        return new FragmentRequiredInformationBinding((LinearLayout) rootView, rootView.findViewById(R.id.close), rootView.findViewById(R.id.parentScroll), rootView.findViewById(R.id.firstNameInput), rootView.findViewById(R.id.lastNameInput), rootView.findViewById(R.id.phone), rootView.findViewById(R.id.emailInput), rootView.findViewById(R.id.continueButton));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
