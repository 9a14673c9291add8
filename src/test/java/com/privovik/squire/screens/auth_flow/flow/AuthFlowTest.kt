package com.privovik.squire.screens.auth_flow.flow

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.privovik.alerts.AlertShower
import com.privovik.common.trymonad.getOrThrow
import com.privovik.mvu.v2.Upd
import com.privovik.squire.data.features.appointments.api.AppointmentsV3Api
import com.privovik.squire.data.features.appointments.toCustomerBookingSummary
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome
import com.privovik.squire.screens.auth_flow.auth_home.AuthHomeFragment
import com.privovik.squire.screens.auth_flow.flow.AuthFlow.Msg
import com.privovik.squire.screens.auth_flow.flow.data.AuthFlowArgs
import com.privovik.squire.screens.auth_flow.sign_in.SignIn
import com.privovik.squire.screens.auth_flow.sign_in.SignInFragment
import com.privovik.squire.screens.home.HomeTestBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The auth flow from its home to sign in, and a signed-in customer handed to the flow's parent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthFlowTest {
    private val home = HomeTestBackend()
    private val screens = mutableListOf<Screen>()
    private val outputs = mutableListOf<AuthFlow.Output>()
    private val router = Cicerone.create().apply {
        getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                commands.forEach { if (it is Forward) screens += it.screen else if (it is Replace) screens += it.screen }
            }
        })
    }.router
    private val deps = AuthFlow.Deps(
        AuthFlowArgs.Default, router, AuthFlow.ParentListener { outputs += it },
        AlertShower.Inputs(), ErrorDelegate(), SignIn.Inputs(),
    )

    /** Runs the update's effects as the runtime does (navigation on the main thread). */
    private fun run(upd: Upd<AuthFlow.State, Msg, AuthFlow.Deps>) {
        upd.effects.forEach { effect -> GlobalScope.launch(Dispatchers.Main) { effect.body(this, deps) } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown() = (screens.last() as FragmentScreen).createFragment(FragmentFactory())

    @Test
    fun fromItsHomeToSignIn() {
        run(AuthFlow.init(AuthFlowArgs.Default))
        assertTrue(shown() is AuthHomeFragment)
        run(AuthFlow.update(Msg.ChildOutput.AuthHomeOutput(AuthHome.Output.SignInClicked), AuthFlow.State))
        assertTrue(shown() is SignInFragment)

        val customerId = home.backend.signIn("alex@example.com")
        val summary = runBlocking { home.api<AppointmentsV3Api>().getCustomerBookingSummary(customerId) }
            .getOrThrow().toCustomerBookingSummary()
        run(AuthFlow.update(Msg.ChildOutput.SignInOutput(SignIn.Output.Success(summary)), AuthFlow.State))
        assertEquals(listOf(AuthFlow.Output.Success(summary)), outputs)
    }
}
