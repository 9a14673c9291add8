package com.privovik.squire.screens.home.main_flow

import com.privovik.squire.data.auth.AuthState
import com.privovik.squire.data.migration.Customer
import com.privovik.squire.screens.home.appointments.HomeAppointments
import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Effects
import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Msg
import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Output
import com.privovik.squire.screens.home.main_flow.HomeMainFlow.State
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeMainFlowTest {

    @Test
    fun authStateDrivesTheButtonsAndTheFirstScreenAndTheDrawerOpensTheTabs() {
        val signedIn = HomeMainFlow.update(Msg.AuthStateChanged(AuthState.SignedIn("token", Customer(), "")), State(isPersonalApp = false))
        assertEquals(State.ButtonState.Menu, signedIn.state.buttonState)
        assertEquals(setOf(Effects.CheckAuthStateAndLaunchFirstScreen), signedIn.effects)
        // the same kind of auth state again keeps the screen
        assertEquals(emptySet<Any>(), HomeMainFlow.update(Msg.AuthStateChanged(AuthState.SignedIn("token", Customer(), "")), signedIn.state).effects)
        // signing out shows the sign-in button and picks the first screen again
        assertEquals(State.ButtonState.SignInOrSignUp, HomeMainFlow.update(Msg.AuthStateChanged(AuthState.SignedOut), signedIn.state).state.buttonState)

        val state = signedIn.state
        // the appointments tab asks for a refresh of the customer
        assertEquals(setOf(Effects.RefreshCustomer), HomeMainFlow.update(Msg.ChildOutput.HomeAppointmentsOutput(HomeAppointments.Output.Refresh), state).effects)
        assertEquals(setOf(Effects.NotifyParent(Output.Navigation.OpenCreditCards)), HomeMainFlow.update(Msg.OnCreditCardsClicked(), state).effects)
        assertEquals(setOf(Effects.NotifyParent(Output.Navigation.OpenAppointments(null))), HomeMainFlow.update(Msg.OnAppointmentsClicked(), state).effects)
    }
}
