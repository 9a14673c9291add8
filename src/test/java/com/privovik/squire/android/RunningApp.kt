package com.privovik.squire.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.privovik.squire.android.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import java.time.Duration

/**
 * The app as a user meets it (used by the start and by the tests of the jobs): the backend stand-in running,
 * the manifest's application and launcher MainActivity started as Android starts them, and the user's steps:
 * tap a view by its text or #id, type into a field, press back, wait. `{code:<email|phone>}` in a typed text is
 * the last code the backend stand-in sent there.
 */
class RunningApp {
    // As on a device, the resumed activity's window is visible (Lottie plays, and ends, only in a visible window).
    val controller = Robolectric.buildActivity(MainActivity::class.java)
        .also { System.setProperty("robolectric.areWindowsMarkedVisible", "true"); BackendServer.start() }.setup()
    val activity: MainActivity get() = controller.get()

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

    /** The roots shown: the activity's window and a dialog on top of it. */
    fun roots(): List<View> =
        listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    fun texts(): List<String> = roots().flatMap { views(it) }
        .filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString().replace('\n', ' ') }

    fun find(what: String): View? = roots().reversed().firstNotNullOfOrNull { find(it, what) }

    /** Waits until [what] (a text or #id) shows, and gives its view. */
    fun waitFor(what: String, ms: Long = 10_000): View = poll(ms, { "'$what' never showed; the screen shows ${texts()}" }) { find(what) }

    /**
     * Waits for [what] while the main thread's clock moves a millisecond a step: Robolectric's frame scheduler runs
     * frames back to back, each a step of the clock, so an alert timed by an animator (its countdown) ends within one
     * idle of the main thread.
     */
    fun glimpse(what: String): View = poll(20_000, { "'$what' never showed; the screen shows ${texts()}" }, {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
    }) { find(what) }

    /** Gives what [get] finds, taking [step] between looks, for up to [ms]; else fails with [failure]. */
    private fun <T : Any> poll(ms: Long, failure: () -> String, step: () -> Unit = { settle(100) }, get: () -> T?): T {
        val end = System.currentTimeMillis() + ms
        while (true) {
            get()?.let { return it }
            check(System.currentTimeMillis() < end, failure)
            step()
        }
    }

    fun tap(what: String): RunningApp {
        clickable(waitFor(what)).performClick()
        return settle()
    }

    /** Types into the field [target] (an #id, or the first field inside it), else into the focused or first shown one. */
    fun type(text: String, target: String? = null): RunningApp {
        val field = target?.let { t -> views(waitFor(t)).firstOrNull { it is EditText } }
            ?: activity.currentFocus as? EditText ?: roots().flatMap { views(it) }.firstOrNull { it is EditText && it.isShown }
        (field as? EditText ?: error("no field for '$text'")).apply {
            requestFocus()
            setText(text.replace(Regex("\\{code:([^}]*)\\}")) { code(it.groupValues[1]) })
        }
        return settle()
    }

    /** Signs in from the home screen by an emailed code, as a user does. */
    fun signIn(email: String = "alex@example.com"): RunningApp {
        tap("Sign up / Sign in").tap("Sign in").type(email).tap("#acceptInput").waitFor("sent to $email")
        type("{code:$email}", "#verificationCodeTextField").waitFor("#buttonMenu")
        return this
    }

    /** Opens the side menu's [item]. The drawer slides only while it is drawn, as Android draws each frame. */
    fun menu(item: String): RunningApp {
        tap("#buttonMenu")
        val root = activity.window.decorView
        repeat(5) { root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))); settle(100) }
        return tap(item)
    }

    /** The last code the backend stand-in sent to [address], waited for: the request may still be on its way. */
    private fun code(address: String): String = poll(10_000, { "no code was sent to $address" }) { BackendServer.lastCode(address) }

    fun back(): RunningApp {
        activity.onBackPressedDispatcher.onBackPressed()
        return settle()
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
