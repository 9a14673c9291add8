/*
 * Runs the shop-side jobs for shop-1 on the app's stack, and checks that later reads start from
 * what earlier reads stored. Services and barbers load through repository flows that emit a first
 * state before the fetched list. A nearby location filter makes a round trip through Room, a week
 * of free times is requested, and the map builds a marker from a shop logo read from a file path.
 * The shop is fetched once per test instance in a field initializer and shared by every test;
 * Toothpick is reset after each test.
 */
package com.privovik.squire.data

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import com.privovik.common.time.CurrentTimeProviderImpl
import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.barbers.storage.UnlockedBarbersMemoryCache
import com.privovik.squire.data.features.common.LatLon
import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.data.features.search.storage.location.RoomLocationFilterCache
import com.privovik.squire.data.features.services.ServicesRepository
import com.privovik.squire.data.features.shops.ShopsApi
import com.privovik.squire.data.features.shops.toShop
import com.privovik.squire.data.features.times.AvailabilityTimesRepository
import com.privovik.squire.data.features.times.DayType
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.ShopBitmapDescriptorFactory
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.ShopMapLogo
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import java.io.File
import java.time.LocalDate

/**
 * A shop's services, barbers and free times, and the shop list's saved filter, through the repositories on the app's stack.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class ShopJobsTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val shop = runBlocking { app.api<ShopsApi>().getShop("shop-1").getOrThrow().toShop() }

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun loadsTheShopsServicesAndKeepsThem() = runBlocking {
        val services = ServicesRepository(app.api(), app.dao())

        // getShopServices is a flow, and toList gathers every emission. The first must report
        // loading, and the last must carry the data.
        val first = services.getShopServices(shop.id, shop.currency).toList()
        assertTrue(first.first().loading)
        val loaded = first.last().data!!
        assertTrue(loaded.isNotEmpty())
        // Each service's order equals its position, so three services carry orders 0, 1 and 2.
        assertEquals(loaded.indices.toList(), loaded.map { it.order })

        // The next load starts from what was kept.
        assertEquals(loaded.map { it.id }.toSet(), services.getShopServices(shop.id, shop.currency).toList().first().data!!.map { it.id }.toSet())
    }

    @Test
    fun loadsTheShopsBarbersAndKeepsThemInRoom() = runBlocking {
        val barbers = BarbersRepository(app.api(), app.dao(), app.dao(), UnlockedBarbersMemoryCache())

        // On a first load, the first emission carries no data. A second collection's first
        // emission must then hold the same ids in the same order.
        val first = barbers.getBarbersByShopIdOrdered(shop.id).toList()
        assertNull(first.first().data)
        val loaded = first.last().data!!
        assertTrue(loaded.isNotEmpty())

        val cached = barbers.getBarbersByShopIdOrdered(shop.id).toList().first().data!!
        assertEquals(loaded.map { it.id }, cached.map { it.id })
        // A single barber can then be read by id from the cache the list load filled.
        assertEquals(loaded.first().name, barbers.getBarberByIdFromCache(loaded.first().id).getOrThrow().name)
    }

    @Test
    fun aNearbyFilterComesBackFromTheCacheAsNearby() = runBlocking {
        val cache = RoomLocationFilterCache(app.dao(), CurrentTimeProviderImpl())
        val nearby = LocationFilter(location = LatLon(40.7, -74.0), nearby = true)

        cache.saveLocationFilter(nearby)

        // Equality checks that both the location and the nearby flag survive the save and load.
        assertEquals(nearby, cache.loadLocationFilter())
    }

    @Test
    fun findsFreeTimes() = runBlocking {
        // fetchShopServices returns a Try directly, unlike the getShopServices flow above.
        val services = (ServicesRepository(app.api(), app.dao()).fetchShopServices(shop.id, shop.currency)).getOrThrow()
        val times = AvailabilityTimesRepository(app.api())
        val today = LocalDate.now(shop.zoneId)

        // The range from today to today plus six days includes both ends, which gives the seven
        // days asserted.
        val days = times.getShopAvailability(shop, services.take(1), today, today.plusDays(6)).getOrThrow()

        assertEquals(7, days.size)
        assertTrue(days.first().dayType is DayType.Today)
        // first throws if no day is a Workday, so the shop must have at least one working day in
        // this week.
        val workday = days.first { it.dayType == DayType.Workday }
        assertTrue(workday.dayTimesInfo.allTimes.any { it.available })
        val next = times.getShopNextAvailableTimeAfterDate(shop, today.plusDays(1), services.take(1)).getOrThrow()
        // The next free time after tomorrow's date must not fall before tomorrow.
        assertTrue(!next.dateTime.toLocalDate().isBefore(today.plusDays(1)))
    }

    @Test
    fun theMapLoadsTheShopsLogoFromItsAddress() {
        val context = RuntimeEnvironment.getApplication()
        // A 40 by 40 PNG is written to a temp file, and its path becomes the shop's logoUrl below.
        val logo = File.createTempFile("logo", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val background = BitmapDrawable(context.resources, Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888))
        val logos = mutableListOf<ShopMapLogo.NetworkMapLogo>()
        // The factory gets the same 96 by 96 drawable for both background arguments. Each logo is
        // delivered to the callback, which appends it to logos.
        ShopBitmapDescriptorFactory(context, 12, background, background)
            .getAsyncNetworkBitmapDescriptorForShop(context, shop.copy(logoUrl = logo.path), false) { logos += it }
        // Waits up to 100 rounds of 50 ms, about five seconds, idling the main looper each round
        // so work queued there can run. Once a logo has arrived, the remaining rounds do nothing.
        repeat(100) { if (logos.isEmpty()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        // Exactly one logo must be delivered, no more.
        assertEquals(1, logos.size)
    }
}
