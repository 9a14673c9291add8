/*
 * Gives a holder-setup hook whose star-projected holder type accepts any item and binding type.
 */
package com.privovik.squireui.list.delegates.inputs

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/** Default holder setup that does nothing. */
private class DefaultOnCreated : (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {
    /**
     * An expression body returning Unit keeps the function type's return without extra statements.
     */
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) = Unit
}
