package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputTextLabelBinding
import sm.b_2

internal class TextLabelInputSetup : Function1<b_2, Unit> {

    override fun invoke(p1: b_2) {
        val view = (p1.u as ComponentItemInputTextLabelBinding).root
        // Listener is set once per holder at setup, not on each bind.
        view.setOnClickListener(InputClickListener(p1, 3))
    }

}
