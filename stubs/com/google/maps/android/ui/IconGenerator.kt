// Stand-in for android-maps-utils (served, but under Kotlin 2 its classes need the Google Maps SDK
// classes on the class path, which is not served): the members the app calls.
package com.google.maps.android.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/** Draws a view (with a text in it) into a bitmap, for a marker icon. */
class IconGenerator(private val context: Context) {
    private val container = FrameLayout(context)
    private var textView: TextView? = null

    fun setContentView(view: View) {
        container.removeAllViews()
        container.addView(view)
        textView = view as? TextView
    }

    fun setTextAppearance(context: Context, resId: Int) { textView?.setTextAppearance(resId) }

    fun setBackground(background: Drawable?) { container.background = background }

    fun makeIcon(text: CharSequence?): Bitmap {
        textView?.text = text
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        container.measure(spec, spec)
        container.layout(0, 0, container.measuredWidth, container.measuredHeight)
        return Bitmap.createBitmap(container.measuredWidth.coerceAtLeast(1), container.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            .also { container.draw(Canvas(it)) }
    }
}
