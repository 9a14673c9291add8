/*
 * Routes clicks on the account deletion type selection screen to its fragment, using the id given
 * at construction. Id 0 runs the fragment's back press action, 1 sends a disable type message, and
 * any other id sends a delete type message. Only the back branch skips dispatchMessage; it calls
 * the function object the fragment returns directly.
 */
package com.privovik.squire.screens.account.deletion.typeselection;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AccountDeletionTypeSelectionClickListener implements View.OnClickListener {
    public final int id;
    public final AccountDeletionTypeSelectionFragment fragment;

    public AccountDeletionTypeSelectionClickListener(AccountDeletionTypeSelectionFragment accountDeletionTypeSelectionFragment, int i) {
        this.id = i;
        this.fragment = accountDeletionTypeSelectionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        AccountDeletionTypeSelectionFragment accountDeletionTypeSelectionFragment = this.fragment;
        switch (i) {
            case 0: {
                AccountDeletionTypeSelectionFragment.Companion companion = AccountDeletionTypeSelectionFragment.Companion;
                Intrinsics.checkNotNullParameter(accountDeletionTypeSelectionFragment, "this$0");
                // getBackPressAction is fetched again on each click and invoked at once, so the
                // click uses whatever action the fragment currently returns.
                accountDeletionTypeSelectionFragment.getBackPressAction().invoke();
                return;
            }
            case 1: {
                AccountDeletionTypeSelectionFragment.Companion companion = AccountDeletionTypeSelectionFragment.Companion;
                Intrinsics.checkNotNullParameter(accountDeletionTypeSelectionFragment, "this$0");
                accountDeletionTypeSelectionFragment.dispatchMessage(AccountDeletionTypeSelection.Msg.OnDisableTypeSelected.INSTANCE);
                return;
            }
            // Reached for every id other than 0 and 1.
            default: {
                AccountDeletionTypeSelectionFragment.Companion companion = AccountDeletionTypeSelectionFragment.Companion;
                Intrinsics.checkNotNullParameter(accountDeletionTypeSelectionFragment, "this$0");
                accountDeletionTypeSelectionFragment.dispatchMessage(AccountDeletionTypeSelection.Msg.OnDeleteTypeSelected.INSTANCE);
                return;
            }
        }
    }
}
