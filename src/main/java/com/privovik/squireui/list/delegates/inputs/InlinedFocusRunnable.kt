/*
 * Requests focus on one input's field when the runnable is executed.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput

internal class InlinedFocusRunnable(val input: SquireInput<*>) : Runnable {
  override fun run() {
    input.requestInputFocus()
  }
}
