/*
 * Turns clicks on the account deletion action screen into messages for its fragment, with the
 * message chosen by the id set at construction. Id 0 sends close, 1 sends the action, and any
 * other id sends keep account. The fragment's dispatchMessage carries the message onward, so the
 * listener holds no state of its own.
 */
package com.privovik.squire.screens.account.deletion.action;

import android.view.View;

import com.privovik.common.presentation.fragments.EffektFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AccountDeletionActionClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Stored as the concrete fragment type but used through EffektFragment, which provides
     * dispatchMessage.
     */
    public final AccountDeletionActionFragment fragment;

    public AccountDeletionActionClickListener(AccountDeletionActionFragment accountDeletionActionFragment, int i) {
        this.id = i;
        this.fragment = accountDeletionActionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        EffektFragment effektFragment = this.fragment;
        switch (i) {
            case 0: {
                AccountDeletionActionFragment.Companion companion = AccountDeletionActionFragment.Companion;
                Intrinsics.checkNotNullParameter(effektFragment, "this$0");
                effektFragment.dispatchMessage(AccountDeletionAction.Msg.OnCloseClicked.INSTANCE);
                return;
            }
            case 1: {
                AccountDeletionActionFragment.Companion companion = AccountDeletionActionFragment.Companion;
                Intrinsics.checkNotNullParameter(effektFragment, "this$0");
                effektFragment.dispatchMessage(AccountDeletionAction.Msg.OnActionClicked.INSTANCE);
                return;
            }
            // Reached for id 2 and for any other value, negatives included.
            default: {
                AccountDeletionActionFragment.Companion companion = AccountDeletionActionFragment.Companion;
                Intrinsics.checkNotNullParameter(effektFragment, "this$0");
                effektFragment.dispatchMessage(AccountDeletionAction.Msg.OnKeepAccountClicked.INSTANCE);
                return;
            }
        }
    }
}
