package com.privovik.squire.screens.home.cards.list

import android.widget.TextView
import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import com.privovik.alerts.AlertShower
import com.privovik.common.data.payment.payfac.PayfacApi
import com.privovik.common.data.payment.payfac.TokenRequest
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.trymonad.getOrThrow
import com.privovik.resources.Text
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.databinding.FragmentPaymentCardsBinding
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.home.HomeTestBackend
import com.privovik.squire.screens.home.StoredCards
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
class CardsListTest {

    private val home = HomeTestBackend()

    /** The card entry's part: the pay facilitator tokenizes the number, the card is saved for the customer. */
    private fun CustomersRepository.saveCard(customerId: String, number: String) = runBlocking {
        val token = home.api<PayfacApi>().createToken(TokenRequest("card", TokenRequest.CardData(number, "2031", "12", "123", null))).getOrThrow().token
        addPaymentCard(customerId, token, false).getOrThrow()
    }

    private fun rows(binding: FragmentPaymentCardsBinding) = (0 until binding.cardsList.childCount).map {
        val row = binding.cardsList.getChildAt(it)
        (row as? TextView ?: row.findViewById(com.privovik.squirecutzconnect.R.id.paymentText)).text.toString()
    }

    private fun until(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) { AuthHostActivity.idle(); Thread.sleep(20) }
    }

    @Test
    fun theSavedCardsAreListedAnAddedOneShowsAndARemovedOneGoes() {
        val customerId = home.backend.signIn("alex@example.com")
        val current = CurrentCustomerV3Repository(Gson(), RuntimeEnvironment.getApplication().getSharedPreferences("customer", 0))
        val customers = CustomersRepository(home.api(), StoredCards(), current)
        runBlocking { customers.refresh(home.backend.tokens.token).getOrThrow() }
        customers.saveCard(customerId, "4242424242424242")
        val outputs = mutableListOf<CardsList.Output>()
        val inputs = CardsList.Inputs()
        val fragment = CardsListFragment()
        AuthHostActivity.host(fragment, object : Module() {
            init {
                bind(CurrentCustomerV3Repository::class.java).toInstance(current)
                bind(CustomersRepository::class.java).toInstance(customers)
                bind(CardsList.ParentListener::class.java).toInstance(object : CardsList.ParentListener {
                    override fun onCardsListOutput(output: CardsList.Output) { outputs += output }
                })
                bind(CardsList.Inputs::class.java).toInstance(inputs)
                bind(Router::class.java).toInstance(Router())
                bind(AlertShower.Inputs::class.java).toInstance(AlertShower.Inputs())
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: Text, callback: () -> Unit) = Unit
                })
            }
        })
        val binding = FragmentPaymentCardsBinding.bind(fragment.requireView())
        until { rows(binding).size == 2 }
        assertEquals(listOf("Add a new card", "•••• 4242"), rows(binding))

        // the add-new row asks the parent flow for the card entry; the entry saves a card and says so
        binding.cardsList.getChildAt(0).performClick()
        AuthHostActivity.idle()
        assertEquals(CardsList.Output.AddNewCard::class.java, outputs.single().javaClass)
        val added = customers.saveCard(customerId, "5555555555554444")
        inputs.tryEmit(CardsList.Input.NewCardCreated)
        until { rows(binding).size == 3 }
        assertEquals(listOf("Add a new card", "•••• 4242", "•••• 4444"), rows(binding))

        // a swiped-away card is deleted at the backend and leaves the list
        fragment.viewModel.dispatch(CardsList.Msg.DeleteCard(added))
        until { rows(binding).size == 2 }
        assertEquals(listOf("Add a new card", "•••• 4242"), rows(binding))
    }
}
