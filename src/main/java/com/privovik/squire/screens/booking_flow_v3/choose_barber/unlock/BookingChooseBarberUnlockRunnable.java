/*
 * Runnable for the barber unlock screen that either hides a button after its animation or shows
 * the soft keyboard for an EditText. Which one runs is fixed by the constructor used. The button
 * form stores a visibility flag. The keyboard form can try the view's insets controller first and
 * otherwise uses the InputMethodManager.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

import com.privovik.squireui.buttons.PrimaryButton;

import g5.b3_2;

import kotlin.jvm.internal.Intrinsics;

import s4.d_2;
import s4.i_2;

public final class BookingChooseBarberUnlockRunnable implements Runnable {
    // 0: ends the button animation; 1: shows the soft keyboard for the view
    public final int action;

    public final View view;
    public final boolean flag;

    /**
     * This constructor always sets flag to false, so run skips the insets controller and goes
     * straight to InputMethodManager.showSoftInput.
     */
    public BookingChooseBarberUnlockRunnable(EditText editText) {
        this.action = 1;
        this.view = editText;
        this.flag = false;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean handled;
        boolean shown;
        int action = this.action;
        boolean flag = this.flag;
        View view = this.view;
        switch (action) {
            case 0:
                BookingChooseBarberUnlockFragment.Companion companion = BookingChooseBarberUnlockFragment.Companion;
                Intrinsics.checkNotNullParameter(view, "$this_startButtonAnimation");
                // A false flag sets the button to View.GONE (8); a true flag leaves its visibility
                // as it is.
                if (!flag) {
                    view.setVisibility(8);
                    return;
                }
                return;
            default:
                // This path counts as handled only when ViewCompat.j returns a non-null
                // controller, after which a.Q() is called on it.
                if (flag) {
                    b3_2 controller = ViewCompat.j(view);
                    if (controller != null) {
                        controller.a.Q();
                        shown = true;
                    } else {
                        shown = false;
                    }
                    handled = shown;
                } else {
                    handled = false;
                }
                // Fall back to the input method manager when the insets controller did not show the keyboard
                if (!handled) {
                    Context context = view.getContext();
                    Object lock = i_2.a;
                    // The InputMethodManager is looked up from the view's context and asked to
                    // show input for this view with flag 1.
                    d_2.b(context, InputMethodManager.class).showSoftInput(view, 1);
                    return;
                }
                return;
        }
    }

    /**
     * Button form: the visible argument goes into flag and the action is set to 0.
     */
    public BookingChooseBarberUnlockRunnable(boolean visible, PrimaryButton primaryButton) {
        this.action = 0;
        this.flag = visible;
        this.view = primaryButton;
    }
}
