/*
 * Drives the location-search screen as a model-view-update loop: messages go through a pure update
 * that returns a new State together with a set of effects to run. Starting or restoring always
 * loads recent searches. Typing either triggers a search or reloads history. Results, history and
 * errors each clear loading. Selections and closing are reported to the parent through
 * NotifyParent outputs.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.search

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.withEffect
import com.privovik.mvu.v2.withEffects
import com.privovik.squire.data.features.search.storage.RecentSearch
import com.privovik.squire.data.features.search.storage.toRecentSearch
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.LocationSearch.Deps
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.LocationSearch.Effects
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.LocationSearch.Msg
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.LocationSearch.Output
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.LocationSearch.State
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.adapter.LocSearchItem.SearchInfo
import javax.inject.Inject

/**
 * Starts in loading state with an empty query. On restore only the history load is re-triggered,
 * so restored searchResults stay until new messages replace them.
 */
class LocationSearchViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps,
) : EffektViewModel<State, Msg, Deps>(

    init = State(loading = true, query = "").withEffect(Effects.LoadAndSetRecentSearches),

    restore = { it.withEffect(Effects.LoadAndSetRecentSearches) },

    update = { msg, state -> when (msg) {
        is Msg.UpdateSearchQuerySilently -> state.copy(query = msg.query).withEffects(emptySet())
        is Msg.UpdateSearchRequest -> with(msg) {
            val effect = if (query.isEmpty()) {
                Effects.LoadAndSetRecentSearches   // empty query: show the search history again
            } else {
                Effects.Search(query)
            }
            // Loading is set for both branches, and SetRecentSearches or SearchResults clear it
            // again.
            state.copy(query = query, loading = true).withEffect(effect)
        }
        is Msg.SearchResults -> with(msg) {
            // New results also clear any earlier error, which lets the mapper show rows again.
            state.copy(
                loading = false,
                error = null,
                searchResults = searchResults
            ).withEffects(emptySet())
        }
        is Msg.SetRecentSearches -> with(msg) {
            // Old API results are cleared so that stale matches cannot linger, and the parent
            // receives InitDoneWithRecentSearches every time this message arrives, not only on the
            // first load.
            state.copy(
                recentSearches = recentSearches,
                error = null,
                searchResults = emptyList(),
                loading = false,

                ).withEffect(Effects.NotifyParent(
                output = Output.InitDoneWithRecentSearches(recentSearches)
            ))
        }
        is Msg.Error -> state.copy(error = msg.error, loading = false).withEffects(emptySet())
        is Msg.SearchResultSelected -> with(state) {
            // Both row sources are normalised to a RecentSearch so the parent gets one type
            // whichever list the user tapped.
            val searchInfo: RecentSearch = when (msg.info) {
                is SearchInfo.ApiSearchResult -> msg.info.result.toRecentSearch()
                is SearchInfo.CacheSearchInfo -> msg.info.search
            }

            // Two effects are issued together: the tapped item is stored back into the recent
            // cache, and the parent is told about the selection.
            state.withEffects(
                setOf(
                    Effects.RefreshRecentSearchCache(msg.info),
                    Effects.NotifyParent(Output.SelectedSearch(searchInfo))
                )
            )
        }
        is Msg.Close -> state.withEffect(Effects.NotifyParent(Output.Close))
    } },

    dependencies = deps,
    savedStateHandle = savedStateHandle
)
