package com.privovik.squireui.list.delegates.inputs

import kotlin.jvm.internal.Lambda
import sm.b_2

/**
 * Accepts any holder and leaves it untouched.
 */
public class InputAdapterNoopAction : Lambda<Unit>(1), Function1<b_2<*>, Unit> {
  override fun invoke(holder: b_2<*>) = Unit
}
