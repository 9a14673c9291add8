/*
 * Writes a ButtonListItem onto its MaterialButton each time the row is bound: the resolved title,
 * the resolved background color, and the item's shape applied over the button's existing shape
 * model.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemButtonBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class ButtonItemBinder(val binding: AdapterDelegateViewBindingViewHolder<*, *>) : Function1<List<Any>, Unit> {
    override fun invoke(
        items: List<Any>
    ) {
        // These casts throw if an item of another type, or another binding type, reaches this
        // holder.
        val item = binding.item as ButtonListItem
        val context = binding.context
        (binding.binding as ComponentItemButtonBinding).root.apply {
            this.text = item.title.resolve(context)
            setBackgroundColor(item.buttonColor.resolve(context))
            shapeAppearanceModel = item.shape.applyShape(context, shapeAppearanceModel)
        }
    }
}
