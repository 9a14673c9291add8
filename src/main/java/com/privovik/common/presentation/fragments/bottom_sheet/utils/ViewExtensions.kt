/*
 * Requests a layout pass, posted to the view's message queue when either flag is set and otherwise
 * run at once on the calling thread.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.utils

import android.view.View

fun View.requestLayoutSafe(postAsap: Boolean, postLater: Boolean) {
    val requestLayoutAction: View.() -> Unit = { requestLayout() }
    when {
        postAsap -> post { requestLayoutAction() }
        postLater -> post { requestLayoutAction() }
        else -> requestLayoutAction()
    }
}
