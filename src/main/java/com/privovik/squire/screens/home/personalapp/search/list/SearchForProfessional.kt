/*
 * Defines a model-update screen for searching professionals: the State, the Msg inputs, effects
 * that query the barbers repository or notify a parent, and the dependencies those effects read. A
 * search request sets isLoading and launches SearchForBarbers, whose answer returns as
 * SearchForBarbersResult tagged with the query it ran for. Outputs leave the screen only through
 * ParentListener.onOutput.
 */
package com.privovik.squire.screens.home.personalapp.search.list

import android.os.Parcelable
import android.os.SystemClock

import com.privovik.alerts.AlertShower
import com.privovik.common.presentation.mvu.CanBeThrottledByTimestampMsg
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.data.features.barbers.BarberFromSearch
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.home.personalapp.data.PersonalAppConfig
import com.privovik.squire.screens.home.personalapp.search.details.SearchProfessionalDetails

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

import navigation.Navigator

import javax.inject.Inject

object SearchForProfessional {

    /**
     * Starts a search only when the query has non-whitespace text and none is running; otherwise
     * it returns the same state with no effects, e.g. query "  " or isLoading true. Setting
     * isLoading makes further requests no-ops until something clears it.
     */
    fun handleOnSearchRequested(state: State): Upd<State, Msg, Deps> = with(state) {
        if (searchQuery.isBlank() || isLoading) create(this, emptySet())
        else withEffect(copy(isLoading = true), Effects.SearchForBarbers(query = searchQuery))
    }

    sealed interface Msg {
        /**
         * createdAt defaults to the monotonic elapsed-realtime clock, which does not jump when the
         * device wall clock is changed.
         */
        data class OnSearchRequested(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserActionMsg()

        data class SearchInputUpdated(val query: String) : Msg

        data class SearchProfessionalDetailsOutput(val output: SearchProfessionalDetails.Output) : Msg

        /**
         * Keeps the query the search ran with, so a result can be told apart from the current
         * searchQuery if the input changed meanwhile.
         */
        data class SearchForBarbersResult(val query: String, val result: Try<List<BarberFromSearch>>) : Msg

        data class OnProfessionalClicked(val barberId: String) : UserActionMsg()

        data class OnConnectAgainClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserActionMsg()

        data class OnPrivoVikClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserActionMsg()

        data class OnBackClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserActionMsg()

        /**
         * All user actions share the timestamp-throttling base.
         */
        sealed class UserActionMsg : CanBeThrottledByTimestampMsg(), Msg
    }

    @Parcelize
    data class State(
        val searchQuery: String,
        val isLoading: Boolean,
        // Search results are not written to the parcel
        val resultBarbers: @WriteWith<BarberFromSearchListTransientParceler> List<BarberFromSearch>?
    ) : Parcelable

    class Effects {
        /**
         * Calls getBarbersByQuery once and wraps its Try, success or failure, in a one-element
         * flow, so errors held in the Try arrive as a message.
         */
        data class SearchForBarbers(
            val query: String,
        ) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            deps.barbersRepository.getBarbersByQuery(query).let { flowOf(Msg.SearchForBarbersResult(query, it)) }
        })

        /**
         * Waits delayInMillis (default 0, no wait) before calling the parent, and returns null
         * instead of a message flow.
         */
        data class NotifyParent(
            val output: Output,
            val delayInMillis: Long = 0L
        ) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            delay(delayInMillis)
            deps.parentListener.onOutput(output)
            null
        })
    }

    interface ParentListener {
        fun onOutput(output: Output)
    }

    /**
     * Results the enclosing screen receives through ParentListener.
     */
    sealed class Output {
        data object TryToConnectAgain : Output()

        data class ConnectToProfessional(val config: PersonalAppConfig.FullPersonalAppConfig) : Output()
    }

    /**
     * Built by the injector factory; router, error delegate and alert inputs are also read through
     * the small accessor classes beside this one.
     */
    class Deps @Inject constructor(
        val router: Navigator,
        val parentListener: ParentListener,
        val barbersRepository: BarbersRepository,
        val errorDelegate: ErrorDelegate,
        val alertShowerInputs: AlertShower.Inputs
    )
}
