/*
 * Sends one of two messages to the account disabled fragment when a view is clicked, picked by the
 * index fixed at construction.
 */
package com.privovik.squire.screens.account.disabled;

import android.view.View;

import com.privovik.common.presentation.fragments.EffektFragment;

public final class AccountDisabledClickListener implements View.OnClickListener {
    /**
     * Index 0 restores the account; any other value closes the screen.
     */
    public final int index;
    public final AccountDisabledFragment fragment;

    public AccountDisabledClickListener(AccountDisabledFragment accountDisabledFragment, int n) {
        this.index = n;
        this.fragment = accountDisabledFragment;
    }

    @Override
    public final void onClick(View view) {
        int n = this.index;
        EffektFragment effektFragment = this.fragment;
        switch (n) {
            default: {
                AccountDisabledFragment.Companion companion = AccountDisabledFragment.Companion;
                effektFragment.dispatchMessage(AccountDisabled.Msg.CloseScreen.INSTANCE);
                return;
            }
            // Case 0 falls through past the switch to the restore message, while the default
            // branch returns before reaching it.
            case 0: 
        }
        AccountDisabledFragment.Companion companion = AccountDisabledFragment.Companion;
        effektFragment.dispatchMessage(AccountDisabled.Msg.RestoreAccount.INSTANCE);
    }
}
