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
        app.type("2125550177", "#editPhoneInput")
        println("DBG acct4 " + (app.activity.supportFragmentManager.fragments.flatMap { f -> generateSequence(listOf(f)) { l -> l.flatMap { it.childFragmentManager.fragments }.ifEmpty { null } }.flatten() }.filterIsInstance<EditPhoneFragment>().single().viewModel.stateLiveData.value))
        app.tap("Send code")
        app.waitFor("#verificationCodeTextField")
        app.type("{code:+12125550177}", "#verificationCodeTextField")
        app.waitFor("+1 212-555-0177")
    }
}
