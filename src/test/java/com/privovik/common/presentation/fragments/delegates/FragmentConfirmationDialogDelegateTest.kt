/*
 * Tests the confirmation bottom sheet that confirmationDialogDelegate attaches to a fragment,
 * under Robolectric. A host fragment declares the delegate with callbacks that count their calls
 * and is hosted through AuthHostActivity.host. Each test then shows the dialog, settles the main
 * looper, clicks one button and checks the dialog's behaviour state, whether it is showing, and
 * the counters.
 */
package com.privovik.common.presentation.fragments.delegates

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privovik.common.presentation.fragments.bottom_sheet.SquireBottomSheetDialog
import com.privovik.resources.Text
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squirecutzconnect.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class FragmentConfirmationDialogDelegateTest {

    /**
     * Each instance starts both counters at zero, so every test builds its own fragment and the
     * counts cannot leak between tests.
     */
    class HostFragment : Fragment() {
        var confirmed = 0
        var collapsed = 0
        val confirmation by confirmationDialogDelegate(
            dialogTitle = Text.PlainText("Cancel the appointment?"),
            confirmTitle = Text.PlainText("Yes"),
            cancelTitle = Text.PlainText("No"),
            confirmAction = { confirmed++ },
            onDialogCollapsedAction = { collapsed++ },
        )

        /**
         * A bare FrameLayout gives the fragment a view without inflating any layout.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    /**
     * Advances the main looper five times by 200 ms, a second in all, so main-thread work the
     * dialog posts with delays inside that window has run before the next assertion.
     */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }

    @Test
    fun theDialogSlidesUpWithItsTextsAndConfirmingHidesAndDismissesIt() {
        val fragment = HostFragment()
        AuthHostActivity.host(fragment)

        fragment.confirmation.show()
        settle()
        // getLatestDialog gives the last dialog Robolectric saw created; the cast throws, and so
        // fails the test, if the delegate made a dialog of another type.
        val dialog = ShadowDialog.getLatestDialog() as SquireBottomSheetDialog
        assertTrue(dialog.isShowing)
        assertEquals(4, dialog.behavior.state)
        assertEquals("Cancel the appointment?", dialog.findViewById<TextView>(R.id.title)!!.text.toString())

        dialog.findViewById<View>(R.id.confirmButton)!!.performClick()
        settle()

        assertEquals(1, fragment.confirmed)
        // Confirming must run confirmAction once, move the behaviour from state 4 to state 5,
        // leave the dialog no longer showing and report one collapse.
        assertEquals(5, dialog.behavior.state)
        assertFalse(dialog.isShowing)
        assertEquals(1, fragment.collapsed)
    }

    @Test
    fun closingHidesTheDialogAndReportsTheCollapseOnce() {
        val fragment = HostFragment()
        AuthHostActivity.host(fragment)
        fragment.confirmation.show()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as SquireBottomSheetDialog

        // The close button runs no confirm action here. The collapse counter must be exactly 1, so
        // a second collapse report would also fail the test.
        dialog.findViewById<View>(R.id.closeButton)!!.performClick()
        settle()

        assertFalse(dialog.isShowing)
        assertEquals(1, fragment.collapsed)
    }
}
