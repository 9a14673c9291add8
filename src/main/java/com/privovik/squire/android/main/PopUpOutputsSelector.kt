/*
 * Selects the pop-up headless outputs from Main.Deps; the return type comes from
 * popUpMessagesHeadlessOutputs.
 */
package com.privovik.squire.android.main

import com.privovik.pop_up_messages.PopUpMessagesHeadless

internal object PopUpOutputsSelector : (Main.Deps) -> PopUpMessagesHeadless.Outputs {
    override fun invoke(dependencies: Main.Deps) =
        dependencies.popUpMessagesHeadlessOutputs
}
