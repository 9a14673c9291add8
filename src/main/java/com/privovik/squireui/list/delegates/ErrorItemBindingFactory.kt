/*
 * Inflates the error row layout and checks its child views in a fixed order (errorIcon,
 * errorMessage, errorRetry, errorTitle), returning a ComponentItemErrorBinding only when all of
 * them are present.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemErrorBinding
import com.google.android.material.button.MaterialButton
import android.view.View
import androidx.viewbinding.ViewBindings

internal object ErrorItemBindingFactory : (LayoutInflater, ViewGroup) -> ComponentItemErrorBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup): ComponentItemErrorBinding {
        // attachToRoot is false, so root only supplies layout params and the view is not added to
        // it here.
        val view = inflater.inflate(R.layout.component_item_error, root, false)

        // Tracks the id of the view looked up last, for the error message
        var currentId = R.id.errorIcon
        // errorIcon must exist, but it is not passed to the binding constructor.
        if (ViewBindings.findChildViewById<View>(view, R.id.errorIcon) as ImageView? != null) {
            currentId = R.id.errorMessage
            val errorMessage = ViewBindings.findChildViewById<View>(view, R.id.errorMessage) as TextView?
            if (errorMessage != null) {
                currentId = R.id.errorRetry
                val errorRetry = ViewBindings.findChildViewById<View>(view, R.id.errorRetry) as MaterialButton?
                if (errorRetry != null) {
                    currentId = R.id.errorTitle
                    val errorTitle = ViewBindings.findChildViewById<View>(view, R.id.errorTitle) as TextView?
                    if (errorTitle != null) {
                        // The inflated root must be a ConstraintLayout, otherwise the cast throws
                        // ClassCastException.
                        return ComponentItemErrorBinding(
                            errorMessage,
                            errorTitle,
                            view as ConstraintLayout,
                            errorRetry
                        )
                    }
                }
            }
        }
        // Reached when a lookup returned null; for example, a missing errorRetry leaves currentId
        // at R.id.errorRetry, so the message names that view.
        val resourceName = view.resources.getResourceName(currentId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
