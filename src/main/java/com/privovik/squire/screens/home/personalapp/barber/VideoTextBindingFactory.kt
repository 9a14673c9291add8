/*
 * Inflates the video-and-message row, whose root is a RelativeLayout, and looks up its message
 * text and background video view before building the row's binding.
 */
package com.privovik.squire.screens.home.personalapp.barber

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.privovik.squire.databinding.ItemBarberVideoTextBinding
import com.privovik.squire.widgets.BackgroundExoPlayerView
import com.privovik.squirecutzconnect.R

internal object VideoTextBindingFactory :
    (LayoutInflater, ViewGroup) -> ItemBarberVideoTextBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup): ItemBarberVideoTextBinding {
        val view = inflater.inflate(R.layout.item_barber_video_text, root, false)
        // id starts as the message's ID. It is switched to the video's ID only when the message
        // was found and the video lookup failed, so the error below always names the view that was
        // missing.
        var id = R.id.barberMessage
        val message = ViewBindings.findChildViewById<TextView>(view, id)
        if (message != null) {
            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            val layout = view as RelativeLayout
            val video = ViewBindings.findChildViewById<BackgroundExoPlayerView>(view, R.id.barberVideo)
            if (video != null) {
                return ItemBarberVideoTextBinding(layout, message, video)
            }
            id = R.id.barberVideo
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
