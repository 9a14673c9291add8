package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemButtonBinding
import sm.b_2

internal class ButtonItemBinder(val binding: b_2) : Function1<List<Any>, Unit> {
    override fun invoke(
        items: List<Any>
    ) {
        // Throws ClassCastException if the bound item is not a ButtonListItem.
        val item = binding.v() as ButtonListItem
        val context = binding.w
        (binding.u as ComponentItemButtonBinding).root.apply {
            this.text = item.title.resolve(context)
            setBackgroundColor(item.buttonColor.resolve(context))
            // Starts from the button's current shape model and applies the item's shape to it.
            shapeAppearanceModel = item.shape.applyShape(context, shapeAppearanceModel)
        }
    }
}
