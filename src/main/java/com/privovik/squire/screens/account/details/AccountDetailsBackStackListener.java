/*
 * Turns a change callback into a message. When c() runs, it counts the entries on the parent
 * fragment manager's back stack and hands that count to the account details fragment inside an
 * OnBackStackChanged message.
 */
package com.privovik.squire.screens.account.details;

import androidx.fragment.app.y0_2;

public final class AccountDetailsBackStackListener
implements y0_2 {
    /**
     * Set once at construction; c() reads the back stack through this fragment and dispatches only
     * to it.
     */
    public final AccountDetailsFragment fragment;

    public AccountDetailsBackStackListener(AccountDetailsFragment accountDetailsFragment) {
        this.fragment = accountDetailsFragment;
    }

    @Override
    public final void c() {
        AccountDetailsFragment.Companion companion = AccountDetailsFragment.Companion;
        AccountDetailsFragment accountDetailsFragment = this.fragment;
        accountDetailsFragment.dispatchMessage(new AccountDetails.Msg.OnBackStackChanged(accountDetailsFragment.getParentFragmentManager().getBackStackEntryCount()));
    }
}
