package com.privovik.squire.screens.booking_flow_v3.confirm

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecutzconnect.R
import com.google.gson.Gson
import com.privovik.alerts.AlertShower
import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.common.data.payment.payfac.PayfacApi
import com.privovik.common.data.payment.payfac.TokenRequest
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.time.ShopDateTime
import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.android.main.ActivityResultProvider
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.GooglePayService
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.barbers.storage.UnlockedBarbersMemoryCache
import com.privovik.squire.data.features.cart.CartRepository
import com.privovik.squire.data.features.cart.toCartRequest
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.features.services.ServicesRepository
import com.privovik.squire.data.features.times.AvailabilityTimesRepository
import com.privovik.squire.data.features.shops.ShopsApi
import com.privovik.squire.data.features.shops.toShop
import com.privovik.squire.data.repositories.CurrentCustomerRepository
import com.privovik.squire.data.repositories.CustomerRepository
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection.ApptOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.booking.data.CustomerInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.confirm.main.data.BookingConfirmArgs
import com.privovik.squire.screens.home.StoredCards
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.resources.Text
import toothpick.config.Module

/**
 * The confirm sheet in its flow: the order priced by the backend stand-in is shown with the
 * customer's saved card; the card chosen goes to the booking flow with the cart, and Book hands the
 * customer on (the booking flow then books and shows processing).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingConfirmScreenTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = Toothpick.reset()

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun theOrderIsShownAndBookedWithTheSavedCard() {
        val customerId = app.signIn("confirm@example.com")
        val current = CurrentCustomerV3Repository(Gson(), app.prefs)
        val customers = CustomersRepository(app.api(), StoredCards(), current)
        runBlocking {
            customers.refresh(app.session.getToken()).getOrThrow()
            customers.updateCustomer(customerId, Name("Casey", "Confirm"), "confirm@example.com", "+16175550142").getOrThrow()
            val card = TokenRequest.CardData("4242424242424242", "2031", "12", "123", null)
            customers.addPaymentCard(customerId, app.api<PayfacApi>().createToken(TokenRequest("card", card)).getOrThrow().token, true).getOrThrow()
        }
        val shop = runBlocking { app.api<ShopsApi>().getShop("shop-1").getOrThrow().toShop() }
        val services = runBlocking { ServicesRepository(app.api(), app.dao()).fetchBarberServices("barber-1", shop.id, shop.currency).getOrThrow() }
        val barber = runBlocking {
            BarbersRepository(app.api(), app.dao(), app.dao(), UnlockedBarbersMemoryCache()).getBarberByIdFromApi("barber-1").getOrThrow()
        }
        val free = runBlocking {
            AvailabilityTimesRepository(app.api()).getBarberNextAvailableTimeAfterDate(barber, shop, LocalDate.now(shop.zoneId).plusDays(2), services.take(1)).getOrThrow()
        }
        val time = BookingOrderSelection.SelectedTimeInfo.TimeSlot(ShopDateTime(free.dateTime.atZone(shop.zoneId)))
        val appt = ApptOrderSelection(SelectedBarberInfo.WithBarber(barber), services.take(1), time)
        val order = BookingInfo(orderSelection = BookingOrderSelection(shop, BookingOrderSelection.ApptsInfo(listOf(appt))))
        // the booking flow comes to confirm with the order the cart priced
        val cart = runBlocking {
            CartRepository(app.api()).getCartInfo(shop.id, time.zonedDateTime.field.toLocalDate(), order.toCartRequest(customerId, false), false).getOrThrow()
        }
        val info = order.copy(cartInfo = cart, priceInformation = cart.priceInformation)
        val config = object : ConfigProvider {
            override fun getBoolean(key: String) = false
            override fun getLong(key: String) = 0L
        }
        val outputs = mutableListOf<BookingConfirmFlow.Output>()
        val activity = AuthHostActivity.host(BookingConfirmFlowFragment.newInstance(BookingConfirmArgs(info)), object : Module() {
            init {
                bind(CurrentCustomerV3Repository::class.java).toInstance(current)
                bind(CustomersRepository::class.java).toInstance(customers)
                bind(CartRepository::class.java).toInstance(CartRepository(app.api()))
                bind(AppointmentsRepository::class.java)
                    .toInstance(AppointmentsRepository(app.api(), CustomerRepository(CurrentCustomerRepository(Gson(), app.prefs))))
                bind(AlertShower.Inputs::class.java).toInstance(AlertShower.Inputs())
                bind(GooglePayService::class.java)
                    .toInstance(GooglePayService(CurrentActivityWatcher(app.context), app.context.resources, "", config))
                bind(ActivityResultProvider::class.java).toInstance(ActivityResultProvider())
                bind(CurrentScreenInput::class.java).toInstance(CurrentScreenInput())
                bind(ConfigProvider::class.java).toInstance(config)
                bind(android.content.SharedPreferences::class.java).toInstance(app.prefs)
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: Text, callback: () -> Unit) = Unit
                })
                bind(BookingConfirmFlow.Inputs::class.java).toInstance(BookingConfirmFlow.Inputs())
                bind(BookingConfirmFlow.ParentListener::class.java).toInstance(object : BookingConfirmFlow.ParentListener {
                    override fun onConfirmationFlowOutput(output: BookingConfirmFlow.Output) { outputs += output }
                })
            }
        })
        val root = activity.window.decorView
        AuthHostActivity.waitFor("the priced order with the saved card") { outputs.isNotEmpty() && root.withText("•••• 4242") != null }
        val priced = (outputs.last() as BookingConfirmFlow.Output.CartUpdated).cartInfo
        assertEquals(shop.id, priced.cartInfo?.shop?.id)

        (root.withText("•••• 4242")!!.parent as View).performClick()
        AuthHostActivity.waitFor("the card chosen") { (outputs.last() as? BookingConfirmFlow.Output.CartUpdated)?.cartInfo?.paymentMethod != null }
        assertEquals("4242", ((outputs.last() as BookingConfirmFlow.Output.CartUpdated).cartInfo.paymentMethod as PaymentMethod.PaymentCard).paymentCard.last4)

        val list = activity.findViewById<RecyclerView>(R.id.list)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AuthHostActivity.waitFor("the book button") { root.withText("Book")?.isEnabled == true }
        root.withText("Book")!!.performClick()
        AuthHostActivity.waitFor("the customer handed on") { outputs.last() is BookingConfirmFlow.Output.ConfirmationSucceeded }
        val booked = (outputs.last() as BookingConfirmFlow.Output.ConfirmationSucceeded).customerInfo as CustomerInfo.ExistingCustomer
        assertEquals(customerId, booked.customer.id)
    }
}
