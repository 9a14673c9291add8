/*
 * Models the service-choosing step of the booking flow. State holds the offered and selected
 * services, the categories and the chosen one, the loading and warning status, and one-shot events
 * for the view. LoadServices and NotifyParent do their work through calls on the effect scope,
 * each after an optional delay in milliseconds. Logic.updateServices pairs every new selection
 * with a NotifyParent that carries the full new list.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.trymonad.Lce
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.data.features.services.ServicesRepository
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.BookingChooseServiceArgs
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.ServiceInfoData
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.ServicePoint
import javax.inject.Inject

/**
 * Choosing the services of the appointment being booked: a shop's (any barber) or a barber's
 * services, grouped by category; every change of the selection is handed to the booking flow.
 */
object BookingChooseService {

    enum class Loading { NONE, NON_BLOCKING, BLOCKING }

    sealed class Warning {
        data object Empty : Warning()
        data object Error : Warning()
    }

    /**
     * AllCategories and Uncategorized carry fixed ids while Category takes the backend id, so
     * OnCategorySelected can name any of them with one String.
     */
    sealed class ServiceCategory {
        abstract val id: String

        data object AllCategories : ServiceCategory() {
            override val id: String = "ALL_CATEGORIES"
        }

        data object Uncategorized : ServiceCategory() {
            override val id: String = "UNCATEGORIZED"
        }

        data class Category(val category: Service.Category) : ServiceCategory() {
            override val id: String get() = category.id
        }
    }

    /**
     * The three Event fields are one-shot signals to the view and stay null when nothing is
     * pending; selectedCategory starts at AllCategories.
     */
    data class State(
        val allowsMultipleServices: Boolean,
        val selectedServices: List<Service>,
        val services: List<Service> = emptyList(),
        val categories: List<ServiceCategory>? = null,
        val selectedCategory: ServiceCategory = ServiceCategory.AllCategories,
        val warning: Warning? = null,
        val loading: Loading = Loading.NONE,
        val measured: Boolean = false,
        val serviceInfoEvent: Event<ServiceInfoData>? = null,
        val selectServiceEvent: Event<ParcelableUnit>? = null,
        val deselectServiceEvent: Event<ParcelableUnit>? = null,
    )

    sealed class Msg {
        data class ServicesLoaded(val lce: Lce<List<Service>>) : Msg()
        data object OnBackClicked : Msg()
        data object OnViewCreated : Msg()
        data class OnServiceClicked(val serviceId: String) : Msg()
        data class OnServiceInfoClicked(val wrapper: ServicePoint) : Msg()
        data object OnServiceWidgetNeedsMeasure : Msg()
        data object OnServiceWidgetMeasured : Msg()
        data object OnServiceResetClicked : Msg()
        data object OnResetAddons : Msg()
        data object OnWarningButtonClicked : Msg()
        data object OnServiceInformationShown : Msg()
        data object OnServiceInformationHidden : Msg()
        data class OnCategorySelected(val categoryId: String) : Msg()
    }

    sealed class Output {
        data object BackToPreviousScreen : Output()
        data class ServicesSelected(val services: List<Service>) : Output()
    }

    interface ParentListener {
        fun onServiceOutput(output: Output)
    }

    class Dependencies @Inject constructor(
        val args: BookingChooseServiceArgs,
        val repository: ServicesRepository,
        val parent: ParentListener,
        val toolbarInputs: BookingFlow.ToolbarInputs,
        val currentScreenInput: CurrentScreenInput,
    )

    object Effects {
        data class LoadServices(val delayMillis: Long = 0L) : Effekt<Dependencies, Msg> by Effekt({ scope, deps: Dependencies ->
            scope.loadServices(delayMillis, deps)
        })

        data class NotifyParent(val output: Output, val delayMillis: Long = 0L) :
            Effekt<Dependencies, Msg> by Effekt({ scope, deps: Dependencies ->
                scope.notifyParent(delayMillis, output, deps)
                // The lambda ends with null, so notifying the parent yields no Msg.
                null
            })
    }

    object Logic {
        /**
         * A new selection is handed to the booking flow at once; the screen animates a service
         * that was added (selectServiceEvent, only where the mapper gives a main service: several
         * allowed and offered) or dropped (deselectServiceEvent).
         */
        fun updateServices(state: State, newSelectedServices: List<Service>): Upd<State, Msg, Dependencies> {
            // A selection counts as added only when the list grew. Example: going from [A] to [A,
            // B], with multiple services allowed and five offered, sets selectServiceEvent and
            // clears deselectServiceEvent. Going from [A, B] to [A] sets only
            // deselectServiceEvent. Swapping A for B keeps the size, so it too counts as a
            // deselection.
            val added = newSelectedServices.size > state.selectedServices.size
            val newState = state.copy(
                selectedServices = newSelectedServices,
                selectServiceEvent = if (added && state.allowsMultipleServices && state.services.size > 1) Event(ParcelableUnit) else null,
                deselectServiceEvent = if (added) null else Event(ParcelableUnit),
            )
            // The parent is notified on every call, even when the new list equals the old one, and
            // always with the whole list rather than the change.
            return create(newState, setOf(Effects.NotifyParent(Output.ServicesSelected(newSelectedServices))))
        }
    }
}
