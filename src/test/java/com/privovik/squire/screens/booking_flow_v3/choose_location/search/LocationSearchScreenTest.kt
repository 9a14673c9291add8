package com.privovik.squire.screens.booking_flow_v3.choose_location.search

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.resources.Text
import com.privovik.squire.android.app.BrandInfoProvider
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.ResourceProvider
import com.privovik.squire.data.features.search.SearchResult
import com.privovik.squire.data.features.search.storage.RecentSearch
import com.privovik.squire.data.features.search.storage.RecentSearchesCache
import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.data.features.search.storage.location.LocationFilterCache
import com.privovik.squire.data.features.search.storage.toRecentSearch
import com.privovik.squire.data.features.shops.ShopsRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squireui.list.SquireRecyclerView
import com.privovik.squirecutzconnect.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationSearchScreenTest {

    @Test
    fun aShopIsSearchedByNameAndChosen() {
        val app = AppStack(RuntimeEnvironment.getApplication())
        val outputs = mutableListOf<LocationSearch.Output>()
        val recent = mutableListOf<RecentSearch>()
        val module = Module().apply {
            bind(ShopsRepository::class.java).toInstance(
                ShopsRepository(
                    app.api(),
                    BrandInfoProvider(app.context, app.prefs, EnvironmentProvider("production", app.prefs)),
                    object : LocationFilterCache {
                        override suspend fun loadLocationFilter() = LocationFilter()
                        override suspend fun saveLocationFilter(filter: LocationFilter) = Unit
                    }
                )
            )
            bind(RecentSearchesCache::class.java).toInstance(object : RecentSearchesCache {
                override suspend fun getRecentSearches() = recent.toList()
                override suspend fun addSearch(search: RecentSearch) { recent.add(0, search) }
                override suspend fun addResult(result: SearchResult) { recent.add(0, result.toRecentSearch()) }
                override suspend fun clear() = recent.clear()
            })
            bind(LocationSearch.ParentListener::class.java).toInstance(object : LocationSearch.ParentListener {
                override fun onLocationSearchOutput(output: LocationSearch.Output) { outputs += output }
            })
            bind(ResourceProvider::class.java).toInstance(ResourceProvider(app.context))
            bind(ErrorDelegate::class.java).toInstance(ErrorDelegate())
            bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                override fun show(text: Text, callback: () -> Unit) = error(text.resolveString(app.context))
            })
        }
        val activity = AuthHostActivity.host(LocationSearchFragment(), module)
        AuthHostActivity.waitFor("the recent searches") { outputs.isNotEmpty() }
        assertEquals(LocationSearch.Output.InitDoneWithRecentSearches(emptyList()), outputs.first())

        // The screen lets its first (empty) text settle for 400 ms before the customer types.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.findViewById<EditText>(R.id.suggestionsSearch).setText("brooklyn")
        val list = activity.findViewById<SquireRecyclerView>(R.id.suggestionsList)
        val errorView = activity.findViewById<TextView>(R.id.errorView)
        // The query is sent once the text has stayed unchanged for 400 ms (the clock moves on while waiting).
        AuthHostActivity.waitFor("the search results") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            list.adapter.itemCount > 0 || errorView.isVisible
        }
        assertEquals("", if (errorView.isVisible) errorView.text.toString() else "")
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AuthHostActivity.waitFor("the chosen shop") { outputs.any { it is LocationSearch.Output.SelectedSearch } }

        val chosen = (outputs.last() as LocationSearch.Output.SelectedSearch).search
        assertEquals("shop-2", chosen.shopId)
        assertEquals(listOf(chosen), recent)
    }
}
