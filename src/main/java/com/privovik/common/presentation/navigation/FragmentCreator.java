/*
 * Adapts a fragment-building function and its argument to the d_2 interface. b casts its argument
 * to g0_2, which throws on any other type, and then ignores it. It returns the function applied to
 * the stored argument, cast to Fragment.
 */
package com.privovik.common.presentation.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.g0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import th.d_2;

public final class FragmentCreator implements d_2 {
    public final Function1 creator;
    public final Object argument;

    public FragmentCreator(Function1 function1, Object obj) {
        this.creator = function1;
        this.argument = obj;
    }

    @Override // th.d_2
    public final Object b(Object obj) {
        g0_2 host = (g0_2) obj;
        Function1 creator = this.creator;
        Intrinsics.checkNotNullParameter(creator, "$creator");
        return (Fragment) creator.invoke(this.argument);
    }
}
