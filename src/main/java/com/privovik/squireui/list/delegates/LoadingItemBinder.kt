/*
 * Binds a loading row by switching its ProcessingIndicator on in a bind block, so every bind of
 * the holder shows it loading.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemLoadingBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

private val LoadingItemBinder: (holder: AdapterDelegateViewBindingViewHolder<*, *>) -> Unit = { holder ->
	holder.bind {
		(holder.binding as ComponentItemLoadingBinding).loader.setLoading(true)
	}
}
