package com.privovik.squire.android.main

import com.privovik.common.network.authenticator.SessionTokenStorage
import com.privovik.squire.android.RunningApp
import com.privovik.squire.android.app.SquireApp
import com.privovik.squire.data.features.sign_in.api.SignInV3Api
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A session that ends elsewhere: the next call gets 401, the token can't be renewed, and booking asks to sign in again. */
@RunWith(RobolectricTestRunner::class)
class SessionEndTest {

    @Test
    fun a401ThatCannotBeRefreshedBringsBackSignIn() {
        val app = RunningApp().signIn()
        val token = SquireApp.scope.getInstance(SessionTokenStorage::class.java).token
        runBlocking { SquireApp.scope.getInstance(SignInV3Api::class.java).logout("JWT $token") }

        app.menu("#creditCardsItem").waitFor("You have no saved cards")
        app.settle(4500) // the alert (Sign in to continue) lies over the top bar's close for its 4 s
        app.tap("#close").waitFor("Sign in")
        app.tap("Book now").waitFor("Where should we send your code?")
    }
}
