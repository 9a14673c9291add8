/*
 * Fills HomeBarberFragment's injected fields. The EffektFragment injector runs first for the
 * inherited members, then homeBarberMapper is resolved from the same scope.
 */
package com.privovik.squire.screens.home.personalapp.barber;

import com.privovik.common.presentation.fragments.EffektFragment;
import com.privovik.common.presentation.fragments.EffektFragment__MemberInjector;
import toothpick.MemberInjector;
import toothpick.Scope;

/** Toothpick member injector for HomeBarberFragment (no annotation processing in this build). */
public final class HomeBarberFragment__MemberInjector implements MemberInjector<HomeBarberFragment> {

    private MemberInjector<EffektFragment> superMemberInjector = new EffektFragment__MemberInjector();

    @Override public void inject(HomeBarberFragment target, Scope scope) {
        superMemberInjector.inject(target, scope);
        // Because HomeBarberMapper's factory declares no scope, the fragment gets a new mapper
        // each time it is injected.
        target.homeBarberMapper = scope.getInstance(HomeBarberMapper.class);
    }
}
