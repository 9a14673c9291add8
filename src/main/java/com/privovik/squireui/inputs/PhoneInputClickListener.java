/*
 * Opens or closes the phone input's country selector on click. The kind given to the constructor
 * makes no difference, because both branches call toggleCountrySelector.
 */
package com.privovik.squireui.inputs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneInputClickListener implements View.OnClickListener{


    public final int kind;
    public final PhoneInput input;

    public PhoneInputClickListener(PhoneInput input, int kind) {

        this.kind = kind;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {

        int kind = this.kind;
        PhoneInput phoneInput = this.input;
        // Kind 0 and every other kind take the same path, including the null check that throws
        // NullPointerException for a missing input.
        switch(kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(phoneInput, "this$0");
                phoneInput.toggleCountrySelector();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(phoneInput, "this$0");
                phoneInput.toggleCountrySelector();
            }
        }
    }


}
