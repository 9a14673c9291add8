package com.privovik.squire.utils.tooltip

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tooltip the app shows: built by createTooltip, shown aligned below its anchor (as the tip
 * info button does), and dismissed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class TooltipTest {

    @Test
    fun tooltipShowsItsTextUnderTheAnchorAndDismisses() {
        val controller = Robolectric.buildActivity(Activity::class.java).create()
        val activity = controller.get()
        activity.setTheme(R.style.Theme_Squire)
        val anchor = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(anchor, 200, 80) })
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idle()

        val tooltip = createTooltip(activity, Text.ResText(R.string.error_generic))
        tooltip.showAlignBottom(anchor)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(tooltip.isShowing)
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view is TextView) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(tooltip.getContentView())
        assertEquals(listOf(activity.getString(R.string.error_generic)), texts)

        tooltip.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(tooltip.isShowing)
    }
}
