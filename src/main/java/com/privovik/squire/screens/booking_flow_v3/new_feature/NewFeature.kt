/*
 * Defines the new-feature modal's MVU pieces. State wraps the NewFeatureArgs the modal was opened
 * with, and restore starts from a saved State. update turns the only message, OnCloseClicked, into
 * a NotifyParent effect carrying Output.Closed with the args' feature type. Effects run against
 * Deps, which supply the storage and the parent listener.
 */
package com.privovik.squire.screens.booking_flow_v3.new_feature

import android.os.Parcelable
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.squire.screens.booking_flow_v3.new_feature.data.NewFeatureArgs
import com.privovik.squire.screens.booking_flow_v3.new_feature.data.NewFeatureType
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

/** The modal that announces a new feature once; closing it is reported to the parent. */
object NewFeature {

    class Deps @Inject constructor(
        val args: NewFeatureArgs,
        val newFeatureStorage: NewFeatureStorage,
        val parentListener: ParentListener,
    )

    interface ParentListener {
        fun onNewFeatureOutput(output: Output)
    }

    sealed class Output {
        data class Closed(val type: NewFeatureType) : Output()
    }

    @Parcelize
    data class State(val newFeatureArgs: NewFeatureArgs) : Parcelable

    sealed class Msg {
        data object OnCloseClicked : Msg()
    }

    object Effects {
        data class StoreNewFeatureModalSeen(val type: NewFeatureType) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.newFeatureStorage.markSeen(type)
        })

        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.parentListener.onNewFeatureOutput(output)
        })
    }

    fun restore(state: State): Upd<State, Msg, Deps> = create(state)

    /**
     * The when has no else branch, so adding a Msg subclass stops this from compiling until the
     * new message is handled. The state itself is returned unchanged.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        Msg.OnCloseClicked -> create(state, setOf(Effects.NotifyParent(Output.Closed(state.newFeatureArgs.type))))
    }
}
