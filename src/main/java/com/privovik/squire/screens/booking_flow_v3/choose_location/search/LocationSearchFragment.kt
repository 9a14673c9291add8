/*
 * Runs a location search screen: it focuses the search field and opens the keyboard, turns settled
 * text edits into search-request messages, and draws each received state through the mapper into a
 * suggestion list, a section label and an error text. Every user action, whether typing, picking a
 * suggestion or pressing back, reaches the view model only through dispatchMessage.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.search

import android.os.Bundle
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.hideKeyboard
import com.privovik.common.utils.showKeyboard
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentLocationSearchBinding
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.adapter.LocSearchItem
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.adapter.locationSearchRecentSearchDelegate as recentSearchDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.adapter.locationSearchTextAndIconSearchDelegate as textAndIconSearchDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.adapter.locationSearchTextSearchDelegate as textSearchDelegate
import com.privovik.squireui.utils.textChangesAsFlow as textChanges
import com.privovik.squirecutzconnect.R
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LocationSearchFragment :
    EffektFragment<LocationSearch.State, LocationSearch.Msg, LocationSearch.Deps>(
        layoutRes = R.layout.fragment_location_search
    ) {

    override val animation: FragmentAnimation = FragmentAnimation.Fading.DEFAULT
    override val transition: FragmentTransition = FragmentTransition.fade()

    /**
     * The getter builds a new lambda on each read; back press only dispatches Close and leaves the
     * outcome to the message handling.
     */
    override val backPressAction: (() -> Unit)?
        get() = {
            dispatchMessage(message = LocationSearch.Msg.Close)
        }

    /**
     * Must be injected before render first runs, or the lateinit access throws.
     */
    @Inject lateinit var locationSearchMapper: LocationSearchMapper

    private val binding by viewBindingFragment(FragmentLocationSearchBinding::bind)

    /**
     * Built on first access without locking, so that first read must happen on one thread; the
     * provider keyed on this fragment hands back the same instance on later reads.
     */
    override val viewModel: LocationSearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[LocationSearchViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Children are clipped to the outline of the root background.
        binding.root.clipToOutline = true

        // Focus the search field and open the keyboard once the view is about to be drawn
        binding.root.doOnPreDraw {
            // Runs just before the first draw, when the field is laid out and can take focus.
            binding.suggestionsSearch.requestFocus()
            showKeyboard(binding.root.context, binding.suggestionsSearch)
        }

        // Debounce sends a value only after 400 ms with no further change, so typing "ab" quickly
        // yields a single "ab" request; collection is tied to the view lifecycle and stops when
        // the view is destroyed.
        binding.suggestionsSearch.textChanges()
            .debounce(timeoutMillis = 400)
            // Ignore the first emitted value
            .drop(1)
            .onEach { dispatchMessage(LocationSearch.Msg.UpdateSearchRequest(it.toString())) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        val layoutManager = LinearLayoutManager(requireContext())
        with(binding) {
            suggestionsList.layoutManager = layoutManager
            // All three delegates route taps to selectResult.
            suggestionsList.setDelegates(
                recentSearchDelegate { selectResult(it) },
                textAndIconSearchDelegate { selectResult(it) },
                textSearchDelegate { selectResult(it) }
            )
        }
    }

    override fun LocationSearch.State.render() {
        val state = this
        val uiModel = locationSearchMapper.toUiModel(state)
        with(receiver = binding) {
            suggestionsList.setItems(uiModel.suggestions)
            // Each new state resets the list to its top.
            suggestionsList.scrollToPosition(0)

            resultType.text = uiModel.sectionText
            resultType.isVisible = uiModel.showSection

            // A null message hides the view and clears its text.
            errorView.isVisible = uiModel.errorMessage != null
            errorView.text = uiModel.errorMessage?.resolve(context = requireContext())
        }
    }

    private fun selectResult(item: LocSearchItem) {
        hideKeyboard(binding.root.context, binding.root)
        dispatchMessage(LocationSearch.Msg.SearchResultSelected(item.searchInfo))
    }

    companion object
}
