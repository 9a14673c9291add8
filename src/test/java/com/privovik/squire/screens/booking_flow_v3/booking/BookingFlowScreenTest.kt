package com.privovik.squire.screens.booking_flow_v3.booking

import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import com.launchdarkly.sdk.android.LDClient
import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.common.analytics.implementations.LogcatAnalytics
import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.android.app.SquireApp
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.features.appointments.waiting_lists.api.WaitingListsV3Api
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.barbers.storage.UnlockedBarbersMemoryCache
import com.privovik.squire.data.features.cart.api.CartApi
import com.privovik.squire.data.features.consent.api.ConsentV3Api
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.api.CustomersV3Api
import com.privovik.squire.data.features.customers.storage.PaymentCardsDao
import com.privovik.squire.data.features.launchdarkly.BookingLaunchDarklyContextInfoFlow
import com.privovik.squire.data.features.services.api.ServicesV3Api
import com.privovik.squire.data.features.services.storage.ServicesDao
import com.privovik.squire.data.features.shops.ShopsApi
import com.privovik.squire.data.features.shops.toShop
import com.privovik.squire.screens.auth_flow.AuthAppModule
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingFlowArgs
import com.privovik.squire.screens.booking_flow_v3.choose_service.BookingChooseServiceFragment
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.BookingChooseServiceAvailableServiceItem
import com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeatureStorage
import com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeatureStorageImpl
import com.privovik.squire.utils.mvu.FlowNavigation
import com.privovik.squireui.list.SquireRecyclerView
import com.privovik.squirecutzconnect.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class BookingFlowScreenTest {

    /** Started for a shop and barber, the flow opens the service selection; the service chosen there is the booking's. */
    @Test
    fun theFlowReachesTheServicesAndTakesTheChosenOne() {
        val app = AppStack(RuntimeEnvironment.getApplication())
        SquireApp.analytics = LogcatAnalytics()
        val shop = runBlocking { app.api<ShopsApi>().getShop("shop-1").getOrThrow().toShop() }
        val barber = runBlocking {
            BarbersRepository(app.api(), app.dao(), app.dao(), UnlockedBarbersMemoryCache()).getBarberByIdFromApi("barber-1").getOrThrow()
        }
        val module = Module().apply {
            bind(Router::class.java).withName(FlowNavigation::class.java).toInstance(Router())
            bind(BookingFlow.ParentListener::class.java).toInstance(object : BookingFlow.ParentListener {
                override fun onOutput(output: BookingFlow.Output) = Unit
            })
            bind(ServicesV3Api::class.java).toInstance(app.api())
            bind(ServicesDao::class.java).toInstance(app.dao())
            bind(CartApi::class.java).toInstance(app.api())
            bind(WaitingListsV3Api::class.java).toInstance(app.api())
            bind(ConsentV3Api::class.java).toInstance(app.api())
            bind(CustomersV3Api::class.java).toInstance(app.api())
            bind(PaymentCardsDao::class.java).toInstance(app.dao())
            bind(CurrentCustomerV3Repository::class.java).toInstance(CurrentCustomerV3Repository(Gson(), app.prefs))
            bind(BookingLaunchDarklyContextInfoFlow::class.java).toInstance(BookingLaunchDarklyContextInfoFlow())
            bind(LDClient::class.java).toInstance(LDClient())
            bind(NewFeatureStorage::class.java).toInstance(NewFeatureStorageImpl(app.prefs))
            bind(CurrentActivityWatcher::class.java).toInstance(CurrentActivityWatcher(app.context))
        }
        val activity = AuthHostActivity.host(
            BookingFlowFragment.newInstance(BookingFlowArgs.LocationAndBarberSelected(shop, barber)), AuthAppModule(app), module
        )
        val flow = activity.supportFragmentManager.findFragmentById(R.id.container) as BookingFlowFragment
        val services = { flow.childFragmentManager.findFragmentById(R.id.container) as? BookingChooseServiceFragment }
        AuthHostActivity.waitFor("the service selection") { services() != null }
        val list = services()!!.requireView().findViewById<SquireRecyclerView>(R.id.chooseServiceList)
        val haircut = { list.adapter.items.indexOfFirst { it is BookingChooseServiceAvailableServiceItem && it.title == "Haircut" } }
        AuthHostActivity.waitFor("the shop's services") { haircut() >= 0 }

        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(haircut())!!.itemView.performClick()
        val chosen = { flow.viewModel.stateLiveData.value!!.orderSelection.currentAppt?.services?.map { it.id } }
        AuthHostActivity.waitFor("the chosen service in the booking") { chosen() != null }
        assertEquals(listOf("svc-1"), chosen())
    }
}
