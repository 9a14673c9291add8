/*
 * Drives the professional search screen as a model-view-update loop. It holds the trimmed query, a
 * loading flag and the current results, and starts empty. A restore function restarts an
 * interrupted search, and an update function turns each message into a new state plus effects such
 * as searches, navigation, alerts and parent notifications. Search results carry their query, so
 * only the answer to the latest query is applied. Outputs from the details screen come back
 * through the ParentListener interface and are dispatched as messages into the same update
 * function.
 */
package com.privovik.squire.screens.home.personalapp.search.list

import androidx.lifecycle.SavedStateHandle

import com.privovik.alerts.AlertEffects
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.AssertionException
import android.content.Intent
import android.net.Uri
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.android.screens.Screens
import com.privovik.squire.screens.home.personalapp.search.details.SearchProfessionalDetails
import com.privovik.squire.screens.home.personalapp.search.details.data.SearchProfessionalDetailsArgs
import com.privovik.squire.screens.home.personalapp.search.list.SearchForProfessional.Effects
import com.privovik.squire.screens.home.personalapp.search.list.SearchForProfessional.Msg
import com.privovik.squire.screens.home.personalapp.search.list.SearchForProfessional.Output
import com.privovik.squire.screens.home.personalapp.search.list.SearchForProfessional.State

import javax.inject.Inject
import timber.log.Timber


class SearchForProfessionalViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: SearchForProfessional.Deps
) : EffektViewModel<
        SearchForProfessional.State,
        SearchForProfessional.Msg,
        SearchForProfessional.Deps
        > (
    create(
        State(
            searchQuery = "",
            isLoading = false,
            resultBarbers = emptyList(),
        ),
        emptySet(),
    ),
    { it: State ->
        // Re-run the search when a query was restored without results
        if (it.resultBarbers == null && !it.searchQuery.isBlank()) {
            // For example, a restored state with query "fade" and null results becomes isLoading =
            // true and emits SearchForBarbers("fade").
            withEffect(
                it.copy(isLoading = true),
                Effects.SearchForBarbers(it.searchQuery)
            )
        } else {
            create(it, emptySet())
        }
    },
    { msg: Msg, state: State ->
        when (msg) {
            is Msg.SearchInputUpdated -> {
                // Trimming comes before the comparison, so typing " fade " after "fade" is a no-op
                // and no second search starts.
                val query = msg.query.trim()
                if (state.searchQuery == query) {
                    create(state, emptySet())
                } else {
                    // An empty query resets to empty results with no effect. Any search still
                    // running is later discarded by the query check on its result.
                    if (query.isEmpty()) {
                        create(
                            State(
                                searchQuery = query,
                                isLoading = false,
                                resultBarbers = emptyList(),
                            ),
                            emptySet()
                        )
                    } else {
                        // The previous results stay in place while the new search runs, so the
                        // list keeps its content until the answer arrives.
                        withEffect(
                            state.copy(
                                searchQuery = query,
                                isLoading = true,
                                resultBarbers = state.resultBarbers
                            ),
                            Effects.SearchForBarbers(query)
                        )
                    }
                }
            }

            is Msg.OnSearchRequested -> {
                SearchForProfessional.handleOnSearchRequested(state)
            }

            is Msg.SearchForBarbersResult -> {
                // Drops stale answers. If "fa" was searched and the query is now "fade", the "fa"
                // result is ignored, and isLoading stays true until the "fade" result arrives.
                if (state.searchQuery != msg.query) {
                    create(state, emptySet())
                } else {
                    msg.result.let {
                        when (it) {
                            is Try.Success -> {
                                create(
                                    state.copy(
                                        isLoading = false,
                                        resultBarbers = it.value
                                    ),
                                    emptySet()
                                )
                            }

                            is Try.Failure -> {
                                // On failure, loading stops and the old results are kept while an
                                // error alert is shown.
                                withEffect(
                                    state.copy(isLoading = false),
                                    AlertEffects.ShowError(it.error, SearchForProfessionalHandleSearchForBarbersResult21.instance)
                                )
                            }
                        }
                    }
                }
            }

            is Msg.UserActionMsg -> {
                when (msg) {
                    is Msg.OnBackClicked -> {
                        withEffect(state, NavigationEffects.Exit(SearchForProfessionalHandleOnBackClicked1.instance))
                    }

                    is Msg.OnSearchRequested -> {
                        SearchForProfessional.handleOnSearchRequested(state)
                    }

                    is Msg.OnConnectAgainClicked -> {
                        // Reconnecting is left to the parent, which receives TryToConnectAgain.
                        withEffect(
                            state,
                            Effects.NotifyParent(Output.TryToConnectAgain)
                        )
                    }

                    is Msg.OnProfessionalClicked -> {
                        // The clicked id is looked up in the results currently shown. With null
                        // results or no match, professional is null.
                        val professional = state.resultBarbers?.let {
                            it.find { it.professionalId == msg.barberId }
                        }

                        if (professional == null) {
                            val message = "Barber with id ${msg.barberId} not found in the resultBarbers list"
                            val throwable = AssertionException(message)
                            // The mismatch is only logged, and the state and effects stay
                            // unchanged, so the click does nothing.
                            Timber.wtf(throwable)
                            create(state, emptySet())
                        } else {
                            // The found barber is wrapped in parcelable args for the details
                            // screen.
                            val args = SearchProfessionalDetailsArgs(barberFromSearch = professional)
                            withEffect(
                                state,
                                NavigationEffects.NavigateTo(
                                    Screens.PersonalApp.searchProfessionalDetails(args),
                                    routerProvider = SearchForProfessionalHandleOnProfessionalClicked2.instance
                                )
                            )
                        }
                    }

                    is Msg.OnPrivoVikClicked -> {
                        // Opens the app's store listing through an ACTION_VIEW intent launched as
                        // an activity screen.
                        withEffect(
                            state,
                            NavigationEffects.NavigateTo(
                                ActivityScreen { Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.bookingapp")) },
                                routerProvider = SearchForProfessionalHandleOnPrivoVikClicked1.instance
                            )
                        )
                    }
                }
            }

            is Msg.SearchProfessionalDetailsOutput -> {
                val output = msg.output
                when (output) {
                    is SearchProfessionalDetails.Output.ConnectToProfessional -> {
                        // The config chosen on the details screen is passed unchanged to the
                        // parent as ConnectToProfessional.
                        withEffect(
                            state,
                            Effects.NotifyParent(
                                Output.ConnectToProfessional(
                                    config = output.config
                                )
                            )
                        )
                    }
                }
            }
        }
    },
    deps,
    savedStateHandle
), SearchProfessionalDetails.ParentListener {

    // Called by the details screen through the binding in SearchForProfessionalModule. It is
    // routed through dispatch so the output is handled by the update function like any other
    // message.
    override fun onOutput(output: SearchProfessionalDetails.Output) {
        dispatch(Msg.SearchProfessionalDetailsOutput(output))
    }

}
