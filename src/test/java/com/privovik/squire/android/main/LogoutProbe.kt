package com.privovik.squire.android.main

import com.privovik.common.network.authenticator.SessionTokenStorage
import com.privovik.squire.android.RunningApp
import com.privovik.squire.android.app.SquireApp
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.features.sign_in.api.SignInV3Api
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogoutProbe {
    @Test
    fun probe() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val app = RunningApp().settle(500)
        app.signIn().settle(1000)
        println("PROBE signed in ${app.texts()} ${SquireApp.scope.getInstance(AuthManager::class.java).getAuthState()}")
        val token = SquireApp.scope.getInstance(SessionTokenStorage::class.java).token
        runBlocking { SquireApp.scope.getInstance(SignInV3Api::class.java).logout("JWT $token") }
        app.menu("Payment cards").settle(3000)
        println("PROBE after 401 ${app.texts()} ${SquireApp.scope.getInstance(AuthManager::class.java).getAuthState()}")
        app.tap("#close").settle(2000)
        println("PROBE closed ${app.texts()}")
        app.tap("Book now").settle(2000)
        println("PROBE book ${app.texts()}")
    }
}
