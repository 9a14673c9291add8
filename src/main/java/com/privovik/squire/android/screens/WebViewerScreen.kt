/*
 * Supplies Screens.Root.webViewer with a creator lambda that builds a web-viewer fragment from the
 * captured args.
 */
package com.privovik.squire.android.screens

import com.privovik.squire.screens.webview.WebViewerFragment
import com.privovik.squire.screens.webview.data.WebViewerArgs

fun WebViewerScreen(args: WebViewerArgs): (WebViewerArgs) -> WebViewerFragment {
    return {
        WebViewerFragment.newInstance(args = args)
    }
}
