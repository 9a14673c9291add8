/*
 * Spacer holders need no setup: no listener and no bind callback are registered, so rows keep
 * their inflated state.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ItemSpaceBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal val SpaceInit: AdapterDelegateViewBindingViewHolder<SpaceItem, ItemSpaceBinding>.() -> Unit = {
}
