package com.privovik.squire.screens.webview

import android.webkit.WebView
import com.privovik.squire.android.RunningApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the app's start: the menu's privacy policy opens in the app's web viewer under its title; close returns home. */
@RunWith(RobolectricTestRunner::class)
class WebViewerTest {
    @Test
    fun thePrivacyPolicyOpensInTheWebViewerAndCloseLeaves() {
        val app = RunningApp().signIn().menu("#privacyItem")
        app.waitFor("Privacy policy")
        // the page's view is found, not waited for on the screen: Robolectric's WebView has no size
        assertEquals("https://privovik.example/privacy", shadowOf(app.find("#content") as WebView).lastLoadedUrl)

        app.tap("#buttonClose").waitFor("Book now")
    }
}
