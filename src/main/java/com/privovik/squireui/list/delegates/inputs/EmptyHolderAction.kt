package com.privovik.squireui.list.delegates.inputs

import sm.b_2

/**
 * Holder action that does nothing, for wherever a Function1 on the holder is required.
 */
private class EmptyHolderAction : Function1<b_2, Unit> {
    override fun invoke(holder: b_2) {
    }

}
