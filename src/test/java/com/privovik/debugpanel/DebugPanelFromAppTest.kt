/*
 * Boots the whole app, finds the debug panel's start view by its tag in the activity's decor view,
 * sends it a tap, and checks that the next activity started is DebugPanelActivity.
 */
package com.privovik.debugpanel

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import com.privovik.squire.android.RunningApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The debug build puts the panel's button on the app's screen (SquireApp registers it); a tap opens the panel. */
@RunWith(RobolectricTestRunner::class)
class DebugPanelFromAppTest {

    @Test
    fun theAppsPanelButtonOpensThePanel() {
        val app = RunningApp().settle(500)
        val start = (app.activity.window.decorView as ViewGroup).findViewWithTag<MovableDebugPanelStartView>("debug_panel_start_view")
        val now = SystemClock.uptimeMillis()
        // Down and then up at the same point, 50 ms apart with no move between them, are sent
        // straight to the start view rather than through the window.
        start.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        start.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertEquals(DebugPanelActivity::class.java.name, shadowOf(app.activity).nextStartedActivity.component!!.className)
    }
}
