/*
 * Wraps an analytics event as an Effekt. When it runs, it gets the analytics service from the
 * dependencies and tracks the event with its parameters.
 */
package com.privovik.common.presentation.effects

import com.privovik.common.analytics.AnalyticsService
import com.privovik.mvu.v2.Effekt

class AnalyticsEffects{

    data class SendEvent<Deps : Any, Msg : Any>(val eventName: String,
                val params: Map<String, Any> = emptyMap(),
                val analyticsProvider: (Deps) -> AnalyticsService) : Effekt<Deps, Msg>{
        private val sendEffekt = Effekt.invoke<Deps, Msg> { _, deps ->
            analyticsProvider.invoke(deps).trackEvent(eventName, params)
            // No follow-up message is produced.
            null
        }

        override val body get() = sendEffekt.body
    }
}
