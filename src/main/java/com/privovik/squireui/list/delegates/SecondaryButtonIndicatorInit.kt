package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemSecondaryButtonIndicatorBinding
import sm.b_2

/**
 * The bind lambda calls v() each time it runs, reading the item current then.
 */
internal val SecondaryButtonIndicatorInit:
        b_2<SecondaryButtonIndicatorListItem, ComponentItemSecondaryButtonIndicatorBinding>.() -> Unit = {

    val binding = u

    binding.button.setOnClickListener { }

    u(SecondaryButtonIndicatorBind(this))
}
