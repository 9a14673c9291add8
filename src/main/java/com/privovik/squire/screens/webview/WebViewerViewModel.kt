/*
 * Builds the screen's view model. The initial state wraps the injected arguments with no starting
 * effects. Restore and update delegate to WebViewer, and the saved-state handle is passed on to
 * the base view model.
 */
package com.privovik.squire.screens.webview

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import com.privovik.squire.screens.webview.WebViewer.Deps
import com.privovik.squire.screens.webview.WebViewer.Msg
import com.privovik.squire.screens.webview.WebViewer.State
import javax.inject.Inject

class WebViewerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: WebViewer.Deps
) : EffektViewModel<State, Msg, Deps>(
    init = create(WebViewer.State(deps.webViewerArgs), emptySet()),
    restore = WebViewer::restore,
    update = WebViewer::update,
    dependencies = deps,
    savedStateHandle = savedStateHandle
)
