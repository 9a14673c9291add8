package com.privovik.squireui.widgets;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance per digit key. Every branch behaves the same, so the type only records which key
 * created the listener.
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
        int type = this.type;
        TextView textView = this.keyView;
        NumberKeyboard numberKeyboard = this.keyboard;
        // the parsed digit is discarded; only the callback is notified
        switch (type) {
            case 0: {
                int unsetValue = NumberKeyboard.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(numberKeyboard, "this$0");
                // With no OnNumberInput set, the click is ignored and the key text is never
                // parsed.
                NumberKeyboard.OnNumberInput onNumberInput = numberKeyboard.onClick;
                if (onNumberInput != null) {
                    // parseInt throws NumberFormatException on empty or non-numeric text. The key
                    // label must be a plain integer such as "7" once a callback is attached.
                    Integer.parseInt(textView.getText().toString());
                    onNumberInput.onNumber();
                    return;
                }
                return;
            }
            case 1: {
                int unsetValue = NumberKeyboard.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(numberKeyboard, "this$0");
                NumberKeyboard.OnNumberInput onNumberInput = numberKeyboard.onClick;
                if (onNumberInput != null) {
                    Integer.parseInt(textView.getText().toString());
                    onNumberInput.onNumber();
                    return;
                }
                return;
            }
            case 2: {
                int unsetValue = NumberKeyboard.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(numberKeyboard, "this$0");
                NumberKeyboard.OnNumberInput onNumberInput = numberKeyboard.onClick;
                if (onNumberInput != null) {
                    Integer.parseInt(textView.getText().toString());
                    onNumberInput.onNumber();
                    return;
                }
                return;
            }
            case 3: {
                int unsetValue = NumberKeyboard.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(numberKeyboard, "this$0");
                NumberKeyboard.OnNumberInput onNumberInput = numberKeyboard.onClick;
                if (onNumberInput != null) {
                    Integer.parseInt(textView.getText().toString());
                    onNumberInput.onNumber();
                    return;
                }
                return;
            }
            case 4: {
                int unsetValue = NumberKeyboard.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(numberKeyboard, "this$0");
                NumberKeyboard.OnNumberInput onNumberInput = numberKeyboard.onClick;
                if (onNumberInput != null) {
                    Integer.parseInt(textView.getText().toString());
                    onNumberInput.onNumber();
                    return;
                }
                return;
            }
            case 5: {
                int unsetValue = NumberKeyboard.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(numberKeyboard, "this$0");
                NumberKeyboard.OnNumberInput onNumberInput = numberKeyboard.onClick;
                if (onNumberInput != null) {
                    Integer.parseInt(textView.getText().toString());
                    onNumberInput.onNumber();
                    return;
                }
                return;
            }
            case 6: {
                int unsetValue = NumberKeyboard.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(numberKeyboard, "this$0");
                NumberKeyboard.OnNumberInput onNumberInput = numberKeyboard.onClick;
                if (onNumberInput != null) {
                    Integer.parseInt(textView.getText().toString());
                    onNumberInput.onNumber();
                    return;
                }
                return;
            }
            case 7: {
                int unsetValue = NumberKeyboard.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(numberKeyboard, "this$0");
                NumberKeyboard.OnNumberInput onNumberInput = numberKeyboard.onClick;
                if (onNumberInput != null) {
                    Integer.parseInt(textView.getText().toString());
                    onNumberInput.onNumber();
                    return;
                }
                return;
            }
            case 8: {
                int unsetValue = NumberKeyboard.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(numberKeyboard, "this$0");
                NumberKeyboard.OnNumberInput onNumberInput = numberKeyboard.onClick;
                if (onNumberInput != null) {
                    Integer.parseInt(textView.getText().toString());
                    onNumberInput.onNumber();
                    return;
                }
                return;
            }
            default: {
                int unsetValue = NumberKeyboard.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(numberKeyboard, "this$0");
                NumberKeyboard.OnNumberInput onNumberInput = numberKeyboard.onClick;
                if (onNumberInput != null) {
                    Integer.parseInt(textView.getText().toString());
                    onNumberInput.onNumber();
                    return;
                }
                return;
            }
        }
    }
}
