package com.privovik.squire.screens.auth_flow.sign_up_step_2

import android.view.ViewGroup
import com.privovik.squire.android.RunningApp
import com.privovik.squire.android.app.SquireApp
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.auth.AuthState
import com.privovik.squire.databinding.ItemPasswordRequirementRowBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Sign up from home: email and a password meeting every rule, then name and phone, then the phone's code: signed in. */
@RunWith(RobolectricTestRunner::class)
// the raised keyboard scrolls the form, whose scroll bars fade out by the native interpolator that Robolectric's legacy graphics lack
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpTest {
    @Test
    fun signsUpAndConfirmsThePhone() {
        val app = RunningApp().tap("Sign up / Sign in").tap("Sign up")
        app.type("nia@example.com", "#emailInput").type("barber42", "#passwordInput")
        val rules = app.find("#passwordRequirements") as ViewGroup
        // a row marks an unmet rule as selected
        assertEquals(List(rules.childCount) { false }, List(rules.childCount) {
            ItemPasswordRequirementRowBinding.bind(rules.getChildAt(it)).requirementText.isSelected
        })
        app.tap("Continue").waitFor("About you")
        app.type("Nia", "#firstNameInput").type("Long", "#lastNameInput").type("2125550142", "#phone").tap("Continue")
        app.waitFor("ending in 0142")
        app.type("{code:+12125550142}", "#verificationCodeTextField").waitFor("#buttonMenu")
        val state = SquireApp.scope.getInstance(AuthManager::class.java).getAuthState() as AuthState.SignedIn
        assertEquals("nia@example.com", state.customer.email)
    }
}
