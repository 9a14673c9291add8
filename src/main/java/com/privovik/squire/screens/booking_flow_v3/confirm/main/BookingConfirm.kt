/*
 * Runs the confirm step of the booking flow as a pure reducer: update turns each Msg and the
 * current State into a new State plus a set of Effects, and those effects reach repositories,
 * services and the parent through Deps and come back as further Msgs. Pricing always goes through
 * price, which asks CartRepository for a quote and merges prices, cancellation limit and accepted
 * codes into BookingInfo; successful quotes and payment choices are reported to the parent as
 * CartUpdated. A customer stream picks the YourInformation case and starts loading saved cards.
 * Book locks the sheet, and back, dismiss and payment taps are ignored until
 * BackFromBookingProcessing unlocks it.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main

import android.os.Parcelable
import com.privovik.alerts.AlertEffects
import com.privovik.alerts.AlertShower
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.data.payment.cards.StripeCardInfo
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.navigation.SquireFragmentScreen
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.trymonad.Lce
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.android.main.ActivityResultProvider
import com.privovik.squire.data.GooglePayService
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.booking.ReservationMode
import com.privovik.squire.data.features.cart.CartRepository
import com.privovik.squire.data.features.cart.toCartRequest
import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.booking.data.CustomerInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.CardEntry
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.CardEntryFragment
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data.CardEntryArgs
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfo
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfoFragment
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.data.EditYourInfoArgs
import com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method.EditPaymentMethod
import com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method.EditPaymentMethodFragment
import com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method.data.EditPaymentMethodArgs
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.ContactInformation
import com.privovik.squire.screens.booking_flow_v3.confirm.main.data.BookingConfirmArgs
import com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees.TaxesAndFeesFragment
import com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees.data.TaxesAndFeesArgs
import com.privovik.squire.screens.booking_flow_v3.promo.BookingPromoCode
import com.privovik.squire.screens.booking_flow_v3.promo.BookingPromoCodeFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.parcelize.Parcelize
import navigation.Navigator

/**
 * The confirm sheet: the priced order, the payment method, the contact data; the choices go to
 * the booking flow (CartUpdated), Book hands the customer on (ConfirmationSucceeded) and the flow
 * books and shows processing. The sheets it opens (card entry, payment methods, your info, taxes,
 * promo code) answer through Inputs.
 */
object BookingConfirm {

    /**
     * The uid of the add-card row: a tap on it opens card entry instead of choosing a listed
     * method, and CreateNewCreditCard from the method list replays the same tap.
     */
    const val CREDIT_DEBIT_CARD = "CREDIT_DEBIT_CARD"

    /**
     * Collaborators reached only by effects and by the navigation effect; update never receives
     * Deps, so update itself makes no repository or service calls.
     */
    class Deps(
        val args: BookingConfirmArgs,
        val navigator: Navigator,
        val inputs: Inputs,
        val customerRepository: CurrentCustomerV3Repository,
        val customersRepository: CustomersRepository,
        val cartRepository: CartRepository,
        val appointmentsRepository: AppointmentsRepository,
        val errorDelegate: ErrorDelegate,
        val alertShowerInputs: AlertShower.Inputs,
        val googlePayService: GooglePayService,
        val activityResultProvider: ActivityResultProvider,
        val currentScreenInput: CurrentScreenInput,
        val parentListener: ParentListener,
        val configProvider: ConfigProvider,
        val promoCodeInputs: BookingPromoCode.Inputs,
        val promoCodeOutputs: BookingPromoCode.Outputs,
    )

    /**
     * Receives the Outputs of this screen, each one handed over by a NotifyParent effect.
     */
    interface ParentListener {
        fun onOutput(output: Output)
    }

    /**
     * Answers from the parent and from sheets this screen opens; SubscribeToInputs wraps each one
     * in Msg.HandleInput.
     */
    sealed class Input {
        data object BackFromBookingProcessing : Input()
        data class CardEntryOutput(val output: CardEntry.Output) : Input()
        data class EditPaymentMethodOutput(val output: EditPaymentMethod.Output) : Input()
        data class EditYourInfoOutput(val output: EditYourInfo.Output) : Input()
    }

    /**
     * SharedFlow with one extra buffer slot and no replay: an emit while a collector is busy goes
     * to the buffer instead of suspending, and values emitted before SubscribeToInputs collects
     * are lost.
     */
    class Inputs(val flow: MutableSharedFlow<Input> = MutableSharedFlow(extraBufferCapacity = 1)) : Flow<Input> by flow

    sealed class Output {
        data object BackToPreviousScreen : Output()
        data class CartUpdated(val bookingInfo: BookingInfo) : Output()
        data class ConfirmationSucceeded(val customerInfo: CustomerInfo) : Output()
        data class ConfirmationInProgressWithNewPaymentMethod(val lce: Lce<PaymentMethod>, val customerInfo: CustomerInfo) : Output()
    }

    /**
     * Close while idle; Book switches to Loading and BackFromBookingProcessing switches back to
     * Close.
     */
    enum class TopRightAction { Close, Loading, Success }

    /** Who books: still unknown, a guest, a customer on record (complete or missing data), or one editing in the sheet. */
    sealed class YourInformation : Parcelable {
        @Parcelize data object Idle : YourInformation()
        @Parcelize data class New(val data: ContactInformation.State) : YourInformation()
        @Parcelize data class Existed(val customerInfo: Customer) : YourInformation()
        @Parcelize data class ExistedMissingInfo(val customerInfo: Customer, val data: ContactInformation.State) : YourInformation()
        @Parcelize data class ExistedUpdatingInModal(val customerInfo: Customer) : YourInformation()
    }

    /**
     * Parcelize writes every constructor property, so each nested type here, BookingInfo included,
     * must itself be Parcelable; derived members such as bookButtonLocked are recomputed, not
     * stored.
     */
    @Parcelize
    data class State(
        val isLoading: Boolean,
        val bookingInfo: BookingInfo,
        val yourInfo: YourInformation = YourInformation.Idle,
        val paymentMethodsInfo: PaymentMethodsInfo = PaymentMethodsInfo(),
        val locked: Boolean = false,
        val topRightAction: TopRightAction = TopRightAction.Close,
        val expandedState: Boolean = false,
        val sessionResetFlag: Event<ParcelableUnit>? = null,
    ) : Parcelable {

        /** Passed to the Book row as its enabled flag: a payment method and complete contact data. */
        val bookButtonLocked: Boolean
            get() = !locked && !isLoading && paymentMethodsInfo.isAnyPaymentsSelected && customerInfo() != null

        /** The contact data of the booking, or null while some of it is missing. */
        fun customerInfo(): CustomerInfo? = when (val info = yourInfo) {
            is YourInformation.Existed -> CustomerInfo.ExistingCustomer(info.customerInfo)
            is YourInformation.ExistedUpdatingInModal -> CustomerInfo.ExistingCustomer(info.customerInfo)
            is YourInformation.New -> info.data.takeIf { it.isComplete() }?.let { CustomerInfo.NewCustomer(it) }
            is YourInformation.ExistedMissingInfo ->
                info.data.takeIf { it.isComplete() }?.let { CustomerInfo.ExistingCustomerWithNewInfo(info.customerInfo, it) }
            // Idle gives null until the first CustomerResult; New and ExistedMissingInfo give null
            // while the form is incomplete, e.g. all four fields filled but emailError still true.
            YourInformation.Idle -> null
        }

        /**
         * selectedPaymentMethod is a method picked from the list; selectedCard is a card still
         * being created in card entry, set while that creation is loading and cleared when it ends
         * or when withPayment picks a method. loading is true while saved cards of a known
         * customer are fetched.
         */
        @Parcelize
        data class PaymentMethodsInfo(
            val reservationMode: ReservationMode = ReservationMode.ReservationForbidden,
            val paymentMethods: List<PaymentMethod> = emptyList(),
            val selectedPaymentMethod: PaymentMethod? = null,
            val selectedCard: StripeCardInfo? = null,
            val loading: Boolean = false,
            val googlePayAvailable: Boolean = false,
        ) : Parcelable {
            /**
             * A card still being created counts as selected, as does any listed method.
             */
            val isAnyPaymentsSelected: Boolean get() = selectedPaymentMethod != null || selectedCard != null

            /** The saved cards, Google Pay where it works, and paying in person last where the shop allows it. */
            fun getPaymentMethodsForPayments(): List<PaymentMethod> = paymentMethods +
                listOfNotNull(
                    PaymentMethod.GooglePay().takeIf { googlePayAvailable },
                    PaymentMethod.PayInPerson().takeIf { reservationMode == ReservationMode.ReservationWithoutPaymentInfo },
                )
        }
    }

    /**
     * All four fields must be non-null and non-blank and both error marks false; a phone made only
     * of spaces counts as missing.
     */
    private fun ContactInformation.State.isComplete() =
        listOf(firstName, lastName, phone, email).none { it.isNullOrBlank() } && !phoneError && !emailError

    sealed class Msg {
        class OnBackClicked : Msg()
        data object OnScreenDismissed : Msg()
        class OnBookClicked : Msg()
        class OnTaxesAndFeesClicked : Msg()
        class OnAddCodeClicked : Msg()
        class OnContactCardClicked : Msg()
        /**
         * uid is matched against PaymentMethod.id, or against CREDIT_DEBIT_CARD for the add-card
         * row.
         */
        data class OnPaymentMethodClicked(val uid: String) : Msg()
        data class OnContactInformationPropertyChanged(val msg: ContactInformation.Msg) : Msg()
        /**
         * An id of GIFT_CARD removes the gift card; any other id removes the promo code.
         */
        data class OnPromoOrGiftCardDeleted(val id: String) : Msg()
        data class BookingInfoResult(val result: Try<BookingInfo>) : Msg()
        /**
         * A null customer means no one on record, which leads to a New form.
         */
        data class CustomerResult(val customer: Customer?) : Msg()
        data class PaymentCardsResult(val result: Try<List<PaymentCard>>) : Msg()
        data class GooglePayAvailabilityResult(val available: Boolean) : Msg()
        data class HandleInput(val input: Input) : Msg()
        data class PromoCodeOutput(val output: BookingPromoCode.Output) : Msg()
        /**
         * Result of ApplyCode, kept apart from BookingInfoResult so the promo sheet is told how
         * the apply ended.
         */
        data class ApplyPromoOrGiftCardResult(val result: Try<BookingInfo>) : Msg()
    }

    /**
     * Each case is itself an Effekt: single blocks return one Msg, plain Effekt blocks return a
     * Flow of Msgs, and idle blocks return none.
     */
    sealed class Effects : Effekt<Deps, Msg> {
        /** Prices the order at the backend (a code being applied goes with it). */
        data class RefreshCart(val bookingInfo: BookingInfo, val firstLoad: Boolean) : Effects(), Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            Msg.BookingInfoResult(price(deps, bookingInfo))
        })

        /**
         * Prices the order with a typed promo code or gift card; the promo sheet is told how it went. A code the cart reports as
         * its applied gift card, typed after a promo code, is priced again with both, so the promo is kept.
         */
        data class ApplyCode(val bookingInfo: BookingInfo, val appliedPromoCode: String?) : Effects(), Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            val code = bookingInfo.orderSelection.promoCode
            // The typed code goes out as the promo code in place of any applied one; price then
            // copies back whichever slot the backend filled, promo or gift card.
            val result = price(deps, bookingInfo)
            Msg.ApplyPromoOrGiftCardResult(
                if (result is Try.Success && result.value.orderSelection.giftCard.equals(code, ignoreCase = true) && !appliedPromoCode.isNullOrEmpty()) {
                    price(deps, bookingInfo.copy(orderSelection = bookingInfo.orderSelection.copy(promoCode = appliedPromoCode, giftCard = code)))
                } else {
                    result
                }
            )
        })

        /**
         * The answer sets googlePayAvailable, which adds the Google Pay row in
         * getPaymentMethodsForPayments.
         */
        data object CheckGooglePayAvailability : Effects(), Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            Msg.GooglePayAvailabilityResult(deps.googlePayService.isGooglePayAvailable())
        })

        /**
         * Joins parent and sheet inputs with promo sheet outputs into one Msg stream; until it is
         * collected, none of those answers reach update.
         */
        data object SubscribeToInputs : Effects(), Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            merge(deps.inputs.map { Msg.HandleInput(it) }, deps.promoCodeOutputs.output.map { Msg.PromoCodeOutput(it) })
        })

        /**
         * The current customer goes out first, then each later update; each value, null included,
         * becomes a CustomerResult.
         */
        data object SubscribeToCustomerInformationUpdates : Effects(), Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            merge(flowOf(deps.customerRepository.currentCustomer()), deps.customerRepository.updates).map { Msg.CustomerResult(it) }
        })

        /**
         * Each emission of the payment customer becomes a PaymentCardsResult, which replaces the
         * whole list of methods.
         */
        data class LoadPaymentCards(val customerId: String) : Effects(), Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            deps.customersRepository.getPaymentCustomer(customerId).map { Msg.PaymentCardsResult(it) }
        })

        /**
         * Produces no Msg, so the parent's reaction never reaches update unless it comes back
         * through Inputs.
         */
        data class NotifyParent(val output: Output) : Effects(), Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.parentListener.onOutput(output)
        })

        /**
         * Tells the promo sheet whether applying its code ended with or without an error.
         */
        data class SendPromoCodeInput(val input: BookingPromoCode.Input) : Effects(), Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.promoCodeInputs.input.emit(input)
        })
    }

    /**
     * Quotes the order and merges the answer into bookingInfo; codes come from the quote, so one
     * the backend drops is dropped here too, and a failure is returned as is for the caller to
     * alert.
     */
    private suspend fun price(deps: Deps, bookingInfo: BookingInfo): Try<BookingInfo> {
        val selection = bookingInfo.orderSelection
        // Priced as a reservation only when the shop allows reservations and pay in person is
        // chosen; a card at such a shop is priced as a normal booking.
        val isReservation = selection.reservationMode() != ReservationMode.ReservationForbidden && bookingInfo.paymentMethod is PaymentMethod.PayInPerson
        // The id comes from the repository's current customer, not from yourInfo, and is null for
        // a guest.
        val request = bookingInfo.toCartRequest(deps.customerRepository.currentCustomer()?.id, isReservation)
        // Needs a shop in the selection, since !! throws on null, and a selected time for
        // slotDate.
        return when (val cart = deps.cartRepository.getCartInfo(selection.shop!!.id, slotDate(selection), request, isReservation)) {
            is Try.Success -> Try.Success(
                bookingInfo.copy(
                    // a quote keeps no cart: the flow's cart stays the one booked
                    cartInfo = cart.value.copy(cartId = bookingInfo.cartInfo?.cartId ?: cart.value.cartId),
                    priceInformation = cart.value.priceInformation,
                    canCancelBefore = cart.value.canCancelBefore,
                    orderSelection = selection.copy(promoCode = cart.value.promoCode, giftCard = cart.value.giftCard),
                )
            )
            is Try.Failure -> cart
        }
    }

    /**
     * A time slot gives the local date of its zoned time, a waiting list entry its own date; no
     * appointment or no time throws IllegalStateException.
     */
    private fun slotDate(selection: BookingOrderSelection) = when (val time = selection.currentAppt?.timeInfo) {
        is BookingOrderSelection.SelectedTimeInfo.TimeSlot -> time.zonedDateTime.field.toLocalDate()
        is BookingOrderSelection.SelectedTimeInfo.WaitingList -> time.date
        null -> error("no time selected")
    }

    /**
     * Every sheet opened from here goes through this with the same false flag, on the Deps
     * navigator.
     */
    private fun navigate(screen: SquireFragmentScreen<*>) =
        NavigationEffects.NavigateTo<Deps, Msg>(screen, false) { d: Deps -> d.navigator }

    /**
     * Puts the method into both bookingInfo and paymentMethodsInfo and drops any card in creation;
     * the parent hears the unpriced change at once and the priced one when BookingInfoResult
     * arrives, and the new quote matters because price treats pay in person differently.
     */
    private fun State.withPayment(method: PaymentMethod?): Upd<State, Msg, Deps> {
        val info = bookingInfo.copy(paymentMethod = method)
        return create(
            copy(bookingInfo = info, paymentMethodsInfo = paymentMethodsInfo.copy(selectedPaymentMethod = method, selectedCard = null)),
            setOf(NotifyParentCart(info), Effects.RefreshCart(info, false))
        )
    }

    /**
     * Shorthand for NotifyParent with CartUpdated; the suppression covers its capitalised function
     * name.
     */
    @Suppress("FunctionName")
    private fun NotifyParentCart(info: BookingInfo) = Effects.NotifyParent(Output.CartUpdated(info))

    /**
     * Only customers on record have an id; New and Idle give null, which card entry gets as is and
     * the method list reads as a guest.
     */
    private fun customerId(state: State): String? = when (val info = state.yourInfo) {
        is YourInformation.Existed -> info.customerInfo.id
        is YourInformation.ExistedMissingInfo -> info.customerInfo.id
        is YourInformation.ExistedUpdatingInModal -> info.customerInfo.id
        else -> null
    }

    /**
     * Reads only msg and state and calls itself for CreateNewCreditCard and CustomerUpdate, so
     * those inputs follow exactly the path of the messages they replay.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.OnBackClicked, is Msg.OnScreenDismissed ->
            if (state.locked) create(state, emptySet()) else withEffect(state, Effects.NotifyParent(Output.BackToPreviousScreen))

        is Msg.BookingInfoResult -> when (val result = msg.result) {
            is Try.Success -> {
                val info = result.value
                // The quote replaces bookingInfo whole and goes to the parent, so both hold the
                // same prices; a failure only clears isLoading and shows the error.
                create(state.copy(isLoading = false, bookingInfo = info), setOf(NotifyParentCart(info)))
            }
            is Try.Failure -> create(
                state.copy(isLoading = false),
                setOf(AlertEffects.ShowError(result.error) { d: Deps -> d.alertShowerInputs to d.errorDelegate })
            )
        }

        is Msg.CustomerResult -> {
            val customer = msg.customer
            // The form is filled from the record, or left empty for a null customer.
            val contact = ContactInformation.initialState(customer)
            val yourInfo = when {
                // Without a customer a form already being typed in is kept, so a repeated null
                // does not wipe it.
                customer == null -> (state.yourInfo as? YourInformation.New) ?: YourInformation.New(contact)
                // A record with every contact field gives Existed, one missing e.g. its phone
                // gives ExistedMissingInfo; either replaces any earlier case,
                // ExistedUpdatingInModal included.
                contact.isComplete() -> YourInformation.Existed(customer)
                else -> YourInformation.ExistedMissingInfo(customer, contact)
            }
            // Cards are fetched only for a known customer whose list is still empty: an update
            // after cards arrived fetches nothing, while a customer with no saved cards is fetched
            // again on each update.
            val payments = state.paymentMethodsInfo.copy(loading = customer != null && state.paymentMethodsInfo.paymentMethods.isEmpty())
            create(
                state.copy(yourInfo = yourInfo, paymentMethodsInfo = payments),
                setOfNotNull(customer?.let { Effects.LoadPaymentCards(it.id) }.takeIf { payments.loading })
            )
        }

        is Msg.PaymentCardsResult -> when (val result = msg.result) {
            is Try.Success -> create(
                state.copy(paymentMethodsInfo = state.paymentMethodsInfo.copy(paymentMethods = result.value.map { PaymentMethod.PaymentCard(it) }, loading = false)),
                emptySet()
            )
            is Try.Failure -> create(
                state.copy(paymentMethodsInfo = state.paymentMethodsInfo.copy(loading = false)),
                setOf(AlertEffects.ShowError(result.error) { d: Deps -> d.alertShowerInputs to d.errorDelegate })
            )
        }

        is Msg.GooglePayAvailabilityResult ->
            create(state.copy(paymentMethodsInfo = state.paymentMethodsInfo.copy(googlePayAvailable = msg.available)), emptySet())

        is Msg.OnPaymentMethodClicked -> {
            val payments = state.paymentMethodsInfo
            // While locked a tap does nothing; otherwise the add-card row opens card entry before
            // the selection rules below are tried.
            when {
                state.locked -> create(state, emptySet())
                msg.uid == CREDIT_DEBIT_CARD -> withEffect(
                    state,
                    navigate(SquireFragmentScreen(CardEntryArgs.BookingFlow(customerId(state), shouldBookDirectly = false)) { CardEntryFragment.newInstance(it) })
                )
                // the chosen method's row opens the list of methods to change it
                payments.isAnyPaymentsSelected -> withEffect(
                    state,
                    navigate(
                        SquireFragmentScreen(
                            EditPaymentMethodArgs(payments.getPaymentMethodsForPayments(), payments.selectedPaymentMethod, customerId(state) == null)
                        ) { EditPaymentMethodFragment.newInstance(it) }
                    )
                )
                else -> payments.getPaymentMethodsForPayments().find { it.id == msg.uid }
                    ?.let { state.withPayment(it) } ?: create(state, emptySet())
            }
        }

        is Msg.OnContactInformationPropertyChanged -> create(
            state.copy(
                yourInfo = when (val info = state.yourInfo) {
                    is YourInformation.New -> info.copy(data = ContactInformation.update(info.data, msg.msg))
                    is YourInformation.ExistedMissingInfo -> info.copy(data = ContactInformation.update(info.data, msg.msg))
                    else -> info
                }
            ),
            emptySet()
        )

        is Msg.OnContactCardClicked -> when (val info = state.yourInfo) {
            is YourInformation.Existed -> withEffect(
                state.copy(yourInfo = YourInformation.ExistedUpdatingInModal(info.customerInfo)),
                navigate(SquireFragmentScreen(EditYourInfoArgs(info.customerInfo)) { EditYourInfoFragment.newInstance(it) })
            )
            is YourInformation.ExistedUpdatingInModal -> withEffect(
                state,
                navigate(SquireFragmentScreen(EditYourInfoArgs(info.customerInfo)) { EditYourInfoFragment.newInstance(it) })
            )
            else -> create(state, emptySet())
        }

        is Msg.OnTaxesAndFeesClicked -> state.bookingInfo.priceInformation
            ?.let { withEffect(state, navigate(SquireFragmentScreen(TaxesAndFeesArgs(it)) { TaxesAndFeesFragment.newInstance(it) })) }
            ?: create(state, emptySet())

        is Msg.OnAddCodeClicked -> withEffect(state, navigate(SquireFragmentScreen(Unit) { BookingPromoCodeFragment() }))

        is Msg.OnPromoOrGiftCardDeleted -> {
            val selection = state.bookingInfo.orderSelection
            val info = state.bookingInfo.copy(
                orderSelection = if (msg.id == "GIFT_CARD") selection.copy(giftCard = null) else selection.copy(promoCode = null)
            )
            // isLoading keeps Book disabled until BookingInfoResult clears it, and the parent
            // hears of the removal only then.
            create(state.copy(bookingInfo = info, isLoading = true), setOf(Effects.RefreshCart(info, false)))
        }

        is Msg.PromoCodeOutput -> when (val output = msg.output) {
            is BookingPromoCode.Output.ApplyCode -> {
                // The code being replaced goes to ApplyCode too, so it can be kept if the typed
                // one turns out to be a gift card.
                val info = state.bookingInfo.copy(orderSelection = state.bookingInfo.orderSelection.copy(promoCode = output.code))
                // State waits for ApplyPromoOrGiftCardResult; on failure it is never changed, so
                // the earlier codes stay.
                create(state, setOf(Effects.ApplyCode(info, state.bookingInfo.orderSelection.promoCode)))
            }
        }

        is Msg.ApplyPromoOrGiftCardResult -> when (val result = msg.result) {
            is Try.Success -> create(
                state.copy(bookingInfo = result.value),
                setOf(NotifyParentCart(result.value), Effects.SendPromoCodeInput(BookingPromoCode.Input.ApplyFinishedNoError))
            )
            is Try.Failure -> create(
                state,
                setOf(
                    Effects.SendPromoCodeInput(BookingPromoCode.Input.ApplyFinishedWithError),
                    AlertEffects.ShowError(result.error) { d: Deps -> d.alertShowerInputs to d.errorDelegate },
                )
            )
        }

        is Msg.OnBookClicked -> {
            val customerInfo = state.customerInfo()
            // A tap is dropped unless bookButtonLocked holds now; the null test lets customerInfo
            // be passed on as non-null.
            if (!state.bookButtonLocked || customerInfo == null) {
                create(state, emptySet())
            } else {
                // Locks the sheet with a spinner in place of Close; the parent books, and only
                // BackFromBookingProcessing unlocks.
                create(
                    state.copy(locked = true, topRightAction = TopRightAction.Loading),
                    setOf(Effects.NotifyParent(Output.ConfirmationSucceeded(customerInfo)))
                )
            }
        }

        is Msg.HandleInput -> when (val input = msg.input) {
            // Unlocks and restores Close; payment, contact data and prices stay as they were.
            Input.BackFromBookingProcessing -> create(state.copy(locked = false, topRightAction = TopRightAction.Close), emptySet())
            is Input.EditPaymentMethodOutput -> when (val output = input.output) {
                is EditPaymentMethod.Output.SelectedPaymentMethod -> state.withPayment(output.paymentMethod)
                is EditPaymentMethod.Output.CreateNewCreditCard ->
                    update(Msg.OnPaymentMethodClicked(CREDIT_DEBIT_CARD), state.copy(paymentMethodsInfo = state.paymentMethodsInfo.copy(selectedPaymentMethod = null)))
                is EditPaymentMethod.Output.EditStripeCard -> withEffect(
                    state,
                    navigate(SquireFragmentScreen(CardEntryArgs.BookingFlow(customerId(state), output.stripeCard, shouldBookDirectly = false)) { CardEntryFragment.newInstance(it) })
                )
            }
            is Input.CardEntryOutput -> when (val output = input.output) {
                is CardEntry.Output.PaymentMethodCreation -> {
                    // result is an Lce: while it loads, the card being entered shows as selected;
                    // with data the card is added and chosen; otherwise the card in creation is
                    // cleared and an alert shows only if an error is present.
                    val method = output.result.data
                    when {
                        output.result.loading -> create(
                            state.copy(paymentMethodsInfo = state.paymentMethodsInfo.copy(selectedCard = output.stripeCardInfo)),
                            emptySet()
                        )
                        method != null -> {
                            val payments = state.paymentMethodsInfo
                            // A card with the same id is removed before the new one is appended,
                            // so re-entering card X moves it to the end rather than listing it
                            // twice.
                            val withCard = state.copy(
                                paymentMethodsInfo = payments.copy(paymentMethods = payments.paymentMethods.filter { it.id != method.id } + method)
                            )
                            // Then picked like a tapped method, which notifies the parent and
                            // requests a new quote.
                            withCard.withPayment(method)
                        }
                        else -> create(
                            state.copy(paymentMethodsInfo = state.paymentMethodsInfo.copy(selectedCard = null)),
                            setOfNotNull(output.result.error?.let { AlertEffects.ShowError<Deps, Msg>(it) { d: Deps -> d.alertShowerInputs to d.errorDelegate } })
                        )
                    }
                }
            }
            is Input.EditYourInfoOutput -> when (val output = input.output) {
                is EditYourInfo.Output.CustomerUpdate -> {
                    val customer = output.customer.data
                    // A saved edit goes through CustomerResult, which turns ExistedUpdatingInModal
                    // into Existed or ExistedMissingInfo; null data changes nothing.
                    if (customer != null) update(Msg.CustomerResult(customer), state) else create(state, emptySet())
                }
            }
        }
    }
}
