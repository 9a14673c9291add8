package com.privovik.common.analytics

/** How a screen is named in screen-view tracking, or that it is not tracked. */
sealed class AnalyticsScreenName {
    data class ClassName(val clazz: Class<*>) : AnalyticsScreenName()

    data class ExplicitName(val name: String) : AnalyticsScreenName()

    object DoNotTrack : AnalyticsScreenName()
}
