package com.privovik.squireui.inputs;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import validation.ValidityCallback;

public final class CardParamsListener implements ValidityCallback{


    public final SquireCardInput cardInput;

    public CardParamsListener(SquireCardInput cardInput) {
        this.cardInput = cardInput;
    }
    @Override
    public final void onValidityChanged(boolean success, Set invalidFields) {
        int defaultValue = SquireCardInput.DEFAULT_VALUE;

        SquireCardInput input = this.cardInput;

        Intrinsics.checkNotNullParameter(input, "this$0");
        Intrinsics.checkNotNullParameter(invalidFields, "<anonymous parameter 1>");
        // cardParams holds a value only while the card is valid. Any invalid state clears it to
        // null before onValidChanged is called.
        input.cardParams = success ? input.binding.cardWidget.getCardParams() : null;
        input.onValidChanged.invoke(success);
    }
}
