/*
 * Drives the barber-choice step of the booking flow as a message-driven view model: one function
 * builds the first state from the injected args and repository, a second rebuilds from a given
 * state, and a third maps each Msg plus the current State to a new State and a set of effects.
 * Barber data arrives through BarbersLoaded messages carrying a data, loading and error triple,
 * which sets both the list and how loading is shown. Taps either select a barber and tell the
 * parent through NotifyParent, or navigate to the unlock or Instagram info screens. An unlock
 * result comes back as an Input through the ListenForInputs effect that every construction path
 * requests. startRuntime sends OnViewCreated, which is what triggers the first barber load.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.resources.Text
import com.privovik.squire.screens.booking_flow_v3.barber_instagram_info.data.BookingChooseBarberInstagramInfoArgs
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlowEffects
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreen
import com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Deps
import com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Effects
import com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Input
import com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Msg
import com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Output
import com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.State
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.data.BookingChooseBarberUnlockArgs
import com.privovik.squirecutzconnect.R
import com.privovik.squire.screens.booking_flow_v3.barber_instagram_info.BookingChooseBarberInstagramInfoFragment
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.BookingChooseBarberUnlockFragment
import javax.inject.Inject
import timber.log.Timber
import com.privovik.common.presentation.navigation.SquireFragmentScreen

/**
 * Screen where the customer picks a barber or any barber. Unlocked private barber ids start from
 * those unlocked earlier in this run, and inputs are listened for both on creation and on restore.
 */
class BookingChooseBarberSelectionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps,
) : EffektViewModel<State, Msg, @JvmSuppressWildcards Deps>(
    create(
        State(
            shop = deps.args.shop,
            barbers = null,
            loading = State.Loading.BLOCKING,
            unlockedBarberIds = deps.barbersRepository.getUnlockedBarberIds(),
            selection = State.SelectionState.Nothing,
            isFindFavourite = deps.args.isFindFavourite
        ),
        setOf(
            Effects.ListenForInputs
        )
    ),
    { state ->
        create(
            state,
            setOf(
                Effects.ListenForInputs
            )
        )
    },
    { msg, state ->
        when (msg) {
            is Msg.OnBackClicked -> withEffect(
                state,
                Effects.NotifyParent(
                    Output.BackToPreviousScreen
                )
            )

            is Msg.OnViewCreated -> create(
                state.copy(
                    selection = State.SelectionState.Nothing
                ),
                setOf(
                    BookingFlowEffects.SendToolbarInput(
                        BookingFlow.ToolbarInput.UpdateTitle(
                            title = Text.ResText(R.string.choose_barber),
                            waitSlower = state.loading == State.Loading.NON_BLOCKING
                        )
                    , BookingChooseBarberSelectionUpdate1),
                    BookingFlowEffects.UpdateCurrentScreen(CurrentScreen.ChooseBarber, BookingChooseBarberSelectionUpdate2),
                    Effects.LoadBarbers
                )
            )
            is Msg.BarbersLoaded -> {
                // The three fields are read independently, so any mix of data, loading flag and
                // error can arrive and each mix is routed by the branches below.
                val barbers = msg.lce.data
                val isLoading = msg.lce.loading
                val error = msg.lce.error

                when {
                    // This branch covers the case where no barber list exists yet, either in the
                    // message or in the state. Within it, a present error while not loading goes
                    // to the final else, which tells the parent to go back and shows the error.
                    barbers == null && state.barbers == null -> when {
                        // With no error, only the loading mode changes and the toolbar progress is
                        // set to false.
                        error == null -> withEffect(
                            state.copy(
                                loading = when {
                                    // For example, data null, loading true and error null gives
                                    // BLOCKING, while the same with loading false gives NONE and
                                    // an empty screen.
                                    isLoading -> State.Loading.BLOCKING
                                    else -> State.Loading.NONE
                                }
                            ),
                            BookingFlowEffects.SendToolbarInput(
                                BookingFlow.ToolbarInput.UpdateProgress(
                                    false
                                )
                            , BookingChooseBarberSelectionHandleBarbersLoaded1)
                        )
                        // An error that arrives while loading is still true keeps the state
                        // BLOCKING and shows the error without leaving the screen, unlike the
                        // not-loading case below.
                        isLoading -> create(
                            state.copy(
                                loading = State.Loading.BLOCKING
                            ),
                            setOf(
                                BookingFlowEffects.SendToolbarInput(
                                    BookingFlow.ToolbarInput.UpdateProgress(
                                        false
                                    )
                                , BookingChooseBarberSelectionHandleBarbersLoaded3),
                                AlertEffects.ShowError(error, BookingChooseBarberSelectionHandleBarbersLoaded2)
                            )
                        )
                        else -> create(
                            state,
                            setOf(
                                Effects.NotifyParent(
                                    Output.BackToPreviousScreen
                                ),
                                AlertEffects.ShowError(error, BookingChooseBarberSelectionHandleBarbersLoaded5)
                            )
                        )
                    }
                    else -> create(
                        state.copy(
                            barbers = barbers ?: state.barbers,
                            loading = when {
                                // Once any list is known, loading becomes NON_BLOCKING rather than
                                // BLOCKING. The elvis above keeps the previous list when an
                                // emission has no data: with a stored list and a message of data
                                // null, loading true, the old list stays, loading is NON_BLOCKING
                                // and toolbar progress is true.
                                isLoading -> State.Loading.NON_BLOCKING
                                else -> State.Loading.NONE
                            }
                        ),
                        buildSet {
                            // In this branch toolbar progress always mirrors the message's loading
                            // flag, so a final emission with loading false turns it off.
                            add(
                                BookingFlowEffects.SendToolbarInput(
                                    BookingFlow.ToolbarInput.UpdateProgress(
                                        isLoading
                                    )
                                , BookingChooseBarberSelectionHandleBarbersLoaded4)
                            )

                            // An error next to a usable list is only shown; the list and loading
                            // mode from above still apply.
                            if (error != null) {
                                add(
                                    AlertEffects.ShowError(error, BookingChooseBarberSelectionHandleBarbersLoaded6)
                                )
                            }
                        }
                    )
                }
            }
            is Msg.OnBarberAnyClicked ->
                if (state.anyBarber)
                    // anyBarber is read from State; when it is false the tap returns the unchanged
                    // state with no effects. A chosen option is first stored as the selection,
                    // then reported to the parent with the same animDelay of 150 that a direct
                    // barber pick uses.
                    withEffect(
                        state.copy(
                            selection = State.SelectionState.AnyBarber
                        ),
                        Effects.NotifyParent(
                            Output.OnBarberAnySelected,
                            animDelay = 150
                        )
                    )
                else
                    create(state, emptySet())
            is Msg.OnBarberItemClicked ->
                when (val barber = state.barbers.orEmpty().find { it.id == msg.id }) {
                    // Lookup runs over barbers.orEmpty(), so a null list is treated as empty and
                    // ends up here. An unknown id is logged and leaves state and effects
                    // untouched.
                    null -> {
                        Timber.e("no barber with id ${msg.id} found in the state")
                        create(state, emptySet())
                    }
                    else ->
                        if (!barber.requirePasscode || state.unlockedBarberIds.contains(barber.id)) {
                            // Active barbers are selected directly if they are public or their id
                            // is already in unlockedBarberIds.
                            withEffect(
                                state.copy(
                                    selection = State.SelectionState.BarberItem(
                                        id = barber.id
                                    )
                                ),
                                Effects.NotifyParent(
                                    Output.OnBarberItemSelected(
                                        barber = barber
                                    ),
                                    animDelay = 150
                                )
                            )
                        } else {
                            // Reached when the barber requires a passcode and its id is not in
                            // unlockedBarberIds. The whole barber is passed to the unlock screen,
                            // and the selection is reset to Nothing because no barber is chosen
                            // yet.
                            val args = BookingChooseBarberUnlockArgs(
                                barber = barber
                            )
                            // Nothing is sent to the parent here; selection for this barber
                            // happens only when Input.OnBarberUnlocked is received later.
                            withEffect(
                                state.copy(
                                    selection = State.SelectionState.Nothing
                                ),
                                NavigationEffects.NavigateTo(
                                    SquireFragmentScreen(args) { BookingChooseBarberUnlockFragment.newInstance(it) },
                                    false,
                                    BookingChooseBarberSelectionHandleBarberItemClicked1)
                            )
                        }
                }
            is Msg.OnBarberInstagramInfoClicked -> {
                // Uses the same id lookup as a barber tap, but selection and unlock rules play no
                // part. Opening the info screen works for locked barbers too.
                val barber = state.barbers.orEmpty().find { it.id == msg.id }

                when (barber) {
                    null -> {
                        Timber.e("no barber with id ${msg.id} found in the state")
                        create(state, emptySet())
                    }
                    else -> {
                        // The info screen receives the full barber object from state, not just its
                        // id.
                        val args = BookingChooseBarberInstagramInfoArgs(
                            barber = barber
                        )
                        // State is returned unchanged, so any current selection survives opening
                        // the info screen.
                        withEffect(
                            state,
                            NavigationEffects.NavigateTo(
                                SquireFragmentScreen(args) { BookingChooseBarberInstagramInfoFragment.newInstance(it) },
                                false,
                                BookingChooseBarberSelectionHandleBarberInstagramInfoClicked1)
                        )
                    }
                }
            }

            is Msg.InputReceived -> when (val input = msg.input) {
                is Input.OnBarberUnlocked -> {
                    // The unlocked barber is selected only if still in the list. Its id goes into
                    // unlockedBarberIds, so later taps select it directly without unlocking again.
                    val barber = state.barbers.orEmpty().find { it.id == input.barberId }

                    // A missing barber is logged and its id is not added to unlockedBarberIds, so
                    // a later tap on the same id would ask for the passcode again. A found barber
                    // is selected and reported with animDelay 650, longer than the 150 used for
                    // direct taps.
                    when (barber) {
                        null -> {
                            Timber.e("no barber with id ${input.barberId} found in the state")
                            create(state, emptySet())
                        }
                        else -> withEffect(
                            state.copy(
                                unlockedBarberIds = state.unlockedBarberIds + input.barberId,
                                selection = State.SelectionState.BarberItem(
                                    id = input.barberId
                                )
                            ),
                            Effects.NotifyParent(
                                Output.OnBarberItemSelected(
                                    barber = barber
                                ),
                                animDelay = 650
                            )
                        )
                    }
                }
            }
        }
    },
    deps,
    savedStateHandle,
)  {

    // Once the runtime has started, OnViewCreated is sent again. That clears the selection,
    // resends the toolbar title and current screen, and reloads the barbers.
    override fun startRuntime() {
        super.startRuntime()

        // waitSlower in the resulting toolbar title is computed from the loading value at this
        // moment. For example, the first creation starts in BLOCKING, which gives false, while a
        // state already in NON_BLOCKING gives true.
        dispatch(Msg.OnViewCreated)
    }
}
