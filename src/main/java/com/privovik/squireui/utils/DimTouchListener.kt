package com.privovik.squireui.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener

/**
 * Dims the view while it is pressed and clicks only when the pointer is released inside its
 * bounds. It always returns true, so the view's own touch handling never runs.
 */
class DimTouchListener(private val opacity:Float = 0.4f) : OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> v.alpha = opacity
            MotionEvent.ACTION_UP -> {
                v.alpha = 1f //  Reset opacity to full

                // if the pointer went outside of the view, do not execute the click
                if (event.x < 0 || event.x > v.width || event.y < 0 || event.y > v.height) {
                    return true
                }
                v.performClick()
            }
            MotionEvent.ACTION_MOVE -> {
                // keep the dimmed state while the pointer moves
            }
            else -> v.alpha = 1f
        }
        return true
    }

}
