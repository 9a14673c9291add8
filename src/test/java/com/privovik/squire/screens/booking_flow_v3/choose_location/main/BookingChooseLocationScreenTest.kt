package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import android.os.Looper
import android.widget.TextView
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.common.external.MapsNavigator
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.features.permissions.Permission
import com.privovik.features.permissions.PermissionState
import com.privovik.features.permissions.PermissionsManager
import com.privovik.resources.Text
import com.privovik.squire.android.app.BrandInfoProvider
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.data.features.search.storage.location.LocationFilterCache
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.data.features.shops.ShopsRepository
import com.privovik.squire.data.location.GeoLocationProvider
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.booking_flow_v3.choose_location.data.BookingChooseLocationFlowArgs
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.BookingMap
import com.privovik.squireui.list.SquireRecyclerView
import com.privovik.squirecutzconnect.R
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import com.privovik.common.trymonad.getOrThrow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookingChooseLocationScreenTest {

    @Test
    fun shopsAreListedAndShownOnTheMapAndTheChosenOneIsHandedOn() {
        val app = AppStack(RuntimeEnvironment.getApplication())
        val shopsRepository = ShopsRepository(
            app.api(),
            BrandInfoProvider(app.context, app.prefs, EnvironmentProvider("production", app.prefs)),
            object : LocationFilterCache {
                override suspend fun loadLocationFilter() = LocationFilter()
                override suspend fun saveLocationFilter(filter: LocationFilter) = Unit
            }
        )
        val backendShops = runBlocking { shopsRepository.loadShops(LocationFilter(), 10) }.getOrThrow().shops!!
        val outputs = mutableListOf<BookingChooseLocation.Output>()
        val module = Module().apply {
            bind(BookingChooseLocationFlowArgs::class.java).toInstance(BookingChooseLocationFlowArgs(false))
            bind(ShopsRepository::class.java).toInstance(shopsRepository)
            bind(GeoLocationProvider::class.java).toInstance(object : GeoLocationProvider {
                override fun lastLocation() = Observable.never<com.privovik.squire.data.features.common.LatLon>()
                override fun getLocationUpdates() = Observable.never<android.location.Location>()
            })
            bind(BookingChooseLocation.ParentListener::class.java).toInstance(object : BookingChooseLocation.ParentListener {
                override fun onOutput(output: BookingChooseLocation.Output) { outputs += output }
            })
            bind(BookingChooseLocation.Inputs::class.java).toInstance(BookingChooseLocation.Inputs())
            bind(BookingChooseLocation.ChooseLocationShops::class.java).toInstance(BookingChooseLocation.ChooseLocationShops())
            bind(MapsNavigator::class.java).toInstance(MapsNavigator(CurrentActivityWatcher(RuntimeEnvironment.getApplication())))
            bind(Router::class.java).withName("com.privovik.squire.screens.booking_flow_v3.booking.BookingOverlay")
                .toInstance(Cicerone.create().router)
            bind(PermissionsManager::class.java).toInstance(object : PermissionsManager {
                override fun isGranted(permission: Permission) = false
                override fun getPermissionState(permission: Permission) = PermissionState.CAN_BE_ASKED
            })
            // the map is shown with the list (remote flag MapSearch on)
            bind(ConfigProvider::class.java).toInstance(object : ConfigProvider {
                override fun getBoolean(key: String) = key == "MapSearch"
                override fun getLong(key: String) = 10L
            })
            bind(BookingMap.Inputs::class.java).toInstance(BookingMap.Inputs())
            bind(BookingMap.GlobalParentListener::class.java).toInstance(object : BookingMap.GlobalParentListener {
                override fun onBookingMapGlobalOutput(output: BookingMap.GlobalOutput) = Unit
            })
            bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                override fun show(text: Text, callback: () -> Unit) = error(text.resolveString(app.context))
            })
        }
        val activity = AuthHostActivity.host(BookingChooseLocationFragment(), module)
        val list = activity.findViewById<SquireRecyclerView>(R.id.chooseLocationList)
        AuthHostActivity.waitFor("the shops") { list.adapter.items.count { it is BookingChooseLocationListItem } == backendShops.size }

        // The map in the list shows the same shops: its address line names the first one's city.
        AuthHostActivity.waitFor("the map") { activity.findViewById<TextView?>(R.id.addressText)?.text?.toString() == backendShops.first().address.city }

        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val second = list.adapter.items.indexOfFirst { it is BookingChooseLocationListItem && it.id == backendShops[1].id }
        list.findViewHolderForAdapterPosition(second)!!.itemView.performClick()
        // The parent hears of it 400 ms later (the clock moves on while waiting).
        AuthHostActivity.waitFor("the chosen shop") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            outputs.any { it is BookingChooseLocation.Output.LocationSelected }
        }
        assertEquals(backendShops[1], (outputs.last { it is BookingChooseLocation.Output.LocationSelected } as BookingChooseLocation.Output.LocationSelected).shop)
    }
}
