package com.privovik.squire.screens.home.cards.list

import org.robolectric.RuntimeEnvironment
import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import com.privovik.alerts.AlertShower
import com.privovik.common.data.payment.payfac.PayfacApi
import com.privovik.common.data.payment.payfac.TokenRequest
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.features.customers.api.CustomersV3Api
import com.privovik.squire.data.features.customers.storage.PaymentCardEntity
import com.privovik.squire.data.features.customers.storage.PaymentCardsDao
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.home.HomeTestBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CardsListTest {

    private val home = HomeTestBackend()

    private class StoredCards : PaymentCardsDao {
        val rows = mutableListOf<PaymentCardEntity>()
        override suspend fun deleteAll() = rows.clear()
        override suspend fun getByCustomerId(customerId: String) = rows.filter { it.customerId == customerId }
        override suspend fun upsertAll(payments: List<PaymentCardEntity>) {
            rows.removeAll { row -> payments.any { it.id == row.id } }
            rows += payments
        }
        override fun deleteById(id: String) { rows.removeAll { it.id == id } }
    }

    private fun deps(): CardsList.Deps {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", 0)
        val current = CurrentCustomerV3Repository(Gson(), prefs)
        return CardsList.Deps(
            customerProvider = current,
            customersRepository = CustomersRepository(home.api<CustomersV3Api>(), StoredCards(), current),
            parentListener = object : CardsList.ParentListener { override fun onCardsListOutput(output: CardsList.Output) = Unit },
            inputs = CardsList.Inputs(),
            router = Router(),
            alertShowerInputs = AlertShower.Inputs(),
            errorDelegate = ErrorDelegate(),
        )
    }

    private suspend fun CardsList.Deps.runEffect(effect: com.privovik.mvu.v2.Effekt<CardsList.Deps, CardsList.Msg>) =
        kotlinx.coroutines.coroutineScope { effect.body(this, this@runEffect)!!.first() }

    @Test
    fun theSavedCardsAreListedAnAddedOneShowsAndARemovedOneGoes() = runBlocking {
        val customerId = home.backend.signIn("alex@example.com")
        val deps = deps()
        // the card entry tokenizes the card with the pay facilitator and saves it for the customer
        val token = home.api<PayfacApi>()
            .createToken(TokenRequest("card", TokenRequest.CardData("4242424242424242", "2031", "12", "123", null)))
            .getOrThrow().token
        deps.customersRepository.addPaymentCard(customerId, token, true).getOrThrow()

        val listed = deps.runEffect(CardsList.Effects.LoadCards(customerId)) as CardsList.Msg.LoadCardsResult
        val card = listed.result.data!!.single()
        assertEquals("4242", card.last4)

        val deleted = deps.runEffect(CardsList.Effects.DeleteCard(customerId, card)) as CardsList.Msg.DeleteCardResult
        assertEquals(Try.Success(Unit), deleted.result)
        val afterDelete = deps.runEffect(CardsList.Effects.LoadCards(customerId)) as CardsList.Msg.LoadCardsResult
        assertEquals(emptyList<Any>(), afterDelete.result.data)
    }
}
