/*
 * Holder setup block that does nothing, for callers needing no extra setup.
 */
package com.privovik.squireui.list.delegates.inputs

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

private val DefaultBlock : (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit = { holder -> }
