/*
 * Binds the second signup step, a LinearLayout with a back button, a scroll container, first and
 * last name inputs, a phone input and a continue button. bind is the only factory, and it looks up
 * each child by id once at creation.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.inputs.LabeledInput;
import com.privovik.squireui.inputs.PhoneInput;

import androidx.viewbinding.ViewBinding;

public final class FragmentSignupStep2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton back;
    /**
     * The scroll container is exposed so screens can scroll the form directly.
     */
    @NonNull
    public final ScrollView parentScroll;
    @NonNull
    public final LabeledInput firstNameInput;
    @NonNull
    public final LabeledInput lastNameInput;
    @NonNull
    public final PhoneInput phone;
    @NonNull
    public final PrimaryButton continueButton;

    private FragmentSignupStep2Binding(@NonNull LinearLayout rootView, @NonNull ImageButton back, @NonNull ScrollView parentScroll, @NonNull LabeledInput firstNameInput, @NonNull LabeledInput lastNameInput, @NonNull PhoneInput phone, @NonNull PrimaryButton continueButton) {
        this.rootView = rootView;
        this.back = back;
        this.parentScroll = parentScroll;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.phone = phone;
        this.continueButton = continueButton;
    }

    @NonNull
    public static FragmentSignupStep2Binding bind(@NonNull View rootView) {
        // ClassCastException is thrown if the root is not a LinearLayout. Each findViewById result
        // is passed in constructor order, and the two LabeledInput arguments are told apart only
        // by their position.
        return new FragmentSignupStep2Binding((LinearLayout) rootView, rootView.findViewById(R.id.back), rootView.findViewById(R.id.parentScroll), rootView.findViewById(R.id.firstNameInput), rootView.findViewById(R.id.lastNameInput), rootView.findViewById(R.id.phone), rootView.findViewById(R.id.continueButton));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
