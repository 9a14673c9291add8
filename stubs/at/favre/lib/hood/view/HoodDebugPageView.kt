package at.favre.lib.hood.view

import android.content.Context
import android.widget.LinearLayout
import android.widget.ScrollView
import ga.DebugPages

/**
 * Stand-in for the Hood debug-panel library's page view (not served here): the entries of the
 * pages, one below the other; a() redraws them from their current values.
 */
class HoodDebugPageView(context: Context) : ScrollView(context) {
    private val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var pages: DebugPages? = null

    init {
        addView(list)
    }

    fun setPages(pages: DebugPages) {
        this.pages = pages
        a()
    }

    fun a() {
        list.removeAllViews()
        pages?.entries?.forEach { list.addView(it.createView(context)) }
    }
}
