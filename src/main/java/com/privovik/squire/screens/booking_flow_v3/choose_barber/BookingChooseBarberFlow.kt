/*
 * Coordinates the barber choice between its two child screens. init starts with the selection grid
 * as the navigator's new root. update then relays the grid's three outputs to the booking flow's
 * listener and forwards each unlock result to the grid through the shared selection Inputs. State
 * holds no data, so update only turns each message into one effect and returns the same state.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber

import android.os.Parcelable
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.navigation.SquireFragmentScreen
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.screens.booking_flow_v3.choose_barber.data.BookingChooseBarberFlowArgs
import com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection
import com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelectionFragment
import com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.data.BookingChooseBarberSelectionArgs
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.BookingChooseBarberUnlock
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import navigation.Navigator

/**
 * The barber choice: the selection grid is its root; unlocked barbers are handed back to the grid,
 * the grid's choice goes to the booking flow.
 */
object BookingChooseBarberFlow {

    class Deps @Inject constructor(
        val args: BookingChooseBarberFlowArgs,
        val router: Navigator,
        val parentListener: ParentListener,
        val selectionInputs: BookingChooseBarberSelection.Inputs,
    )

    interface ParentListener {
        fun onBarberFlowOutput(output: Output)
    }

    sealed class Output {
        data object BackToPreviousScreen : Output()
        data object OnBarberAnySelected : Output()
        data class OnBarberItemSelected(val barber: Barber) : Output()
    }

    /**
     * A Parcelable data object: there is nothing to save, and everything the flow needs comes from
     * its args and its children.
     */
    @Parcelize
    data object State : Parcelable

    sealed class Msg {
        data class SelectionOutput(val output: BookingChooseBarberSelection.Output) : Msg()
        data class UnlockOutput(val output: BookingChooseBarberUnlock.Output) : Msg()
    }

    object Effects {
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ d: Deps ->
            d.parentListener.onBarberFlowOutput(output)
        })

        /**
         * Emits on the grid's Inputs, a shared flow without replay. The grid must therefore
         * already be collecting it, through its ListenForInputs effect, or the unlock is not
         * delivered.
         */
        data class SendSelectionInput(val input: BookingChooseBarberSelection.Input) : Effekt<Deps, Msg> by Effekt.idle({ d: Deps ->
            d.selectionInputs.emit(input)
        })
    }

    /**
     * NewRoot replaces the navigator's stack with the grid, built from the shop and
     * isFindFavourite in args; the router is read from Deps when the effect runs.
     */
    fun init(args: BookingChooseBarberFlowArgs): Upd<State, Msg, Deps> = create(
        State,
        setOf(
            NavigationEffects.NewRoot(
                SquireFragmentScreen(BookingChooseBarberSelectionArgs(args.shop, args.isFindFavourite)) {
                    BookingChooseBarberSelectionFragment.newInstance(it)
                }
            ) { d: Deps -> d.router }
        )
    )

    /**
     * Both whens are exhaustive over sealed outputs, so a new output in either child must be
     * mapped here before the code compiles. Example: UnlockBarber for barber id "b1" becomes
     * SendSelectionInput(OnBarberUnlocked("b1")).
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.SelectionOutput -> withEffect(
            state,
            Effects.NotifyParent(
                when (val output = msg.output) {
                    is BookingChooseBarberSelection.Output.BackToPreviousScreen -> Output.BackToPreviousScreen
                    is BookingChooseBarberSelection.Output.OnBarberAnySelected -> Output.OnBarberAnySelected
                    is BookingChooseBarberSelection.Output.OnBarberItemSelected -> Output.OnBarberItemSelected(output.barber)
                }
            )
        )
        is Msg.UnlockOutput -> when (val output = msg.output) {
            is BookingChooseBarberUnlock.Output.UnlockBarber -> withEffect(
                state,
                Effects.SendSelectionInput(BookingChooseBarberSelection.Input.OnBarberUnlocked(output.barber.id))
            )
        }
    }
}
