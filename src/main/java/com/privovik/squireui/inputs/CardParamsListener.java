/*
 * Keeps the card input's cardParams in step with card validity and reports every change through
 * onValidChanged.
 */
package com.privovik.squireui.inputs;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import com.stripe.android.view.CardValidCallback;

public final class CardParamsListener implements CardValidCallback{


    public final SquireCardInput cardInput;

    public CardParamsListener(SquireCardInput cardInput) {
        this.cardInput = cardInput;
    }
    @Override
    public final void onInputChanged(boolean success, Set invalidFields) {
        SquireCardInput input = this.cardInput;

        Intrinsics.checkNotNullParameter(input, "this$0");
        Intrinsics.checkNotNullParameter(invalidFields, "<anonymous parameter 1>");
        // Params are read from the widget only when the input is valid, and any invalid state sets
        // them to null; this happens before the callback, so listeners see the new value.
        input.cardParams = success ? input.getCardWidget().getCardParams() : null;
        input.getOnValidChanged().invoke(success);
    }
}
