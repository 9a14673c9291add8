package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import kotlin.jvm.internal.Lambda
import l9.a_2
import sm.b_2

public class InputAdapterViewBinding(
  private val initViews: b_2<*>.() -> Unit,
  private val bindPayload: b_2<*>.(ItemChange?) -> Unit,
  private val inputOf: (a_2) -> SquireInput,
  private val onDetach: b_2<*>.() -> Unit
) : Lambda<Unit>(1), Function1<b_2<*>, Unit> {
  /**
   * initViews runs first. Then the payload binder and the detach action are registered for this
   * holder.
   */
  override fun invoke(holder: b_2<*>) {
    holder.initViews()
    holder.u(InputAdapterPayloadBinder(bindPayload, holder, inputOf))
    holder.y(InputAdapterDetachAction(onDetach, holder))
  }
}
