/*
 * Dispatches edit-phone messages on click, with the index passed at construction choosing the
 * action: save, close or resend the auth code. The close path first goes through a keyboard helper
 * and may stop there without sending anything.
 */
package com.privovik.squire.screens.account.edit_phone;

import android.content.Context;
import android.view.View;

import com.privovik.common.presentation.fragments.EffektFragment;
import com.privovik.common.utils.ExtensionsKt;

public final class EditPhoneClickListener implements View.OnClickListener {
    /**
     * 0 saves, 1 closes and any other value resends the auth code.
     */
    public final int index;
    public final EditPhoneFragment fragment;

    public EditPhoneClickListener(EditPhoneFragment editPhoneFragment, int n) {
        this.index = n;
        this.fragment = editPhoneFragment;
    }

    @Override
    public final void onClick(View view) {
        int n = this.index;
        EffektFragment effektFragment = this.fragment;
        switch (n) {
            default: {
                EditPhoneFragment.Companion companion = EditPhoneFragment.Companion;
                effektFragment.dispatchMessage(EditPhone.Msg.ResendAuthCode.INSTANCE);
                return;
            }
            case 1: {
                EditPhoneFragment.Companion companion = EditPhoneFragment.Companion;
                // The context comes from the clicked view rather than the fragment and is handed
                // to the keyboard helper together with that view.
                Context context = view.getContext();
                // close only when the click did not just dismiss the keyboard
                if (ExtensionsKt.hideKeyboard(context, view)) return;
                effektFragment.dispatchMessage(EditPhone.Msg.Close.INSTANCE);
                return;
            }
            case 0: 
        }
        EditPhoneFragment.Companion companion = EditPhoneFragment.Companion;
        effektFragment.dispatchMessage(EditPhone.Msg.Save.INSTANCE);
    }
}
