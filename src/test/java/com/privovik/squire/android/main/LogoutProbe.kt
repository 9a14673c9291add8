package com.privovik.squire.android.main

import com.privovik.squire.android.RunningApp
import com.privovik.squire.android.app.SquireApp
import com.privovik.squire.data.auth.AuthManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogoutProbe {
    @Test
    fun probe() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val app = RunningApp().settle(500)
        println("PROBE start ${app.texts()} trees=${timber.log.Timber.forest()}"); timber.log.Timber.d("PROBE timber works")
        app.signIn().settle(1000)
        println("PROBE signed in ${app.texts()} ${SquireApp.scope.getInstance(AuthManager::class.java).getAuthState()}")
        app.menu("Sign out").settle(3000)
        println("PROBE signed out ${app.texts()} ${SquireApp.scope.getInstance(AuthManager::class.java).getAuthState()}")
        println("PROBE fragments ${app.activity.supportFragmentManager.fragments}")
    }
}
