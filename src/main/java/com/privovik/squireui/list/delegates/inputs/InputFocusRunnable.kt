/*
 * A deferred task that asks the given input to take focus when run.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput

public class InputFocusRunnable(
  private val input: SquireInput<*>
): Runnable {
  override fun run() {
    input.requestInputFocus()
  }
}
