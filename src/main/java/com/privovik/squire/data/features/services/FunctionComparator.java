/*
 * Adapts a two-argument function into a Comparator. compare passes both objects to the function
 * and returns its result as an int, so the function must return a Number whose sign gives the
 * order.
 */
package com.privovik.squire.data.features.services;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class FunctionComparator implements Comparator {
    public final int mode;
    public final Function2 function;

    public FunctionComparator(int mode, Function2 function) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final int compare(Object t, Object t2) {
        // Every mode compares through the wrapped function.
        switch (this.mode) {
            case 0:
                // A non-Number result throws ClassCastException, and a long result outside int
                // range is truncated by intValue, which can flip its sign.
                return ((Number) function.invoke(t, t2)).intValue();
            default:
                return ((Number) function.invoke(t, t2)).intValue();
        }
    }
}
