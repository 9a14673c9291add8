/*
 * Inflates the icon-text-error row layout and builds its binding. Each required child is looked up
 * by ID, and if either one is absent, inflation throws a NullPointerException with that ID's
 * resource name.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemIconTextErrorBinding
import kotlin.jvm.internal.Lambda
import androidx.viewbinding.ViewBindings

internal class IconTextErrorItemInflater : Lambda<ComponentItemIconTextErrorBinding>(2), Function2<LayoutInflater, ViewGroup, ComponentItemIconTextErrorBinding> {
	override fun invoke(inflater: LayoutInflater, root: ViewGroup): ComponentItemIconTextErrorBinding {
		// With attachToRoot set to false, the view is left for the list to attach, while root
		// still supplies its layout parameters.
		val rootView: View = inflater.inflate(R.layout.component_item_icon_text_error, root, false)
		var id: Int
		id = R.id.errorIcon
		val errorIcon = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
		if (errorIcon == null) {
			// id still holds the ID just searched for, so the message names the child that was not
			// found.
			val missingId = rootView.resources.getResourceName(id)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		id = R.id.errorLabel
		val errorLabel = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
		if (errorLabel == null) {
			val missingId = rootView.resources.getResourceName(id)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		// The cast requires the layout's top view to be a LinearLayout; if it is not, a
		// ClassCastException is thrown.
		return ComponentItemIconTextErrorBinding(errorIcon, rootView as LinearLayout, errorLabel)
	}
}
