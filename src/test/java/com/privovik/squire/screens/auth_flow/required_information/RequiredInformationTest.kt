/*
 * Checks RequiredInformation.update on its own, with no view model or view. A state is built as
 * the screen starts it, and messages are folded through update. ContinueClicked is then sent, and
 * its effects are compared. While the phone is flagged as wrong, Continue yields no effect. Once
 * the phone is corrected, it yields exactly one NotifyParent carrying the four details.
 */
package com.privovik.squire.screens.auth_flow.required_information

import com.privovik.squire.screens.auth_flow.required_information.RequiredInformation.Effects.NotifyParent
import com.privovik.squire.screens.auth_flow.required_information.RequiredInformation.Msg
import com.privovik.squire.screens.auth_flow.required_information.RequiredInformation.Output
import com.privovik.squire.screens.auth_flow.required_information.data.RequiredInformationArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RequiredInformationTest {

    // As RequiredInformationViewModel starts it: a field the account lacks comes empty and open.
    private fun start(firstName: String, lastName: String, phone: String, email: String) =
        RequiredInformation.State(
            firstName, firstName.isEmpty(), lastName, lastName.isEmpty(), phone, phone.isEmpty(), false, email, email.isEmpty()
        )

    /**
     * Applies each message to the state left by the one before and keeps only the state, dropping
     * every message's effects. With no messages the receiver comes back unchanged.
     */
    private fun RequiredInformation.State.after(vararg msgs: Msg) =
        msgs.fold(this) { state, msg -> RequiredInformation.update(msg, state).state }

    @Test
    fun continueHandsOnTheDetailsOnlyOnceTheyAreComplete() {
        // The account has a first name and an email only. The typed phone "+1212" is the value the
        // next line expects to be flagged.
        val state = start("Alex", "", "", "alex@example.com").after(Msg.SetLastName("Morgan"), Msg.SetPhone("+1212"))

        assertTrue(state.phoneHasError)
        // Continue with the phone error set produces an empty effect set, so nothing reaches the
        // parent.
        assertEquals(emptySet<Any>(), RequiredInformation.update(Msg.ContinueClicked(timestamp = 0), state).effects)

        // Only the phone is replaced. The names and email set earlier stay in the state.
        val complete = state.after(Msg.SetPhone("+12124567890"))
        // The output carries the details in the order first name, last name, phone, email.
        assertEquals(
            setOf(
                NotifyParent(
                    Output.InformationProvided(
                        RequiredInformationArgs.RequiredInformation("Alex", "Morgan", "+12124567890", "alex@example.com")
                    )
                )
            ),
            RequiredInformation.update(Msg.ContinueClicked(timestamp = 0), complete).effects,
        )
    }
}
