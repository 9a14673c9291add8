/*
 * Shows a horizontal, snapping list of shop cards that ends with a show-more card, plus nearby and
 * search toggle buttons. onViewCreated wires list delegates and buttons so that user actions
 * become HomeLocations.Msg values sent through dispatchMessage. Once the list is first laid out,
 * it measures a card width, dispatches it, and installs a Glide preloader sized to that card.
 * render turns each State into a UiModel and pushes the items, message text and button states into
 * the binding. The view model and the router both come from the fragment's DI scope, and the
 * router is looked up under the FlowNavigation name.
 */
package com.privovik.squire.screens.home.locations

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.FixedPreloadSizeProvider
import com.privovik.common.insets.applyDefaultInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBindingFragment
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentHomeLocationsBinding
import com.privovik.squire.screens.home.locations.data.HomeLocationShopListItem
import com.privovik.squire.screens.home.locations.data.HomeLocationShowMoreListItem
import com.privovik.squire.screens.home.locations.data.homeLocationShopListItemDelegate
import com.privovik.squire.screens.home.locations.data.homeLocationShowMoreListItemDelegate
import com.privovik.squire.utils.distanceText
import com.privovik.squire.utils.mvu.FlowNavigation
import com.privovik.squireui.buttons.OutlineButton
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.utils.clicks
import com.privovik.squireui.widgets.LinearSpaceItemDecoration
import com.privovik.squirecutzconnect.R
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.github.terrakok.cicerone.Router
import toothpick.config.Module
import androidx.lifecycle.ViewModelProvider

internal class HomeLocationsFragment :
    EffektFragment<HomeLocations.State, HomeLocations.Msg, HomeLocations.Deps>(R.layout.fragment_home_locations) {

    /**
     * Built on first access through the viewModel override. NONE skips locking, so this must only
     * be read from one thread. ViewModelProvider keys the instance to this fragment, which lets it
     * survive configuration changes.
     */
    private val locationsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[HomeLocationsViewModel::class.java]
    }

    private val binding by viewBindingFragment(FragmentHomeLocationsBinding::bind)

    /**
     * Runs the base inset handling first, then adds the default insets on the root view.
     */
    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        applyDefaultInsets(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The shop delegate takes two callbacks. The first books the tapped shop. The second
            // reports the first item's logo position, which the state later exposes as
            // logoPositionHandled. The show-more delegate only dispatches ShowMoreLocations.
            locationsList.setDelegates(
                homeLocationShopListItemDelegate(
                    {
                        dispatchMessage(
                            HomeLocations.Msg.SelectShopForBooking(
                                shop = it
                            )
                        )
                    }, {
                        dispatchMessage(
                            HomeLocations.Msg.FirstItemLogoPositionLoaded(it)
                        )
                    }
                ),
                homeLocationShowMoreListItemDelegate {
                    dispatchMessage(
                        HomeLocations.Msg.ShowMoreLocations()
                    )
                }
            )

            locationsList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The snap helper settles the nearest card in place after a fling. Turning off change
            // animations stops cards cross-fading when render resubmits items that have the same
            // identity.
            LinearSnapHelper().attachToRecyclerView(locationsList)
            (locationsList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            val spacingSize = root.resources.getDimension(R.dimen.grid_0_5).toInt()
            locationsList.addItemDecoration(LinearSpaceItemDecoration(spacingSize))

            // HomeLocationsClickListener receives the fragment and an index: 0 for the lookup
            // button and 1 for the nearby button.
            buttonLookup.setOnClickListener(HomeLocationsClickListener(this@HomeLocationsFragment, 0))

            locationsNearby.setOnClickListener(HomeLocationsClickListener(this@HomeLocationsFragment, 1))
            // debounce emits only after a full second with no further click, so a burst of taps
            // produces one ToggleSearch. The flow is collected in the view lifecycle scope, so
            // collection stops when the view is destroyed.
            locationsSearch.clicks()
                .debounce(1000L)
                .onEach {
                    dispatchMessage(HomeLocations.Msg.ToggleSearch)
                }.launchIn(viewLifecycleOwner.lifecycleScope)

            // When the fragment has no context, the code returns here. That skips both the width
            // measurement and the preloader setup.
            val safeContext = context ?: return
            // doOnPreDraw runs once, right before the first draw, when root.width already holds
            // its laid-out value. Because it runs once, only one scroll preloader is ever added.
            locationsList.doOnPreDraw {
                val spacing = safeContext.resources.getDimension(R.dimen.grid_1).toInt()

                val horizontalPadding = locationsList.paddingLeft + locationsList.paddingRight
                // Example: a root width of 1080, padding of 32 on each side, and spacing of 16
                // give 1080 - 64 - 32 = 984. The 80% minimum is 864, so the card width is 984.
                // With padding of 200 on each side the container is 648, and the width falls back
                // to 864.
                val containerWidth = root.width - horizontalPadding - (spacing * 2)
                val minWidth = (root.width * 0.8).toInt()
                val extraWidth = if (containerWidth >= minWidth) containerWidth else minWidth

                // render reads this value back as state.fixedShopWidth and gives it to every shop
                // card, but only when the list has more than one item.
                val message = HomeLocations.Msg.FixedShopWidthMeasured(extraWidth)
                dispatchMessage(message)

                // Preload shop photos at the measured card size
                val listContext = locationsList.context
                // The preload height uses the card aspect ratio: a width of 984 gives 984 / 2.15 =
                // 457.67, which truncates to 457.
                val preloadSize = FixedPreloadSizeProvider<String>(extraWidth, (extraWidth / 2.15f).toInt())
                val provider = object : ListPreloader.PreloadModelProvider<String> {
                    // Each position yields at most one URL, the shop's first photo. Show-more
                    // cards and shops without a photo yield an empty list, so nothing is fetched
                    // for them.
                    override fun getPreloadItems(position: Int): MutableList<String> {
                        return arrayListOf<String>().also { list ->
                            val item: SquireListItem = locationsList.adapter.items[position]
                            if (item is HomeLocationShopListItem) {
                                item.imageUrl?.let { list += it }
                            }
                        }
                    }

                    override fun getPreloadRequestBuilder(item: String): RequestBuilder<*> =
                        Glide.with(listContext).load(item)
                }
                // With a max preload of 10, Glide requests images for up to ten positions beyond
                // the visible ones in the scroll direction.
                locationsList.addOnScrollListener(
                    RecyclerViewPreloader(listContext as Activity, provider, preloadSize, 10)
                )
            }
        }
    }

    override fun HomeLocations.State.render() {
        val state = this
        // The mapper's plain home message is swapped for its resource-backed version. Any other
        // result is shown as it is, and a null result shows empty text.
        val messageResource =
            if (state.shopsResult == HomeLocationsMapper.homeMessagePlain) HomeLocationsMapper.homeMessageResource
            else state.shopsResult ?: Text.PlainText("")
        val isNearbyMode = state.filter.nearby
        // Any loaded shop lets the list end with the card that opens all the locations.
        val canShowMore = state.list.isNotEmpty()

        // The show-more card is added exactly when there is at least one shop. One shop gives 1 +
        // 1 = 2 items and a fixed width, while zero shops gives 0 items and a null width.
        val hasSeveralItems = state.list.size + (if (canShowMore) 1 else 0) > 1
        val fixedWidth = if (hasSeveralItems) state.fixedShopWidth else null

        val shopListItems = arrayListOf<SquireListItem>().also { list ->
            list += state.list.map {
                // In nearby mode, a blank tagline shows the name and address. A tagline paired
                // with a non-blank brand name shows the brand and tagline, and every other case
                // falls back to the name and address. Outside nearby mode, a non-blank tagline
                // shows that tagline and the address, and otherwise the name and address.
                val subtitle = when {
                    isNearbyMode -> {
                        val tag = it.tagline

                        if (tag.isNullOrBlank()) {
                            HomeLocationShopListItem.InfoDisplayMode.ShopNameAndAddress(
                                it.alias,
                                it.address.formatted()
                            )
                        } else {
                            val displayMode = it.brand?.name?.let { brandTitle ->
                                if (brandTitle.isNotBlank()) HomeLocationShopListItem.InfoDisplayMode.BrandNameAndAlias(
                                    brandTitle,
                                    tag
                                ) else null
                            } ?: HomeLocationShopListItem.InfoDisplayMode.ShopNameAndAddress(
                                it.alias,
                                it.address.formatted()
                            )

                            displayMode
                        }
                    }

                    else -> {
                        it.tagline?.takeIf { tag -> tag.isNotBlank() }?.let { tag ->
                            HomeLocationShopListItem.InfoDisplayMode.ShopAliasAndAddress(
                                tag,
                                it.address.formatted()
                            )
                        } ?: HomeLocationShopListItem.InfoDisplayMode.ShopNameAndAddress(
                            it.alias,
                            it.address.formatted()
                        )
                    }
                }

                // The image is the first photo URL, or null when the shop has no photos. The logo
                // flag is true whenever logoUrl is non-null. Nearby mode uses a location pin with
                // no background, and other modes use the app logo on a rounded background.
                HomeLocationShopListItem(
                    it.name,
                    fixedWidth,
                    it,
                    subtitle,
                    Text.ResText(R.string.book_now),
                    it.photos.getOrNull(0)?.url,
                    it.address.street,
                    R.drawable.barbershop_placeholder,
                    it.distanceText(false),
                    it.logoUrl != null,
                    if (isNearbyMode) {
                        HomeLocationShopListItem.LocalLogo(
                            R.drawable.ic_location_pin,
                            0
                        )
                    } else {
                        HomeLocationShopListItem.LocalLogo(
                            R.drawable.logoimage,
                            R.drawable.bg_rounded_rect_primary_grid_1
                        )
                    }
                    ,
                    emptyList()
                )
            }
        }.also {
            if (canShowMore) {
                // The show-more card uses a constant id, so it keeps the same identity across
                // renders and always sits last.
                val item = HomeLocationShowMoreListItem("SHOW_MORE", emptyList())
                it += item
            }
        }

        // The nearby button, the search button and the filters layout are always shown here. That
        // means locationsLabel below always ends up hidden.
        val model = UiModel(
            processing = state.processing,
            nearByLocationProcessing = state.nearByLocationProcessing,
            logoPositionHandled = state.logoPositionHandled,
            stateMessage = messageResource,
            items = shopListItems,
            showNearbyButton = true,
            nearbyApplied = isNearbyMode,
            showMoreShops = canShowMore,
            showLocationsSearchButton = true,
            locationsSearchState = state.filter.recentSearch?.let { LocationsSearchState.SearchFilterEnabled(it.searchText) }
                ?: LocationsSearchState.Default,
            showFiltersLayout = true,
        )

        binding.apply {
            // The current items are captured before setItems replaces them, so the callback can
            // compare the old list with the new one.
            val oldList = locationsList.adapter.items
            val newList = model.items

            // Only the ordered ids of the shop items are compared; the show-more card is ignored.
            // The list jumps back to the start when the set or order of shops changes. If the same
            // shops only have changed fields, the scroll position is kept.
            locationsList.setItems(newList) {
                val filteredNewList = newList.filterIsInstance<HomeLocationShopListItem>().map { it.id }
                val filteredOldList = oldList.filterIsInstance<HomeLocationShopListItem>().map { it.id }

                if (filteredNewList != filteredOldList) {
                    locationsList.scrollToPosition(0)
                }
            }

            locationsStateMessage.text = model.stateMessage.resolve(locationsStateMessage.context)

            locationsLabel.isVisible = !model.showNearbyButton
            locationsNearby.isVisible = model.showNearbyButton

            // The nearby button shows a spinner while either general loading or the nearby lookup
            // is in progress.
            locationsNearby.state = when {
                model.processing || model.nearByLocationProcessing -> OutlineButton.State.Processing
                else -> OutlineButton.State.Idle
            }
            locationsNearby.isChecked = model.nearbyApplied

            locationsSearch.isVisible = model.showLocationsSearchButton

            // An active search filter turns the button into a checked chip that shows the query
            // and a close icon. Without a filter, the button shows the default search label and
            // search icon, unchecked.
            when (val it = model.locationsSearchState) {
                is LocationsSearchState.Default -> {
                    locationsSearch.text = getString(R.string.search)
                    locationsSearch.setIconResource(R.drawable.ic_search_label)
                    locationsSearch.isChecked = false
                }

                is LocationsSearchState.SearchFilterEnabled -> {
                    locationsSearch.text = it.query
                    locationsSearch.setIconResource(R.drawable.ic_close_black_10)
                    locationsSearch.isChecked = true
                }
            }

            filtersLayout.isVisible = model.showFiltersLayout
        }
    }

    /**
     * The fragment's scope gets only HomeLocationsModule, which is built with this fragment.
     */
    override val modules: Array<Module>
        get() = arrayOf<Module>() + HomeLocationsModule(this)

    override val router: Router
        get() = scopeHolderRouter

    override val viewModel: EffektViewModel<HomeLocations.State, HomeLocations.Msg, HomeLocations.Deps>
        get() = locationsViewModel

    /**
     * The router is resolved lazily from the scope as a named binding. It uses the Router class
     * with FlowNavigation's canonical name as the qualifier.
     */
    private val scopeHolderRouter by lazy {
        scope.getInstance(Router::class.java, FlowNavigation::class.java.canonicalName)
    }

    companion object {
        fun newInstance() = HomeLocationsFragment()
    }
}
