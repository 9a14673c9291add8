/*
 * Lets one Kotlin Function1 serve as a task success listener, an rx mapper or a double transform,
 * each call forwarding its argument to that function.
 */
package com.privovik.splash;

import graphics.DoubleTransform;

import kotlin.jvm.functions.Function1;

import rx.Mapper;

import tasks.OnSuccessListener;

/**
 * Wraps a Kotlin function as one of several callback types; {@code mode} picks the variant.
 */
public final class FunctionAdapter implements OnSuccessListener, Mapper, DoubleTransform {
    public final int mode;
    public final Function1 function;

    public FunctionAdapter(int mode, Function1 function) {
        this.mode = mode;
        this.function = function;
    }

    @Override // tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        int mode = this.mode;
        Function1 function = this.function;
        // Both branches do the same thing: invoke the function and discard its return value.
        switch (mode) {
            case 0:
                function.invoke(result);
                return;
            default:
                function.invoke(result);
                return;
        }
    }

    @Override
    public final Object apply(Object value) {
        int mode = this.mode;
        Function1 function = this.function;
        // Every mode returns the function's result unchanged, so the mapped value is whatever the
        // function yields, null included.
        switch (mode) {
            case 0:
                return function.invoke(value);
            case 1:
                return function.invoke(value);
            default:
                return function.invoke(value);
        }
    }

    @Override
    public final double transform(double value) {
        int mode = this.mode;
        Function1 function = this.function;
        // The double is boxed to a Double before the call; the result must be a Number, so a
        // non-numeric result throws ClassCastException and a null result throws
        // NullPointerException.
        switch (mode) {
            case 0:
                return ((Number) function.invoke(value)).doubleValue();
            case 1:
                return ((Number) function.invoke(value)).doubleValue();
            case 2:
                return ((Number) function.invoke(value)).doubleValue();
            default:
                return ((Number) function.invoke(value)).doubleValue();
        }
    }
}
