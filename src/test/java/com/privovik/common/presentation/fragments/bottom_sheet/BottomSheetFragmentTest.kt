/*
 * Robolectric tests of BottomSheetFragment and its sheet behavior. A test fragment is hosted in
 * AuthHostActivity with a Router whose commands are recorded, and the main looper is run forward
 * so sheet moves settle. The tests check the height the sheet opens at, that dismissal and scrim
 * taps go out as a Back command, that only listed appearances are applied, and the collapsed top
 * of a bare MaterialBottomSheetBehavior.
 */
package com.privovik.common.presentation.fragments.bottom_sheet

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Router
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.ExpandedBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.logic.addOnAppearanceChangedListener
import com.privovik.common.presentation.fragments.bottom_sheet.material.MaterialBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.Upd
import com.privovik.resources.Text
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.config.Module
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomSheetFragmentTest {

    /**
     * The smallest sheet to host: a one-line list item layout, a view model whose state never
     * changes, and a record of every appearance the behavior reports.
     */
    class SheetFragment : BottomSheetFragment<Int, Int, Unit>(android.R.layout.simple_list_item_1) {
        /**
         * Starts at 0, and its update returns the current state for every message.
         */
        override val viewModel = EffektViewModel<Int, Int, Unit>(Upd(0), { _, state -> Upd(state) }, Unit)
        val appearances = mutableListOf<BottomSheetAppearance>()
        /**
         * Throws if the fragment holds no behavior yet.
         */
        val sheet: SquireBottomSheetBehavior<*> get() = behavior!!

        override fun Int.render() {}

        /**
         * Calls super first, then gives the behavior a themed scrim and a listener that appends
         * each appearance change to appearances.
         */
        override fun initBehavior(behavior: SquireBottomSheetBehavior<android.widget.FrameLayout>, container: android.view.ViewGroup) {
            super.initBehavior(behavior, container)
            behavior.scrimInfo = ScrimInfo.createThemed(container.context)
            behavior.addOnAppearanceChangedListener { appearance, _ -> appearances += appearance }
        }

        /**
         * Makes the fragment's dismiss reachable from the tests.
         */
        fun close() = dismiss()
    }

    /**
     * Every command the Router sends to the navigator, in order.
     */
    private val commands = mutableListOf<Command>()

    private fun show(fragment: SheetFragment) {
        val cicerone = Cicerone.create(Router())
        cicerone.getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                this@BottomSheetFragmentTest.commands += commands
            }
        })
        // The module binds the Cicerone router, so the fragment's navigation lands in commands. It
        // also binds a GlobalErrorManager that ignores every error.
        AuthHostActivity.host(fragment, object : Module() {
            init {
                bind(Router::class.java).toInstance(cicerone.router)
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: Text, callback: () -> Unit) {}
                })
            }
        })
        settle()
    }

    /**
     * Five 200 ms steps move the main looper a full second forward, running each task that falls
     * due on the way.
     */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }

    private fun sheetView(fragment: SheetFragment): View = fragment.requireView().findViewById(com.privovik.squirecutzconnect.R.id.bottomSheetContainer)

    @Test
    fun aSheetSlidesUpToItsContentHeightAndIsDismissedThroughTheRouter() {
        val fragment = SheetFragment()
        show(fragment)

        val sheet = sheetView(fragment)
        val parent = sheet.parent as View
        assertEquals(listOf<BottomSheetAppearance>(WrapContentHeightBottomSheetAppearance()), fragment.appearances)
        // The sheet opens with its top just above its content: the parent's height minus the
        // content's height.
        assertEquals(parent.height - sheet.getChildAt0Height(), sheet.top)
        assertEquals(4, fragment.sheet.state)

        fragment.close()
        settle()

        // Dismissing moves the state from 4 to 5 and slides the sheet's top down to the parent's
        // bottom.
        assertEquals(5, fragment.sheet.state)
        assertEquals(parent.height, sheet.top)
        assertTrue(commands.single() is com.github.terrakok.cicerone.Back)
    }

    @Test
    fun anAppearanceInTheListIsSettledAtAndOneOutsideIsIgnored() {
        val fragment = SheetFragment()
        show(fragment)
        val sheet = sheetView(fragment)
        val expanded = ExpandedBottomSheetAppearance(extraTopOffset = { 40 })

        // Only appearances in this list can be applied. Expanded with an extra top offset of 40
        // puts the top at 40.
        fragment.sheet.setAppearanceList(listOf(WrapContentHeightBottomSheetAppearance(), expanded))
        fragment.sheet.applyAppearance(expanded)
        settle()
        assertEquals(40, sheet.top)

        // A fresh expanded appearance with no offset given is not in the list, so the sheet stays
        // put and the last reported appearance is still the listed one.
        fragment.sheet.applyAppearance(ExpandedBottomSheetAppearance())
        settle()
        assertEquals(40, sheet.top)
        assertEquals(expanded, fragment.appearances.last())
    }

    @Test
    fun aTapOnTheScrimHidesTheSheetOnlyWhileItIsDismissible() {
        val fragment = SheetFragment()
        show(fragment)
        val coordinator = sheetView(fragment).parent as View
        // Sends a down and an up at (10, 10) of the coordinator, above the sheet's top, 50 ms
        // apart.
        fun tapAboveTheSheet() {
            val time = android.os.SystemClock.uptimeMillis()
            coordinator.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            coordinator.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, 10f, 10f, 0))
            settle()
        }

        // While the sheet is not dismissible, the tap leaves the state at 4 and sends no command.
        fragment.isDismissible = false
        tapAboveTheSheet()
        assertEquals(4, fragment.sheet.state)

        fragment.isDismissible = true
        tapAboveTheSheet()
        assertEquals(5, fragment.sheet.state)
        assertTrue(commands.single() is com.github.terrakok.cicerone.Back)
    }

    @Test
    fun withAnAutoPeekHeightACollapsedSheetShowsLessThanItsWholeHeight() {
        // A bare CoordinatorLayout holding a 360 by 600 sheet, measured and laid out at exactly
        // 360 by 640 with no fragment.
        val parent = CoordinatorLayout(RuntimeEnvironment.getApplication())
        val sheet = FrameLayout(parent.context)
        val behavior = MaterialBottomSheetBehavior<FrameLayout>()
        parent.addView(sheet, CoordinatorLayout.LayoutParams(360, 600).apply { this.behavior = behavior })
        parent.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 360, 640)

        // Peek 640 - 360 * 9 / 16 = 438 of the 600 high sheet; expanded, its top would be 40.
        assertEquals(4, behavior.state)
        // So the collapsed top sits at 640 − 438 = 202.
        assertEquals(202, sheet.top)
    }

    private fun View.getChildAt0Height() = (this as android.view.ViewGroup).getChildAt(0).height
}
