/*
 * Captures a holder so a holder action can run as a no-argument function; InputDelegateSetup
 * registers it as the holder's view-recycled callback.
 */
package com.privovik.squireui.list.delegates.inputs

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class InputDelegateOnClick(
    val action: Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit>,
    val holder: AdapterDelegateViewBindingViewHolder<*, *>,
) : Function0<Unit> {

    override fun invoke() {
        action.invoke(holder)
    }

}
