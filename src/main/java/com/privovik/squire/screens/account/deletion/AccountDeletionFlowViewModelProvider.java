/*
 * Hands the view model owned by an AccountDeletionFlowFragment to whatever asks this Provider for
 * one, reading it from the fragment on each get. Both id branches do the same thing, so the id
 * does not change the result.
 */
package com.privovik.squire.screens.account.deletion;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class AccountDeletionFlowViewModelProvider implements Provider<AccountDeletionFlowViewModel> {
    public final int id;
    public final AccountDeletionFlowFragment fragment;

    public AccountDeletionFlowViewModelProvider(AccountDeletionFlowFragment accountDeletionFlowFragment, int i) {
        this.id = i;
        this.fragment = accountDeletionFlowFragment;
    }

    @Override // javax.inject.Provider
    public final AccountDeletionFlowViewModel get() {
        int i = this.id;
        AccountDeletionFlowFragment accountDeletionFlowFragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(accountDeletionFlowFragment, "$fragment");
                return (AccountDeletionFlowViewModel) accountDeletionFlowFragment.getViewModel();
            default:
                Intrinsics.checkNotNullParameter(accountDeletionFlowFragment, "$fragment");
                return (AccountDeletionFlowViewModel) accountDeletionFlowFragment.getViewModel();
        }
    }
}
