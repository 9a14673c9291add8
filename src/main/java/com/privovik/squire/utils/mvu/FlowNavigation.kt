package com.privovik.squire.utils.mvu

import javax.inject.Qualifier

/**
 * The Navigator of the flow that holds a screen (bound under this name).
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FlowNavigation
