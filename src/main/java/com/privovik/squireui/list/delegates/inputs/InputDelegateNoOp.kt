package com.privovik.squireui.list.delegates.inputs

import sm.b_2

/**
 * Does nothing; usable wherever a setup step with no work is required.
 */
internal class InputDelegateNoOp : Function1<b_2, Unit> {

    override fun invoke(p1: b_2) {
    }

}
