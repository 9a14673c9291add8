/*
 * Renders the booking location picker as one list built from BookingChooseLocation.State in
 * render(): a nearby/search header row, an optional spacer, an optional map row or map
 * placeholder, then shop rows or ten loading placeholders. Taps in rows, back presses and taps on
 * the search overlay are turned into BookingChooseLocation.Msg values through dispatchMessage
 * instead of being handled here. The nested flow navigator shows screens inside searchContainer,
 * which render() pins just below the header row when search expands. Any child fragment tagged
 * "choose_location_map" is removed before the view is torn down.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.presentation.fragments.delegates.errorDelegate
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.navigation.SquireAppNavigator
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBindingFragment
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentBookingChooseLocationBinding
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.data.SearchState
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.data.UiModel
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.data.toInfoDisplayMode
import com.privovik.squire.utils.distanceText
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.SpaceItem
import com.privovik.squireui.list.delegates.createSpaceDelegate
import com.github.terrakok.cicerone.Navigator
import toothpick.config.Module

internal class BookingChooseLocationFragment :
    FlowContainerFragment<BookingChooseLocation.State, BookingChooseLocation.Msg, BookingChooseLocation.Deps>(
        R.layout.fragment_booking_choose_location
    ) {

    companion object;

    /**
     * Created on first access from the flow scope and this fragment; ViewModelProvider hands back
     * the same instance while the fragment lives. LazyThreadSafetyMode.NONE skips locking, so that
     * first access must happen on a single thread.
     */
    private val chooseLocationViewModel: BookingChooseLocationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[BookingChooseLocationViewModel::class.java]
    }
    private val binding by viewBindingFragment(FragmentBookingChooseLocationBinding::bind)
    /**
     * Shows the no-shop message over the content; render() switches it with UiModel.showEmpty.
     */
    private val noShopsDelegate by errorDelegate(text = Text.ResText(R.string.location_no_shop))

    /**
     * The getter builds a new lambda on each read; pressing back only sends OnBackClicked, and the
     * reducer decides what back means.
     */
    override val backPressAction: (() -> Unit)?
        get() = {
            dispatchMessage(BookingChooseLocation.Msg.OnBackClicked)
        }

    override fun onDestroyView() {
        // The lookup happens before super.onDestroyView so the child manager still holds the
        // fragment; with no fragment under that tag, nothing is committed.
        childFragmentManager
            .findFragmentByTag("choose_location_map")
            ?.let {
                childFragmentManager
                    .beginTransaction()
                    .remove(it)
                    .commitAllowingStateLoss() // the child manager is already stopped here
            }
        super.onDestroyView()
    }

    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        // The list gets bottom insets on top of whatever the base class already applies.
        applyDefaultBottomInsets(binding.chooseLocationList)
    }

    /**
     * Screens opened by this flow's navigator are placed into searchContainer, the same view
     * render() shows and positions as the search overlay.
     */
    override fun createFlowNavigator(): Navigator =
        SquireAppNavigator(this, R.id.searchContainer, false)

    override val viewModel: BookingChooseLocationViewModel get() = chooseLocationViewModel

    /**
     * Adds this fragment's module to the inherited ones, so bindings created with this fragment
     * are available in the flow scope.
     */
    override val modules: Array<Module>
        get() = super.modules + BookingChooseLocationModule(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binder = binding
        binder.chooseLocationList.setHasFixedSize(true)

        // Each row type in the list needs a delegate here. A shop tap sends only the row id as
        // shopId, while the about and directions taps pass the whole row.
        binder.chooseLocationList.setDelegates(
            bookingChooseLocationListItemDelegate(
                onItemClick = { dispatchMessage(BookingChooseLocation.Msg.OnLocationClicked(shopId = it.id)) },
                onSecondaryClick = { dispatchMessage(BookingChooseLocation.Msg.OnAboutLocationClicked(it)) },
                onDirectionsClick = { dispatchMessage(BookingChooseLocation.Msg.OnGetDirectionsClicked(it)) }
            ),
            bookingChooseLocationLoading(),
            createSpaceDelegate(),
            bookingChooseLocationNearbyAndSearchListItemDelegate(
                onNearbyClick = {
                    dispatchMessage(BookingChooseLocation.Msg.OnNearbyToggled)
                },
                onSearchClick = {
                    dispatchMessage(BookingChooseLocation.Msg.OnSearchToggled)
                },
                onCloseClick = {
                    dispatchMessage(BookingChooseLocation.Msg.OnSearchClosed)
                }
            ),
            bookingChooseLocationMapItemDelegate(childFragmentManager),
            bookingChooseLocationMapLoading(),
        )
        // Reads the latest state straight from stateLiveData; with a null state or collapsed
        // search, the tap does nothing. While recent searches are shown, the tap acts as back;
        // otherwise it only collapses search.
        binder.searchContainer.setOnClickListener {
            if (chooseLocationViewModel.stateLiveData.value?.searchExpanded == true) {
                dispatchMessage(
                    if (chooseLocationViewModel.stateLiveData.value?.showRecentSearches == true) {
                        BookingChooseLocation.Msg.OnBackClicked
                    } else {
                        BookingChooseLocation.Msg.OnCollapseSearch
                    }
                )
            }
        }
    }

    override fun BookingChooseLocation.State.render() {
        val state = this
        val binder = binding

        // Captured before setItems, so it is false on the first render into an empty adapter and
        // the list doesn't jump to the selected shop then.
        val shouldScroll = binder.chooseLocationList.adapter.itemCount > 0

        val recentSearch = state.filter.recentSearch
        // A recent search wins over the expanded flag: with recentSearch set and searchExpanded
        // true, the header shows SearchResultsDisplayed with that text.
        val searchState: SearchState = when {
            recentSearch != null -> SearchState.SearchResultsDisplayed(recentSearch.searchText)
            state.searchExpanded -> SearchState.SearchExpanded
            else -> SearchState.Default
        }
        // The nearby filter drives both the distance text on shop rows and the checked state of
        // the nearby toggle.
        val showDistance = state.filter.nearby

        // While loading, the shops are replaced by ten placeholder rows, so displayedList is never
        // empty during a load.
        val displayedList = if (!state.loading) {
            state
                .shops
                .map { shop ->
                    val photoUrl = shop.photos.firstOrNull()?.url
                    BookingChooseLocationListItem(
                        id = shop.id,
                        selected = (shop.id == state.selectedShop?.id),
                        infoDisplayMode = shop.toInfoDisplayMode(),
                        photoUrl = photoUrl,
                        photoPlaceholderBackground = R.drawable.barbershop_placeholder,
                        distanceText = shop.distanceText(!showDistance),
                        showDistanceView = shop.distance != null,
                        addressMultiLines = shop.address.multiLineText(),
                        decorations = listOf(BottomGap(R.dimen.grid_1_5))
                    )
                }
        } else {
            (1..10)
                .map { BookingChooseLocationLoadingListItem(decorations = listOf(BottomGap(R.dimen.grid_1_5))) }
        }

        // The empty message needs no shops, no load in progress and collapsed search; an expanded
        // search with zero results shows nothing.
        val showEmpty = displayedList.isEmpty() && !state.loading && searchState !is SearchState.SearchExpanded
        // Reads as (loading && nearby) || showNearbyLoading. With loading true, nearby false and
        // showNearbyLoading false, this is false, so the search button shimmers and the nearby
        // toggle shimmers without showing progress.
        val isLoadingNearby = state.loading && showDistance || state.showNearbyLoading

        val uiModel = UiModel(
            loading = state.loading,
            listItems = listOf(
                BookingChooseLocationNearbyAndSearchListItem(
                    id = "NEARBY_AND_SEARCH",
                    searchState = searchState,
                    shouldShowSearch = state.visibleCount > 4 || state.showAllItems,
                    searchShimmering = state.loading && !isLoadingNearby,
                    nearbyShimmering = state.loading,
                    nearbyLocationProcessing = isLoadingNearby,
                    nearbyChecked = showDistance,
                    decorations = listOf(TopGap.GAP_1_5, BottomGap.GAP_2)
                )
            )
                .let {
                    // With search expanded and a top offset of zero, a spacer follows the header
                    // row.
                    if (state.searchExpanded && state.topOffset == 0) {
                        it + SpaceItem(decorations = listOf(TopGap(R.dimen.grid_9)))
                    } else {
                        it
                    }
                }
                .let {
                    // The map row is left out when the map is disabled or the empty message is
                    // shown, and replaced by a placeholder while loading.
                    if (!state.mapEnabled || showEmpty) {
                        it
                    } else if (state.loading) {
                        it + BookingChooseLocationMapLoadingListItem(decorations = listOf(BottomGap(R.dimen.grid_1_5)))
                    } else {
                        it + BookingChooseLocationMapListItem(
                            id = "MAP",
                            decorations = listOf(TopGap.GAP_1_5, BottomGap.GAP_2)
                        )
                    }
                }
                .let { it + displayedList },
            searchState = searchState,
            showSearch = state.visibleCount > 4 || state.showAllItems,
            showEmpty = showEmpty,
        )
        // Runs after the new items are applied. Example: selected shop at index 7, visible rows
        // 2..5, so it scrolls to 7. If the layout manager is not a LinearLayoutManager, both
        // bounds are -1, so any found index scrolls.
        binder.chooseLocationList.setItems(uiModel.listItems) {
            uiModel
                .listItems
                .indexOfFirst { it is BookingChooseLocationListItem && it.selected }
                .let {
                    if (shouldScroll && -1 != it) {
                        val layoutManager = binder.chooseLocationList.layoutManager as? LinearLayoutManager
                        val currentFirstElement = layoutManager?.findFirstVisibleItemPosition() ?: -1
                        val currentLastElement = layoutManager?.findLastVisibleItemPosition() ?: -1

                        if (it < currentFirstElement || it > currentLastElement) {
                            binder.chooseLocationList.scrollToPosition(it)
                        }
                    }
                }
        }

        // Toggled after the list update, so the message and rows change in the same render.
        noShopsDelegate.setContentVisible(uiModel.showEmpty)

        binding.searchContainer.isVisible = uiModel.showSearch

        if (uiModel.showSearch) {
            val searchExpanded = (uiModel.searchState is SearchState.SearchExpanded)
            // Being focusable marks that the overlay is already expanded, so the guideline is set
            // only when search first expands. If the header view holder isn't laid out, the
            // guideline keeps its old value.
            if (!binding.searchContainer.isFocusable && searchExpanded) {
                // Place the search overlay right below the nearby/search list item
                val nearbySearchItemIndex =
                    binder.chooseLocationList.adapter.items.indexOfFirst { it is BookingChooseLocationNearbyAndSearchListItem }
                val searchViewHolder =
                    binder.chooseLocationList.findViewHolderForAdapterPosition(nearbySearchItemIndex)
                searchViewHolder?.let {
                    // The offset is the header row's bottom minus the list's top, which puts the
                    // overlay right under the header.
                    binding.searchTopGuideline.setGuidelineBegin(
                        searchViewHolder.itemView.bottom
                                - binding.chooseLocationList.top
                    )
                }
            }
            // Both flags follow the expanded state, and focusable is set after the check above so
            // the next render sees it.
            binding.searchContainer.isClickable = searchExpanded
            binding.searchContainer.isFocusable = searchExpanded
        }
    }
}
