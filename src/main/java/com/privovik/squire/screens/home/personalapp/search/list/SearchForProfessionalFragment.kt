/*
 * Shows the search-for-professional screen and turns user input into SearchForProfessional
 * messages for its view model. State is turned into list rows in one of four ways: loading
 * placeholders, nothing, a trouble row, or one row per found professional. The fragment adds its
 * own Toothpick module to the parent's modules. It opens detail screens in the detailsContainer
 * through its own flow navigator.
 */
package com.privovik.squire.screens.home.personalapp.search.list

import com.privovik.common.presentation.fragments.requireScope
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.insets.applyDefaultInsets
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.navigation.SquireAppNavigator
import com.github.terrakok.cicerone.Navigator
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.viewBindingFragment
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentSearchForProfessionalBinding
import com.privovik.squire.screens.home.personalapp.search.list.adapter.SearchForProfessionalListItem
import com.privovik.squire.screens.home.personalapp.search.list.adapter.searchForProfessionalItem
import com.privovik.squire.screens.home.personalapp.search.list.adapter.searchForProfessionalLoading
import com.privovik.squire.screens.home.personalapp.search.list.adapter.searchForProfessionalTroubleItem
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireListItem
import toothpick.config.Module

/**
 * Search for a professional by name: results, placeholders while searching, and a way back to
 * connecting through a link when nobody is found.
 */
class SearchForProfessionalFragment :
    FlowContainerFragment<SearchForProfessional.State, SearchForProfessional.Msg, SearchForProfessional.Deps>(
        R.layout.fragment_search_for_professional
    ) {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read must not race between threads.
     * requireScope() needs the Toothpick scope to exist by the time of that first read.
     */
    @JvmField
    val viewModelDelegate = lazy(LazyThreadSafetyMode.NONE) {
        // ViewModelProvider keyed to this fragment returns the same view model across
        // configuration changes. The factory only runs when none exists yet.
        ViewModelProvider(this, ViewModelFactory(requireScope(), this))[SearchForProfessionalViewModel::class.java]
    }

    override val viewModel: SearchForProfessionalViewModel by viewModelDelegate

    private val binding by viewBindingFragment(FragmentSearchForProfessionalBinding::bind)

    /**
     * The parent's modules are kept and the screen's module is added after them.
     */
    override val modules: Array<Module>
        get() = super.modules + SearchForProfessionalModule(this)

    /** A professional's details open over the list as this screen's children, so they report to its view model. */
    override fun createFlowNavigator(): Navigator = SquireAppNavigator(this, R.id.detailsContainer, false)

    /**
     * The parent's insets are applied first, then the default insets on the binding root.
     */
    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        applyDefaultInsets(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Item clicks send only the professionalId. The trouble row's click sends
            // OnConnectAgainClicked rather than repeating the search.
            professionalsList.setDelegates(
                searchForProfessionalItem { dispatchMessage(SearchForProfessional.Msg.OnProfessionalClicked(it.professionalId)) },
                searchForProfessionalLoading(),
                searchForProfessionalTroubleItem { dispatchMessage(SearchForProfessional.Msg.OnConnectAgainClicked()) },
            )
            searchInput.onFocusChangeListener = SearchForProfessionalFocusListener()
            // A null Editable becomes an empty string, so the query message never carries null.
            searchInput.doAfterTextChanged { dispatchMessage(SearchForProfessional.Msg.SearchInputUpdated(it?.toString().orEmpty())) }
            // Returning false leaves the editor action unconsumed, so the view's default handling
            // of the action still runs after the search request.
            searchInput.setOnEditorActionListener { _, _, _ ->
                dispatchMessage(SearchForProfessional.Msg.OnSearchRequested())
                false
            }
            backButton.setOnClickListener { dispatchMessage(SearchForProfessional.Msg.OnBackClicked()) }
            privoVikButton.setOnClickListener { dispatchMessage(SearchForProfessional.Msg.OnPrivoVikClicked()) }
        }
    }

    override fun SearchForProfessional.State.render() {
        val state = this
        val results = state.resultBarbers
        // The order of the branches matters. Example: loading with 3 old results and a non-blank
        // query falls to the last branch, so the 3 old rows stay visible. Loading with null or
        // empty results shows placeholders. A blank query with results hides them all.
        val items: List<SquireListItem> = when {
            state.isLoading && results.isNullOrEmpty() -> SearchForProfessionalMapper.loadingItems
            results == null || state.searchQuery.isBlank() -> emptyList()
            results.isEmpty() -> listOf(SearchForProfessionalMapper.troubleListItem)
            else -> results.map {
                // The id joins the professional and shop ids, so the same professional at two
                // shops, say 12 and shops 3 and 7, gives the distinct ids 12_3 and 12_7.
                SearchForProfessionalListItem(
                    id = "${it.professionalId}_${it.shopId}",
                    title = Text.PlainText(it.professionalName),
                    description = Text.PlainText(it.shopLocation),
                    avatarUrl = it.professionalPicture?.url,
                    avatarName = it.professionalInitials,
                    professional = it,
                    decorations = emptyList(),
                )
            }
        }
        binding.professionalsList.setItems(items)
    }

    companion object
}
