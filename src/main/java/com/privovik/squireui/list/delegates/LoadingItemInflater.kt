/*
 * Inflates the loading row layout and wraps its root FrameLayout and its ProcessingIndicator in a
 * ComponentItemLoadingBinding.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemLoadingBinding
import com.privovik.squireui.indicators.ProcessingIndicator

/**
 * Passing false for attachToRoot makes inflate return the row view itself, which the FrameLayout
 * cast needs. A layout without the loader ID throws, naming the missing resource.
 */
private val LoadingItemInflater: (inflater: LayoutInflater, root: ViewGroup) ->
	ComponentItemLoadingBinding =
	{ inflater, root ->
		val view = inflater.inflate(R.layout.component_item_loading, root, false)
		val loader = (ViewBindings.findChildViewById<View>(view, R.id.loader)
			?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
				R.id.loader)}")
				) as ProcessingIndicator
		ComponentItemLoadingBinding((view) as FrameLayout, loader)
	}
