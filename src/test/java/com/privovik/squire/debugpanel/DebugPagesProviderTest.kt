/*
 * Opens the debug panel activity under Robolectric with DebugPagesProvider bound as its pages
 * provider. Every store the provider reads is built over the app's shared preferences or Room
 * database. The test checks the rendered texts and runs one action. The bindings are installed on
 * the application's Toothpick scope before the activity is set up, and the scope is reset after
 * each test.
 */
package com.privovik.squire.debugpanel

import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import at.favre.lib.hood.view.HoodDebugPageView
import com.google.gson.Gson
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.remoteconfig.OverridableConfigProvider
import com.privovik.common.time.CurrentTimeProviderImpl
import com.privovik.debugpanel.DebugPanelActivity
import com.privovik.debugpanel.DebugPanelPagesProvider
import com.privovik.splash.forceupdate.ForceUpdateStorage
import com.privovik.splash.forceupdate.ForceUpdateStorageImpl
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.search.storage.RecentSearchesCache
import com.privovik.squire.data.features.search.storage.RoomRecentSearch
import com.privovik.squire.screens.appt_reviews.headless.helper.ApptReviewsCache
import com.privovik.squire.screens.appt_reviews.headless.helper.SharedPrefApptReviewsCache
import com.privovik.squire.screens.auth_flow.AuthAppModule
import com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeatureStorage
import com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeatureStorageImpl
import com.privovik.squire.screens.review.data.InAppReviewSharedPrefStore
import com.privovik.squire.screens.review.data.InAppReviewStore
import com.privovik.squire.utils.AppRestarter
import com.privovik.squirecutzconnect.R
import com.privovik.surveys.manager.cache.SharedPrefSurveysCache
import com.privovik.surveys.manager.cache.SurveysCache
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class DebugPagesProviderTest {

    private val application = RuntimeEnvironment.getApplication()

    @After
    fun reset() = Toothpick.reset()

    /**
     * Collects the text of every TextView under a view, depth first in child order. Views that are
     * neither a TextView nor a ViewGroup add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun panelShowsTheAppsPagesAndTheirActionsWork() {
        val app = AppStack(application)
        // campaign-1 is marked sent before the panel opens, so the page can list it and the reset
        // action has something to clear.
        val surveys = SharedPrefSurveysCache(app.moshi, app.prefs).apply { markSent("campaign-1") }
        // One AuthManager from AuthAppModule is shared by the AppRestarter binding and the
        // AuthManager binding.
        val authManager = AuthAppModule(app).authManager
        // the panel's provider as AppModule binds it, over the app's stores
        Toothpick.openScope(application).installModules(object : Module() {
            init {
                bind(DebugPanelPagesProvider::class.java).to(DebugPagesProvider::class.java)
                // The overridable provider wraps a ConfigProvider that answers false and 0 for
                // every key.
                bind(OverridableConfigProvider::class.java).toInstance(OverridableConfigProvider(object : ConfigProvider {
                    override fun getBoolean(key: String) = false
                    override fun getLong(key: String) = 0L
                }, application))
                bind(AppRestarter::class.java).toInstance(AppRestarter(application, authManager))
                bind(EnvironmentProvider::class.java).toInstance(EnvironmentProvider("production", app.prefs))
                bind(InAppReviewStore::class.java).toInstance(InAppReviewSharedPrefStore(app.prefs))
                bind(RecentSearchesCache::class.java).toInstance(RoomRecentSearch(app.dao(), CurrentTimeProviderImpl()))
                bind(CurrentCustomerV3Repository::class.java).toInstance(CurrentCustomerV3Repository(Gson(), app.prefs))
                bind(ForceUpdateStorage::class.java).toInstance(ForceUpdateStorageImpl(app.prefs))
                bind(SharedPreferences::class.java).toInstance(app.prefs)
                bind(AuthManager::class.java).toInstance(authManager)
                bind(SurveysCache::class.java).toInstance(surveys)
                bind(ApptReviewsCache::class.java).toInstance(SharedPrefApptReviewsCache(app.prefs))
                bind(NewFeatureStorage::class.java).toInstance(NewFeatureStorageImpl(app.prefs))
            }
        })

        val panel = Robolectric.buildActivity(DebugPanelActivity::class.java).setup().get()
        val view = panel.findViewById<HoodDebugPageView>(R.id.debug_view)
        // With no customer stored, the customer and user lines show their "No customerId" and "No
        // userId" texts.
        assertTrue(view.texts().containsAll(listOf("Android Debug Settings", "Feature toggles", "GoogleSignIn",
            "Customer id: No customerId", "User id: No userId", "Sent surveys: campaign-1", "Backend environment", "Device")))

        // single() requires exactly one view carrying the reset label. Clicking it must clear
        // campaign-1's sent mark in the same cache instance.
        ArrayList<View>().also { view.findViewsWithText(it, "Surveys: Reset cache", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        assertFalse(surveys.isSent("campaign-1"))
    }
}
