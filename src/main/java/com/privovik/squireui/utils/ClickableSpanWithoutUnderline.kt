/*
 * A clickable text span that keeps the default link styling but drops the underline. A tap cancels
 * the widget's pending input events, then runs the action.
 */
package com.privovik.squireui.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class ClickableSpanWithoutUnderline(private val action: () -> Unit) :
    ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        widget.cancelPendingInputEvents()
        action.invoke()
    }

}
