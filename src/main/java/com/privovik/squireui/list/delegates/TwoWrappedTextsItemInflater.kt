/*
 * Inflates the two-text row layout and builds its view binding by hand, looking up the left and
 * right text views by id. If either view is missing, it throws a NullPointerException that names
 * the absent id's resource name.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemTwoWrappedTextsBinding

internal object TwoWrappedTextsItemInflater : (LayoutInflater, ViewGroup) -> ComponentItemTwoWrappedTextsBinding {

	override fun invoke(inflater: LayoutInflater, root: ViewGroup): ComponentItemTwoWrappedTextsBinding {
		val resource = R.layout.component_item_two_wrapped_texts
		// attachToRoot is false, so the parent supplies layout params but the caller decides when
		// the view is attached.
		val view = inflater.inflate(resource, root, false)
		val id = R.id.left_text_view
		val leftTextView = ViewBindings.findChildViewById<TextView>(view, id)
		return if (leftTextView != null) {
			val id2 = R.id.right_text_view
			val rightTextView = ViewBindings.findChildViewById<TextView>(view, id2)
			if (rightTextView != null)
				// The root view is cast to LinearLayout; a layout with any other root type throws
				// ClassCastException here.
				ComponentItemTwoWrappedTextsBinding(view as LinearLayout, leftTextView, rightTextView)
			else
				throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id2)))
		} else {
			throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
		}
	}

}
