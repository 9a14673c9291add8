/*
 * Hosts the web page screen and forwards both the close button and the back press as BackClicked
 * to the view model. It sets up the WebView once the view exists, and on render it shows the title
 * and loads the URL taken from its own arguments. newInstance places those arguments in the
 * fragment, and modules also hands them to injection, so Deps receives the same values.
 */
package com.privovik.squire.screens.webview

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fullstory.FS
import com.privovik.common.insets.applyDefaultInsets
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.getBindingContext
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentWebviewBinding
import com.privovik.squire.screens.webview.WebViewer.Deps
import com.privovik.squire.screens.webview.WebViewer.Msg
import com.privovik.squire.screens.webview.WebViewer.State
import com.privovik.squire.screens.webview.data.WebViewerArgs
import com.privovik.squirecutzconnect.R
import toothpick.config.Module

class WebViewerFragment : FlowContainerFragment<State, Msg, Deps>(R.layout.fragment_webview) {
    // hooks

    override val animation = FragmentAnimation.Modal.DEFAULT

    override val transition = FragmentTransition.verticalSlide()

    // components

    override val viewModel: WebViewerViewModel by viewModel()

    // fields

    override val backPressAction: () -> Unit = { dispatchMessage(Msg.BackClicked) }

    /**
     * The binding is resolved from requireView, so it is only usable between view creation and
     * view destruction.
     */
    val binding: FragmentWebviewBinding by viewBindingFragment { FragmentWebviewBinding.bind(requireView()) }

    /**
     * Kept in the fragment arguments, so newInstance must set it before modules or render read it.
     */
    internal var args by FragmentArgumentDelegate<WebViewerArgs>()

    // view lifecycle methods

    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        applyDefaultInsets(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonClose.setOnClickListener {
            dispatchMessage(Msg.BackClicked)
        }
        binding.content.run {
            setBackgroundColor(Color.TRANSPARENT)
            // Overview mode with a wide viewport fits the page to the screen width, and pinch zoom
            // stays on while the on-screen zoom buttons are hidden.
            settings.run {
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
            }

            // Returning false for every request keeps link navigation inside this WebView instead
            // of handing it to another app.
            setWebViewClient(MyWebViewClient())
        }


        // follow the system night mode when darkening web content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // forceDark needs API 29, hence the version guard. Masking uiMode keeps only the night
            // bits, so a YES value turns forced darkening on, and NO or UNDEFINED turn it off.
            when (binding.getBindingContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO,
                Configuration.UI_MODE_NIGHT_UNDEFINED,
                -> binding.content.settings.forceDark = WebSettings.FORCE_DARK_OFF

                Configuration.UI_MODE_NIGHT_YES,
                -> binding.content.settings.forceDark = WebSettings.FORCE_DARK_ON
            }
        }
    }

    override val modules: Array<Module> get() = super.modules + WebViewerModule(this)

    // render

    override fun State.render(): Unit = binding.run {
        this.title.text = args.title

        this.content.run {
            val urlToLoad = args.url
            // The WebView is registered with FullStory before the page starts loading.
            FS.trackWebView(this)
            loadUrl(urlToLoad)
        }
    }

    companion object {
        fun newInstance(args: WebViewerArgs) = WebViewerFragment().apply { this.args = args }
    }

    class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return false
        }
    }
}
