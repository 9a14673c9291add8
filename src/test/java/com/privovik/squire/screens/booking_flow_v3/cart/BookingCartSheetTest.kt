package com.privovik.squire.screens.booking_flow_v3.cart

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.time.ShopDateTime
import com.privovik.common.trymonad.getOrThrow
import com.privovik.resources.Text
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.barbers.storage.UnlockedBarbersMemoryCache
import com.privovik.squire.data.features.services.ServicesRepository
import com.privovik.squire.data.features.shops.ShopsApi
import com.privovik.squire.data.features.shops.toShop
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection.ApptOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreen
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.booking.data.OverlayShowingInput
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.utils.costText
import com.privovik.squirecutzconnect.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module
import java.time.ZonedDateTime

/**
 * The cart sheet under the booking screens, kept in step by the flow's inputs: it shows the
 * booking's shop, barber, service and price from the backend stand-in, and hands the step forward
 * and the removal of the cart on to the flow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingCartSheetTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val inputs = BookingCart.Inputs()
    private val screens = CurrentScreenInput()
    private val outputs = mutableListOf<BookingCart.Output>()

    /** Hosts the sheet as the booking flow does: in a container under a CoordinatorLayout. */
    class SheetHost : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            CoordinatorLayout(inflater.context).apply {
                addView(FrameLayout(context).apply { id = R.id.cartContainer }, CoordinatorLayout.LayoutParams(-1, -2))
            }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            childFragmentManager.beginTransaction().replace(R.id.cartContainer, BookingCartBottomSheetFragment()).commitNow()
        }
    }

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun sheetShowsTheBookingAndHandsOnGoForwardAndDelete() {
        val shop = runBlocking { app.api<ShopsApi>().getShop("shop-1").getOrThrow().toShop() }
        val services = runBlocking { ServicesRepository(app.api(), app.dao()).fetchBarberServices("barber-1", shop.id, shop.currency).getOrThrow() }
        val barber = runBlocking {
            BarbersRepository(app.api(), app.dao(), app.dao(), UnlockedBarbersMemoryCache()).getBarberByIdFromApi("barber-1").getOrThrow()
        }
        val time = BookingOrderSelection.SelectedTimeInfo.TimeSlot(ShopDateTime(ZonedDateTime.now(shop.zoneId).plusDays(1)))
        val appt = ApptOrderSelection(SelectedBarberInfo.WithBarber(barber), services.take(1), time)
        val info = BookingInfo(orderSelection = BookingOrderSelection(shop, BookingOrderSelection.ApptsInfo(listOf(appt))))

        val activity = AuthHostActivity.host(SheetHost(), object : Module() {
            init {
                bind(BookingCart.Inputs::class.java).toInstance(inputs)
                bind(CurrentScreenInput::class.java).toInstance(screens)
                bind(OverlayShowingInput::class.java).toInstance(OverlayShowingInput())
                bind(ConfigProvider::class.java).toInstance(object : ConfigProvider {
                    override fun getBoolean(key: String) = false
                    override fun getLong(key: String) = 0L
                })
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: Text, callback: () -> Unit) = Unit
                })
                bind(BookingCart.ParentListener::class.java).toInstance(object : BookingCart.ParentListener {
                    override fun onCartOutput(output: BookingCart.Output) {
                        outputs += output
                    }
                })
            }
        })
        runBlocking {
            screens.flow.emit(CurrentScreen.ChooseService(false))
            inputs.flow.emit(BookingCart.Input.BookingInfoUpdated(info))
        }
        val price = services.first().costText()!!.value
        AuthHostActivity.waitFor("the cart's price") { activity.findViewById<TextView>(R.id.total_price)?.text?.toString() == price }
        assertEquals(shop.name, activity.findViewById<TextView>(R.id.shop_name).text.toString())
        assertEquals(barber.name.displayName, activity.findViewById<TextView>(R.id.barber_name).text.toString())
        val mainService = activity.findViewById<View>(R.id.main_service_container)
        assertEquals(services.first().name, mainService.findViewById<TextView>(R.id.title).text.toString())

        activity.findViewById<View>(R.id.button_to_payment).performClick()
        activity.findViewById<View>(R.id.delete_cart_container).performClick()
        AuthHostActivity.waitFor("the outputs") { outputs.size == 2 }
        assertEquals(listOf(BookingCart.Output.OnGoForwardClicked, BookingCart.Output.OnDeleteCart), outputs)
    }
}
