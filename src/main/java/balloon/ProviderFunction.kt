/*
 * A per-popup zero-argument function picked by kind: kind 0 builds a DismissRunnable, kind 1
 * returns the shared PreferenceStore, and any other kind hides the popup.
 */
package balloon

import android.content.Context
import kotlin.jvm.internal.Lambda

class ProviderFunction(val popup: TooltipPopup, val kind: Int) : Lambda<Any?>(0), () -> Any? {
  override fun invoke(): Any? =
    when (kind) {
      0 -> DismissRunnable(popup)
      1 -> {
        val context = popup.context
        // Lazily creates the shared store instance with double-checked locking.
        var instance = PreferenceStore.instance
        if (instance == null) {
          synchronized(PreferenceStore) {
            // Re-read inside the lock so a thread that waited reuses the instance another thread
            // stored.
            instance = PreferenceStore.instance
            if (instance == null) {
              instance = PreferenceStore()
              PreferenceStore.instance = instance
              PreferenceStore.sharedPreferenceManager = context.getSharedPreferences("com.skydoves.balloon", Context.MODE_PRIVATE)
            }
          }
        }
        instance
      }
      else -> {
        popup.isShowing = false
        popup.bodyWindow.dismiss()
        popup.overlayWindow.dismiss()
        // Drops any pending dismiss callback after both windows close.
        popup.handler.removeCallbacks(popup.dismissRunnable)
        Unit
      }
    }
}
