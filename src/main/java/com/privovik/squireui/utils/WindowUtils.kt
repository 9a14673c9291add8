package com.privovik.squireui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.WindowCompat
import androidx.core.view.drawToBitmap
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.privovik.squirecutzconnect.R

/** Edge to edge (immersive) or fitting the system bars. */
fun Window.applyWindowState(immersive: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(this, !immersive)
}

/** Back to the app's edge-to-edge window. */
fun Window.restoreWindowState() = applyWindowState(immersive = true)

/** Back to the app's light status bar with dark icons. */
fun Window.resetAppearance() = setStatusBarLight(this, true)

fun setStatusBarLight(window: Window, isLight: Boolean) {
    WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = isLight
}

fun restoreStatusBarLightState(window: Window) = setStatusBarLight(window, true)

/** The kit's ripple on pressed surfaces. */
fun Context.rippleColor(): ColorStateList =
    ColorStateList.valueOf(resolveColorAttribute(R.attr.squireColorSystemGray4, this))

/** Whether the transition exists in the layout's scene, so it can be run. */
fun isTransitionSafe(transitionId: Int, motionLayout: MotionLayout): Boolean =
    motionLayout.getTransition(transitionId) != null

/** Whether all of a descendant lies inside this (scrolling) container's visible area. */
fun ViewGroup.isViewFullyVisible(view: View): Boolean {
    val rect = Rect()
    view.getDrawingRect(rect)
    offsetDescendantRectToMyCoords(view, rect)
    return rect.top >= scrollY && rect.bottom <= scrollY + height
}

/** Scrolls this container so that a descendant's top shows. */
fun ViewGroup.scrollToView(view: View) {
    val rect = Rect()
    view.getDrawingRect(rect)
    offsetDescendantRectToMyCoords(view, rect)
    scrollTo(0, rect.top)
}

fun TextView.setPercentText(percent: CharSequence?) {
    text = percent?.let { "$it%" }
}

/** Shows the text, or takes the view out of the layout while there is none. */
fun TextView.setTextOrGone(text: CharSequence?) {
    this.text = text
    isVisible = !text.isNullOrEmpty()
}

/** Shows the text, or hides the view (keeping its place) while there is none. */
fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    isInvisible = text.isNullOrEmpty()
}

/** A picture of the view as it is drawn now. */
fun View.toBitmap(config: Bitmap.Config): Bitmap = drawToBitmap(config)
