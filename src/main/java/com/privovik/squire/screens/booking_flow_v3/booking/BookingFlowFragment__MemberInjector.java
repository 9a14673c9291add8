/*
 * Fills the injected fields of a BookingFlowFragment from a toothpick scope, first running the
 * EffektFragment injector so inherited fields are set before this class's own.
 */
package com.privovik.squire.screens.booking_flow_v3.booking;

import com.privovik.common.presentation.fragments.EffektFragment;
import com.privovik.common.presentation.fragments.EffektFragment__MemberInjector;
import com.privovik.common.remoteconfig.ConfigProvider;

import com.github.terrakok.cicerone.Router;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BookingFlowFragment__MemberInjector implements MemberInjector<BookingFlowFragment> {

    private MemberInjector<EffektFragment> superMemberInjector =
            new EffektFragment__MemberInjector();

    @Override public void inject(BookingFlowFragment target, Scope scope) {
        superMemberInjector.inject(target, scope);
        target.configProvider = scope.getInstance(ConfigProvider.class);
        // Looked up under the FlowNavigation name, so only a Router bound with that exact name
        // matches, not an unnamed Router binding.
        target.parentRouter = scope.getInstance(Router.class, "com.privovik.squire.utils.mvu.FlowNavigation");
    }
}
