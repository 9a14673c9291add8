/*
 * Runs a multi-screen booking flow as a message-and-update loop. Each child screen reports to the
 * view model through its listener, and the view model wraps that output in a BookingFlow.Msg and
 * dispatches it. initialUpd builds the first State from the flow arguments and picks the root
 * screen. handleMsg turns each message and the current State into a new State plus effects for
 * navigation, analytics, cart, customer and booking requests, and inputs to child screens. The
 * State holds the order selection (a shop and a list of appointments, each with barber, services
 * and time) along with cart, agreement, payment and customer data that later steps read. After the
 * per-message branch, handleMsg runs three more steps for each message: a shop-change effect,
 * BookingFlow.afterUpdate and BookingFlow.stateChangeEffects.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Lce
import com.privovik.common.time.ShopDateTime
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.AssertionException
import com.privovik.features.permissions.Permissions
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.plusEffects
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.android.screens.Screens
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.data.features.shops.ShopType
import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.BookingAgreementPrompts
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingAgreements
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingFlowArgs
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.CustomerInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.OverlayShowing
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.cart.BookingCart
import com.privovik.squire.screens.booking_flow_v3.cart.v2.BookingCartV2
import com.privovik.squire.screens.booking_flow_v3.choose_barber.BookingChooseBarberFlow
import com.privovik.squire.screens.booking_flow_v3.choose_barber.data.BookingChooseBarberFlowArgs
import com.privovik.squire.screens.booking_flow_v3.choose_location.about.BookingAboutLocation
import com.privovik.squire.screens.booking_flow_v3.choose_location.data.BookingChooseLocationFlowArgs
import com.privovik.squire.screens.booking_flow_v3.choose_location.flow.BookingChooseLocationFlow
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.BookingMap
import com.privovik.squire.screens.booking_flow_v3.choose_service.BookingChooseService
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.BookingChooseServiceArgs
import com.privovik.squire.screens.booking_flow_v3.choose_time.BookingChooseTimeFlow
import com.privovik.squire.screens.booking_flow_v3.choose_time.data.BookingChooseTimeFlowArgs
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection
import com.privovik.squire.screens.booking_flow_v3.confirm.BookingConfirmFlow
import com.privovik.squire.screens.booking_flow_v3.confirm.processing.BookingProcessing
import com.privovik.squire.screens.booking_flow_v3.confirm.processing.BookingProcessingFragment
import com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeature
import com.privovik.squire.screens.booking_flow_v3.new_feature.data.NewFeatureType
import com.privovik.squire.screens.booking_flow_v3.thank_you.BookingThankYou
import com.privovik.squire.screens.booking_flow_v3.thank_you.data.BookingThankYouArgs
import javax.inject.Inject
import timber.log.Timber
import com.github.terrakok.cicerone.androidx.FragmentScreen as CreatorFragmentScreen

/**
 * Each listener interface named after the base class is met by one override below that wraps the
 * child's output in the matching BookingFlow.Msg case and passes it to dispatch. The output
 * therefore reaches State only through handleMsg, the update function given to the base class. The
 * first base-class argument is the Upd for a fresh start. The lambda after it takes an existing
 * State and builds an Upd from it.
 */
class BookingFlowViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: BookingFlow.Deps
) : EffektViewModel<BookingFlow.State, BookingFlow.Msg, BookingFlow.Deps>(
    initialUpd(deps),
    { state ->
        val restoredState = state.updateBookingInfo { it.copy(isAwaitingCartInfo = false) }

        /**
         * On the existing-State path, isAwaitingCartInfo is cleared first, so any CartInfoResult
         * is ignored until a new CartInfoIsLoading sets the flag again. Only the two listeners and
         * the BookingFlowWasShown notification are started here. Unlike initialUpd, this path adds
         * no NewRoot navigation, no analytics event and no agreements-config request.
         */
        val effects = mutableSetOf<Effekt<BookingFlow.Deps, BookingFlow.Msg>>(
            BookingFlow.Effects.ListenForToolbarInputs,
            BookingFlow.Effects.ListenForCurrentScreenInput,
            BookingFlow.Effects.NotifyParent(BookingFlow.Output.BookingFlowWasShown)
        )

        /**
         * The flag listener depends on isGroupApptEnabled as stored in the given State;
         * configProvider is not read again on this path. initialUpd applies the same rule to the
         * State it builds.
         */
        if (restoredState.isGroupApptEnabled) {
            effects.add(BookingFlow.Effects.ListenToGroupApptFlagChanges)
        }

        create(restoredState, effects)
    },
    ::handleMsg,
    deps,
    savedStateHandle
), BookingChooseLocationFlow.ParentListener,
    BookingChooseBarberFlow.ParentListener,
    BookingChooseService.ParentListener,
    BookingChooseTimeFlow.ParentListener,
    BookingConfirmFlow.ParentListener,
    BookingAgreementPrompts.ParentListener,
    BookingCart.ParentListener,
    BookingCartV2.ParentListener,
    BookingProcessing.ParentListener,
    BookingThankYou.ParentListener,
    BookingMap.GlobalParentListener,
    BookingAboutLocation.ParentListener,
    Permissions.PermissionsListener,
    NewFeature.ParentListener {

    // Like every override below, this adds no logic of its own: the output is wrapped in the Msg
    // case of the same name and handed to dispatch. To change how a child output is handled, edit
    // the matching branch of handleMsg.
    override fun onCartOutput(output: BookingCart.Output) = dispatch(BookingFlow.Msg.CartOutput(output))

    override fun onBarberFlowOutput(output: BookingChooseBarberFlow.Output) =
        dispatch(BookingFlow.Msg.BarberFlowOutput(output))

    override fun onBookingMapGlobalOutput(output: BookingMap.GlobalOutput) =
        dispatch(BookingFlow.Msg.BookingMapGlobalOutput(output))

    override fun onThankYouOutput(output: BookingThankYou.Output) = dispatch(BookingFlow.Msg.ThankYouOutput(output))

    override fun onServiceOutput(output: BookingChooseService.Output) = dispatch(BookingFlow.Msg.ServiceOutput(output))

    override fun onProcessingOutput(output: BookingProcessing.Output) =
        dispatch(BookingFlow.Msg.ProcessingOutput(output))

    override fun onCartV2Output(output: BookingCartV2.Output) = dispatch(BookingFlow.Msg.CartV2Output(output))

    // Unlike the expression-bodied overrides around it, this one has a block body. Only the
    // Permissions Finish output arrives here, and handleMsg passes it on to
    // BookingFlow.handlePermissionsOutput.
    override fun onFinish(output: Permissions.Output.Finish) {
        dispatch(BookingFlow.Msg.PermissionsOutput(output))
    }

    override fun onLocationFlowOutput(output: BookingChooseLocationFlow.Output) =
        dispatch(BookingFlow.Msg.LocationFlowOutput(output))

    override fun onBookingAboutLocationOutput(output: BookingAboutLocation.Output) =
        dispatch(BookingFlow.Msg.BookingAboutLocationOutput(output))

    override fun onNewFeatureOutput(output: NewFeature.Output) =
        dispatch(BookingFlow.Msg.NewFeatureOutput(output))

    override fun onConfirmationFlowOutput(output: BookingConfirmFlow.Output) =
        dispatch(BookingFlow.Msg.ConfirmationFlowOutput(output))

    override fun onTimeFlowOutput(output: BookingChooseTimeFlow.Output) =
        dispatch(BookingFlow.Msg.TimeFlowOutput(output))

    override fun onAgreementPromptsOutput(output: BookingAgreementPrompts.Output) =
        dispatch(BookingFlow.Msg.AgreementPromptsOutput(output))

    companion object {
        // Builds the first State and effects from deps.bookingFlowArgs alone. Four things are
        // derived from the args: whether the group-appointment cart applies, the preset
        // BookingInfo, the toolbar's third argument, and which screen becomes the navigation root.
        // Effects that need a shop are added only when the args already fix one.
        fun initialUpd(deps: BookingFlow.Deps): Upd<BookingFlow.State, BookingFlow.Msg, BookingFlow.Deps> {
            val args = deps.bookingFlowArgs
            val configProvider = deps.configProvider

            // The cases are checked in order and the first match wins. Reschedule gives true. A
            // rebook from a customer booking whose isNewCustomer is true gives true. A rebook from
            // a Booked order whose hasMultipleAppts() is true gives true. Anything else falls back
            // to the group-appointments flag. For example, a Rebook.WithBookingOrder holding a
            // WaitingList order fails the Booked cast, yields null, and falls through to the flag.
            val hasMultipleAppts = when {
                args is BookingFlowArgs.Reschedule -> true
                (args as? BookingFlowArgs.Rebook.WithCustomerBooking)?.customerBooking?.isNewCustomer == true -> true
                ((args as? BookingFlowArgs.Rebook.WithBookingOrder)?.bookingOrder as? BookingOrder.Booked)?.hasMultipleAppts() == true -> true
                else -> FeatureConfig.groupAppointments.isEnabled(configProvider)
            }

            // The announce flag is read once, at start. Flag changes that arrive later come in as
            // GroupAppointmentFeatureFlagUpdated messages, and handleMsg passes those to
            // BookingFlow.handleGroupAppointmentFeatureFlagUpdated.
            val shouldAnnounceNewOption = FeatureConfig.announceGroupAppointments
                .isEnabled(configProvider)

            val feature = NewFeatureType.GroupAppointment

            // Built positionally from the two values computed above and the seen marker kept in
            // newFeatureStorage. The OnMinimizedCartClicked branch of handleMsg later reads
            // isGroupAppointment, shouldAnnounce and newFeatureModalShown from this object.
            val groupApptState = BookingFlow.State.GroupApptState(
                hasMultipleAppts,
                shouldAnnounceNewOption,
                deps.newFeatureStorage.isGroupAppointmentSeen()
            )

            // Each args case presets only what it already knows. LocationSelected fixes the shop
            // only, and so does Rebook. NoLocationSelected leaves the shop null. Reschedule
            // rebuilds every booked appointment with its barber and services.
            // LocationAndBarberSelected adds one appointment with that barber and no services. The
            // when has no else branch, so a new args subtype must get a case here before it
            // compiles.
            val bookingInfo = when (args) {
                is BookingFlowArgs.LocationSelected -> {
                    // We know on which shop the user is booking
                    BookingInfo(
                        orderSelection = BookingOrderSelection(
                            shop = args.shop
                        )
                    )
                }
                is BookingFlowArgs.NoLocationSelected -> {
                    // User is booking from the home page, nothing to be preset
                    BookingInfo(
                        orderSelection = BookingOrderSelection(shop = null)
                    )
                }
                is BookingFlowArgs.Rebook -> {
                    // The shop comes from args.shop(), and no appointments are preset here.
                    // handleMsg passes RebookCartResult messages to
                    // BookingFlow.handleRebookCartResult.
                    BookingInfo(
                        orderSelection = BookingOrderSelection(shop = args.shop())
                    )
                }
                is BookingFlowArgs.Reschedule -> {
                    // Builds one ApptOrderSelection per booked item, in item order. Every item
                    // must have a barber and every service a referenceId, because the !! operators
                    // throw otherwise. Each service is rebuilt as a DefaultService using the
                    // booking shop's currency and the item's name, description, cost and duration;
                    // the remaining positional values are the fixed 0, null and false.
                    val apptSelections = args.booking.apptItems.map { apptItem ->
                        BookingOrderSelection.ApptOrderSelection(
                            barberInfo = SelectedBarberInfo.WithBarber(apptItem.barber!!),
                            services = apptItem.services.map { apptService ->
                                Service.DefaultService(
                                    apptService.referenceId!!,
                                    apptService.name,
                                    apptService.description,
                                    0,
                                    null,
                                    false,
                                    args.booking.shop.currency,
                                    apptService.cost,
                                    apptService.duration
                                )
                            }
                        )
                    }

                    // Only the first item's id is kept as apptIdToReschedule. apptItems must not
                    // be empty, because first() throws on an empty list.
                    BookingInfo(
                        orderSelection = BookingOrderSelection(
                            shop = args.booking.shop,
                            apptsInfo = BookingOrderSelection.ApptsInfo(apptSelections)
                        ),
                        apptIdToReschedule = args.booking.apptItems.first().id
                    )
                }
                is BookingFlowArgs.LocationAndBarberSelected -> {
                    // A single appointment holding only the given barber; its services are picked
                    // on the ChooseService screen that is opened as the root below.
                    BookingInfo(
                        BookingOrderSelection(
                            shop = args.shop,
                            apptsInfo = BookingOrderSelection.ApptsInfo(
                                listOf(
                                    BookingOrderSelection.ApptOrderSelection(
                                        barberInfo = SelectedBarberInfo.WithBarber(args.barber)
                                    )
                                )
                            )
                        )
                    )
                }
            }

            // The title starts null and the color mode starts Normal; ToolbarInputReceived
            // messages replace both later. The third argument is true only for Rebook args.
            val toolbar = BookingFlow.Toolbar(
                null,
                BookingFlow.Toolbar.TitleColorMode.Normal,
                args is BookingFlowArgs.Rebook
            )

            // initialBookingInfo and bookingInfo start out equal. Both cart OnDeleteCart outputs
            // copy initialBookingInfo back into bookingInfo, so this preset is what a deleted cart
            // returns to. isGroupApptEnabled reads the flag directly, unlike hasMultipleAppts
            // above, which some args force to true.
            var state = BookingFlow.State(
                toolbar = toolbar,
                initialBookingInfo = bookingInfo,
                bookingInfo = bookingInfo,
                groupApptState = groupApptState,
                isGroupApptEnabled = FeatureConfig.groupAppointments.isEnabled(configProvider)
            )
            // When the preset counts as cart-only, the toolbar's progress is set to null in the
            // State.
            if (bookingInfo.isCartOnly) {
                state = state.updateState { it.copy(toolbar = it.toolbar.copy(progress = null)) }
            }

            // mutableSetOf keeps insertion order, so effects are collected in the order they are
            // added below. The listeners are added first, and BookingFlowWasShown is added last.
            val effects = mutableSetOf<Effekt<BookingFlow.Deps, BookingFlow.Msg>>(
                BookingFlow.Effects.ListenForToolbarInputs,
                BookingFlow.Effects.ListenForCurrentScreenInput
            )
            // Read from the State just built, so it holds the preset order selection from the when
            // above.
            val orderSelection = state.orderSelection

            // Chooses the first screen. Rebook is the only case with no NewRoot effect; instead it
            // tracks an analytics event and asks for the rebook cart info.
            when (args) {
                is BookingFlowArgs.LocationSelected -> {
                    val screen = Screens.BookingV3.ChooseBarber
                        .chooseBarberFlow(BookingChooseBarberFlowArgs(args.shop))
                    // The router is not captured here. The effect gets a lambda that reads it from
                    // the Deps it is given, and every navigation effect in this class follows the
                    // same pattern.
                    effects.add(NavigationEffects.NewRoot(screen) { d: BookingFlow.Deps -> d.router })
                }
                is BookingFlowArgs.NoLocationSelected -> {
                    val screen = Screens.BookingV3.ChooseLocation
                        .flow(BookingChooseLocationFlowArgs(args.startWithMap))
                    effects.add(NavigationEffects.NewRoot(screen) { d: BookingFlow.Deps -> d.router })
                }
                is BookingFlowArgs.Rebook -> {
                    // Analytics event names are plain string literals here and in handleMsg, so
                    // renaming one changes what analytics receives.
                    effects.add(BookingFlow.Effects.TrackAnalyticsEvent("Rebook Selected"))
                    effects.add(BookingFlow.Effects.GetRebookCartInfoResult)
                }
                is BookingFlowArgs.LocationAndBarberSelected -> {
                    val shop = args.shop
                    val barber = args.barber
                    // With both shop and barber known, the flow skips the location and barber
                    // screens and starts at service selection with nothing preselected. The
                    // allowMultipleServices values of both the shop and the barber are passed on.
                    val screen = Screens.BookingV3.ChooseService.serviceSelection(
                        BookingChooseServiceArgs.SpecificBarber(
                            selectedServices = emptyList(),
                            shop = BookingChooseServiceArgs.Shop(
                                shop.id,
                                shop.allowMultipleServices,
                                shop.currency
                            ),
                            barber = BookingChooseServiceArgs.Barber(
                                barber.id,
                                barber.allowMultipleServices
                            )
                        )
                    )
                    effects.add(NavigationEffects.NewRoot(screen) { d: BookingFlow.Deps -> d.router })
                }
                is BookingFlowArgs.Reschedule -> {
                    effects.add(BookingFlow.Effects.TrackAnalyticsEvent("Reschedule Selected"))
                    // These !! operators hold for Reschedule, because the preset above sets the
                    // shop, apptsInfo, and each appointment's barberInfo and services.
                    val shop = orderSelection.shop!!
                    val apptsInfo = orderSelection.apptsInfo!!
                    // Every rescheduled appointment becomes one ApptInfo, so the time screen
                    // receives all of them at once, in the same order.
                    val apptInfos = apptsInfo.appts.map { appt ->
                        BookingChooseTimeFlowArgs.ApptInfo(appt.barberInfo!!, appt.services!!)
                    }
                    // Time selection opens directly as the root screen. It receives the shop, the
                    // appointment list, and the positional flags false and true.
                    val screen = Screens.BookingV3.ChooseTime
                        .flow(BookingChooseTimeFlowArgs(shop, apptInfos, false, true))
                    effects.add(NavigationEffects.NewRoot(screen) { d: BookingFlow.Deps -> d.router })
                }
            }

            // Only args that preset a shop get the agreements-config request now.
            // NoLocationSelected gets it later, when handleMsg handles the location flow's
            // LocationSelected output. The request passes the preset customerInfo and false.
            val shop = orderSelection.shop
            if (shop != null) {
                effects.add(
                    BookingFlow.Effects.UpdateBookingAgreementsConfig(shop, state.bookingInfo.customerInfo, false)
                )
                // handleMsg also sends the context-info effect whenever the selected shop changes,
                // so this call covers only a preset shop.
                if (state.isGroupApptEnabled) {
                    effects.add(BookingFlow.Effects.UpdateLaunchDarklyContextInfo(orderSelection.shop))
                }
            }
            // The same gate as on the existing-State path: the flag listener starts only when
            // isGroupApptEnabled is true.
            if (state.isGroupApptEnabled) {
                effects.add(BookingFlow.Effects.ListenToGroupApptFlagChanges)
            }
            // Both start paths send BookingFlowWasShown, so the parent hears it on every start.
            effects.add(BookingFlow.Effects.NotifyParent(BookingFlow.Output.BookingFlowWasShown))

            return create(state, effects)
        }

        // Returns the next State and its effects for one message, leaving the given state
        // unchanged. The large when yields an Upd per message case. Three steps then follow, in
        // order, for each message: a context-info effect if the selected shop changed,
        // BookingFlow.afterUpdate over the old state, the new state and the message, and
        // BookingFlow.stateChangeEffects over the old state and the final state.
        fun handleMsg(
            msg: BookingFlow.Msg,
            state: BookingFlow.State
        ): Upd<BookingFlow.State, BookingFlow.Msg, BookingFlow.Deps> {
            // These three are snapshots of the incoming state. Every branch that reads them sees
            // the values from before this message, even after a newState has been built, and the
            // shop check after the when relies on this.
            val selection = state.orderSelection
            val info = state.bookingInfo
            val groupApptState = state.groupApptState

            // Declared as var because the shop-change step after the when may add an effect to it.
            var upd: Upd<BookingFlow.State, BookingFlow.Msg, BookingFlow.Deps> = when (msg) {
                is BookingFlow.Msg.BookingFlowCancelled -> {
                    state.withEffect(BookingFlow.Effects.NotifyParent(BookingFlow.Output.BookingFlowCancelled))
                }
                is BookingFlow.Msg.ToolbarInputReceived -> {
                    when (val input = msg.input) {
                        is BookingFlow.ToolbarInput.UpdateTitle -> {
                            // Toolbar inputs only update the State and add no effects.
                            create(state.updateToolbar { it.copy(title = input.title, titleColorMode = input.titleColorMode) }, emptySet())
                        }
                        is BookingFlow.ToolbarInput.UpdateProgress -> {
                            create(state.updateToolbar { it.copy(progress = input.progress) }, emptySet())
                        }
                    }
                }
                is BookingFlow.Msg.CurrentScreenInputReceived -> {
                    create(state.copy(currentScreenInput = msg.input), emptySet())
                }
                is BookingFlow.Msg.UpdateOverlayShowing -> {
                    // The State is not changed here; the boolean is mapped to HasOverlay or
                    // NoOverlay and sent out as an effect.
                    val overlayShowing = if (msg.showing) OverlayShowing.HasOverlay
                    else OverlayShowing.NoOverlay
                    state.withEffect(BookingFlow.Effects.SendOverlayShowing(overlayShowing))
                }
                is BookingFlow.Msg.LocationFlowOutput -> {
                    when (val output = msg.output) {
                        is BookingChooseLocationFlow.Output.LocationSelected -> {
                            val shop = output.shop

                            // The chosen shop is written into the existing order selection and the
                            // appointments are kept. The barber screen opened next, and later
                            // messages, read the shop from the State.
                            val newState = state.updateBookingInfo {
                                it.copy(orderSelection = it.orderSelection.copy(shop = shop))
                            }

                            val screen = Screens.BookingV3.ChooseBarber
                                .chooseBarberFlow(BookingChooseBarberFlowArgs(shop))

                            // The agreements config is requested with info.customerInfo from
                            // before this message. That matches newState, because only the order
                            // selection changed above.
                            create(
                                newState,
                                setOf(
                                    BookingFlow.Effects.TrackAnalyticsEvent("Location Chosen"),
                                    NavigationEffects.NavigateTo(screen) { d: BookingFlow.Deps -> d.router },
                                    BookingFlow.Effects.UpdateBookingAgreementsConfig(shop, info.customerInfo, false)
                                )
                            )
                        }
                        is BookingChooseLocationFlow.Output.LocationsFilteredChanged -> {
                            // Forwarded to the parent unchanged; the State is not touched.
                            state.withEffect(
                                BookingFlow.Effects.NotifyParent(
                                    BookingFlow.Output.LocationsFilteredChanged(output.filter, output.locations)
                                )
                            )
                        }
                        is BookingChooseLocationFlow.Output.BackToPreviousScreen -> {
                            // The whole order selection is replaced by a new
                            // BookingOrderSelection(shop = null), so every other selected value
                            // takes that constructor's defaults. The flow then exits.
                            state
                                .clearBookingInfo { it.copy(orderSelection = BookingOrderSelection(shop = null)) }
                                .withEffect(NavigationEffects.Exit { d: BookingFlow.Deps -> d.router })
                        }
                    }
                }
                is BookingFlow.Msg.BarberFlowOutput -> {
                    // Read from the state before the message. Both selection branches below need
                    // the shop; when it is null, they log an AssertionException and leave the
                    // State and effects empty.
                    val shop = info.orderSelection.shop

                    when (val output = msg.output) {
                        is BookingChooseBarberFlow.Output.OnBarberAnySelected -> {
                            if (shop != null) {
                                // The last appointment is replaced rather than a new one appended:
                                // dropLast(1) removes it and the new choice goes at the end. For
                                // example, appts [A, B] become [A, AnyBarber]. With apptsInfo
                                // null, the empty list becomes [AnyBarber]. The new entry carries
                                // only barberInfo, so no services or time from the replaced entry
                                // survive.
                                val newState = state.updateOrderSelection {
                                    it.copy(
                                        apptsInfo = BookingOrderSelection.ApptsInfo(
                                            it.apptsInfo?.appts.orEmpty().dropLast(1) + listOf(
                                                BookingOrderSelection.ApptOrderSelection(
                                                    barberInfo = SelectedBarberInfo.AnyBarber()
                                                )
                                            )
                                        )
                                    )
                                }

                                // AnyBarber args carry no barber, so only the shop's
                                // allowMultipleServices reaches the service screen.
                                val screen = Screens.BookingV3.ChooseService.serviceSelection(
                                    BookingChooseServiceArgs.AnyBarber(
                                        selectedServices = emptyList(),
                                        shop = BookingChooseServiceArgs.Shop(
                                            shop.id,
                                            shop.allowMultipleServices,
                                            shop.currency
                                        )
                                    )
                                )
                                create(
                                    newState,
                                    setOf(
                                        BookingFlow.Effects.TrackAnalyticsEvent("Professional Selected"),
                                        NavigationEffects.NavigateTo(screen) { d: BookingFlow.Deps -> d.router }
                                    )
                                )
                            } else {
                                // Failure path: the error is logged through Timber and the State
                                // comes back unchanged with no effects, so no navigation happens.
                                Timber.e(AssertionException("Failed requirement"))
                                create(state, emptySet())
                            }
                        }
                        is BookingChooseBarberFlow.Output.OnBarberItemSelected -> {
                            if (shop != null) {
                                // As with any barber, the barber goes to the appointment being
                                // chosen (the last); a guest added from the cart keeps the others.
                                val newState = state.updateOrderSelection {
                                    it.copy(
                                        apptsInfo = BookingOrderSelection.ApptsInfo(
                                            it.apptsInfo?.appts.orEmpty().dropLast(1) + listOf(
                                                BookingOrderSelection.ApptOrderSelection(
                                                    barberInfo = SelectedBarberInfo.WithBarber(output.barber)
                                                )
                                            )
                                        )
                                    )
                                }

                                // Same as the any-barber case, except that the chosen barber's id
                                // and allowMultipleServices are passed too.
                                val screen = Screens.BookingV3.ChooseService.serviceSelection(
                                    BookingChooseServiceArgs.SpecificBarber(
                                        selectedServices = emptyList(),
                                        shop = BookingChooseServiceArgs.Shop(
                                            shop.id,
                                            shop.allowMultipleServices,
                                            shop.currency
                                        ),
                                        barber = BookingChooseServiceArgs.Barber(
                                            output.barber.id,
                                            output.barber.allowMultipleServices
                                        )
                                    )
                                )
                                create(
                                    newState,
                                    setOf(
                                        BookingFlow.Effects.TrackAnalyticsEvent("Professional Selected"),
                                        NavigationEffects.NavigateTo(screen) { d: BookingFlow.Deps -> d.router }
                                    )
                                )
                            } else {
                                Timber.e(AssertionException("Failed requirement"))
                                create(state, emptySet())
                            }
                        }
                        is BookingChooseBarberFlow.Output.BackToPreviousScreen -> {
                            // The count comes from selection, which is the state before
                            // clearCurrentAppt ran. So an order that had 2 appts keeps its shop,
                            // while one that had 0 or 1 also loses the shop.
                            val clearedState = state.clearCurrentAppt()
                            // With a single appt, going back also leaves the chosen location
                            val newState = if (selection.apptCount <= 1) {
                                clearedState.clearBookingInfo {
                                    it.copy(orderSelection = it.orderSelection.copy(shop = null))
                                }
                            } else {
                                clearedState
                            }

                            // Exit and the Edit Cart event are sent whatever the appointment count
                            // was.
                            create(
                                newState,
                                setOf(
                                    NavigationEffects.Exit { d: BookingFlow.Deps -> d.router },
                                    BookingFlow.Effects.TrackAnalyticsEvent("Edit Cart")
                                )
                            )
                        }
                    }
                }
                is BookingFlow.Msg.ServiceOutput -> {
                    val orderSelection = info.orderSelection
                    // Service outputs are acted on only while the shop and the current
                    // appointment's barberInfo are both set. Otherwise the else branch logs an
                    // AssertionException and returns the State with no effects.
                    if (orderSelection.shop != null && orderSelection.currentAppt?.barberInfo != null) {
                        when (val output = msg.output) {
                            is BookingChooseService.Output.BackToPreviousScreen -> {
                                val isRental = selection.shop?.shopType == ShopType.Rental
                                // A rental shop with more than one appointment is edited per
                                // guest, so only the current appointment is cleared. Every other
                                // case drops apptsInfo entirely; for example, a non-rental shop
                                // with 3 appts loses all three.
                                val isGroupAppt = selection.apptCount > 1
                                val effects = setOf(
                                    NavigationEffects.Exit { d: BookingFlow.Deps -> d.router },
                                    BookingFlow.Effects.TrackAnalyticsEvent("Edit Cart")
                                )
                                if (isRental && isGroupAppt) {
                                    // Edit flow of Group Appt
                                    create(state.clearCurrentAppt(), effects)
                                } else {
                                    create(state.updateOrderSelection { it.copy(apptsInfo = null) }, effects)
                                }
                            }
                            is BookingChooseService.Output.ServicesSelected -> {
                                // Only the appointment equal to currentAppt gets the new services.
                                // Matching is by equality, so two appointments with equal contents
                                // would both receive them.
                                state
                                    .updateOrderSelection { current ->
                                        val appts = current.apptsInfo?.appts.orEmpty().map { appt ->
                                            if (appt == current.currentAppt) appt.copy(services = output.services)
                                            else appt
                                        }
                                        current.copy(apptsInfo = BookingOrderSelection.ApptsInfo(appts))
                                    }
                                    .withEffect(BookingFlow.Effects.TrackAnalyticsEvent("Service Selected"))
                            }
                        }
                    } else {
                        Timber.e(
                            AssertionException("We should always have shop and barber when we interact with services")
                        )
                        create(state, emptySet())
                    }
                }
                is BookingFlow.Msg.TimeFlowOutput -> {
                    when (val output = msg.output) {
                        is BookingChooseTimeFlow.Output.BackToPreviousScreen -> {
                            // The cases are checked in order. Cart-only just exits. With hasCart
                            // set, the Edit Cart event is tracked and the cart is asked to
                            // minimize; no Exit effect is added in this case. Otherwise hasCart is
                            // cleared, every appointment's time is set to null, and the flow
                            // exits.
                            when {
                                info.isCartOnly -> {
                                    state.withEffect(NavigationEffects.Exit { d: BookingFlow.Deps -> d.router })
                                }
                                info.hasCart -> {
                                    create(
                                        state.updateBookingInfo { it.copy(hasCart = true) },
                                        setOf(
                                            BookingFlow.Effects.TrackAnalyticsEvent("Edit Cart"),
                                            BookingFlow.Effects.SendCartV2Input(
                                                groupApptState.isGroupAppointment,
                                                BookingCartV2.Input.MinimizeCartIfPossible
                                            )
                                        )
                                    )
                                }
                                else -> {
                                    state
                                        .clearBookingInfo { it.copy(hasCart = false) }
                                        .updateApptsInfo { apptsInfo ->
                                            apptsInfo.copy(appts = apptsInfo.appts.map { it.copy(timeInfo = null) })
                                        }
                                        .withEffect(NavigationEffects.Exit { d: BookingFlow.Deps -> d.router })
                                }
                            }
                        }
                        is BookingChooseTimeFlow.Output.SingleApptSelectionChanged -> {
                            when (output) {
                                is BookingChooseTimeFlow.Output.SingleApptSelectionChanged.TimeDeselected -> {
                                    // Clears the time of the current appointment only; its barber
                                    // and services stay as they were. No effects are added.
                                    create(
                                        state.updateOrderSelection { current ->
                                            val appts = current.apptsInfo?.appts.orEmpty().map { appt ->
                                                if (appt == current.currentAppt) {
                                                    appt.copy(timeInfo = null)
                                                } else appt
                                            }
                                            current.copy(apptsInfo = BookingOrderSelection.ApptsInfo(appts))
                                        },
                                        emptySet()
                                    )
                                }
                                is BookingChooseTimeFlow.Output.SingleApptSelectionChanged.TimeSelected -> {
                                    // These values come from selection, the state before this
                                    // message.
                                    val currentAppt = selection.currentAppt
                                    val shop = selection.shop
                                    // validState needs the shop, the current appointment and its
                                    // services. currentAppt == null is tested again below so that
                                    // Kotlin smart-casts currentAppt to non-null in the else
                                    // branch.
                                    val validState = shop != null && currentAppt != null && currentAppt.services != null
                                    // Built on every TimeSelected, even a valid one. It reports
                                    // each check as true or false text, for example "Shop
                                    // null?false, currentAppt null?true, currentAppt.services
                                    // null?true".
                                    val message = "TimeSelected but we are missing some info. Shop null?" +
                                            (shop == null) + ", currentAppt null?" + (currentAppt == null) +
                                            ", currentAppt.services null?" + (currentAppt?.services == null)
                                    if (!validState || currentAppt == null) {
                                        Timber.e(AssertionException(message))
                                        create(state, emptySet())
                                    } else {
                                        // An appointment that already has a barber keeps it
                                        val barberInfoSelected =
                                            if (currentAppt.barberInfo is SelectedBarberInfo.WithBarber) {
                                                null
                                            } else {
                                                output.info
                                            }

                                        // The selection is accepted when the appointment already
                                        // had a fixed barber (barberInfoSelected is null) or when
                                        // the slot reports AnyBarber. For example, an appointment
                                        // with AnyBarber and slot info WithBarber is refused: the
                                        // mismatch is logged and the State is left unchanged.
                                        val validBarberInfo = barberInfoSelected == null
                                                || barberInfoSelected is SelectedBarberInfo.AnyBarber
                                        val barberMessage = "If any barber option was selected, barber info coming from timeslot should be a SelectedBarberInfo.AnyBarber, but it is " +
                                                output.info
                                        if (!validBarberInfo) {
                                            Timber.e(AssertionException(barberMessage))
                                            create(state, emptySet())
                                        } else {
                                            state
                                                .updateOrderSelection { current ->
                                                    val appts = selection.apptsInfo?.appts.orEmpty().map { appt ->
                                                        if (appt == currentAppt) {
                                                            // The elvis operator keeps the existing barber when
                                                            // the appointment already had one. The slot's
                                                            // LocalDateTime becomes a ShopDateTime in the shop's
                                                            // zoneId; the shop !! holds because validState
                                                            // checked the shop above.
                                                            appt.copy(
                                                                barberInfo = barberInfoSelected ?: appt.barberInfo,
                                                                timeInfo = BookingOrderSelection.SelectedTimeInfo.TimeSlot(ShopDateTime.fromLocalDateTime(output.slot, selection.shop!!.zoneId))
                                                            )
                                                        } else appt
                                                    }
                                                    current.copy(apptsInfo = BookingOrderSelection.ApptsInfo(appts))
                                                }
                                                .withEffect(BookingFlow.Effects.TrackAnalyticsEvent("Date and Time Selected"))
                                        }
                                    }
                                }
                                is BookingChooseTimeFlow.Output.SingleApptSelectionChanged.WaitingListSelected -> {
                                    val currentAppt = selection.currentAppt
                                    // Same requirements as TimeSelected, checked inline: shop,
                                    // current appointment and its services. If any is missing, the
                                    // else branch logs and returns the State unchanged.
                                    if (selection.shop != null && currentAppt != null && currentAppt.services != null) {
                                        // An appointment that already has a barber keeps it
                                        val barberInfoSelected =
                                            if (currentAppt.barberInfo is SelectedBarberInfo.WithBarber) {
                                                null
                                            } else {
                                                output.info
                                            }

                                        // Same barber rule as TimeSelected: either the appointment
                                        // keeps its fixed barber, or the waiting-list info must be
                                        // AnyBarber.
                                        val validBarberInfo = barberInfoSelected == null
                                                || barberInfoSelected is SelectedBarberInfo.AnyBarber
                                        val barberMessage = "If any barber option was selected, barber info coming from timeslot should be a SelectedBarberInfo.AnyBarber, but it is " +
                                                output.info
                                        if (!validBarberInfo) {
                                            Timber.e(AssertionException(barberMessage))
                                            create(state, emptySet())
                                        } else {
                                            state
                                                .updateOrderSelection { current ->
                                                    val appts = current.apptsInfo?.appts.orEmpty().map { appt ->
                                                        if (appt == current.currentAppt) {
                                                            // The selected days are stored as a WaitingList time
                                                            // in place of a slot, as given, with no zone
                                                            // conversion.
                                                            appt.copy(
                                                                barberInfo = barberInfoSelected ?: appt.barberInfo,
                                                                timeInfo = BookingOrderSelection.SelectedTimeInfo.WaitingList(output.selectedDays)
                                                            )
                                                        } else appt
                                                    }
                                                    current.copy(apptsInfo = BookingOrderSelection.ApptsInfo(appts))
                                                }
                                                .withEffect(BookingFlow.Effects.TrackAnalyticsEvent("Waitlist Selected"))
                                        }
                                    } else {
                                        Timber.e(AssertionException("Failed requirement"))
                                        create(state, emptySet())
                                    }
                                }
                            }
                        }
                        is BookingChooseTimeFlow.Output.GroupAppointmentSelectionChanged -> {
                            val apptCount = selection.apptCount
                            val slots = output.slots
                            // A group selection needs more than one appointment and exactly one
                            // slot entry per appointment. For example, 3 appts with 3 slots
                            // passes. 1 appt with 1 slot, or 3 appts with 2 slots, is logged and
                            // ignored.
                            val validCount = apptCount > 1 && apptCount == slots.size
                            val message = "We have " + apptCount + " appts in cart and " + slots.size +
                                    " appts in ChooseTime screen for a GroupAppt"

                            if (!validCount) {
                                Timber.e(AssertionException(message))
                                create(state, emptySet())
                            } else {
                                // Counts the non-null slots whose isSelected() is true. This count
                                // only decides whether the analytics event fires below.
                                val selectedAppointments = slots.count { it != null && it.isSelected() }

                                // Null entries and UnavailableDaySlot are allowed. Any other entry
                                // must be an AvailableSlot whose barberInfo is WithBarber. A
                                // single entry that breaks this rule rejects the whole message.
                                val incorrectSlots = slots.filter {
                                    it != null
                                            && it !is BookingChooseTimeSelection.State.SelectedSlot.UnavailableDaySlot
                                            && (it !is BookingChooseTimeSelection.State.SelectedSlot.AvailableSlot
                                            || it.barberInfo !is SelectedBarberInfo.WithBarber)
                                }
                                val incorrectMessage = "Incorrect type of SelectedSlot found for GroupAppt: " + incorrectSlots

                                if (incorrectSlots.isNotEmpty()) {
                                    Timber.e(AssertionException(incorrectMessage))
                                    create(state, emptySet())
                                } else {
                                    val effects = linkedSetOf<Effekt<BookingFlow.Deps, BookingFlow.Msg>>()

                                    // Slots are matched to appointments by index. Only an
                                    // AvailableSlot updates its appointment; a null entry or an
                                    // UnavailableDaySlot leaves the appointment as it was,
                                    // including any earlier time. The shop !! holds only when a
                                    // shop is selected.
                                    val newState = state.updateState { current ->
                                        current.updateOrderSelection { orderSelection ->
                                            val appts = orderSelection.apptsInfo?.appts.orEmpty()
                                                .mapIndexed { index, appt ->
                                                    val slot = slots.getOrNull(index)
                                                    if (slot is BookingChooseTimeSelection.State.SelectedSlot.AvailableSlot) {
                                                        // A barber already fixed on the appointment wins
                                                        // over the slot's barber. Otherwise the slot's
                                                        // barber, which the check above required to be
                                                        // WithBarber, is stored.
                                                        appt.copy(
                                                            barberInfo = if (appt.barberInfo is SelectedBarberInfo.WithBarber) {
                                                                appt.barberInfo
                                                            } else {
                                                                slot.barberInfo
                                                            },
                                                            timeInfo = BookingOrderSelection.SelectedTimeInfo.TimeSlot(ShopDateTime.fromLocalDateTime(slot.time, selection.shop!!.zoneId))
                                                        )
                                                    } else appt
                                                }
                                            orderSelection.copy(apptsInfo = BookingOrderSelection.ApptsInfo(appts))
                                        }
                                    }

                                    // Analytics fires only when every appointment has a selected
                                    // slot. For example, 3 appts with 2 selected gives no event,
                                    // while 3 selected gives the event. Otherwise the effect set
                                    // stays empty.
                                    if (selectedAppointments == apptCount) {
                                        effects.add(BookingFlow.Effects.TrackAnalyticsEvent("Date and Time Selected"))
                                    }

                                    create(newState, effects)
                                }
                            }
                        }
                    }
                }
                is BookingFlow.Msg.AgreementPromptsOutput -> {
                    when (val output = msg.output) {
                        is BookingAgreementPrompts.Output.ApproveResult -> {
                            // The acceptance is written into the existing agreements object. When
                            // agreements is still null, the output is logged and dropped with no
                            // State change.
                            val agreements = info.agreements

                            if (agreements != null) {
                                val newState = state.updateBookingInfo {
                                    it.copy(agreements = agreements.copy(acceptedAgreements = output.acceptedAgreements))
                                }
                                // The flow then moves on at once, with a state that already holds
                                // the accepted agreements: cart-only orders go through
                                // goForwardFromCartOnly and all others through goForward.
                                if (info.isCartOnly) {
                                    BookingFlow.goForwardFromCartOnly(newState)
                                } else {
                                    BookingFlow.goForward(newState)
                                }
                            } else {
                                Timber.e(AssertionException("Failed requirement"))
                                create(state, emptySet())
                            }
                        }
                        is BookingAgreementPrompts.Output.ClosedWithPendingPrompts -> {
                            // Closing the prompts with some still unanswered only hides the
                            // overlay; the agreements in State are not changed.
                            create(state, setOf(BookingFlow.Effects.SendOverlayShowing(OverlayShowing.NoOverlay)))
                        }
                    }
                }
                is BookingFlow.Msg.ConfirmationFlowOutput -> {
                    when (val output = msg.output) {
                        is BookingConfirmFlow.Output.ConfirmationSucceeded -> {
                            // The order selection must be a cart. If it is not, the output is
                            // logged and dropped.
                            if (!info.orderSelection.isCart) {
                                Timber.e(AssertionException("Failed requirement"))
                                create(state, emptySet())
                            } else {
                                val newState = state.updateBookingInfo {
                                    it.copy(customerInfo = output.customerInfo)
                                }
                                // The processing screen is opened first. Then, for
                                // ExistingCustomerWithNewInfo, the customer update is sent and
                                // booking waits for CustomerUpdateResult, which books on success.
                                // Any other customer info books right away with newState's
                                // bookingInfo.
                                val effects = linkedSetOf<Effekt<BookingFlow.Deps, BookingFlow.Msg>>()
                                effects.add(
                                    NavigationEffects.NavigateTo(
                                        CreatorFragmentScreen { BookingProcessingFragment() },
                                        false
                                    ) { d: BookingFlow.Deps -> d.router }
                                )
                                val customerInfo = output.customerInfo
                                if (customerInfo is CustomerInfo.ExistingCustomerWithNewInfo) {
                                    effects.add(
                                        BookingFlow.Effects.UpdateCustomerRequiredInformation(
                                            customerInfo.customer.id,
                                            customerInfo.contactInfo
                                        )
                                    )
                                } else {
                                    effects.add(BookingFlow.Effects.BookAppointment(newState.bookingInfo))
                                }
                                create(newState, effects)
                            }
                        }
                        is BookingConfirmFlow.Output.ConfirmationInProgressWithNewPaymentMethod -> {
                            val paymentMethodLce = output.lce
                            val paymentMethod = paymentMethodLce.data
                            // The payment-method Lce is rewrapped as an Lce of BookingInfo with
                            // the same error and loading. With data present, the new BookingInfo
                            // carries the payment method and the customer info from the output;
                            // without data, it is null.
                            val bookingInfoLce = if (paymentMethod == null) {
                                Lce(paymentMethodLce.error, null, paymentMethodLce.loading)
                            } else {
                                Lce(
                                    paymentMethodLce.error,
                                    state.bookingInfo.copy(
                                        paymentMethod = paymentMethod,
                                        customerInfo = output.customerInfo
                                    ),
                                    paymentMethodLce.loading
                                )
                            }

                            // Checked in order. Loading opens the processing screen without
                            // changing State. An error goes to processing as CARD_CREATION.
                            // Otherwise the new bookingInfo is stored, and the same choice as in
                            // ConfirmationSucceeded is made between a customer update and booking.
                            if (bookingInfoLce.loading) {
                                state.withEffect(
                                    NavigationEffects.NavigateTo(
                                        CreatorFragmentScreen { BookingProcessingFragment() },
                                        false
                                    ) { d: BookingFlow.Deps -> d.router }
                                )
                            } else {
                                val error = bookingInfoLce.error
                                if (error != null) {
                                    state.withEffect(
                                        BookingFlow.Effects.SendProcessingInputError(
                                            error,
                                            BookingFlow.ProcessingErrorType.CARD_CREATION
                                        )
                                    )
                                } else {
                                    // The !! relies on the payment method being present whenever
                                    // the Lce is neither loading nor in error.
                                    val newState = state.copy(bookingInfo = bookingInfoLce.data!!)
                                    val newInfo = newState.bookingInfo
                                    val customerInfo = newInfo.customerInfo
                                    val effect: Effekt<BookingFlow.Deps, BookingFlow.Msg> =
                                        if (customerInfo is CustomerInfo.ExistingCustomerWithNewInfo) {
                                            BookingFlow.Effects.UpdateCustomerRequiredInformation(
                                                customerInfo.customer.id,
                                                customerInfo.contactInfo
                                            )
                                        } else {
                                            BookingFlow.Effects.BookAppointment(newInfo)
                                        }
                                    newState.withEffect(effect)
                                }
                            }
                        }
                        is BookingConfirmFlow.Output.CartUpdated -> {
                            // The confirm flow's cart info replaces the whole bookingInfo, with no
                            // effects.
                            create(state.copy(bookingInfo = output.cartInfo), emptySet())
                        }
                        is BookingConfirmFlow.Output.BackToPreviousScreen -> {
                            // Leaving confirmation stops waiting for cart info, withdraws the approval and
                            // clears the payment method. The cart is then sent again with that info.
                            val newState = state
                                .updateBookingInfo { it.copy(isAwaitingCartInfo = false) }
                                .updateBookingInfo(DisapproveBookingInfoReset)
                                .clearBookingInfo { it.copy(paymentMethod = null) }

                            create(
                                newState,
                                setOf(
                                    BookingFlow.Effects.SendOverlayShowing(OverlayShowing.NoOverlay),
                                    BookingFlow.Effects.UpdateCartInfo(newState.bookingInfo),
                                    NavigationEffects.Exit { d: BookingFlow.Deps -> d.router }
                                )
                            )
                        }
                    }
                }
                is BookingFlow.Msg.CartOutput -> {
                    // BookingCart outputs go to the same BookingFlow helpers as the BookingCartV2
                    // outputs below. This tip output has no index, so 0 is passed.
                    when (val output = msg.output) {
                        is BookingCart.Output.OnTipSelected -> {
                            BookingFlow.selectTip(state, output.tip, 0)
                        }
                        is BookingCart.Output.OnSelectTimeClicked -> {
                            BookingFlow.selectTime(state, false)
                        }
                        is BookingCart.Output.OnSelectNextAvailableTimeClicked -> {
                            BookingFlow.selectTime(state, true)
                        }
                        is BookingCart.Output.OnGoForwardClicked -> {
                            BookingFlow.goForward(state)
                        }
                        is BookingCart.Output.OnApproveOrder -> {
                            BookingFlow.approveOrder(state)
                        }
                        is BookingCart.Output.OnDisapproveOrder -> {
                            BookingFlow.disapproveOrder(state)
                        }
                        is BookingCart.Output.OnDeleteCart -> {
                            // Deleting the cart puts back the preset bookingInfo from initialUpd
                            // and returns to the root screen. Only bookingInfo is replaced, so the
                            // toolbar and groupApptState keep their current values.
                            state.copy(bookingInfo = state.initialBookingInfo)
                                .withEffect(NavigationEffects.BackToRoot { d: BookingFlow.Deps -> d.router })
                        }
                    }
                }
                is BookingFlow.Msg.CartV2Output -> {
                    when (val output = msg.output) {
                        is BookingCartV2.Output.OnTipSelected -> {
                            // Same routing as CartOutput, except that the tip index comes from the
                            // output; there are also two outputs that exist only for this cart.
                            BookingFlow.selectTip(state, output.tip, output.index)
                        }
                        is BookingCartV2.Output.OnSelectTimeClicked -> {
                            BookingFlow.selectTime(state, false)
                        }
                        is BookingCartV2.Output.OnSelectNextAvailableTimeClicked -> {
                            BookingFlow.selectTime(state, true)
                        }
                        is BookingCartV2.Output.OnGoForwardClicked -> {
                            BookingFlow.goForward(state)
                        }
                        is BookingCartV2.Output.OnApproveOrder -> {
                            BookingFlow.approveOrder(state)
                        }
                        is BookingCartV2.Output.OnDisapproveOrder -> {
                            BookingFlow.disapproveOrder(state)
                        }
                        is BookingCartV2.Output.OnDeleteCart -> {
                            state.copy(bookingInfo = state.initialBookingInfo)
                                .withEffect(NavigationEffects.BackToRoot { d: BookingFlow.Deps -> d.router })
                        }
                        is BookingCartV2.Output.OnAddGuestClicked -> {
                            val shop = selection.shop
                            val apptsInfo = selection.apptsInfo
                            // Both a shop and an apptsInfo are needed. After that, the shop type
                            // decides the path. A rental guest copies the first appointment's
                            // barber and goes straight to services. For any other type, an
                            // appointment with no barber is appended and barber selection opens.
                            if (shop == null || apptsInfo?.appts == null) {
                                Timber.e(AssertionException("Failed requirement"))
                                create(state, emptySet())
                            } else if (shop.shopType == ShopType.Rental) {
                                // The new guest starts with the barber of the first appointment
                                val barber = (apptsInfo.appts.first().barberInfo as? SelectedBarberInfo.WithBarber)
                                    ?.barber

                                // If the first appointment has no fixed barber (null or
                                // AnyBarber), the as? cast gives null and no guest is added.
                                if (barber != null) {
                                    // The guest is appended at the end, so it is the last
                                    // appointment. The barber outputs in handleMsg replace the
                                    // last appointment through dropLast(1), which here means this
                                    // new guest.
                                    val newState = state.updateApptsInfo {
                                        it.copy(
                                            appts = it.appts + BookingOrderSelection.ApptOrderSelection(
                                                barberInfo = SelectedBarberInfo.WithBarber(barber)
                                            )
                                        )
                                    }

                                    // This call uses the positional four-argument SpecificBarber
                                    // form with 1200L in third place; the other SpecificBarber
                                    // calls use named arguments and omit it.
                                    val screen = Screens.BookingV3.ChooseService.serviceSelection(
                                        BookingChooseServiceArgs.SpecificBarber(
                                            emptyList(),
                                            BookingChooseServiceArgs.Shop(
                                                shop.id,
                                                shop.allowMultipleServices,
                                                shop.currency
                                            ),
                                            1200L,
                                            BookingChooseServiceArgs.Barber(
                                                barber.id,
                                                barber.allowMultipleServices
                                            )
                                        )
                                    )

                                    // NavigateTo is passed true here and in the non-rental branch.
                                    // The processing and thank-you navigations pass false.
                                    newState.withEffect(
                                        NavigationEffects.NavigateTo(screen, true) { d: BookingFlow.Deps -> d.router }
                                    )
                                } else {
                                    Timber.e(AssertionException("In GA, first appt barber should be specified"))
                                    create(state, emptySet())
                                }
                            } else {
                                // For a non-rental guest, an appointment with a null barberInfo is
                                // appended. Its barber is then picked in the barber flow, which is
                                // opened with the shop and true.
                                val newState = state.updateApptsInfo {
                                    it.copy(
                                        appts = it.appts + BookingOrderSelection.ApptOrderSelection(barberInfo = null)
                                    )
                                }
                                // The shop was checked non-null from selection before this branch.
                                val newShop = newState.orderSelection.shop!!

                                val screen = Screens.BookingV3.ChooseBarber
                                    .chooseBarberFlow(BookingChooseBarberFlowArgs(newShop, true))

                                newState.withEffect(
                                    NavigationEffects.NavigateTo(screen, true) { d: BookingFlow.Deps -> d.router }
                                )
                            }
                        }
                        is BookingCartV2.Output.OnMinimizedCartClicked -> {
                            // Declared lazy so that the three group-appointment flags are read
                            // only when the cart-only case does not match first. The modal is
                            // shown once: the branch below sets newFeatureModalShown, so a later
                            // click falls through to the empty else case.
                            val shouldDisplayNewFeatureModal by lazy {
                                state.groupApptState.isGroupAppointment
                                        && state.groupApptState.shouldAnnounce
                                        && !state.groupApptState.newFeatureModalShown
                            }

                            when {
                                info.isCartOnly -> {
                                    BookingFlow.goForwardFromCartOnly(state)
                                }
                                shouldDisplayNewFeatureModal -> {
                                    val newState = state.copy(
                                        groupApptState = groupApptState.copy(newFeatureModalShown = true)
                                    )
                                    // The cart is told that the modal is showing, and the modal
                                    // effect receives 500L.
                                    create(
                                        newState,
                                        setOf(
                                            BookingFlow.Effects.SendCartV2Input(
                                                groupApptState.isGroupAppointment,
                                                BookingCartV2.Input.GANewFeatureModalShowing(true)
                                            ),
                                            BookingFlow.Effects.ShowGANewFeatureModal(500L)
                                        )
                                    )
                                }
                                else -> {
                                    create(state, emptySet())
                                }
                            }
                        }
                    }
                }
                is BookingFlow.Msg.CartInfoIsLoading -> {
                    // The awaited flag is set only if the loading is for the current selection.
                    // msg.cartInfo is compared with the whole order selection, so a request made
                    // for an older selection does not set it.
                    if (selection == msg.cartInfo) {
                        create(state.updateBookingInfo { it.copy(isAwaitingCartInfo = true) }, emptySet())
                    } else {
                        create(state, emptySet())
                    }
                }
                is BookingFlow.Msg.CartInfoResult -> {
                    // A result is applied only while one is awaited, and only for the selection it
                    // was requested for. For example, if the selection changed after the request,
                    // it no longer equals msg.cartId and the result is dropped without any change.
                    if (info.isAwaitingCartInfo && info.orderSelection == msg.cartId) {
                        when (val cartInfoResult = msg.result) {
                            is Try.Success -> {
                                val freshCartInfo = cartInfoResult.value
                                // mergeCartInfo builds the new selection from the fresh cart info
                                // and the current selection.
                                val orderSelection = BookingFlow.mergeCartInfo(freshCartInfo, selection)

                                // Keep the tip the user already selected in the flow
                                val selectedTipInfoTip = orderSelection.tipInfo?.selectedTip
                                val existingTipInfoTip = selection.tipInfo?.selectedTip

                                // The cart is sent again when the user had a tip, the merged tip
                                // differs from it, and the order is a cart. For example, with tip
                                // X chosen and a merged tip of null, isAwaitingCartInfo stays true
                                // and UpdateCartInfo sends the merged info. With no tip chosen,
                                // nothing is resent.
                                val shouldUpdateCartAndTipInfo = existingTipInfoTip != null
                                        && existingTipInfoTip != selectedTipInfoTip
                                        && orderSelection.isCart

                                // Cart info, price information, cancel deadline and order
                                // selection are all taken from the same fresh result in a single
                                // copy.
                                val newState = state.updateBookingInfo {
                                    it.copy(
                                        cartInfo = freshCartInfo,
                                        priceInformation = freshCartInfo.priceInformation,
                                        canCancelBefore = freshCartInfo.canCancelBefore,
                                        orderSelection = orderSelection,
                                        isAwaitingCartInfo = shouldUpdateCartAndTipInfo
                                    )
                                }
                                val effects = linkedSetOf<Effekt<BookingFlow.Deps, BookingFlow.Msg>>()
                                if (shouldUpdateCartAndTipInfo) {
                                    effects.add(BookingFlow.Effects.UpdateCartInfo(newState.bookingInfo))
                                }
                                create(newState, effects)
                            }
                            is Try.Failure -> {
                                // On failure the pending flag is cleared, so a late result is
                                // ignored, the old prices are dropped (no payment for a refused
                                // selection), and the error is shown.
                                state
                                    .updateBookingInfo { it.copy(isAwaitingCartInfo = false, priceInformation = null) }
                                    .withEffect(
                                        AlertEffects.ShowError(cartInfoResult.error) { d: BookingFlow.Deps -> d.alerts to d.errorDelegate }
                                    )
                            }
                        }
                    } else {
                        // A stale or unexpected result leaves both State and effects unchanged.
                        create(state, emptySet())
                    }
                }
                is BookingFlow.Msg.ProcessingOutput -> {
                    // Neither outcome changes State. An error sends the confirm flow back from
                    // processing, and success starts the thank-you screen's enter animation.
                    when (msg.output) {
                        is BookingProcessing.Output.ExitWithError -> {
                            state.withEffect(
                                BookingFlow.Effects.SendConfirmationFlowInput(
                                    BookingConfirmFlow.Input.BackFromBookingProcessing
                                )
                            )
                        }
                        is BookingProcessing.Output.ExitWithSuccess -> {
                            state.withEffect(
                                BookingFlow.Effects.SendThankYouInput(BookingThankYou.Input.StartEnterAnimation)
                            )
                        }
                    }
                }
                is BookingFlow.Msg.BookingOrderResult -> {
                    when (val result = msg.result) {
                        is Try.Success -> {
                            val bookingOrder = result.value

                            // A payment method must be set on bookingInfo by the time a booking
                            // succeeds, because the !! throws otherwise. The last argument is true
                            // only when customerInfo is a NewCustomer.
                            val screen = Screens.BookingV3.thankYou(
                                BookingThankYouArgs(
                                    bookingOrder,
                                    info.paymentMethod!!,
                                    info.customerInfo is CustomerInfo.NewCustomer
                                )
                            )
                            val effects = mutableSetOf<Effekt<BookingFlow.Deps, BookingFlow.Msg>>(
                                BookingFlow.Effects.SendProcessingInput(
                                    BookingProcessing.Input.ProcessingFinished(
                                        BookingProcessing.ProcessingResult.ProcessingSucceeded
                                    )
                                ),
                                NavigationEffects.NavigateTo(screen, false) { d: BookingFlow.Deps -> d.router }
                            )
                            // The when has no else branch and covers both BookingOrder subtypes:
                            // Booked is reported as AppointmentBooked, and WaitingList as
                            // AppointmentAddedToWaitingList.
                            val notifyParent = when (bookingOrder) {
                                is BookingOrder.Booked -> BookingFlow.Effects.NotifyParent(
                                    BookingFlow.Output.AppointmentBooked(bookingOrder)
                                )
                                is BookingOrder.WaitingList -> BookingFlow.Effects.NotifyParent(
                                    BookingFlow.Output.AppointmentAddedToWaitingList(bookingOrder)
                                )
                            }
                            effects.add(notifyParent)
                            // The State is not changed on success; only effects are emitted.
                            create(state, effects)
                        }
                        is Try.Failure -> {
                            // A booking failure goes to processing as BOOK_APPT, and the State is
                            // left as it was.
                            state.withEffect(
                                BookingFlow.Effects.SendProcessingInputError(
                                    result.error,
                                    BookingFlow.ProcessingErrorType.BOOK_APPT
                                )
                            )
                        }
                    }
                }
                is BookingFlow.Msg.ThankYouOutput -> {
                    BookingFlow.handleThankYouOutput(state, msg.output)
                }
                is BookingFlow.Msg.ConsentConfigResult -> {
                    when (val result = msg.result) {
                        is Try.Success -> {
                            val config = result.value

                            // An equal config is ignored. A different one replaces the whole
                            // agreements object with a new one built from the config alone.
                            if (info.agreements?.config == config) {
                                create(state, emptySet())
                            } else {
                                create(
                                    state.updateBookingInfo { it.copy(agreements = BookingAgreements(config)) },
                                    emptySet()
                                )
                            }
                        }
                        is Try.Failure -> {
                            // Ignore
                            create(state, emptySet())
                        }
                    }
                }
                is BookingFlow.Msg.CustomerUpdateResult -> {
                    when (val result = msg.result) {
                        is Try.Success -> {
                            val customer = result.value

                            // Only an ExistingCustomerWithNewInfo receives the returned customer;
                            // any other customerInfo is kept unchanged. Booking then uses
                            // newState's bookingInfo, so the updated customer is part of what is
                            // booked.
                            val newState = state.updateBookingInfo {
                                val customerInfo = it.customerInfo
                                it.copy(
                                    customerInfo = (customerInfo as? CustomerInfo.ExistingCustomerWithNewInfo)
                                        ?.copy(customer = customer) ?: customerInfo
                                )
                            }
                            newState.withEffect(BookingFlow.Effects.BookAppointment(newState.bookingInfo))
                        }
                        is Try.Failure -> {
                            state.withEffect(
                                BookingFlow.Effects.SendProcessingInputError(
                                    result.error,
                                    BookingFlow.ProcessingErrorType.CUSTOMER_UPDATE
                                )
                            )
                        }
                    }
                }
                is BookingFlow.Msg.RebookCartResult -> {
                    // The remaining cases pass the message to BookingFlow helpers that return
                    // their own Upd. The shop-change, afterUpdate and stateChangeEffects steps
                    // below still apply to those results.
                    BookingFlow.handleRebookCartResult(state, msg.result)
                }
                is BookingFlow.Msg.BookingMapGlobalOutput -> {
                    BookingFlow.handleBookingMapGlobalOutput(state, msg.output)
                }
                is BookingFlow.Msg.BookingAboutLocationOutput -> {
                    BookingFlow.handleBookingAboutLocationOutput(state, msg.output)
                }
                is BookingFlow.Msg.ExpandBookingMap -> {
                    BookingFlow.expandBookingMap(state, msg.shop, msg.origin)
                }
                is BookingFlow.Msg.PermissionsOutput -> {
                    BookingFlow.handlePermissionsOutput(state, msg.output)
                }
                is BookingFlow.Msg.GroupAppointmentFeatureFlagUpdated -> {
                    BookingFlow.handleGroupAppointmentFeatureFlagUpdated(state, msg)
                }
                is BookingFlow.Msg.NewFeatureOutput -> {
                    BookingFlow.handleNewFeatureOutput(state, msg.output)
                }
                is BookingFlow.Msg.SingleApptRescheduleResult -> {
                    BookingFlow.handleSingleApptRescheduleResult(state, msg.result)
                }
            }

            // Keep the LaunchDarkly context in sync with the selected shop
            if (state.isGroupApptEnabled) {
                // Compares the shop before this message (selection) with the shop in the branch's
                // result. For example, choosing a location turns null into a shop and adds the
                // context-info effect, while a back step that clears the shop sends it with null.
                // The check is gated on isGroupApptEnabled from the old state.
                val newShop = upd.state.orderSelection.shop
                if (selection.shop != newShop) {
                    upd = upd.plusEffects(setOf(BookingFlow.Effects.UpdateLaunchDarklyContextInfo(newShop)))
                }
            }

            // afterUpdate receives the old state, the branch's new state and the message, and its
            // Upd becomes the base. The branch's effects are then added to it, so finalUpd's state
            // is whatever afterUpdate returned.
            val finalUpd = BookingFlow.afterUpdate(state, upd.state, msg).plusEffects(upd.effects)
            // stateChangeEffects compares the state from before the message with the final state,
            // so changes made by afterUpdate are included in that comparison.
            return finalUpd.plusEffects(BookingFlow.stateChangeEffects(state, finalUpd.state))
        }
    }
}
