package com.privovik.squire.screens.account.edit_phone

import com.privovik.squire.android.RunningApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the app's start: a new phone number in the account details, confirmed with the code texted to it. */
@RunWith(RobolectricTestRunner::class)
class EditPhoneTest {
    @Test
    fun aNewNumberIsConfirmedWithTheTextedCode() {
        val app = RunningApp().signIn().menu("#profileItem").tap("#editPhone")
        app.type("2125550142", "#editPhoneInput").tap("Send code").waitFor("#verificationCodeTextField")
        app.type("{code:+12125550142}", "#verificationCodeTextField")
        app.waitFor("+1 212-555-0142")
    }
}
