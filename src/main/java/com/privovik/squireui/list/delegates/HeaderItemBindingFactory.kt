/*
 * Inflates the header row layout and looks up btn, then title, returning a
 * ComponentItemHeaderBinding only if both exist; otherwise it throws with the first missing id.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemHeaderBinding
import com.privovik.squireui.indicators.SquireShimmerLayout
import android.view.View
import androidx.viewbinding.ViewBindings

internal object HeaderItemBindingFactory : (LayoutInflater, ViewGroup) -> ComponentItemHeaderBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup): ComponentItemHeaderBinding {
        val view = inflater.inflate(R.layout.component_item_header, root, false)

        // Tracks the id of the view looked up last, for the error message
        var currentId = R.id.btn
        val btn = ViewBindings.findChildViewById<View>(view, R.id.btn) as TextView?
        if (btn != null) {
            currentId = R.id.title
            val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
            if (title != null) {
                // The layout root must be a SquireShimmerLayout, because the renderer and stopper
                // drive the shimmer through binding.root, and any other root type fails the cast.
                return ComponentItemHeaderBinding(
                    view as SquireShimmerLayout,
                    btn,
                    title
                )
            }
        }
        // If btn is missing, currentId is still R.id.btn; if only title is missing, it names
        // R.id.title.
        val resourceName = view.resources.getResourceName(currentId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
