/*
 * Describes the web viewer screen as a state, message and update loop. The state only carries the
 * page arguments. The back message leaves that state as it is and attaches an exit effect that
 * gets its router from Deps.
 */
package com.privovik.squire.screens.webview

import android.os.Parcelable
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.webview.data.WebViewerArgs
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import navigation.Navigator

object WebViewer {

    @Parcelize
    data class State(val webViewerArgs: WebViewerArgs) : Parcelable

    sealed class Msg {
        data object BackClicked : Msg()
    }

    class Effects

    class Deps @Inject constructor(val webViewerArgs: WebViewerArgs, val router: Navigator)

    /**
     * Restoring adds no effects, only the saved state.
     */
    fun restore(state: State): Upd<State, Msg, Deps> = create(state, emptySet())

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.BackClicked -> withEffect(state, NavigationEffects.Exit<Deps, Msg> { it.router })
    }
}
