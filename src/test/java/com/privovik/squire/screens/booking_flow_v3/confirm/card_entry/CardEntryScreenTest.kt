package com.privovik.squire.screens.booking_flow_v3.confirm.card_entry

import android.widget.EditText
import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import com.privovik.common.data.payment.PayFacPaymentsRepository
import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data.CardEntryArgs
import com.privovik.squire.screens.home.HomeTestBackend
import com.privovik.squire.screens.home.StoredCards
import com.privovik.squireui.inputs.SquireCardInput
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.squirecutzconnect.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.resources.Text
import toothpick.config.Module

/** The card entry sheet: a typed card is tokenized and saved for the customer, and handed back to the parent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CardEntryScreenTest {

    private val home = HomeTestBackend()

    @Test
    fun aTypedCardIsSavedAndHandedBack() {
        val customerId = home.backend.signIn("card@example.com")
        val current = CurrentCustomerV3Repository(Gson(), RuntimeEnvironment.getApplication().getSharedPreferences("customer", 0))
        val customers = CustomersRepository(home.api(), StoredCards(), current)
        runBlocking { customers.refresh(home.backend.tokens.token).getOrThrow() }
        val outputs = mutableListOf<CardEntry.Output>()
        val activity = AuthHostActivity.host(CardEntryFragment.newInstance(CardEntryArgs.StandAlone(customerId)), object : Module() {
            init {
                bind(CustomersRepository::class.java).toInstance(customers)
                bind(PayFacPaymentsRepository::class.java).toInstance(PayFacPaymentsRepository(home.api()))
                bind(Router::class.java).toInstance(Router())
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: Text, callback: () -> Unit) = Unit
                })
                bind(CardEntry.ParentListener::class.java).toInstance(object : CardEntry.ParentListener {
                    override fun onCardEntryOutput(output: CardEntry.Output) { outputs += output }
                })
            }
        })
        val card = activity.findViewById<SquireCardInput>(R.id.squireCardInput).cardWidget
        card.cardNumberEditText.setText("4242424242424242")
        (card.expiryDateEditText as EditText).setText("1231")
        card.cvcEditText.setText("123")
        card.postalCodeEditText.setText("10001")
        AuthHostActivity.idle()
        val button = activity.findViewById<PrimaryButton>(com.privovik.squireui.R.id.button)
        AuthHostActivity.waitFor("the button enabled") { button.isEnabled }
        button.performClick()

        AuthHostActivity.waitFor("the card handed back") { outputs.size == 2 }
        val created = outputs.map { it as CardEntry.Output.PaymentMethodCreation }
        assertTrue(created[0].result.loading)
        val method = created[1].result.data as PaymentMethod.PaymentCard
        assertEquals("4242", method.paymentCard.last4)
        assertEquals(listOf("4242"), runBlocking { customers.getPaymentCards(customerId).getOrThrow() }.map { it.last4 })
    }
}
