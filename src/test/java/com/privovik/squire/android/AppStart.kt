package com.privovik.squire.android

import android.graphics.Bitmap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): Robolectric is the host. It boots the manifest's application (SquireApp) and
 * launcher activity (MainActivity) with the backend stand-in running, then takes a user's steps from
 * the file named by -Dsteps (a named pipe feeds them live), one a line, and after each prints the texts on the screen:
 *   tap <text> | tap #<id>        touch the centre of the view showing that text, or with that id, as a finger does: what lies
 *     on top there takes it (refused where the view is disabled, hidden or off the screen)
 *   type #<id> <text> | type <text>   type into that field (or the focused, else the first, field inside it), or the focused
 *     (else the first shown) one, the keyboard raised; {code:<email|phone>} in the text is the last code the backend stand-in sent there
 *   next                          the keyboard's Next key: on to the next field
 *   scroll <text> | scroll #<id>  scroll the list or scroll view holding that view to its end
 *   back (lowers the keyboard where it is up) | wait <ms> | shot <file.png>
 * Not run by the suite (no Test suffix): `mvn test -Dtest=AppStart -Dsteps=FILE`; the screens print on the console.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun run() {
        val app = RunningApp().settle(500)
        print(app, "start")
        val steps = System.getProperty("steps")?.let { File(it).bufferedReader().lineSequence() } ?: emptySequence()
        for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val (cmd, arg) = line.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            try {
                when (cmd) {
                    "tap" -> app.find(arg)?.let { app.tap(arg) } ?: println("!! nothing shows '$arg'")
                    "type" -> if (arg.startsWith("#")) arg.split(" ", limit = 2).let { app.type(it.getOrElse(1) { "" }, it[0]) } else app.type(arg)
                    "next" -> app.next()
                    "scroll" -> app.scroll(arg)
                    "back" -> app.back()
                    "wait" -> app.settle(arg.toLongOrNull() ?: 1000)
                    "shot" -> File(arg).outputStream().use { app.screen().compress(Bitmap.CompressFormat.PNG, 100, it) }
                    else -> println("!! unknown step '$line'")
                }
            } catch (e: IllegalStateException) {
                println("!! ${e.message}")
            }
            app.drawn(300)
            print(app, line)
            if (app.activity.isFinishing) { println("!! MainActivity finished: on a device the app has closed"); break }
        }
        app.controller.pause().stop().destroy()
    }

    private fun print(app: RunningApp, step: String) {
        println("=== after: $step")
        app.texts().forEach { println("  $it") }
        shadowOf(app.activity).nextStartedActivity?.let { println("  (started: ${it.component?.className ?: it.action})") }
    }
}
