package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ItemSpaceBinding
import sm.b_2

/**
 * Empty: nothing from SpaceItem is bound onto the inflated view.
 */
internal val SpaceInit: b_2<SpaceItem, ItemSpaceBinding>.() -> Unit = {
}
