package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemSecondaryButtonBinding
import sm.b_2

/**
 * Bind reads v() when run, not at init time.
 */
internal val SecondaryButtonInit:
        b_2<SecondaryButtonListItem, ComponentItemSecondaryButtonBinding>.() -> Unit = {

    val binding = u

    binding.button.setOnClickListener { }

    u(SecondaryButtonBind(this))
}
