package com.privovik.squire.screens.booking_flow_v3.choose_time

import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.privovik.alerts.AlertShower
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.trymonad.getOrThrow
import com.privovik.resources.Text
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.barbers.storage.UnlockedBarbersMemoryCache
import com.privovik.squire.data.features.services.ServicesRepository
import com.privovik.squire.data.features.shops.ShopsApi
import com.privovik.squire.data.features.shops.toShop
import com.privovik.squire.data.features.times.AvailabilityTimesRepository
import com.privovik.squire.data.features.times.TimeInfo
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.choose_time.BookingChooseTimeFlow.Output.SingleApptSelectionChanged.TimeSelected
import com.privovik.squire.screens.booking_flow_v3.choose_time.data.BookingChooseTimeFlowArgs
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection
import com.privovik.squirecutzconnect.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The time choice for Marcus Reed (barber-1 of shop-1) against the backend stand-in, in a host
 * activity with the app's scopes: his free times load, and a tapped time goes to the booking flow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingChooseTimeFlowTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val times = AvailabilityTimesRepository(app.api())
    private val outputs = mutableListOf<BookingChooseTimeFlow.Output>()

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun barberTimeChosen() {
        val shop = runBlocking { app.api<ShopsApi>().getShop("shop-1").getOrThrow().toShop() }
        val barbers = BarbersRepository(app.api(), app.dao(), app.dao(), UnlockedBarbersMemoryCache())
        val barber = runBlocking { barbers.getBarberByIdFromApi("barber-1").getOrThrow() }
        val services = runBlocking {
            ServicesRepository(app.api(), app.dao()).fetchBarberServices(barber.id, shop.id, shop.currency).getOrThrow()
        }.take(1)
        val args = BookingChooseTimeFlowArgs(shop, listOf(BookingChooseTimeFlowArgs.ApptInfo(SelectedBarberInfo.WithBarber(barber), services)))
        val activity = AuthHostActivity.host(BookingChooseTimeFlowFragment.newInstance(args), object : Module() {
            init {
                bind(AvailabilityTimesRepository::class.java).toInstance(times)
                bind(android.content.SharedPreferences::class.java).toInstance(app.prefs)
                bind(ErrorDelegate::class.java).toInstance(ErrorDelegate())
                bind(AlertShower.Inputs::class.java).toInstance(AlertShower.Inputs())
                bind(BookingFlow.ToolbarInputs::class.java).toInstance(BookingFlow.ToolbarInputs())
                bind(CurrentScreenInput::class.java).toInstance(CurrentScreenInput())
                bind(BookingChooseTimeSelection.Inputs::class.java).toInstance(BookingChooseTimeSelection.Inputs())
                bind(ConfigProvider::class.java).toInstance(object : ConfigProvider {
                    override fun getBoolean(key: String) = false
                    override fun getLong(key: String) = 0L
                })
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: Text, callback: () -> Unit) = Unit
                })
                bind(BookingChooseTimeFlow.ParentListener::class.java).toInstance(object : BookingChooseTimeFlow.ParentListener {
                    override fun onTimeFlowOutput(output: BookingChooseTimeFlow.Output) {
                        outputs += output
                    }
                })
            }
        })
        fun freeCells() = activity.window.decorView.allViews().filter { it.isShown && it.getTag(R.id.auto_test_timeslot_is_available) == true }
        AuthHostActivity.waitFor("the free times") { freeCells().isNotEmpty() }

        freeCells().first().performClick()
        AuthHostActivity.waitFor("the choice") { outputs.isNotEmpty() }

        val chosen = outputs.single() as TimeSelected
        assertEquals(barber.id, (chosen.info as SelectedBarberInfo.WithBarber).barber.id)
        val day = chosen.slot.toLocalDate()
        val dayTimes = runBlocking { times.getBarberAvailability(barber, shop, services, day, day).getOrThrow() }.single().dayTimesInfo
        assertTrue("${chosen.slot} is free", dayTimes.allTimes.any { it.available && (it as TimeInfo.SingleApptTimeInfo).time == chosen.slot })
    }

    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())
}
