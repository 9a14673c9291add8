/*
 * Toggles the country list of a SquirePhoneInput on click. Both switch branches call
 * toggleCountries, so the stored kind never changes the result.
 */
package com.privovik.squireui.inputs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SquirePhoneClickListener implements View.OnClickListener{

    public final int kind;
    public final SquirePhoneInput input;


    public SquirePhoneClickListener(SquirePhoneInput input, int kind) {

        this.kind = kind;
        this.input = input;
    }
    @Override
    public final void onClick(View view) {

        int kind = this.kind;
        SquirePhoneInput phoneInput = this.input;
        // Any value of kind takes the same path, and each path throws NullPointerException if the
        // input is null.
        switch(kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(phoneInput, "this$0");
                phoneInput.toggleCountries();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(phoneInput, "this$0");
                phoneInput.toggleCountries();
            }
        }
    }


}
