/*
 * Builds the adapter delegate that shows a PrimaryButtonIndicatorListItem as a button beside a
 * processing indicator. The viewBinding lambda inflates the layout and binds its two children, and
 * the on check claims only that item type. Block runs once per created holder: it sets the click
 * listener once and registers a bind block that refreshes the views on every bind.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.squireui.databinding.ComponentPrimaryButtonIndicatorBinding
import com.privovik.squireui.indicators.ProcessingIndicator
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * onClick gets the holder's current item, typed as Any.
 */
fun createPrimaryButtonIndicatorDelegate(
	onClick: (item: Any) -> Unit,
) = adapterDelegateViewBinding<PrimaryButtonIndicatorListItem, Any, ComponentPrimaryButtonIndicatorBinding>(
        viewBinding = { inflater: LayoutInflater, root: ViewGroup ->
		val view = inflater.inflate(R.layout.component_primary_button_indicator, root, false)
		val button = (ViewBindings.findChildViewById<View>(view, R.id.button)
			?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
				R.id.button
			)}")
				) as PrimaryButton
		val progressView = (ViewBindings.findChildViewById<View>(view, R.id.progress_view)
			?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
				R.id.progress_view
			)}")
				) as ProcessingIndicator
		ComponentPrimaryButtonIndicatorBinding(
			(view) as LinearLayout,
			button,
			progressView,
		)
	},
        on = { item, items, position -> item is PrimaryButtonIndicatorListItem },
        block = {
		val holder = this
		(holder.binding).button.setOnClickListener {
			// holder.item is evaluated at click time, not when the listener is set.
			onClick(holder.item)
		}
		holder.bind {
			val binding = holder.binding
			val item = holder.item

			// Reused holders keep their old view state, so each bind sets the text, enabled state
			// and loader from the new item.
			binding.button.setText(item.title)
			binding.button.isEnabled = item.isEnabled
			binding.progressView.setLoading(item.isProcessing)
		}
	},
        layoutInflater = { parent ->
		LayoutInflater.from(parent.context)
	}
    )
