package com.privovik.squire.screens.home.personalapp

import com.privovik.squire.screens.home.main_flow.HomeMainFlow
import com.privovik.squire.screens.home.personalapp.barber.HomeBarber
import com.privovik.squire.screens.home.personalapp.disconnect.DisconnectFromBarber
import com.privovik.squire.screens.home.personalapp.search.list.SearchForProfessional
import com.privovik.squire.screens.home.personalapp.welcome.HomeWelcomeBarber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PersonalAppTest {

    @Test
    fun welcomeSearchBarberPageAndDisconnection() {
        val home = HomeMainFlow.State(isPersonalApp = true)
        // the welcome screen and the barber's page report to the home flow
        assertEquals(
            setOf(HomeMainFlow.Effects.NotifyParent(HomeMainFlow.Output.Loaded)),
            HomeMainFlow.update(HomeMainFlow.Msg.ChildOutput.HomeWelcomeBarberOutput(HomeWelcomeBarber.Output.Loaded), home).effects
        )
        assertEquals(
            setOf(HomeMainFlow.Effects.NotifyParent(HomeMainFlow.Output.BarberWasDisconnected)),
            HomeMainFlow.update(HomeMainFlow.Msg.ChildOutput.HomeBarberOutput(HomeBarber.Output.BarberWasDisconnected), home).effects
        )

        // a search runs once per query and not for a blank one
        val searching = SearchForProfessional.handleOnSearchRequested(SearchForProfessional.State("morgan", false, null))
        assertTrue(searching.state.isLoading)
        assertEquals(setOf(SearchForProfessional.Effects.SearchForBarbers("morgan")), searching.effects)
        assertEquals(emptySet<Any>(), SearchForProfessional.handleOnSearchRequested(searching.state).effects)
        assertEquals(emptySet<Any>(), SearchForProfessional.handleOnSearchRequested(SearchForProfessional.State(" ", false, null)).effects)

        // disconnecting: processing, success, then the sheet closes
        val idle = DisconnectFromBarber.State(true, DisconnectFromBarber.State.DisconnectState.Idle, null, false)
        val processing = DisconnectFromBarber.update(DisconnectFromBarber.Msg.OnDisconnectClicked(), idle)
        assertEquals(DisconnectFromBarber.State.DisconnectState.Processing, processing.state.disconnectState)
        assertEquals(setOf(DisconnectFromBarber.Effects.DisconnectFromBarber), processing.effects)
        // a second tap while processing does nothing, and neither does closing
        assertEquals(emptySet<Any>(), DisconnectFromBarber.update(DisconnectFromBarber.Msg.OnDisconnectClicked(), processing.state).effects)
        assertEquals(false, DisconnectFromBarber.update(DisconnectFromBarber.Msg.OnCloseClicked(), processing.state).state.isClosing)
        val done = DisconnectFromBarber.update(DisconnectFromBarber.Msg.DisconnectedSuccessfully, processing.state)
        assertEquals(DisconnectFromBarber.State.DisconnectState.Success, done.state.disconnectState)
        assertTrue(DisconnectFromBarber.update(DisconnectFromBarber.Msg.CloseScreenAfterDisconnection, done.state).state.isClosing)
    }
}
