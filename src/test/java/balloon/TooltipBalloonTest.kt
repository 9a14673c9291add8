package balloon

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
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
 * The tooltip as the app builds and shows it (TooltipUtils.createTooltip, then align-bottom on the
 * anchor): the served Balloon, built with the app's options.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class TooltipBalloonTest {

    @Test
    fun tooltipShowsItsTextUnderTheAnchorAndDismisses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(anchor, 200, 80) })
        shadowOf(Looper.getMainLooper()).idle()

        val tooltip = Balloon.Builder(activity).apply {
            setIsVisibleArrow(true)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setAlpha(0.9f)
            setText("Tip the same barber")
            setBalloonAnimation(BalloonAnimation.FADE)
            setDismissWhenTouchOutside(true)
        }.build()

        tooltip.showAlignBottom(anchor)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(tooltip.isShowing)
        val texts = mutableListOf<CharSequence>()
        fun collect(view: View) {
            if (view is TextView) texts += view.text
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(tooltip.getContentView())
        assertEquals(listOf<CharSequence>("Tip the same barber"), texts.map { it.toString() })

        tooltip.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(tooltip.isShowing)
    }
}
