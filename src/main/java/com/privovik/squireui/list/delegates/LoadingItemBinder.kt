package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemLoadingBinding
import sm.b_2

/**
 * Always sets the loader to loading; the item holds no state for it.
 */
private val LoadingItemBinder: (holder: b_2<*, *>) -> Unit = { holder ->
	holder.u {
		(holder.u as ComponentItemLoadingBinding).loader.loading = true
	}
}
