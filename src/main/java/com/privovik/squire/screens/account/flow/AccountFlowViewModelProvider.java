/*
 * Supplies the account flow fragment's view model to code that asks through the javax.inject
 * Provider interface; get() reads it from the fragment each time it is called.
 */
package com.privovik.squire.screens.account.flow;

import javax.inject.Provider;

public final class AccountFlowViewModelProvider
implements Provider<AccountFlowViewModel> {
    public final int index;
    public final AccountFlowFragment fragment;

    public AccountFlowViewModelProvider(AccountFlowFragment accountFlowFragment, int n) {
        this.index = n;
        this.fragment = accountFlowFragment;
    }

    @Override
    public final AccountFlowViewModel get() {
        AccountFlowFragment accountFlowFragment;
        int n = this.index;
        AccountFlowFragment accountFlowFragment2 = this.fragment;
        // Both the default branch and case 0 return the fragment's view model, so the stored index
        // does not change the result.
        switch (n) {
            default: {
                accountFlowFragment = accountFlowFragment2;
                return (AccountFlowViewModel)accountFlowFragment.getViewModel();
            }
            case 0: 
        }
        accountFlowFragment = accountFlowFragment2;
        return (AccountFlowViewModel)accountFlowFragment.getViewModel();
    }
}
