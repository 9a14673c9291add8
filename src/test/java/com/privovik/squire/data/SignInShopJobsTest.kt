/*
 * Signs in and signs up through SignInV3Repository, and finds the brand's shops through
 * ShopsRepository, all on the app's stack. Both repositories use a BrandInfoProvider built for the
 * production environment. Each code request is followed by BackendServer.lastCode to read the code
 * just issued, so the request must come before its sign-in call.
 */
package com.privovik.squire.data

import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.common.time.CurrentTimeProviderImpl
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.android.app.BrandInfoProvider
import com.privovik.squire.data.features.common.LatLon
import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.data.features.search.storage.location.RoomLocationFilterCache
import com.privovik.squire.data.features.shops.ShopsRepository
import com.privovik.squire.data.features.sign_in.SignInV3Repository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendServer
import toothpick.Toothpick

/**
 * Sign-in, sign-up and the brand's shops through their repositories on the app's stack.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class SignInShopJobsTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val brand = BrandInfoProvider(app.context, app.prefs, EnvironmentProvider("production", app.prefs))
    private val signIn = SignInV3Repository(app.api(), brand)

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun signsInByEmailCodeAndByPhoneCode() = runBlocking {
        // The code request returns the customer id that the sign-in call needs together with the
        // code.
        val byMail = signIn.requestAuthCodeByMail("", "alex@example.com").getOrThrow()
        val mailSession = signIn.signInWithEmailAuthCode(BackendServer.lastCode("alex@example.com"), byMail.customerId).getOrThrow()
        assertEquals("cust-1", mailSession.user.customer.id)

        val byPhone = signIn.requestAuthCodeByPhone("", "+12125550123").getOrThrow()
        val phoneSession = signIn.signInWithPhoneAuthCode(BackendServer.lastCode("+12125550123"), byPhone.customerId).getOrThrow()
        assertEquals("cust-1", phoneSession.user.customer.id)
        // A phone sign-in must return the same customer and a non-empty session token.
        assertTrue(phoneSession.token.isNotEmpty())
    }

    @Test
    fun signsUpOnceForAnEmail() = runBlocking {
        // The nanoTime suffix gives each run a new email, so the first signUp succeeds. The second
        // signUp with that email must return Try.Failure.
        val email = "new-${System.nanoTime()}@example.com"
        val account = signIn.signUp(email, "Secret#123", "Nia", "Long", "+12125550999").getOrThrow()
        assertEquals(email, account.user.customer.email)
        assertTrue(signIn.signUp(email, "Secret#123", "Nia", "Long", "+12125550999") is Try.Failure)
    }

    @Test
    fun findsTheBrandsShopsNearAPlaceAndByName() = runBlocking {
        // Sign-in runs before ShopsRepository is built; this test never uses the returned id.
        app.signIn("alex@example.com")
        val shops = ShopsRepository(app.api(), brand, RoomLocationFilterCache(app.dao(), CurrentTimeProviderImpl()))

        // Near the given point with 10 as the second argument, shop-1 must come first and shop-3
        // must not be listed.
        val near = shops.loadShops(LocationFilter(location = LatLon(40.71, -74.01)), 10).getOrThrow().shops!!
        assertEquals("shop-1", near.first().id)
        assertTrue(near.none { it.id == "shop-3" })

        // A name search returns results carrying shopId, and one of them must be shop-1.
        val found = shops.search("Downtown").getOrThrow()
        assertTrue(found.any { it.shopId == "shop-1" })
    }
}
