/*
 * Drives an appointment details screen as a message-update loop: update takes a Msg and the
 * current State and returns the next State with effects, which run against Deps and may send new
 * Msgs back. The auth state and outside inputs arrive through subscription effects, such as those
 * restore starts. A Refresh input loads the sale order, and its result fills bookingOrder. Actions
 * that need a signed-in user go through runWhenSignedIn, which in KYC stores the action in State,
 * asks the parent to sign in, and replays it once AuthStateChanged reports SignedIn. Results from
 * the cancel and promo child screens trigger a reload of the order.
 */
package com.privovik.squire.screens.appointment_details

import android.os.Parcelable
import com.privovik.alerts.AlertEffects
import com.privovik.alerts.AlertShower
import com.privovik.common.external.CalendarEventCreator
import com.privovik.common.external.MapsNavigator
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.with
import com.privovik.mvu.v2.create
import com.privovik.squire.android.screens.Screens
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.auth.AuthState
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.data.features.common.LatLon
import com.privovik.squire.data.features.shops.Address
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.appointment_details.add_promo.AppointmentAddPromo
import com.privovik.squire.screens.appointment_details.add_promo.data.AppointmentAddPromoArgs
import com.privovik.squire.screens.appointment_details.cancel.AppointmentCancel
import com.privovik.squire.screens.appointment_details.cancel.data.AppointmentCancelArgs
import com.privovik.squire.screens.appointment_details.data.AppointmentDetailsArgs
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import com.privovik.common.utils.TransientParceler
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import com.privovik.squire.utils.toCalendarEvent
import timber.log.Timber
import navigation.Navigator

object AppointmentDetails {

    /**
     * Screen state saved through Parcelable. bookingOrder stays null until a SaleOrderResult
     * succeeds, so every handler that uses it with !! needs the order loaded first. isLoading and
     * isProcessingPromo are both cleared whenever a sale order or promo removal result arrives.
     */
    @Parcelize
    data class State(
        val args: AppointmentDetailsArgs,
        val bookingOrder: BookingOrder.Booked? = null,
        val areTaxesUiExpanded: Boolean = false,
        val isLoading: Boolean = false,
        val isProcessingPromo: Boolean = false,
        val authState: @WriteWith<AuthStateParceler> AuthState = AuthState.SignedOut,
        val pendingSignInMsg: Msg.PendingSignInCallbackMsg? = null
    ): Parcelable {
        /**
         * For AppointmentId args the appointment id itself is used as the sale order id, so every
         * repository call and child argument below gets whichever id the screen was opened with.
         */
        val saleOrderId = when(args) {
            is AppointmentDetailsArgs.AppointmentId -> args.apptId
            is AppointmentDetailsArgs.SaleOrderId -> args.saleOrderId
        }
    }

    /** The auth state is not saved: a restored screen subscribes to it again. */
    object AuthStateParceler : TransientParceler<AuthState>(AuthState.SignedOut)

    /**
     * Everything update reacts to: view clicks, async results, auth changes, outside inputs, child
     * screen outputs and replayed sign-in actions.
     */
    sealed class Msg {
        data class InputReceived(val input: Input): Msg()
        data class AuthStateChanged(val authState: AuthState): Msg()

        data class SaleOrderResult(
            val result: Try<BookingOrder.Booked>
        ): Msg()
        data class RemovePromoCodeResult(val result: Try<Unit>): Msg()
        sealed class ChildOutput: Msg() {
            data class AppointmentCancelOutput(val output: AppointmentCancel.Output): ChildOutput()
            data class AppointmentAddPromoOutput(val output: AppointmentAddPromo.Output): ChildOutput()
        }

        sealed class ViewClickedMsg : Msg() {
            data object Back : ViewClickedMsg()
            data object GetShopDirections : ViewClickedMsg()
            data object Rebook : ViewClickedMsg()
            data object Reschedule : ViewClickedMsg()
            data object PromoAddCode : ViewClickedMsg()
            data object PromoRemoveCode : ViewClickedMsg()
            data object Cancel : ViewClickedMsg()
            data object ToggleTaxes : ViewClickedMsg()
            data class AddToCalendar(val appointmentId: String): ViewClickedMsg()
        }

        /**
         * Parcelable so a parked action in State.pendingSignInMsg survives state saving, even
         * though authState is reset to SignedOut on restore.
         */
        @Parcelize
        sealed class PendingSignInCallbackMsg : Msg(), Parcelable {
            @Parcelize
            object PromoRemoveCode : PendingSignInCallbackMsg()
            @Parcelize
            object PromoShowAddCodeModal : PendingSignInCallbackMsg()
            @Parcelize
            object Rebook : PendingSignInCallbackMsg()
            @Parcelize
            object ShowCancelModal : PendingSignInCallbackMsg()
            @Parcelize
            object ShowRescheduleFlow : PendingSignInCallbackMsg()
        }
    }

    object Effects {
        /**
         * Calls the parent listener directly and produces no Msg back into the loop.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle<Deps, Msg>({ deps ->
            deps.parentListener.onOutput(output)
        })

        /**
         * Null auth states from the manager's flow are dropped, so AuthStateChanged only ever
         * carries a real state.
         */
        object SubscribeToAuthState : Effekt<Deps, Msg> by Effekt.create({ deps ->
            deps.authManager.authStateFlow.filterNotNull().map { state -> Msg.AuthStateChanged(state) }
        })

        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt.create({ deps ->
            deps.inputs.map { input -> Msg.InputReceived(input) }
        })

        /**
         * The Try result is wrapped as it is, and success or failure is decided in update.
         */
        data class GetSaleOrder(val saleOrderId: String) : Effekt<Deps, Msg> by Effekt.single({ deps ->
            Msg.SaleOrderResult(deps.appointmentsRepository.salesOrder(saleOrderId))
        })

        /**
         * Carries the whole state but only reads its saleOrderId; update passes the copy with the
         * promo flags already set.
         */
        data class RemovePromoCode(val state: State) : Effekt<Deps, Msg> by Effekt.single<Deps, Msg>({ deps ->
            Msg.RemovePromoCodeResult(deps.appointmentsRepository.salesOrderRemovePromoCode(state.saleOrderId))
        })

        data class OpenShopDirections(val latLon: LatLon, val address: Address) : Effekt<Deps, Msg> by Effekt.idle<Deps, Msg>({ deps ->
            deps.mapsNavigator.openDirections(latLon.lat, latLon.lon, address.formatted())
        })

        data class OpenNewCalendarEvent(val bookedItem: BookingOrder.ApptItem.BookedItem, val shop: Shop) : Effekt<Deps, Msg> by Effekt.idle<Deps, Msg>({ deps ->
            deps.calendarEventCreator.addCalendarEvent(bookedItem.toCalendarEvent(shop))
        })

        // Re-emits the msg that was waiting for sign in once the delay has passed
        data class EmitPendingSignInMsgAfterDelay(val msg: Msg.PendingSignInCallbackMsg, val delayInMS: Long = 0) : Effekt<Deps, Msg> by Effekt.single<Deps, Msg>({ _ ->
            delay(delayInMS)
            msg
        })
    }

    /**
     * What this screen asks its parent to do; Rebook and Reschedule hand over the loaded order.
     */
    sealed class Output {
        data object SignIn : Output()
        data object AppointmentCancelled : Output()
        data object AppointmentRescheduled : Output()
        data class Rebook(
            val bookingOrder: BookingOrder.Booked
        ) : Output()

        data class Reschedule(
            val bookingOrder: BookingOrder.Booked
        ) : Output()
    }

    interface ParentListener {
        fun onOutput(output: Output)
    }

    sealed class Input {
        data object Refresh : Input()
    }

    /**
     * A shared flow with default settings, so it keeps no replay: a Refresh emitted before
     * SubscribeToInputs is collecting is lost.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

    /**
     * Injected dependencies reached by effects; the router is also handed to the navigation
     * effects through the lambdas passed in update.
     */
    class Deps @Inject constructor(
        val args: AppointmentDetailsArgs,
        val router: Navigator,
        val appointmentsRepository: AppointmentsRepository,
        val errorDelegate: ErrorDelegate,
        val alertShowerInputs: AlertShower.Inputs,
        val parentListener: ParentListener,
        val mapsNavigator: MapsNavigator,
        val calendarEventCreator: CalendarEventCreator,
        val authManager: AuthManager,
        val inputs: Inputs
    )

    /**
     * Runs [msg] right away, unless the user is in KYC: then the msg is kept as pending
     * and the parent is asked to show sign in.
     */
    fun runWhenSignedIn(state: State, msg: Msg.PendingSignInCallbackMsg): Upd<State, Msg, Deps> {
        return if (state.authState is AuthState.Kyc) {
            val newState = state.copy(pendingSignInMsg = msg)
            if (newState.authState !is AuthState.Kyc) {
                Timber.e(AssertionException("Asked to show sign in from KYC, but we are not in KYC"))
                newState with emptySet()
            } else {
                newState with Effects.NotifyParent(Output.SignIn)
            }
        } else {
            // Goes through the same update branch that handles a replayed pending msg, so the
            // direct path and the after-sign-in path behave the same.
            update(msg, state)
        }
    }

    /** A restored screen subscribes again to the auth state and its inputs. */
    fun restore(state: State): Upd<State, Msg, Deps> =
        create(state, setOf(Effects.SubscribeToAuthState, Effects.SubscribeToInputs))

    /**
     * Pure reducer: it reads no Deps itself, and every side effect is returned as an effect for
     * the loop to run.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {
            is Msg.SaleOrderResult -> when (val result = msg.result) {
                is Try.Success -> state.copy(
                    bookingOrder = result.value,
                    isLoading = false,
                    isProcessingPromo = false
                ) with emptySet()
                is Try.Failure -> state.copy(isLoading = false, isProcessingPromo = false) with AlertEffects.ShowError(
                    error = result.error,
                    onResultHandler = { deps: Deps -> deps.alertShowerInputs to deps.errorDelegate }
                )
            }
            is Msg.RemovePromoCodeResult -> when (val result = msg.result) {
                is Try.Success -> state.copy(isLoading = true, isProcessingPromo = false) with Effects.GetSaleOrder(state.saleOrderId)
                is Try.Failure -> state.copy(isLoading = false, isProcessingPromo = false) with AlertEffects.ShowError(
                    error = result.error,
                    onResultHandler = { deps: Deps -> deps.alertShowerInputs to deps.errorDelegate }
                )
            }
            is Msg.InputReceived -> when (msg.input) {
                is Input.Refresh -> state.copy(isLoading = true) with setOf(Effects.GetSaleOrder(state.saleOrderId))
            }
            is Msg.AuthStateChanged -> {
                // The pending msg is read from the old state, because newState only changes
                // authState.
                val newState = state.copy(authState = msg.authState)
                val pendingMsg = state.pendingSignInMsg
                // Only SignedIn releases a parked action. Example: Cancel tapped in KYC stores
                // ShowCancelModal; a later AuthStateChanged(SignedIn) clears it and re-emits it
                // after 1500 ms, and update then opens the cancel screen. Any other auth state
                // keeps the msg parked.
                if (msg.authState is AuthState.SignedIn && pendingMsg != null) {
                    // Clearing the pending msg before re-emitting stops a second SignedIn event
                    // from replaying the same action twice.
                    newState.copy(pendingSignInMsg = null) with Effects.EmitPendingSignInMsgAfterDelay(pendingMsg, 1500)
                } else {
                    newState with emptySet()
                }
            }
            is Msg.ChildOutput -> {
                when (msg) {
                    is Msg.ChildOutput.AppointmentCancelOutput -> {
                        // A finished cancel both reloads the order, so the screen shows the new
                        // status, and tells the parent the appointment was cancelled.
                        when (msg.output) {
                            is AppointmentCancel.Output.BookingCanceled -> state.copy(isLoading = true) with setOf(
                                Effects.GetSaleOrder(state.saleOrderId),
                                Effects.NotifyParent(Output.AppointmentCancelled)
                            )
                        }
                    }
                    is Msg.ChildOutput.AppointmentAddPromoOutput -> {
                        // The applied promo changes totals on the server, so the order is fetched
                        // again instead of being patched locally.
                        when (msg.output) {
                            is AppointmentAddPromo.Output.PromoApplied -> state.copy(isLoading = true) with setOf(Effects.GetSaleOrder(state.saleOrderId))
                        }
                    }
                }
            }
            is Msg.ViewClickedMsg -> when (msg) {
                is Msg.ViewClickedMsg.Back -> {
                    state with NavigationEffects.Exit { deps: Deps -> deps.router }
                }
                is Msg.ViewClickedMsg.GetShopDirections -> {
                    // latLon can only be non-null if bookingOrder and shop are present. That is
                    // what makes the !! below hold.
                    val latLon = state.bookingOrder?.shop?.location
                    if(latLon != null) {
                        val shop = state.bookingOrder!!.shop
                        state with Effects.OpenShopDirections(shop.location!!, shop.address)
                    } else {
                        val msg = "Shop's latLon should be defined to open directions"
                        Timber.e(AssertionException(msg))
                        state with emptySet()
                    }
                }
                is Msg.ViewClickedMsg.Rebook -> runWhenSignedIn(state, Msg.PendingSignInCallbackMsg.Rebook)
                is Msg.ViewClickedMsg.Reschedule -> runWhenSignedIn(state, Msg.PendingSignInCallbackMsg.ShowRescheduleFlow)
                is Msg.ViewClickedMsg.PromoAddCode -> runWhenSignedIn(state, Msg.PendingSignInCallbackMsg.PromoShowAddCodeModal)
                is Msg.ViewClickedMsg.PromoRemoveCode -> runWhenSignedIn(state, Msg.PendingSignInCallbackMsg.PromoRemoveCode)
                is Msg.ViewClickedMsg.Cancel -> runWhenSignedIn(state, Msg.PendingSignInCallbackMsg.ShowCancelModal)
                // Purely local UI flag; no effect is needed.
                Msg.ViewClickedMsg.ToggleTaxes -> state.copy(areTaxesUiExpanded = !state.areTaxesUiExpanded) with emptySet()
                is Msg.ViewClickedMsg.AddToCalendar -> {
                    // Matches the clicked id against the loaded appointment items; the result is
                    // null when the order is not loaded or has no item with that id.
                    val appt = state.bookingOrder?.apptItems?.find { it.id == msg.appointmentId }
                    if (appt == null) {
                        val e = AssertionException("Tried to addToCalendar unknown appt with id ${msg.appointmentId}")
                        Timber.e(e)
                        state with emptySet()
                    } else {
                        // The non-null appt proves bookingOrder was present, so the !! here holds.
                        state with Effects.OpenNewCalendarEvent(appt, state.bookingOrder!!.shop)
                    }
                }
            }
            is Msg.PendingSignInCallbackMsg -> when (msg) {
                is Msg.PendingSignInCallbackMsg.Rebook ->
                    state with Effects.NotifyParent(Output.Rebook(state.bookingOrder!!))
                is Msg.PendingSignInCallbackMsg.ShowRescheduleFlow ->
                    state with Effects.NotifyParent(Output.Reschedule(state.bookingOrder!!))
                is Msg.PendingSignInCallbackMsg.ShowCancelModal -> {
                    // These parked actions assume bookingOrder is loaded by the time they run,
                    // including after the 1500 ms replay; the !! throws otherwise.
                    val bookingOrder = state.bookingOrder!!
                    // Only the first appointment item's id is sent; the child is told separately
                    // whether the order holds more than one. first() throws if the item list is
                    // empty.
                    state with NavigationEffects.NavigateTo(Screens.Root.appointmentCancel(
                        AppointmentCancelArgs(
                            apptId = bookingOrder.apptItems.first().id,
                            hasMultipleAppts = bookingOrder.hasMultipleAppts()
                        )
                    ), false) { deps: Deps -> deps.router }
                }
                is Msg.PendingSignInCallbackMsg.PromoShowAddCodeModal -> state with NavigationEffects.NavigateTo(Screens.Root.appointmentAddPromoCode(
                    AppointmentAddPromoArgs(
                        apptId = state.saleOrderId
                    )
                ), false) { deps: Deps -> deps.router }
                is Msg.PendingSignInCallbackMsg.PromoRemoveCode -> {
                    // Both flags stay set until RemovePromoCodeResult arrives. On success
                    // isProcessingPromo is cleared but isLoading stays true while the order is
                    // fetched again.
                    val newState = state.copy(isLoading = true, isProcessingPromo = true)
                    newState with Effects.RemovePromoCode(newState)
                }
            }
        }
    }

}
