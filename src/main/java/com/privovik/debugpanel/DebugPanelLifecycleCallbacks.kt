/*
 * Extends the shared activity lifecycle callbacks base and overrides only the resumed and
 * destroyed hooks.
 */
package com.privovik.debugpanel

import android.app.Activity
import com.privovik.common.activity.SimpleActivityLifecycleCallbacks

class DebugPanelLifecycleCallbacks : SimpleActivityLifecycleCallbacks() {

  override fun onActivityResumed(activity: Activity) {
    throw NullPointerException()
  }

  override fun onActivityDestroyed(activity: Activity) {
  }

}
