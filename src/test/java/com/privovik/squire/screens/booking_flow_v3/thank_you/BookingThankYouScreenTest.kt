package com.privovik.squire.screens.booking_flow_v3.thank_you

import android.content.ClipboardManager
import android.view.View
import com.google.gson.Gson
import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.common.time.ShopDateTime
import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.barbers.storage.UnlockedBarbersMemoryCache
import com.privovik.squire.data.features.cart.CartRepository
import com.privovik.squire.data.features.cart.toBookedOrder
import com.privovik.squire.data.features.cart.toCartCheckoutRequest
import com.privovik.squire.data.features.cart.toCartRequest
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.features.services.ServicesRepository
import com.privovik.squire.data.features.shops.ShopsApi
import com.privovik.squire.data.features.shops.toShop
import com.privovik.squire.data.features.times.AvailabilityTimesRepository
import com.privovik.squire.screens.auth_flow.AuthAppModule
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.booking.data.CustomerInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.thank_you.data.BookingThankYouArgs
import com.privovik.squirecutzconnect.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.config.Module
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class BookingThankYouScreenTest {

    /** The booked haircut's confirmation code is copied when tapped (the walk, BookingWalkTest, shows the screen and closes it). */
    @Test
    fun theConfirmationCodeIsCopied() {
        val app = AppStack(RuntimeEnvironment.getApplication())
        val current = CurrentCustomerV3Repository(Gson(), app.prefs)
        val customerId = app.signIn("alex@example.com")
        val order = runBlocking {
            CustomersRepository(app.api(), app.dao(), current).refresh(app.session.token).getOrThrow()
            val shop = app.api<ShopsApi>().getShop("shop-1").getOrThrow().toShop()
            val barber = BarbersRepository(app.api(), app.dao(), app.dao(), UnlockedBarbersMemoryCache()).getBarberByIdFromApi("barber-1").getOrThrow()
            val services = ServicesRepository(app.api(), app.dao()).fetchBarberServices("barber-1", shop.id, shop.currency).getOrThrow().take(1)
            val free = AvailabilityTimesRepository(app.api())
                .getBarberNextAvailableTimeAfterDate(barber, shop, LocalDate.now(shop.zoneId).plusDays(2), services).getOrThrow()
            val time = BookingOrderSelection.SelectedTimeInfo.TimeSlot(ShopDateTime(free.dateTime.atZone(shop.zoneId)))
            val appt = BookingOrderSelection.ApptOrderSelection(SelectedBarberInfo.WithBarber(barber), services, time)
            val info = BookingInfo(
                BookingOrderSelection(shop, BookingOrderSelection.ApptsInfo(listOf(appt))),
                CustomerInfo.ExistingCustomer(current.currentCustomer()!!),
                PaymentMethod.GooglePay("tok_visa"),
            )
            val cart = CartRepository(app.api()).createCart(shop.id, info.toCartRequest(customerId, false), false).getOrThrow()
            CartRepository(app.api()).cartApi.checkout(shop.id, cart.cartId, info.toCartCheckoutRequest(cart.cartId)).getOrThrow().toBookedOrder()
        }
        val outputs = mutableListOf<BookingThankYou.Output>()
        val appModule = AuthAppModule(app)
        val module = Module().apply {
            bind(BookingThankYou.Inputs::class.java).toInstance(BookingThankYou.Inputs())
            bind(BookingThankYou.ParentListener::class.java).toInstance(object : BookingThankYou.ParentListener {
                override fun onThankYouOutput(output: BookingThankYou.Output) { outputs += output }
            })
            bind(CurrentActivityWatcher::class.java).toInstance(CurrentActivityWatcher(app.context))
            bind(ClipboardManager::class.java).toInstance(app.context.getSystemService(ClipboardManager::class.java))
            bind(CurrentScreenInput::class.java).toInstance(CurrentScreenInput())
        }
        val args = BookingThankYouArgs(order, PaymentMethod.GooglePay("tok_visa"), false)
        val activity = AuthHostActivity.host(BookingThankYouFragment.newInstance(args), appModule, module)
        val code = order.apptItems.single().confirmationCode

        activity.findViewById<View>(R.id.confirmationCode).performClick()
        AuthHostActivity.waitFor("the copied code") { appModule.alerts.isNotEmpty() }
        assertEquals(code, app.context.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals(listOf("Confirmation code copied"), appModule.alerts)
    }
}
