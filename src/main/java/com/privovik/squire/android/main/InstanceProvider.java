/*
 * Adapts several screen objects to a javax.inject.Provider. The constructor stores a target object
 * and an integer code, and each get() casts the target to the class that code expects and returns
 * a view model or argument value read from it. The code and the target's class must match at
 * construction, because a mismatch shows up only on get() as a ClassCastException. Nothing is
 * cached here, so each call reads the target's accessor or delegate again.
 */
package com.privovik.squire.android.main;

import com.privovik.squire.data.features.customers.DisabledCustomer;
import com.privovik.squire.screens.account.deletion.action.AccountDeletionActionFragment;
import com.privovik.squire.screens.account.deletion.action.data.AccountDeletionActionArgs;
import com.privovik.squire.screens.account.disabled.AccountDisabledFragment;
import com.privovik.squire.screens.booking_flow_v3.choose_time.BookingChooseTimeFlowFragment;
import com.privovik.squire.screens.booking_flow_v3.choose_time.BookingChooseTimeFlowViewModel;
import com.privovik.squire.screens.home.main_flow.HomeMainFlowFragment;
import com.privovik.squire.screens.home.main_flow.HomeMainFlowViewModel;
import com.privovik.squire.screens.home.main_flow.HomePersonalAppMainFlowFragment;
import com.privovik.squire.screens.home.personalapp.search.list.SearchForProfessionalFragment;
import com.privovik.squire.screens.home.personalapp.search.list.SearchForProfessionalViewModel;
import com.privovik.squire.screens.otp.OtpFlowFragment;
import com.privovik.squire.screens.otp.OtpFlowViewModel;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class InstanceProvider implements Provider {
    /**
     * Values 0 to 6 select a specific branch; every other value falls to the OTP flow branch.
     */
    public final int type;
    /**
     * Held as Object and cast on each call, so its real class depends on type.
     */
    public final Object target;

    public InstanceProvider(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    // Returns the instance held by the target, chosen by type.
    @Override // javax.inject.Provider
    public final Object get() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                MainActivity activity = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // Code 0 expects a MainActivity and returns its main view model.
                return activity.getMainViewModel();
            case 1:
                AccountDeletionActionFragment fragment = (AccountDeletionActionFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "$fragment");
                // Codes 1 and 2 return fragment argument values, not view models. Each is read
                // through its property delegate, using the entry of the fragment's properties
                // array that describes that argument.
                return (AccountDeletionActionArgs) fragment.argsDelegate.getValue(fragment, AccountDeletionActionFragment.properties[1]);
            case 2:
                AccountDisabledFragment fragment2 = (AccountDisabledFragment) obj;
                Intrinsics.checkNotNullParameter(fragment2, "$fragment");
                return (DisabledCustomer) fragment2.disabledCustomerArgument.getValue(fragment2, AccountDisabledFragment.properties[0]);
            case 3:
                BookingChooseTimeFlowFragment fragment3 = (BookingChooseTimeFlowFragment) obj;
                Intrinsics.checkNotNullParameter(fragment3, "$fragment");
                // Codes 3, 4, 6 and the default all return the value held by a view model delegate
                // on the fragment.
                return (BookingChooseTimeFlowViewModel) fragment3.viewModelDelegate.getValue();
            case 4:
                HomeMainFlowFragment this$0 = (HomeMainFlowFragment) obj;
                HomeMainFlowFragment.Companion companion = HomeMainFlowFragment.companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                return (HomeMainFlowViewModel) this$0.viewModelDelegate.getValue();
            case 5:
                HomePersonalAppMainFlowFragment this$02 = (HomePersonalAppMainFlowFragment) obj;
                HomePersonalAppMainFlowFragment.Companion companion2 = HomePersonalAppMainFlowFragment.companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Code 5 returns the same HomeMainFlowViewModel type as code 4, but from a
                // different field on a different fragment class.
                return (HomeMainFlowViewModel) this$02.viewModel.getValue();
            case 6:
                SearchForProfessionalFragment fragment4 = (SearchForProfessionalFragment) obj;
                Intrinsics.checkNotNullParameter(fragment4, "$fragment");
                return (SearchForProfessionalViewModel) fragment4.viewModelDelegate.getValue();
            default:
                // Reached for any code other than 0 through 6, negatives included, so any
                // unexpected code is treated as an OtpFlowFragment.
                OtpFlowFragment fragment5 = (OtpFlowFragment) obj;
                Intrinsics.checkNotNullParameter(fragment5, "$fragment");
                return (OtpFlowViewModel) fragment5.viewModelDelegate.getValue();
        }
    }
}
