/*
 * Opens DebugPanelActivity with a pages provider bound in the application's Toothpick scope and
 * checks the page it builds: a feature toggles section and a backend environment picker. The
 * provider shares the test's EnvironmentProvider and OverridableConfigProvider, so changes made
 * through the panel's views can be read back from them. Toothpick is reset after each test so the
 * binding does not carry over.
 */
package com.privovik.debugpanel

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import at.favre.lib.hood.view.HoodDebugPageView
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.remoteconfig.OverridableConfigProvider
import com.privovik.squirecutzconnect.R
import ga.DebugPages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class DebugPanelTest {

    private val application = RuntimeEnvironment.getApplication()
    private val environments = EnvironmentProvider("demo", application.getSharedPreferences("env", Context.MODE_PRIVATE))
    /**
     * The wrapped source answers false and 0 for every key, so a true read could only come from an
     * override.
     */
    private val config = OverridableConfigProvider(object : ConfigProvider {
        override fun getBoolean(key: String) = false
        override fun getLong(key: String) = 0L
    }, application)
    /**
     * Counts calls of the restart callback passed to the environment section; it stays at 0 until
     * an environment is picked.
     */
    private var restarts = 0

    /** The pages the app's own provider would add, from the panel's building blocks. */
    private val pages = object : DebugPanelPagesProvider(config) {
        // Adds both sections through the builder of the pages it is given and returns that same
        // pages object.
        override fun createPages(pages: DebugPages, activity: Activity): DebugPages = pages.also {
            with(it.builder()) {
                addFeatureToggles(activity, listOf(FeatureToggleData.Bool("darkMode", "Dark mode")))
                addBackendEnvironmentSection(environments) { restarts++ }
            }
        }
    }

    @After
    fun reset() = Toothpick.reset()

    /**
     * Collects the text of every TextView in the tree, depth first; views that are neither
     * TextView nor ViewGroup add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun pagesShowTogglesAndSwitchTheBackendEnvironment() {
        // The binding is installed before the activity is built and set up below.
        Toothpick.openScope(application).installModules(object : Module() {
            init { bind(DebugPanelPagesProvider::class.java).toInstance(pages) }
        })
        val panel = Robolectric.buildActivity(DebugPanelActivity::class.java).setup().get()
        val view = panel.findViewById<HoodDebugPageView>(R.id.debug_view)
        assertTrue(view.texts().containsAll(listOf("Feature toggles", "Should override default toggles", "Dark mode", "Backend environment")))

        // a toggle changed while overriding is off is reverted
        val darkMode = view.findViewsWithText("Dark mode")
        // Overriding is off, so checking the switch is reverted and the config still reads false
        // for the key.
        darkMode.isChecked = true
        assertEquals(false, config.getBoolean("darkMode"))

        val spinner = view.findSpinner()
        // The index is looked up by name in the provider's own environment list.
        spinner.setSelection(environments.environments.indexOfFirst { it.name == "qa" })
        // Idling the main looper runs any selection callbacks waiting there before the chosen
        // environment and the restart count are read.
        ShadowLooper.idleMainLooper()
        assertEquals("qa", environments.get().name)
        assertEquals(1, restarts)
    }

    /**
     * Finds every view whose text contains the given string and keeps the Switches among them;
     * single throws unless there is exactly one.
     */
    private fun View.findViewsWithText(text: String): Switch =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.filterIsInstance<Switch>().single()

    /**
     * Depth-first search for the first Spinner. A child subtree without one throws, and
     * runCatching turns that into null so the next child is tried. A group with no Spinner
     * anywhere throws from firstNotNullOf.
     */
    private fun View.findSpinner(): Spinner = when (this) {
        is Spinner -> this
        is ViewGroup -> (0 until childCount).firstNotNullOf { runCatching { getChildAt(it).findSpinner() }.getOrNull() }
        else -> throw NoSuchElementException()
    }
}
