package com.privovik.debugpanel

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import com.privovik.common.activity.SimpleActivityLifecycleCallbacks

/**
 * Once registered with the application, puts the movable debug panel button on every screen; a
 * tap opens the debug panel.
 */
class DebugPanelCreator : SimpleActivityLifecycleCallbacks() {
  override fun onActivityResumed(activity: Activity) {
    if (activity is DebugPanelActivity) return
    val root = activity.window.decorView as ViewGroup
    if (root.findViewWithTag<MovableDebugPanelStartView>(START_VIEW_TAG) != null) return
    root.addView(MovableDebugPanelStartView(activity).apply {
      tag = START_VIEW_TAG
      setOnClickListener { activity.startActivity(Intent(activity, DebugPanelActivity::class.java)) }
    })
  }

  private companion object {
    const val START_VIEW_TAG = "debug_panel_start_view"
  }
}
