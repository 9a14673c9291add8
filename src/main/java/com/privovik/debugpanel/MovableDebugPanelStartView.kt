/*
 * Floating square debug icon that stays inside its parent's stable insets and can be dragged
 * anywhere within those bounds. Its click listener fires only for a touch that barely moved. On
 * down it records the grab offset, it clears the click flag once movement passes the threshold,
 * and on up it checks that flag.
 */
package com.privovik.debugpanel

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.privovik.squirecutzconnect.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class MovableDebugPanelStartView(context: Context) : AppCompatImageView(context) {

  init {
    setImageResource(R.drawable.ic_debug_panel)
    imageTintList = ColorStateList.valueOf(Color.WHITE)
    setBackgroundColor(Color.BLACK)
  }

  /**
   * 42dp converted to pixels, for example 84px at density 2.
   */
  private val iconSize = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, 42f, context.resources.displayMetrics
  ).toInt()

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // The parent must supply MarginLayoutParams, or the cast throws.
    marginLayoutParams.apply {
      height = iconSize
      width = iconSize

      val rootWindowInsets = rootWindowInsets
      topMargin = rootWindowInsets.stableInsetTop
      leftMargin = rootWindowInsets.stableInsetLeft
      rightMargin = rootWindowInsets.stableInsetRight
      bottomMargin = rootWindowInsets.stableInsetBottom

      // Assigning the params back is what makes the new size and margins take effect.
      layoutParams = this
      visibility = GONE
      // shown again once the new layout params have been applied
      post { visibility = VISIBLE }
    }
  }

  private val marginLayoutParams get() = layoutParams as ViewGroup.MarginLayoutParams

  private var dragOffsetX = 0f
  private var dragOffsetY = 0f
  private var dragging = false
  private var downRawX = 0f
  private var downRawY = 0f

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        // Offset between the view's corner and the finger, so the view keeps its grab point: x 100
        // and rawX 130 give -30, and a later rawX of 200 puts x at 170.
        dragOffsetX = this.x - event.rawX
        dragOffsetY = this.y - event.rawY
        downRawX = event.rawX
        downRawY = event.rawY

        dragging = true
      }

      MotionEvent.ACTION_UP -> {
        if (dragging) {
          dragging = false
          clickListener?.onClick(this)
        }
      }

      MotionEvent.ACTION_MOVE -> {
        val parentView = parent as View

        val newX = event.rawX + dragOffsetX
        val newY = event.rawY + dragOffsetY

        // a move of less than 4px still counts as a click
        if (dragging) {
          // Once false, the flag stays false until the next down event.
          dragging = sqrt((event.rawX - downRawX).pow(2) + (event.rawY - downRawY).pow(2)) < 4
        }

        // Position is clamped between the margins; with parent width 1000, width 84 and right
        // margin 0, x stops at 916.
        animate()
            .x(max(min(newX, parentView.width - width - marginLayoutParams.rightMargin.toFloat()),
                marginLayoutParams.leftMargin.toFloat()))
            .y(max(min(newY, parentView.height - height - marginLayoutParams.bottomMargin.toFloat()),
                marginLayoutParams.topMargin.toFloat()))
            .setDuration(0).start()
      }
      MotionEvent.ACTION_CANCEL -> {
        dragging = false
      }
    }

    // Consuming every event, down included, keeps the rest of the gesture coming to this view.
    return true
  }

  private var clickListener: OnClickListener? = null

  /**
   * The listener is stored instead of passed to super, so clicks come only from the up branch of
   * onTouchEvent.
   */
  override fun setOnClickListener(listener: OnClickListener?) {
    clickListener = listener
  }

  companion object {
    val INITIAL_STATE = View.VISIBLE
  }
}
