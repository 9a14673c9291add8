package com.privovik.squireui.widgets;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance per digit key; type records which key created the listener (every key behaves the
 * same: it reports the digit written on it).
 */
public final class NumberKeyClickListener implements View.OnClickListener {
    public final int type;
    public final NumberKeyboard keyboard;
    public final TextView keyView;

    public NumberKeyClickListener(NumberKeyboard keyboard, TextView keyView, int type) {
        this.type = type;
        this.keyboard = keyboard;
        this.keyView = keyView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NumberKeyboard numberKeyboard = this.keyboard;
        Intrinsics.checkNotNullParameter(numberKeyboard, "this$0");
        // With no OnNumberInput set, the click is ignored and the key text is never parsed.
        NumberKeyboard.OnNumberInput onNumberInput = numberKeyboard.onClick;
        if (onNumberInput != null) {
            // The key label is a plain integer such as "7".
            onNumberInput.onNumber(Integer.parseInt(this.keyView.getText().toString()));
        }
    }
}
