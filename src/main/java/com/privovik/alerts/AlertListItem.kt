/*
 * Carries what one alert row needs: the alert, its countdown animator if it has one, and its
 * resolved text, image and colours.
 */
package com.privovik.alerts

import android.animation.ValueAnimator
import com.privovik.alerts.data.Alert
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem

/**
 * One alert row as the list shows it.
 */
internal data class AlertListItem(
    val id: String,
    val alert: Alert,
    val animator: ValueAnimator?,
    val text: Text,
    val image: Image,
    val contentColor: Color,
    val backgroundColor: Color,
) : SquireUniqueListItem() {
    /**
     * The key comes from id alone; the other fields do not enter it.
     */
    override val uniqueKey: String get() = id
}
