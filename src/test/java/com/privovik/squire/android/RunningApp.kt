package com.privovik.squire.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.InsetsSource
import android.view.InsetsState
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager.LayoutParams
import android.view.WindowManagerGlobal
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.kizitonwose.calendarview.CalendarView
import com.privovik.squire.android.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import server.BackendServer
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/**
 * The app as a user meets it (used by the start and by the tests of the jobs): the backend stand-in running,
 * the manifest's application and launcher MainActivity started as Android starts them, and the user's steps:
 * tap a view by its text or #id (a finger's touch at its centre: what lies on top there takes it), type into a field, press the keyboard's Next or back, scroll, wait. `{code:<email|phone>}`
 * in a typed text is the last code the backend stand-in sent there. As on a device, a tap on a disabled or hidden view,
 * or on one with no part on the screen, does nothing (here it fails, saying so), and the keyboard rises when a field is
 * typed in (the window's IME insets) until the app hides it or back lowers it. The host is a phone's (robolectric.properties:
 * a 360x640dp screen; surefire: native graphics) whose frames come as the clock moves, so an alert lasts its time.
 */
class RunningApp {
    // As on a device, the resumed activity's window is visible (Lottie plays, and ends, only in a visible window).
    val controller = Robolectric.buildActivity(MainActivity::class.java).also {
        System.setProperty("robolectric.areWindowsMarkedVisible", "true"); ShadowChoreographer.setPaused(true); BackendServer.start()
    }.setup()
    val activity: MainActivity get() = controller.get()
    private val keyboard = activity.getSystemService(InputMethodManager::class.java)
        .also { imm -> shadowOf(imm).setSoftInputVisibilityHandler { shown -> roots().forEach { ime(it, shown) } } }

    /** Runs the main thread for [ms] while the backend answers on its own threads. */
    fun settle(ms: Long = 300): RunningApp {
        val main = shadowOf(Looper.getMainLooper())
        var left = ms
        do {
            Thread.sleep(50)
            main.idleFor(Duration.ofMillis(50))
            left -= 50
        } while (left > 0)
        main.idle()
        return this
    }

    /** The windows shown (the activity's, dialogs', popups'), topmost last. */
    fun roots(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    /** The texts with a part on the screen, as a user reads them. */
    fun texts(): List<String> = roots().flatMap { views(it) }
        .filter { it is TextView && it.isShown && it.text.isNotBlank() && it.getGlobalVisibleRect(Rect()) }.map { (it as TextView).text.toString().replace('\n', ' ') }

    /**
     * A time the time screen offers: the second, as the first may start (and be refused) while the test books it; late
     * in the shop's day, with fewer than two left, the next day that has two is chosen on the week row first.
     */
    fun laterTime(): String {
        val times = { texts().filter { it.matches(Regex("\\d{1,2}:\\d{2} [AP]M")) } }
        var day = LocalDate.now(ZoneId.of("America/New_York"))
        while (times().size < 2) {
            day = day.plusDays(1)
            (waitFor("#weekCalendar") as CalendarView).scrollToDate(day)
            settle().tap(day.dayOfMonth.toString()).settle(1000)
        }
        return times()[1]
    }

    fun find(what: String): View? = roots().reversed().firstNotNullOfOrNull { find(it, what) }

    /** Waits until [what] (a text or #id) shows, a part of it on the screen, and gives its view. */
    fun waitFor(what: String, ms: Long = 10_000): View =
        poll(ms, { "'$what' never showed; the screen shows ${texts()}" }) { find(what)?.takeIf { it.getGlobalVisibleRect(Rect()) } }

    /** Gives what [get] finds, settling between looks, for up to [ms]; else fails with [failure]. */
    private fun <T : Any> poll(ms: Long, failure: () -> String, get: () -> T?): T {
        val end = System.currentTimeMillis() + ms
        while (true) {
            get()?.let { return it }
            check(System.currentTimeMillis() < end, failure)
            settle(100)
        }
    }

    /**
     * Taps [what] (a shown view, waited for until part of it is on the screen, still, and the view that takes the touch
     * is enabled, as a user waits for it; a sheet caught while it slides takes the touch as a drag): a finger's touch,
     * down and up, at the centre of its part on the screen, which reaches whatever lies on top there (see [touch]). As on
     * a device, the touch that focuses a field is no click, and raises the keyboard for it.
     */
    fun tap(what: String): RunningApp {
        poll(10_000, { "'$what' never showed; the screen shows ${texts()}" }) { find(what) }
        val onScreen = { find(what)?.takeIf { it.getGlobalVisibleRect(Rect()) } }
        var was = Rect()
        val still = { view: View -> Rect().also { view.getGlobalVisibleRect(it) }.let { now -> (now == was).also { was = now } } }
        val view = poll(3_000, { if (onScreen() == null) "'$what' is not on the screen" else "'$what' is disabled" }) { onScreen()?.takeIf { clickable(it).isEnabled && still(it) } }
        touch(view)
        return settle()
    }

    /**
     * As the window manager sends a touch at the centre of [view]'s visible part: to the topmost touchable window that
     * holds the point or takes every touch (a focusable, touch-modal one: a dialog, a focusable popup), in that window's
     * coordinates; each outside-watching window above it (a popup the point lies outside) gets a touch outside.
     */
    private fun touch(view: View) {
        val visible = Rect().also { view.getGlobalVisibleRect(it) }
        val x = screenAt(view.rootView)[0] + visible.exactCenterX()
        val y = screenAt(view.rootView)[1] + visible.exactCenterY()
        val now = SystemClock.uptimeMillis()
        for (window in roots().reversed()) {
            val flags = (window.layoutParams as LayoutParams).flags
            if (flags and LayoutParams.FLAG_NOT_TOUCHABLE != 0) continue
            val at = screenAt(window)
            val event = { action: Int -> MotionEvent.obtain(now, now, action, x - at[0], y - at[1], 0) }
            if (Rect(at[0], at[1], at[0] + window.width, at[1] + window.height).contains(x.toInt(), y.toInt())
                || flags and (LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0) {
                listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { window.dispatchTouchEvent(event(it)) }
                return
            }
            if (flags and LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH != 0) window.dispatchTouchEvent(event(MotionEvent.ACTION_OUTSIDE))
        }
    }

    private fun screenAt(window: View): IntArray = IntArray(2).also { window.getLocationOnScreen(it) }

    /**
     * Types into the field [target] (an #id: the focused field inside it, else its first shown one), else into the focused
     * or first shown one. The keyboard rises for it, as a tap on a field raises it.
     */
    fun type(text: String, target: String? = null): RunningApp {
        val field = target?.let { t -> views(waitFor(t)).filter { it is EditText && it.isShown }.let { f -> f.firstOrNull { it.isFocused } ?: f.firstOrNull() } }
            ?: focused() ?: roots().flatMap { views(it) }.firstOrNull { it is EditText && it.isShown }
        (field as? EditText ?: error("no field for '$text'")).apply {
            requestFocus()
            keyboard.showSoftInput(this, 0)
            setText(text.replace(Regex("\\{code:([^}]*)\\}")) { code(it.groupValues[1]) })
        }
        return settle()
    }

    /** The keyboard's Next: the focus moves on from the focused field to the next one (in a compound input, its next field). */
    fun next(): RunningApp {
        (focused() ?: error("no field has the focus")).focusSearch(View.FOCUS_FORWARD)?.requestFocus(View.FOCUS_FORWARD)
        return settle()
    }

    /** Scrolls the list or scroll view holding [what] (or [what] itself) to its end, a swipe at a time. */
    fun scroll(what: String): RunningApp {
        val list = generateSequence(waitFor(what)) { it.parent as? View }.firstOrNull { it.canScrollVertically(1) } ?: return this
        repeat(50) { if (list.canScrollVertically(1)) { list.scrollBy(0, list.height); settle(100) } }
        return settle()
    }

    /** Signs in from the home screen by an emailed code, as a user does. */
    fun signIn(email: String = "alex@example.com"): RunningApp {
        tap("Sign up / Sign in").tap("Sign in").type(email).tap("#acceptInput").waitFor("sent to $email")
        type("{code:$email}", "#verificationCodeTextField").waitFor("#buttonMenu")
        return this
    }

    /** Opens the side menu's [item]; its drawer slides while it is drawn. */
    fun menu(item: String): RunningApp = tap("#buttonMenu").drawn().tap(item)

    /**
     * Runs [ms] of the clock drawing the screen every 100 ms: a device draws each frame, Robolectric only when asked, and
     * what moves in a draw (the drawer's slide, a MotionLayout's transition) moves only then.
     */
    fun drawn(ms: Long = 500): RunningApp {
        repeat((ms / 100).toInt()) { screen(); settle(100) }
        return this
    }

    /** The screen as drawn now: the shown windows, topmost last, each at its place. */
    fun screen(): Bitmap {
        val root = activity.window.decorView
        return Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { bitmap ->
            val canvas = Canvas(bitmap)
            roots().forEach { window ->
                val at = screenAt(window)
                canvas.save()
                canvas.translate(at[0].toFloat(), at[1].toFloat())
                window.draw(canvas)
                canvas.restore()
            }
        }
    }

    /** The last code the backend stand-in sent to [address], waited for: the request may still be on its way. */
    private fun code(address: String): String = poll(10_000, { "no code was sent to $address" }) { BackendServer.lastCode(address) }

    /** Back: lowers the keyboard where it is up, else goes back, as a device's back does. */
    fun back(): RunningApp {
        if (shadowOf(keyboard).isSoftInputVisible) keyboard.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        else activity.onBackPressedDispatcher.onBackPressed()
        return settle()
    }

    private fun focused(): EditText? = roots().reversed().firstNotNullOfOrNull { it.findFocus() as? EditText }

    /** The keyboard's part of the window's insets: the bottom third of the display while it is [shown]. */
    private fun ime(root: View, shown: Boolean) {
        val controller = root.viewRootImpl?.insetsController ?: return
        val display = root.resources.displayMetrics
        val state = InsetsState(controller.state, true)
        state.addSource(InsetsSource(InsetsSource.ID_IME, WindowInsets.Type.ime())
            .setFrame(0, display.heightPixels * 2 / 3, display.widthPixels, display.heightPixels).setVisible(shown))
        controller.onStateChanged(state)
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun find(root: View, what: String): View? = if (what.startsWith("#")) {
        val id = root.resources.getIdentifier(what.drop(1), "id", root.context.packageName)
        views(root).firstOrNull { it.id == id && it.isShown }
    } else views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == what }
        ?: views(root).firstOrNull { it is TextView && it.isShown && it.text.toString().contains(what, ignoreCase = true) }

    private fun clickable(view: View): View =
        generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view
}
