/*
 * Runs the choose-service step of the booking flow as a message-driven view model. The initial
 * update comes from the screen arguments and starts a service load. The pure reduce function turns
 * each message into a new state plus effects. Effects send toolbar inputs and current-screen
 * updates to the booking flow, notify the parent, or reload services. Load results arrive as
 * ServicesLoaded and drive the loading mode, warning and category list. Clicks edit the selected
 * services, which always go through Logic.updateServices.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.event.Event
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Lce
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.resources.Text
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlowEffects
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreen
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.BookingChooseServiceArgs
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.ServiceInfoData
import com.privovik.squirecutzconnect.R
import javax.inject.Inject

/**
 * The constructor takes the initial update built from the dependencies' args. The second argument
 * adds a default LoadServices effect to a given previous state. Reduce handles every dispatched
 * message.
 */
class BookingChooseServiceViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    dependencies: BookingChooseService.Dependencies,
) : EffektViewModel<BookingChooseService.State, BookingChooseService.Msg, BookingChooseService.Dependencies>(
    dependencies.createInitialUpd(),
    { prevState -> prevState withEffect BookingChooseService.Effects.LoadServices() },
    Companion::reduce,
    dependencies,
    savedStateHandle
) {

    override fun startRuntime() {
        super.startRuntime()
        // Dispatched after super.startRuntime(); reduce answers it with the toolbar title and a
        // ChooseService(false) current screen.
        dispatch(BookingChooseService.Msg.OnViewCreated)
    }

    companion object {

        /**
         * Builds the first state from args. The multiple-services flag comes from the barber for
         * SpecificBarber args and from the shop otherwise. Any services selected before are kept.
         * The first load uses the delay given in the args.
         */
        private fun BookingChooseService.Dependencies.createInitialUpd(): Upd<BookingChooseService.State, BookingChooseService.Msg, BookingChooseService.Dependencies> {
            val initialParams = args
            val allowsMultipleServices = when (initialParams) {
                is BookingChooseServiceArgs.SpecificBarber -> initialParams.barber.allowMultipleServices
                else -> initialParams.shop.allowMultipleServices
            }

            val addedServices = initialParams.selectedServices

            val initialState = BookingChooseService.State(
                allowsMultipleServices = allowsMultipleServices,
                selectedServices = addedServices,
            )

            return initialState withEffect BookingChooseService.Effects.LoadServices(
                initialParams.delayBeforeFetchingServices
            )
        }

        /**
         * Pure reducer. It reads only the message and the current state, and returns the next
         * state with the effects to run. Fields it does not touch are carried over by copy.
         */
        private fun reduce(
            message: BookingChooseService.Msg,
            state: BookingChooseService.State,
        ): Upd<BookingChooseService.State, BookingChooseService.Msg, BookingChooseService.Dependencies> {
            val addedServices = state.selectedServices
            return when (message) {
                is BookingChooseService.Msg.ServicesLoaded -> {
                    val lce: Lce<List<Service>> = message.lce
                    // When the result has no data, for example while it is still loading, the
                    // services already shown stay on screen.
                    val servicesToDisplay: List<Service> = lce.data ?: state.services

                    val isLoading: Boolean = lce.loading
                    // Loading with no new data and no services yet gives BLOCKING. Loading while
                    // some data exists or is already shown gives NON_BLOCKING. A finished load
                    // gives NONE.
                    val loadingState = when {
                        isLoading && (lce.data.isNullOrEmpty() && state.services.isEmpty()) -> BookingChooseService.Loading.BLOCKING
                        isLoading -> BookingChooseService.Loading.NON_BLOCKING
                        else -> BookingChooseService.Loading.NONE
                    }

                    val loadingError: Throwable? = lce.error

                    // An error always wins. A finished load whose own data is null or empty gives
                    // Empty, even if older services are still displayed.
                    val error: BookingChooseService.Warning? = when {
                        loadingError != null -> BookingChooseService.Warning.Error
                        !isLoading -> {
                            if (lce.data.isNullOrEmpty()) BookingChooseService.Warning.Empty
                            else null
                        }
                        else -> null
                    }

                    // Builds one entry per distinct category, with Uncategorized standing for
                    // null, and puts AllCategories first. For example, services in categories A,
                    // null and A give [AllCategories, Category(A), Uncategorized].
                    val categories = servicesToDisplay
                        .map { service ->
                            val category = service.category
                            if (category != null) {
                                BookingChooseService.ServiceCategory.Category(category)
                            }
                            else {
                                BookingChooseService.ServiceCategory.Uncategorized
                            }
                        }
                        .distinct()
                        .toMutableList()
                        .also { it.add(0, BookingChooseService.ServiceCategory.AllCategories) }

                    val newState = state.copy(
                        services = servicesToDisplay,
                        categories = categories,
                        warning = error,
                        loading = loadingState
                    )

                    // The toolbar progress indicator is on only for NON_BLOCKING. A blocking load
                    // shows its own state in the screen instead.
                    newState withEffect BookingFlowEffects.SendToolbarInput(
                        BookingFlow.ToolbarInput.UpdateProgress(
                            loadingState == BookingChooseService.Loading.NON_BLOCKING
                        ),
                        { d: BookingChooseService.Dependencies -> d.toolbarInputs }
                    )
                }

                is BookingChooseService.Msg.OnBackClicked -> {
                    state withEffect BookingChooseService.Effects.NotifyParent(
                        BookingChooseService.Output.BackToPreviousScreen
                    )
                }

                is BookingChooseService.Msg.OnViewCreated -> {
                    // The title is gray when services were already selected on entry, and normal
                    // when none were.
                    val isEmpty = addedServices.isEmpty()
                    create(state, setOf(
                        BookingFlowEffects.SendToolbarInput(
                            BookingFlow.ToolbarInput.UpdateTitle(
                                Text.ResText(R.string.choose_service),
                                if (isEmpty) BookingFlow.Toolbar.TitleColorMode.Normal else BookingFlow.Toolbar.TitleColorMode.Gray,
                            ),
                            { d: BookingChooseService.Dependencies -> d.toolbarInputs }
                        ),
                        BookingFlowEffects.UpdateCurrentScreen(
                            CurrentScreen.ChooseService(false),
                            { d: BookingChooseService.Dependencies -> d.currentScreenInput }
                        ),
                    ))
                }

                is BookingChooseService.Msg.OnServiceClicked -> {
                    val clickedId = message.serviceId
                    // Toggles the clicked service. An already selected service is removed. In
                    // single mode the selection becomes just the clicked service. Otherwise the
                    // clicked service is appended, so [A] plus a click on B gives [A, B]. The !!
                    // throws if the id is not in state.services.
                    val newSelectedServices = when {
                        addedServices.any { it.id == clickedId } -> {
                            addedServices.filter { it.id != clickedId }
                        }
                        !state.allowsMultipleServices -> {
                            listOf(
                                state.services.find { it.id == clickedId }!!
                            )
                        }
                        else -> {
                            val addedServiceSurveImage = state.services.find {
                                it.id == clickedId
                            }
                            val mutableCopy: MutableList<Service> = addedServices.toMutableList()
                            mutableCopy.apply {
                                add(addedServiceSurveImage!!)
                            }
                            mutableCopy
                        }
                    }
                    // Every change to the selection goes through updateServices, which builds the
                    // resulting update.
                    BookingChooseService.Logic.updateServices(state, newSelectedServices)
                }

                is BookingChooseService.Msg.OnServiceInfoClicked -> {
                    val servicePoint = message.wrapper
                    val hasSelectedServices = addedServices.isNotEmpty()
                    // Pairs the tapped service and its position with whether anything is selected.
                    // The pair goes out through serviceInfoEvent.
                    val serviceInfoData = ServiceInfoData(
                        servicePoint,
                        hasSelectedServices
                    )
                    create(state.copy(serviceInfoEvent = Event(serviceInfoData)))
                }

                is BookingChooseService.Msg.OnServiceWidgetNeedsMeasure -> {
                    // The measured flag is cleared here and set again by OnServiceWidgetMeasured.
                    create(state.copy(measured = false))
                }

                is BookingChooseService.Msg.OnServiceWidgetMeasured -> {
                    create(state.copy(measured = true))
                }

                is BookingChooseService.Msg.OnServiceResetClicked -> {
                    val newSelectedServices = emptyList<Service>()
                    BookingChooseService.Logic.updateServices(state, newSelectedServices)
                }

                is BookingChooseService.Msg.OnResetAddons -> {
                    // Keeps only the first selected service. This throws if nothing is selected.
                    val newSelectedServices = listOf(addedServices[0])
                    BookingChooseService.Logic.updateServices(state, newSelectedServices)
                }

                is BookingChooseService.Msg.OnWarningButtonClicked -> {

                    // Empty is only dismissed. Error is dismissed and retried with a default
                    // LoadServices. With any other warning, or none, the state stays as it is.
                    when (state.warning) {

                        is BookingChooseService.Warning.Empty -> {
                            create(state.copy(warning = null))
                        }

                        is BookingChooseService.Warning.Error -> {
                            state.copy(warning = null) withEffect BookingChooseService.Effects.LoadServices()
                        }

                        else -> create(state)
                    }
                }

                is BookingChooseService.Msg.OnServiceInformationShown -> {
                    // The current-screen flag is true while service info is shown and false again
                    // on OnServiceInformationHidden.
                    state withEffect BookingFlowEffects.UpdateCurrentScreen(
                        CurrentScreen.ChooseService(true),
                        { d: BookingChooseService.Dependencies -> d.currentScreenInput }
                    )
                }

                is BookingChooseService.Msg.OnServiceInformationHidden -> {
                    state withEffect BookingFlowEffects.UpdateCurrentScreen(
                        CurrentScreen.ChooseService(false),
                        { d: BookingChooseService.Dependencies -> d.currentScreenInput }
                    )
                }

                is BookingChooseService.Msg.OnCategorySelected -> {
                    // An unknown category id, or a null category list, falls back to
                    // AllCategories.
                    val category = state.categories?.firstOrNull {
                        message.categoryId == it.id
                    } ?: BookingChooseService.ServiceCategory.AllCategories

                    create(state.copy(selectedCategory = category))
                }
            }
        }
    }
}
