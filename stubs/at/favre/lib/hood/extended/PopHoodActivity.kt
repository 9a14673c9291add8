package at.favre.lib.hood.extended

import android.app.Activity
import android.os.Bundle
import at.favre.lib.hood.view.HoodDebugPageView
import com.privovik.squirecutzconnect.R
import ga.DebugPages
import ga.a_2

/**
 * Stand-in for the Hood debug-panel library's activity (not served here): it shows the pages that
 * s() builds, under the title r() configures.
 */
abstract class PopHoodActivity : Activity() {
    abstract fun r(): a_2

    abstract fun s(pages: DebugPages): DebugPages

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = r().title
        setContentView(HoodDebugPageView(this).apply {
            id = R.id.debug_view
            setPages(s(DebugPages()))
        })
    }
}
