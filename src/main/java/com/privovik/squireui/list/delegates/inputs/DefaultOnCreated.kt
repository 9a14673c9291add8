package com.privovik.squireui.list.delegates.inputs

import sm.b_2

/** Default holder setup that does nothing. */
private class DefaultOnCreated : (b_2<*, *>) -> Unit {
    /**
     * No-op setup, for holders that need nothing beyond the shared wiring.
     */
    override fun invoke(holder: b_2<*, *>) = Unit
}
