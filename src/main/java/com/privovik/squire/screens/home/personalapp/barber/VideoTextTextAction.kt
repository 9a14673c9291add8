/*
 * On every bind, runs the shared video binding first and then sets the message text. The message
 * is resolvable text that is turned into a string with the row's context, and payloads are
 * ignored.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.privovik.squire.databinding.ItemBarberVideoTextBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class VideoTextTextAction(
    private val holder: AdapterDelegateViewBindingViewHolder<BarberVideoTextListItem, ItemBarberVideoTextBinding>
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        val viewBinding = holder.binding

        VideoTextInitializer.bindVideo(holder)

        val message = holder.item.message

        viewBinding.barberMessage.text = message.resolve(viewBinding.root.context)
    }
}
