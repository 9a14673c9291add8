/*
 * Declares the barber grid's contract. The grid receives unlocks from its parent through Inputs
 * and loads barbers through the repository. It reports going back, or a choice, to ParentListener
 * via NotifyParent. State keeps the shop, the loaded barbers, a loading level, the ids unlocked so
 * far and the current selection, and it is Parcelable so it can be saved.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import android.os.Parcelable
import com.privovik.alerts.AlertShower
import com.privovik.common.trymonad.Lce
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.data.BookingChooseBarberSelectionArgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.parcelize.Parcelize

/**
 * The barber grid of a shop: a barber (or any barber) is chosen and handed to the parent; a
 * barber behind a passcode opens the unlock screen first.
 */
object BookingChooseBarberSelection {

    class Deps(
        val args: BookingChooseBarberSelectionArgs,
        val navigator: sh.Navigator,
        val overlayNavigator: sh.Navigator,
        val barbersRepository: BarbersRepository,
        val errorDelegate: ErrorDelegate,
        val alertInputs: AlertShower.Inputs,
        val parentListener: ParentListener,
        val inputs: Inputs,
        val toolbarInputs: BookingFlow.ToolbarInputs,
        val currentScreenInput: CurrentScreenInput,
    )

    interface ParentListener {
        fun onOutput(output: Output)
    }

    sealed class Input {
        data class OnBarberUnlocked(val barberId: String) : Input()
    }

    /**
     * Outside code sees only a read-only Flow plus emit. With no replay, a collector sees only
     * inputs emitted after it starts. extraBufferCapacity 1 lets one input wait for a slow
     * collector before emit suspends.
     */
    class Inputs(private val flow: MutableSharedFlow<Input> = MutableSharedFlow(extraBufferCapacity = 1)) : Flow<Input> by flow {
        suspend fun emit(input: Input) = flow.emit(input)
    }

    sealed class Output {
        data object BackToPreviousScreen : Output()
        data object OnBarberAnySelected : Output()
        data class OnBarberItemSelected(val barber: Barber) : Output()
    }

    @Parcelize
    data class State(
        val shop: Shop,
        val barbers: List<Barber>?,
        val loading: Loading,
        val unlockedBarberIds: Set<String>,
        val selection: SelectionState,
        val isFindFavourite: Boolean,
    ) : Parcelable {
        /** "Any barber" is offered unless a favourite barber is being looked for. */
        val anyBarber: Boolean get() = !isFindFavourite

        enum class Loading { NONE, BLOCKING, NON_BLOCKING }

        /**
         * Parcelable on its own so it can sit inside the parcelled State; BarberItem keeps only
         * the id, not the Barber.
         */
        sealed class SelectionState : Parcelable {
            @Parcelize
            data object Nothing : SelectionState()

            @Parcelize
            data object AnyBarber : SelectionState()

            @Parcelize
            data class BarberItem(val id: String) : SelectionState()
        }
    }

    sealed class Msg {
        /**
         * A plain class rather than a data object, so two click messages never compare equal.
         */
        class OnBackClicked : Msg()
        data object OnViewCreated : Msg()
        data class BarbersLoaded(val lce: Lce<List<Barber>>) : Msg()
        class OnBarberAnyClicked : Msg()
        data class OnBarberItemClicked(val id: String) : Msg()
        data class OnBarberInstagramInfoClicked(val id: String) : Msg()
        data class InputReceived(val input: Input) : Msg()
    }

    object Effects {
        data object ListenForInputs : Effekt<Deps, Msg> by Effekt({ _, d: Deps -> listenForInputs(d) })

        data object LoadBarbers : Effekt<Deps, Msg> by Effekt({ _, d: Deps -> loadBarbers(d) })

        /**
         * animDelay defaults to 0 and is handed to notifyParent together with the output; the
         * effect returns null instead of a message flow.
         */
        data class NotifyParent(val output: Output, val animDelay: Long = 0L) : Effekt<Deps, Msg> by Effekt({ _, d: Deps ->
            notifyParent(d, animDelay, output)
            null
        })
    }
}
