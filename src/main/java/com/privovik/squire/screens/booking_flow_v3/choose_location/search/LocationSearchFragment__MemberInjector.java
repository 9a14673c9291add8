/*
 * Fills the injected fields of the location search fragment. The EffektFragment injector runs
 * first for the inherited fields, then the fragment's LocationSearchMapper is resolved from the
 * same scope. One super injector is kept per instance of this injector.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.search;

import com.privovik.common.presentation.fragments.EffektFragment;
import com.privovik.common.presentation.fragments.EffektFragment__MemberInjector;
import toothpick.MemberInjector;
import toothpick.Scope;

/** Toothpick member injector for LocationSearchFragment (no annotation processing in this build). */
public final class LocationSearchFragment__MemberInjector implements MemberInjector<LocationSearchFragment> {

    private MemberInjector<EffektFragment> superMemberInjector = new EffektFragment__MemberInjector();

    @Override public void inject(LocationSearchFragment target, Scope scope) {
        superMemberInjector.inject(target, scope);
        target.locationSearchMapper = scope.getInstance(LocationSearchMapper.class);
    }
}
