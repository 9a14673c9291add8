/*
 * Checks the global error dialog's timed hide. The test builds the dialog by hand on the delegate,
 * shows it, and posts the delegate's hide runnable 2000 ms ahead. It then advances Robolectric's
 * main looper to just before and exactly at that deadline. At the end the dialog must be gone, the
 * delegate's dialog reference cleared, and the shown data's onDismiss called exactly once.
 */
package com.privovik.squireui.globalerror

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.showInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SquireGlobalErrorDialogTest {

    @Test
    fun errorDialogIsShownThenHiddenWhenItsTimeIsUp() {
        // The activity only hosts the dialog; its content view is a bare TextView.
        val (activity, _) = showInActivity { TextView(it) }
        val delegate = SquireGlobalErrorDelegate(activity)
        var dismissed = 0
        val data = ErrorDialogData.Show(Text.PlainText("No connection"), onDismiss = { dismissed++ })

        delegate.dialog = SquireGlobalErrorDialog(delegate.context, "No connection", ErrorDialogDismissListener(data))
        delegate.dialog?.show()
        delegate.handler.postDelayed(delegate.hideRunnable, 2000)

        val shown = ShadowDialog.getLatestDialog()
        assertTrue(shown.isShowing)
        assertEquals("No connection", shown.findViewById<TextView>(R.id.globalErrorText).text.toString())

        // Idling for 1999 ms runs nothing that is due at 2000 ms, so the dialog must still show;
        // one more millisecond reaches the deadline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999))
        assertTrue(shown.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))

        assertFalse(shown.isShowing)
        assertNull(delegate.dialog)
        assertEquals(1, dismissed)
    }
}
