package com.privovik.squireui.list.delegates.inputs

import kotlin.jvm.internal.Lambda
import sm.b_2

/**
 * Holds the holder so onDetach runs against it when invoked.
 */
public class InputAdapterDetachAction(
  private val onDetach: b_2<*>.() -> Unit,
  private val holder: b_2<*>
) : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() = onDetach.invoke(holder)
}
