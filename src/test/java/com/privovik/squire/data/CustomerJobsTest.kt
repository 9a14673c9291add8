/*
 * Runs the signed-in customer's jobs through CustomersRepository and ConsentV3Repository on the
 * app's network stack and database. The tests read and rename the customer, save a card tokenized
 * through PayfacApi, check that a card deleted outside the repository disappears, and store
 * agreements. Each test signs in first, because the repository calls take the customer id that
 * sign-in returns. The current-customer store is the same instance passed to CustomersRepository,
 * so a rename can be checked both on the stored customer and on a fresh read.
 */
package com.privovik.squire.data

import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.privovik.common.data.payment.payfac.PayfacApi
import com.privovik.common.data.payment.payfac.TokenRequest
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.consent.ConsentV3Repository
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.features.customers.api.CustomersV3Api
import com.privovik.squire.data.features.shops.ShopsApi
import com.privovik.squire.data.features.shops.toShop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import toothpick.Toothpick

/**
 * The customer's own jobs, through the repositories on the app's network stack and database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class CustomerJobsTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val current = CurrentCustomerV3Repository(Gson(), app.prefs)
    private val customers = CustomersRepository(app.api(), app.dao(), current)

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun readsAndUpdatesTheSignedInCustomer() = runBlocking {
        val id = app.signIn("alex@example.com")

        // The first read passes the session token; a later read passes null and must still return
        // this customer.
        val read = customers.refresh(app.session.token).getOrThrow()
        assertEquals(id, read.id)
        assertEquals("alex@example.com", read.email)

        val renamed = customers.updateName(id, Name("Alexander", "Stone")).getOrThrow()
        assertEquals("Alexander Stone", renamed.name.fullName)
        // The rename shows in the current-customer store straight after updateName, with no
        // refresh in between.
        assertEquals("Alexander", current.currentCustomer()!!.name.firstName)
        assertEquals("Alexander", customers.refresh(null).getOrThrow().name.firstName)
    }

    @Test
    fun savesACardTokenizedByThePayFacilitator() = runBlocking {
        val id = app.signIn("alex@example.com")
        // The raw card number goes only to the pay facilitator's token endpoint; addPaymentCard
        // receives just the returned token.
        val token = app.api<PayfacApi>()
            .createToken(TokenRequest("card", TokenRequest.CardData("4242 4242 4242 4242", "2031", "12", "123", "10005")))
            .getOrThrow().token

        val card = customers.addPaymentCard(id, token, isDefault = true).getOrThrow()

        assertEquals("4242", card.last4)
        // getPaymentCustomer is a flow, and toList collects every emission. The last emission must
        // contain the new card, marked as default.
        val cards = customers.getPaymentCustomer(id).toList()
        assertTrue(cards.last().getOrThrow().any { it.id == card.id && it.isDefault })
        // The cards read are kept: the next read starts from them.
        assertEquals(cards.last().getOrThrow(), customers.getPaymentCustomer(id).toList().first().getOrThrow())
    }

    @Test
    fun aCardRemovedElsewhereIsNoLongerShown() = runBlocking(Dispatchers.IO) {
        val id = app.signIn("alex@example.com")
        val token = app.api<PayfacApi>()
            .createToken(TokenRequest("card", TokenRequest.CardData("4242 4242 4242 4242", "2031", "12", "123", "10005")))
            .getOrThrow().token
        val card = customers.addPaymentCard(id, token, isDefault = false).getOrThrow()

        // The card is deleted through the raw CustomersV3Api, bypassing the repository, and then
        // reloaded with getPaymentCards through the repository. After that, no emission of
        // getPaymentCustomer may list the card, the first one included.
        app.api<CustomersV3Api>().deletePaymentCard(id, card.id).getOrThrow()
        customers.getPaymentCards(id).getOrThrow()

        assertTrue(customers.getPaymentCustomer(id).toList().none { read -> read.getOrThrow().any { it.id == card.id } })
    }

    @Test
    fun storesAndReadsAgreements() = runBlocking {
        val id = app.signIn("alex@example.com")
        val consent = ConsentV3Repository(app.api())
        val shop = app.api<ShopsApi>().getShop("shop-1").getOrThrow().toShop()

        // Before saving, cancellationPolicy is among the agreements this shop requires of the
        // customer.
        val before = consent.getConfigForCustomer(shop, id).getOrThrow()
        assertTrue("cancellationPolicy" in before.requiredAgreements)

        consent.saveConsent(shop, id, listOf("cancellationPolicy", "consentEmail")).getOrThrow()

        val after = consent.getConfigForCustomer(shop, id).getOrThrow()
        // After two agreements are saved, only consentPhone is left as required, and both saved
        // ones are listed as accepted.
        assertEquals(listOf("consentPhone"), after.requiredAgreements)
        assertTrue(after.acceptedAgreements.containsAll(listOf("cancellationPolicy", "consentEmail")))
        // Saving minimumAge must fail. The failure comes back as a Try.Failure value rather than
        // as a thrown exception.
        assertTrue(consent.saveConsent(shop, id, listOf("minimumAge")) is Try.Failure)
    }
}
