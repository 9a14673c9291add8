/*
 * Lets one Kotlin single-argument function act as both a mapper, whose result is cast to LatLon,
 * and a success callback, whose result is ignored.
 */
package com.privovik.squire.data.location;

import com.privovik.squire.data.features.common.LatLon;

import callbacks.SuccessCallback;

import functions.Mapper;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to the mapper and success callback interfaces.
public final class Function1Adapter implements Mapper, SuccessCallback {
  public final Function1 function;

  public Function1Adapter(Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object p0) {
    // A result that is not a LatLon makes this cast throw ClassCastException.
    return (LatLon) function.invoke(p0);
  }

  @Override
  public final void onSuccess(Object value) {
    function.invoke(value);
  }
}
