/*
 * Declares the shop search screen's model: State with the query, loading flag, error and two
 * result lists, the Msgs that drive it, and the Outputs handed to the parent. Each effect works
 * through Deps. Recent searches are read from the cache into SetRecentSearches, and a repository
 * search becomes either SearchResults or Error. A chosen row is written back to the cache, and
 * outputs go straight to the ParentListener.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.search

import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.data.features.search.SearchResult
import com.privovik.squire.data.features.search.storage.RecentSearch
import com.privovik.squire.data.features.search.storage.RecentSearchesCache
import com.privovik.squire.data.features.shops.ShopsRepository
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.adapter.LocSearchItem.SearchInfo
import javax.inject.Inject

/**
 * Searching shops, barbers, brands and places by name; an empty query shows the recent searches.
 * The chosen one goes to the location list as a RecentSearch.
 */
object LocationSearch {

    data class State(
        val loading: Boolean,
        val query: String,
        val error: Throwable? = null,
        val searchResults: List<SearchResult> = emptyList(),
        val recentSearches: List<RecentSearch> = emptyList(),
    )

    sealed class Msg {
        data class UpdateSearchQuerySilently(val query: String) : Msg()
        data class UpdateSearchRequest(val query: String) : Msg()
        data class SearchResults(val searchResults: List<SearchResult>) : Msg()
        data class SetRecentSearches(val recentSearches: List<RecentSearch>) : Msg()
        data class Error(val error: Throwable) : Msg()
        data class SearchResultSelected(val info: SearchInfo) : Msg()
        data object Close : Msg()
    }

    sealed class Output {
        data class InitDoneWithRecentSearches(val recentSearches: List<RecentSearch>) : Output()
        data class SelectedSearch(val search: RecentSearch) : Output()
        data object Close : Output()
    }

    interface ParentListener {
        fun onLocationSearchOutput(output: Output)
    }

    class Deps @Inject constructor(
        val shopsRepository: ShopsRepository,
        val recentSearchesCache: RecentSearchesCache,
        val parentListener: ParentListener,
    )

    object Effects {
        data object LoadAndSetRecentSearches : Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            Msg.SetRecentSearches(deps.recentSearchesCache.getRecentSearches())
        })

        /**
         * A Failure from the repository becomes Msg.Error carrying its Throwable, rather than
         * ending the effect without a message.
         */
        data class Search(val query: String) : Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            when (val result = deps.shopsRepository.search(query)) {
                is Try.Success -> Msg.SearchResults(result.value)
                is Try.Failure -> Msg.Error(result.error)
            }
        })

        /**
         * Each kind of row goes to the cache method that takes its own type: a backend
         * SearchResult to addResult, a stored RecentSearch to addSearch.
         */
        data class RefreshRecentSearchCache(val info: SearchInfo) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            when (info) {
                is SearchInfo.ApiSearchResult -> deps.recentSearchesCache.addResult(info.result)
                is SearchInfo.CacheSearchInfo -> deps.recentSearchesCache.addSearch(info.search)
            }
        })

        /**
         * The listener is called inside the effect with the output unchanged.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.parentListener.onLocationSearchOutput(output)
        })
    }
}
