package com.privovik.squire.screens.booking_flow_v3.choose_service

import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.resources.Text
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.features.services.ServicesRepository
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.BookingChooseServiceAvailableServiceItem
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.BookingChooseServiceArgs
import com.privovik.squireui.list.SquireRecyclerView
import com.privovik.squirecutzconnect.R
import java.util.Currency
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookingChooseServiceScreenTest {

    @Test
    fun aShopsServicesAreListedPickedAndDropped() {
        val app = AppStack(RuntimeEnvironment.getApplication())
        val outputs = mutableListOf<BookingChooseService.Output>()
        val module = Module().apply {
            bind(ServicesRepository::class.java).toInstance(ServicesRepository(app.api(), app.dao()))
            bind(BookingChooseService.ParentListener::class.java).toInstance(object : BookingChooseService.ParentListener {
                override fun onServiceOutput(output: BookingChooseService.Output) { outputs += output }
            })
            bind(BookingFlow.ToolbarInputs::class.java).toInstance(BookingFlow.ToolbarInputs())
            bind(CurrentScreenInput::class.java).toInstance(CurrentScreenInput())
            bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                override fun show(text: Text, callback: () -> Unit) = error(text.resolveString(app.context))
            })
        }
        val args = BookingChooseServiceArgs.AnyBarber(emptyList(), BookingChooseServiceArgs.Shop("shop-1", true, Currency.getInstance("USD")))
        val activity = AuthHostActivity.host(BookingChooseServiceFragment.newInstance(args), module)
        val list = activity.findViewById<SquireRecyclerView>(R.id.chooseServiceList)
        val cards = { list.adapter.items.filterIsInstance<BookingChooseServiceAvailableServiceItem>() }
        AuthHostActivity.waitFor("the shop's services") { cards().size == 3 }
        assertEquals(listOf("Haircut", "Beard Trim", "Hot Towel Shave"), cards().map { it.title })

        fun tap(title: String) {
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
            val position = list.adapter.items.indexOfFirst { it is BookingChooseServiceAvailableServiceItem && it.title == title }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            AuthHostActivity.idle()
        }
        tap("Haircut")
        AuthHostActivity.waitFor("the picked service") { outputs.isNotEmpty() }
        tap("Beard Trim")
        AuthHostActivity.waitFor("the add-on") { outputs.size == 2 }
        assertEquals(listOf("svc-1", "svc-2"), (outputs.last() as BookingChooseService.Output.ServicesSelected).services.map { it.id })

        tap("Beard Trim")
        AuthHostActivity.waitFor("the dropped add-on") { outputs.size == 3 }
        assertEquals(listOf("svc-1"), (outputs.last() as BookingChooseService.Output.ServicesSelected).services.map { it.id })
    }
}
