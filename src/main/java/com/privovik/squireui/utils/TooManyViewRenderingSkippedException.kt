/*
 * Exception whose message reports a view id, a delay time and a skipped state-rendering count.
 */
package com.privovik.squireui.utils

internal class TooManyViewRenderingSkippedException(
    viewId: String,
    delayTime: Long,
    skippedStateRenderingCount: Int
) : Exception(
    "viewId = $viewId: delayTime = $delayTime, skippedStateRenderingCount = $skippedStateRenderingCount"
)
