/*
 * Binds the fragment's arguments as WebViewerArgs so injection can supply them to Deps.
 */
package com.privovik.squire.screens.webview

import com.privovik.squire.screens.webview.data.WebViewerArgs
import toothpick.config.Module

class WebViewerModule(fragment: WebViewerFragment) : Module() {
    init {
        bind(WebViewerArgs::class.java).toInstance(fragment.args)
    }
}
