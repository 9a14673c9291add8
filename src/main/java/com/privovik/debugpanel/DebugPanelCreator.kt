package com.privovik.debugpanel

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.privovik.common.activity.SimpleActivityLifecycleCallbacks

/**
 * Once registered with the application, puts the movable debug panel button on every screen, at
 * the top centre, over the title, clear of the top bar's controls at its ends; a tap opens the
 * debug panel.
 */
class DebugPanelCreator : SimpleActivityLifecycleCallbacks() {
  override fun onActivityResumed(activity: Activity) {
    if (activity is DebugPanelActivity) return
    val root = activity.window.decorView as ViewGroup
    if (root.findViewWithTag<MovableDebugPanelStartView>(START_VIEW_TAG) != null) return
    root.addView(MovableDebugPanelStartView(activity).apply {
      tag = START_VIEW_TAG
      setOnClickListener { activity.startActivity(Intent(activity, DebugPanelActivity::class.java)) }
    }, FrameLayout.LayoutParams(0, 0, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
  }

  private companion object {
    const val START_VIEW_TAG = "debug_panel_start_view"
  }
}
