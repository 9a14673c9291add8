package com.privovik.squire.screens.home.locations

import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.data.features.shops.ShopsApi
import com.privovik.squire.data.features.shops.toShop
import com.privovik.squire.screens.home.main_flow.HomeMainFlow
import com.privovik.squire.screens.home.HomeTestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeLocationsTest {

    private val home = HomeTestBackend()

    @Test
    fun theShopsAreLoadedAndOneIsChosenToBookAt() {
        val shops = runBlocking { home.api<ShopsApi>().getHomeShops(NEW_YORK_BRAND, 10, null, null, null) }
            .getOrThrow().shops.orEmpty().map { it.toShop() }
        assertTrue(shops.isNotEmpty())

        val loading = HomeLocations.loadShops(HomeLocations.State(shopCount = shops.size))
        assertTrue(loading.state.processing)
        assertEquals(setOf(HomeLocations.Effects.LoadShops(LocationFilter(), 0L, false)), loading.effects)

        val chosen = shops.first()
        assertEquals(
            setOf(HomeMainFlow.Effects.NotifyParent(HomeMainFlow.Output.BookAtSpecificShop(chosen))),
            HomeMainFlow.update(
                HomeMainFlow.Msg.ChildOutput.HomeLocationsOutput(HomeLocations.Output.SelectShopForBooking(chosen)),
                HomeMainFlow.State(isPersonalApp = false)
            ).effects
        )
    }
}

/** The backend seed's New York brand (shops shop-1 and shop-2). */
private const val NEW_YORK_BRAND = "54753d63-c693-42ec-a009-d8520638fca0"
