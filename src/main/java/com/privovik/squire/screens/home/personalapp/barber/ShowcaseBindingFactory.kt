/*
 * Inflates the showcase tile, whose root is a SquireShimmerLayout that holds the image view, and
 * builds the tile's binding.
 */
package com.privovik.squire.screens.home.personalapp.barber

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import com.privovik.squire.databinding.ItemHomeBarberWorkShowcaseBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.indicators.SquireShimmerLayout

internal object ShowcaseBindingFactory :
    (LayoutInflater, ViewGroup) -> ItemHomeBarberWorkShowcaseBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup): ItemHomeBarberWorkShowcaseBinding {
        val view = inflater.inflate(R.layout.item_home_barber_work_showcase, root, false)
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.image_view)
        // The image view is the only child looked up. If it is absent, the error names its
        // resource.
        if (imageView == null) {
            val resourceName = view.resources.getResourceName(R.id.image_view)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = view as SquireShimmerLayout
        // The root layout is passed twice, as the binding's root and as its shimmer view. The bind
        // action starts that shimmer and hands it to the image listener.
        return ItemHomeBarberWorkShowcaseBinding(layout, imageView, layout)
    }
}
