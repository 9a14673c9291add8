/*
 * Defines the state, messages, outputs, dependencies and side effects of an account-deletion flow
 * built on the MVU library's Upd and Effekt types. State travels through a Parcel so it can be
 * saved and restored. closeScreen moves the state forward without running any effect. The effects
 * reach outward through Deps: they report an Output to the parent listener, send input to the
 * type-selection screen, or open the main activity through the parent router.
 */
package com.privovik.squire.screens.account.deletion

import android.os.Parcel
import android.os.Parcelable
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.squire.android.screens.MainActivityIntent
import com.privovik.squire.screens.account.deletion.action.AccountDeletionAction
import com.privovik.squire.screens.account.deletion.data.AccountDeletionType
import com.privovik.squire.screens.account.deletion.typeselection.AccountDeletionTypeSelection
import com.privovik.squire.utils.mvu.FlowNavigation
import javax.inject.Inject
import sh.Navigator
import com.github.terrakok.cicerone.androidx.ActivityScreen

object AccountDeletionFlow {

    data class State(
        val isHideable: Boolean,
        val typeSelected: AccountDeletionType?,
        val closeScreen: Boolean,
    ) : Parcelable {

        /**
         * This is computed once in the constructor, so copy() recomputes it. Because it is
         * declared in the body, it is left out of equals, hashCode and toString.
         */
        val hasTypeSelected: Boolean = typeSelected != null

        override fun describeContents(): Int = 0

        /**
         * The writes must match createFromParcel read for read: a flag, a presence marker, the
         * type name only when the marker is 1, then another flag. For example, State(true, null,
         * false) writes 1, 0, 0 and no string.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (isHideable) 1 else 0)
            if (typeSelected == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeString(typeSelected.name)
            }
            out.writeInt(if (closeScreen) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<State> {

            override fun createFromParcel(parcel: Parcel): State =
                State(
                    isHideable = parcel.readInt() != 0,
                    typeSelected = if (parcel.readInt() == 0) null else AccountDeletionType.valueOf(parcel.readString()!!),
                    closeScreen = parcel.readInt() != 0,
                )

            override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
        }
    }

    interface ParentListener {
        fun onOutput(output: Output)
    }

    class Deps @Inject constructor(
        val typeSelectionInputs: AccountDeletionTypeSelection.Inputs,
        @FlowNavigation val parentRouter: Navigator,
        val router: Navigator,
        val parentListener: ParentListener,
    )

    sealed class Msg {
        data object OnScreenDismissed : Msg()
        data object CloseScreen : Msg()
        data class TypeSelectionOutput(val output: AccountDeletionTypeSelection.Output) : Msg()
        data class ActionOutput(val output: AccountDeletionAction.Output) : Msg()
    }

    sealed class Output {
        data object ScreenClosed : Output()
        data object NavigateToHome : Output()
    }

    /**
     * The result has an empty effect set, so the only change is the closeScreen flag set to true.
     */
    fun closeScreen(state: State): Upd<State, Msg, Deps> =
        create(state.copy(closeScreen = true), emptySet())

    object Effects {
        // The effect suspends for delay milliseconds before calling the parent listener. The
        // default of 0 reports the output without waiting.
        data class NotifyParent(val output: Output, val delay: Long = 0L) : Effekt<Deps, Msg> by
                Effekt.idle({ deps ->
                    kotlinx.coroutines.delay(delay)
                    deps.parentListener.onOutput(output)
                })

        data class SendTypeSelectionInput(
            val input: AccountDeletionTypeSelection.Input,
        ) : Effekt<Deps, Msg> by
                Effekt.idle({ deps -> deps.typeSelectionInputs.flow.emit(input) })

        // Opens an ActivityScreen built from MainActivityIntent on the parent router, not on the
        // flow's own router.
        object RestartTheApp : Effekt<Deps, Msg> by
                Effekt.idle({ deps ->
                    deps.parentRouter.navigateTo(
                        ActivityScreen(intentCreator = MainActivityIntent())
                    )
                })
    }
}
