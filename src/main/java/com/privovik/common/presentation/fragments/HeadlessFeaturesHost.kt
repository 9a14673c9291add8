package com.privovik.common.presentation.fragments

import com.privovik.common.presentation.viewmodel.EffektViewModel

/**
 * Host of features without a view of their own: their view models are started with the host.
 */
interface HeadlessFeaturesHost {
    fun getHeadlessFeatures(): List<Class<out EffektViewModel<*, *, *>>> = emptyList()
}
