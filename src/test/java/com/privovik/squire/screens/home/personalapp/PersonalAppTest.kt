package com.privovik.squire.screens.home.personalapp

import android.content.ClipData
import android.content.ClipboardManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.github.terrakok.cicerone.Replace
import com.privovik.common.presentation.navigation.SquireFragmentScreen
import com.privovik.squire.android.RunningApp
import com.privovik.squire.android.screens.BarberHomeMainFlowScreen
import com.privovik.squire.screens.root.RootFlowFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The personal (one barber's) app: a build of the app whose root flow opens BarberHomeMainFlowScreen instead of the
 * home flow; nothing in this build opens it, so the test makes that one switch on the running app's root flow.
 * Searching a professional and connecting, the barber's page, disconnecting, the welcome screen with a copied link.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalAppTest {
    private fun RunningApp.asPersonalApp(): RunningApp {
        waitFor("#locationsSearch") // the home flow this build's root opens (after a sign-out, the new root's)
        val root = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<RootFlowFragment>().single()
        root.currentNavigator()!!.applyCommands(arrayOf(Replace(SquireFragmentScreen<Void?>(null) { BarberHomeMainFlowScreen(it) })))
        return settle(500)
    }

    @Test
    fun searchConnectDisconnectAndWelcome() {
        val app = RunningApp().asPersonalApp()

        // no barber link copied: the welcome gives way to the search
        (app.waitFor("#searchInput") as EditText).apply { setText("Marcus") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        app.tap("Marcus Reed").tap("#connectButton").waitFor("#bookAppointment")

        // signed in, the page stays the barber's; the menu disconnects, which signs out (the app starts again)
        app.signIn().waitFor("#bookAppointment")
        app.menu("#disconnectFromBarber").tap("#buttonAction")

        // with a barber's link copied, the welcome screen offers that barber and connects
        val link = """{"barberId":"barber-1","shopId":"shop-1"}"""
        app.activity.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("link", link))
        app.settle(1000).asPersonalApp().waitFor("#welcomeBarberConnectButton")
        app.waitFor("Marcus")
        app.tap("#welcomeBarberConnectButton").waitFor("#bookAppointment")
    }
}
