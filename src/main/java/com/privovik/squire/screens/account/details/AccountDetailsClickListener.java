/*
 * Turns clicks into user-action messages for the account details fragment. The index given at
 * construction decides which message onClick dispatches, so one class serves seven different click
 * targets: close, avatar, email, phone, password, notifications and account deletion. Every
 * message is built with the same three constructor arguments, and each click sends exactly one
 * message.
 */
package com.privovik.squire.screens.account.details;

import android.view.View;

import com.privovik.common.presentation.fragments.EffektFragment;

public final class AccountDetailsClickListener implements View.OnClickListener {
    /**
     * Chosen by the caller and never changed. Values 0 to 5 select specific messages, and any
     * other value, negative ones included, falls to the default branch.
     */
    public final int index;
    public final AccountDetailsFragment fragment;

    public AccountDetailsClickListener(AccountDetailsFragment accountDetailsFragment, int n) {
        this.index = n;
        this.fragment = accountDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        int n = this.index;
        EffektFragment effektFragment = this.fragment;
        switch (n) {
            // Reached for every index outside 0..5, so index 6 or -1, for example, requests
            // account deletion.
            default: {
                AccountDetailsFragment.Companion companion = AccountDetailsFragment.Companion;
                effektFragment.dispatchMessage(new AccountDetails.Msg.UserActions.OnDeleteAccountRequested(0L, 1, null));
                return;
            }
            case 5: {
                AccountDetailsFragment.Companion companion = AccountDetailsFragment.Companion;
                effektFragment.dispatchMessage(new AccountDetails.Msg.UserActions.OnChangeNotificationsClicked(0L, 1, null));
                return;
            }
            case 4: {
                AccountDetailsFragment.Companion companion = AccountDetailsFragment.Companion;
                effektFragment.dispatchMessage(new AccountDetails.Msg.UserActions.OnChangePasswordClicked(0L, 1, null));
                return;
            }
            case 3: {
                AccountDetailsFragment.Companion companion = AccountDetailsFragment.Companion;
                effektFragment.dispatchMessage(new AccountDetails.Msg.UserActions.OnChangePhoneClicked(0L, 1, null));
                return;
            }
            case 2: {
                AccountDetailsFragment.Companion companion = AccountDetailsFragment.Companion;
                effektFragment.dispatchMessage(new AccountDetails.Msg.UserActions.OnChangeEmailClicked(0L, 1, null));
                return;
            }
            case 1: {
                AccountDetailsFragment.Companion companion = AccountDetailsFragment.Companion;
                effektFragment.dispatchMessage(new AccountDetails.Msg.UserActions.OnChangeAvatarClicked(0L, 1, null));
                return;
            }
            // Case 0 has no body, so control leaves the switch and reaches the close message
            // below; every other case returns before that.
            case 0: 
        }
        AccountDetailsFragment.Companion companion = AccountDetailsFragment.Companion;
        effektFragment.dispatchMessage(new AccountDetails.Msg.UserActions.OnCloseClicked(0L, 1, null));
    }
}
