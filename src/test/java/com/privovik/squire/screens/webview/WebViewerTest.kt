package com.privovik.squire.screens.webview

import android.app.Application
import android.webkit.WebView
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentWebviewBinding
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.webview.data.WebViewerArgs
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class WebViewerTest {

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun aLocalPageIsShownUnderItsTitleAndCloseLeaves() {
        val page = File.createTempFile("terms", ".html").apply { writeText("<html><body><h1>Terms</h1></body></html>") }
        val url = page.toURI().toString()
        val fragment = WebViewerFragment.newInstance(WebViewerArgs("Terms of use", url))
        val activity = AuthHostActivity.host(fragment, object : Module() {
            init {
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: Text, callback: () -> Unit) = Unit
                })
            }
        })
        val binding = FragmentWebviewBinding.bind(fragment.requireView())

        assertEquals("Terms of use", binding.title.text.toString())
        assertEquals(url, shadowOf(binding.content as WebView).lastLoadedUrl)
        assertTrue(binding.content.settings.loadWithOverviewMode)

        binding.buttonClose.performClick()
        AuthHostActivity.idle()
        assertTrue(activity.isFinishing)
    }
}
