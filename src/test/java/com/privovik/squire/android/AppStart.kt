package com.privovik.squire.android

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.privovik.squire.android.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import java.io.File
import java.time.Duration

/**
 * The start (README): Robolectric is the host. It boots the manifest's application (SquireApp) and
 * launcher activity (MainActivity) with the backend stand-in running, then takes a user's steps from
 * the file named by -Dsteps (a named pipe feeds them live), one a line, and after each prints the texts on the screen:
 *   tap <text> | tap #<id>        click the view showing that text, or with that id
 *   type #<id> <text> | type <text>   type into that field (or the first field inside it), or the focused (else the first shown) one;
 *     {code:<email|phone>} in the text is the last code the backend stand-in sent there
 *   back | wait <ms> | shot <file.png>
 * Not run by the suite (no Test suffix): `mvn test -Dtest=AppStart -Dsteps=FILE`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    private lateinit var activity: MainActivity

    @Test
    fun run() {
        BackendServer.start()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        settle(500)
        print("start")
        val steps = System.getProperty("steps")?.let { File(it).bufferedReader().lineSequence() } ?: emptySequence()
        for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val (cmd, arg) = line.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            val root = activity.window.decorView
            when (cmd) {
                "tap" -> find(root, arg)?.let { clickable(it).performClick() } ?: println("!! nothing shows '$arg'")
                "type" -> {
                    val (target, text) = if (arg.startsWith("#")) arg.split(" ", limit = 2).let { find(root, it[0]) to it.getOrElse(1) { "" } }
                    else (activity.currentFocus as? EditText ?: views(root).firstOrNull { it is EditText && it.isShown }) to arg
                    (target?.let { t -> views(t).firstOrNull { it is EditText } } as? EditText)?.apply { requestFocus(); setText(text.replace(Regex("\\{code:([^}]*)\\}")) { BackendServer.lastCode(it.groupValues[1]) ?: "" }) } ?: println("!! no field for '$arg'")
                }
                "back" -> activity.onBackPressedDispatcher.onBackPressed()
                "wait" -> settle(arg.toLongOrNull() ?: 1000)
                "shot" -> File(arg).outputStream().use { out ->
                    Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                        .also { root.draw(android.graphics.Canvas(it)) }.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                else -> println("!! unknown step '$line'")
            }
            settle(300)
            print(line)
        }
        controller.pause().stop().destroy()
    }

    private fun settle(ms: Long) {
        val main = shadowOf(Looper.getMainLooper())
        var left = ms
        do {
            Thread.sleep(50)
            main.idleFor(Duration.ofMillis(50))
            left -= 50
        } while (left > 0)
        main.idle()
    }

    private fun print(step: String) {
        println("=== after: $step")
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        (listOfNotNull(activity.window.decorView, dialog)).flatMap { views(it) }
            .filter { it is TextView && it.isShown && it.text.isNotBlank() }
            .forEach { println("  " + (it as TextView).text.toString().replace('\n', ' ')) }
        shadowOf(activity).nextStartedActivity?.let { println("  (started: ${it.component?.className ?: it.action})") }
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
