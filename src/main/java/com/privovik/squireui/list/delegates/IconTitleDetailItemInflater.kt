/*
 * Inflates the icon-title-detail row layout and builds its binding from three required children,
 * detail, icon and title, each looked up by ID. A missing child stops inflation with a
 * NullPointerException that names the ID's resource name.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemIconTitleDetailBinding
import kotlin.jvm.internal.Lambda
import androidx.viewbinding.ViewBindings

internal class IconTitleDetailItemInflater : Lambda<ComponentItemIconTitleDetailBinding>(2), Function2<LayoutInflater, ViewGroup, ComponentItemIconTitleDetailBinding> {
	override fun invoke(inflater: LayoutInflater, root: ViewGroup): ComponentItemIconTitleDetailBinding {
		// With attachToRoot set to false, the list attaches the view later, while root still
		// provides its layout parameters.
		val rootView: View = inflater.inflate(R.layout.component_item_icon_title_detail, root, false)
		var id: Int
		id = R.id.detail
		val detail = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
		if (detail == null) {
			// id is reassigned before each lookup, so this names the child that failed.
			val missingId = rootView.resources.getResourceName(id)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		id = R.id.icon
		val icon = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
		if (icon == null) {
			val missingId = rootView.resources.getResourceName(id)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		id = R.id.title
		val title = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
		if (title == null) {
			val missingId = rootView.resources.getResourceName(id)
			throw NullPointerException("Missing required view with ID: ".plus(missingId))
		}
		// Arguments follow the binding constructor's order rather than the lookup order. The root
		// must be a LinearLayout or the cast throws.
		return ComponentItemIconTitleDetailBinding(icon, rootView as LinearLayout, detail, title)
	}
}
