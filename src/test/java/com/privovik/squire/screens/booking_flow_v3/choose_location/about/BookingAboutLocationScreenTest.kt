package com.privovik.squire.screens.booking_flow_v3.choose_location.about

import android.view.View
import android.widget.TextView
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.trymonad.getOrThrow
import com.privovik.features.permissions.Permission
import com.privovik.features.permissions.PermissionState
import com.privovik.features.permissions.PermissionsManager
import com.privovik.resources.Text
import com.privovik.squire.android.app.BrandInfoProvider
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.features.common.LatLon
import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.data.features.search.storage.location.LocationFilterCache
import com.privovik.squire.data.features.shops.ShopsRepository
import com.privovik.squire.data.location.GeoLocationProvider
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.booking_flow_v3.choose_location.about.data.BookingAboutLocationArgs
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.BookingMap
import com.privovik.squirecutzconnect.R
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookingAboutLocationScreenTest {

    @Test
    fun aShopIsShownAndChosen() {
        val app = AppStack(RuntimeEnvironment.getApplication())
        val shopsRepository = ShopsRepository(
            app.api(),
            BrandInfoProvider(app.context, app.prefs, EnvironmentProvider("production", app.prefs)),
            object : LocationFilterCache {
                override suspend fun loadLocationFilter() = LocationFilter()
                override suspend fun saveLocationFilter(filter: LocationFilter) = Unit
            }
        )
        val shop = runBlocking { shopsRepository.loadShops(LocationFilter(), 10) }.getOrThrow().shops!!.first()
        val outputs = mutableListOf<BookingAboutLocation.Output>()
        val module = Module().apply {
            bind(BookingAboutLocation.ParentListener::class.java).toInstance(object : BookingAboutLocation.ParentListener {
                override fun onBookingAboutLocationOutput(output: BookingAboutLocation.Output) { outputs += output }
            })
            bind(Router::class.java).toInstance(Cicerone.create().router)
            // what the shop's map (inside the page) asks for
            bind(ShopsRepository::class.java).toInstance(shopsRepository)
            bind(BookingChooseLocation.ChooseLocationShops::class.java).toInstance(BookingChooseLocation.ChooseLocationShops())
            bind(BookingMap.Inputs::class.java).toInstance(BookingMap.Inputs())
            bind(BookingMap.GlobalParentListener::class.java).toInstance(object : BookingMap.GlobalParentListener {
                override fun onBookingMapGlobalOutput(output: BookingMap.GlobalOutput) = Unit
            })
            bind(GeoLocationProvider::class.java).toInstance(object : GeoLocationProvider {
                override fun lastLocation() = Observable.never<LatLon>()
                override fun getLocationUpdates() = Observable.never<android.location.Location>()
            })
            bind(PermissionsManager::class.java).toInstance(object : PermissionsManager {
                override fun isGranted(permission: Permission) = false
                override fun getPermissionState(permission: Permission) = PermissionState.CAN_BE_ASKED
            })
            bind(ConfigProvider::class.java).toInstance(object : ConfigProvider {
                override fun getBoolean(key: String) = false
                override fun getLong(key: String) = 10L
            })
            bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                override fun show(text: Text, callback: () -> Unit) = error(text.resolveString(app.context))
            })
        }
        val activity = AuthHostActivity.host(BookingAboutLocationFragment.newInstance(BookingAboutLocationArgs(shop)), module)
        AuthHostActivity.waitFor("the shop") { activity.findViewById<TextView>(R.id.title).text.toString() == shop.name }
        assertEquals(shop.address.formatted(), activity.findViewById<TextView>(R.id.description).text.toString())
        // the shop's map is on the page, showing the shop's city
        AuthHostActivity.waitFor("the map") { activity.findViewById<TextView?>(R.id.addressText)?.text?.toString() == shop.address.city }

        // The page's own button (the map's sheet has one too, empty while nothing is picked on the map).
        val buttons = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "Book at", View.FIND_VIEWS_WITH_TEXT) }
        buttons.single().performClick()
        AuthHostActivity.waitFor("the chosen shop") { outputs.isNotEmpty() }
        assertEquals(BookingAboutLocation.Output.OnLocationSelected(shop), outputs.single())
    }
}
