package com.privovik.squire.screens.account.disabled

import android.app.Application
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Router
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.resources.Text
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.data.features.customers.DisabledCustomer
import com.privovik.squire.databinding.FragmentAccountDisabledBinding
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.utils.mvu.FlowNavigation
import java.time.ZoneOffset
import java.time.ZonedDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class AccountDisabledTest {

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun theDisabledAccountIsShownAndCancelLeaves() {
        var exits = 0
        val router = Cicerone.create().apply {
            getNavigatorHolder().setNavigator(object : Navigator {
                override fun applyCommands(commands: Array<out Command>) { exits += commands.count { it is Back } }
            })
        }.router
        val customer = Customer("c-1", null, Name("Alex", "Kim"), null, "alex@example.com", true, false, emptyList())
        val fragment = AccountDisabledFragment.newInstance(
            DisabledCustomer(customer, ZonedDateTime.of(2026, 3, 5, 10, 0, 0, 0, ZoneOffset.UTC))
        )
        AuthHostActivity.host(fragment, object : Module() {
            init {
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: Text, callback: () -> Unit) = Unit
                })
                bind(Router::class.java).withName(FlowNavigation::class.java).toInstance(router)
            }
        })
        val binding = FragmentAccountDisabledBinding.bind(fragment.requireView())

        assertEquals("Alex Kim", binding.barberName.text.toString())
        assertEquals("alex@example.com", binding.barberEmail.text.toString())
        assertEquals("Disabled on Mar 5, 2026", binding.barberDisableDate.text.toString())

        binding.buttonCancel.performClick()
        binding.buttonCancel.performClick()
        AuthHostActivity.idle()
        assertEquals(1, exits)
        assertTrue(fragment.isAdded)
    }
}
