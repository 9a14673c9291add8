/*
 * Takes each formatted phone string, puts the binding's country code text in front of it, parses
 * the result and stores it on the phone input, then notifies that input's change listener.
 */
package com.privovik.squireui.inputs;

import com.privovik.common.PhoneKt;
import com.privovik.squireui.databinding.InputSquirePhoneBinding;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import kotlin.jvm.internal.Intrinsics;

public final class SquirePhoneFormatListener implements InternationalPhoneTextWatcher.OnPhoneFormattedListener {


    /**
     * Both fields are held as Object and cast in onPhoneFormatted; they must be an
     * InputSquirePhoneBinding and a SquirePhoneInput, or the casts throw ClassCastException.
     */
    public final Object binding;
    public final Object phoneInput;

    public SquirePhoneFormatListener(Object binding, Object phoneInput) {

        this.binding = binding;
        this.phoneInput = phoneInput;
    }

    @Override
    public final void onPhoneFormatted(String formattedPhone) {

        InputSquirePhoneBinding phoneBinding = (InputSquirePhoneBinding)this.binding;

        SquirePhoneInput input = (SquirePhoneInput)this.phoneInput;

        Intrinsics.checkNotNullParameter(phoneBinding, "$this_apply");
        Intrinsics.checkNotNullParameter(input, "this$0");
        // The two parts are joined with no separator, e.g. code text "+1" and "555 0100" give
        // "+1555 0100"; the listener gets this raw string together with the parsed number, which
        // is stored on the input first.
        String number = phoneBinding.countryCodeText.getText() + formattedPhone;
        PhoneNumber phoneNumber = PhoneKt.parsePhone(number);
        input.phoneNumber = phoneNumber;
        input.getOnPhoneChangeListener().invoke(number, phoneNumber);
    }




}
