/*
 * Shows one search result's professional in detail: a two-column list with a profile card, an
 * experience, city and availability card, and up to four portfolio images, plus a close button and
 * a connect button. The fragment hands its args to a Toothpick module, gets its view model from
 * ViewModelFactory, and rebuilds the whole list in render() from each State. Clicks go to
 * SearchProfessionalDetailsClickListener, and back presses become an OnBackClicked message. The
 * enter transition is postponed until the list has laid out. While loading or without shop data,
 * the list shows the shared placeholders from SearchProfessionalDetailsMapper.
 */
package com.privovik.squire.screens.home.personalapp.search.details

import com.privovik.common.presentation.fragments.requireScope
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.privovik.common.insets.InsetsConfig
import com.privovik.common.insets.PersistentInsetType
import com.privovik.common.insets.TopInsetConfig
import com.privovik.common.insets.applyBottomMarginInsets
import com.privovik.common.insets.applyDefaultInsets
import com.privovik.common.insets.applyInsetsWithConfig
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingFragment
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentSearchProfessionalDetailsBinding
import com.privovik.squire.screens.home.personalapp.search.details.adapter.ProfessionalDetailsExperienceInfoListItem
import com.privovik.squire.screens.home.personalapp.search.details.adapter.ProfessionalDetailsInfoListItem
import com.privovik.squire.screens.home.personalapp.search.details.adapter.ProfessionalDetailsShowcaseListItem
import com.privovik.squire.screens.home.personalapp.search.details.adapter.ProfessionalDetailsShowcaseLoadingListItem
import com.privovik.squire.screens.home.personalapp.search.details.adapter.professionalDetailsExperienceInfoItem
import com.privovik.squire.screens.home.personalapp.search.details.adapter.professionalDetailsExperienceInfoLoadingItem
import com.privovik.squire.screens.home.personalapp.search.details.adapter.professionalDetailsInfoItem
import com.privovik.squire.screens.home.personalapp.search.details.adapter.professionalDetailsInfoLoadingItem
import com.privovik.squire.screens.home.personalapp.search.details.adapter.professionalDetailsShowcaseItem
import com.privovik.squire.screens.home.personalapp.search.details.adapter.professionalDetailsShowcaseLoadingItem
import com.privovik.squire.screens.home.personalapp.search.details.data.SearchProfessionalDetailsArgs
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.LeftGap
import com.privovik.squireui.list.decoration.gap.RightGap
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import java.time.LocalDate
import toothpick.config.Module

class SearchProfessionalDetailsFragment :
    EffektFragment<SearchProfessionalDetails.State, SearchProfessionalDetails.Msg, SearchProfessionalDetails.Deps>(R.layout.fragment_search_professional_details) {

    /**
     * Built on first access with no locking. The fragment's scope from requireScope() and the
     * fragment itself go to the factory, and ViewModelProvider returns the same instance for this
     * fragment while its store lives.
     */
    override val viewModel: SearchProfessionalDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(requireScope(), this))[SearchProfessionalDetailsViewModel::class.java]
    }

    override val transition = FragmentTransition.verticalSlide()
    override val animation = FragmentAnimation.Modal.DEFAULT
    /**
     * Back presses are not handled here: they become an OnBackClicked message, so whatever
     * processes dispatched messages decides the outcome.
     */
    override val backPressAction: (() -> Unit)? = { dispatchMessage(SearchProfessionalDetails.Msg.OnBackClicked()) }

    /**
     * Bound to the inflated layout, so it can only be used while the fragment's view exists.
     */
    private val binding by viewBindingFragment(FragmentSearchProfessionalDetailsBinding::bind)

    /**
     * Kept in the fragment's arguments so it survives recreation. newInstance must set it before
     * the modules getter runs, because SearchProfessionalDetailsModule reads it when it is
     * constructed.
     */
    internal var args: SearchProfessionalDetailsArgs by FragmentArgumentDelegate()


    /**
     * Builds a new module on every read, taking whatever args hold at that moment.
     */
    override val modules: Array<Module>
        get() = arrayOf(SearchProfessionalDetailsModule(this))

    /**
     * The close button gets a persistent top margin for the status bar. The list gets the default
     * insets, and the connect button gets a bottom margin so it stays clear of the navigation bar.
     */
    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        applyInsetsWithConfig(
            binding.closeView,
            InsetsConfig(TopInsetConfig(PersistentInsetType.Margin))
        )
        applyDefaultInsets(binding.rvBarberDetails)
        binding.connectButton.applyBottomMarginInsets()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Holds the enter transition until startPostponedTransitionOnLayout in onViewCreated
        // releases it. Without that call the transition would stay postponed.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startPostponedTransitionOnLayout(binding.rvBarberDetails)

        // Both buttons share one listener class. The second argument tells them apart: 0 is close
        // and 1 is connect.
        binding.closeView.setOnClickListener(SearchProfessionalDetailsClickListener(this, 0))
        binding.connectButton.setOnClickListener(SearchProfessionalDetailsClickListener(this, 1))
        binding.rvBarberDetails.apply {
            // No item animations, so swapping the placeholders for real content replaces the rows
            // without change animations.
            itemAnimator = null
            // Registers a real and a loading delegate for each of the three row kinds. Every item
            // type that render() or the mapper can produce needs a delegate here.
            setDelegates(
                professionalDetailsInfoItem(),
                professionalDetailsInfoLoadingItem(),
                professionalDetailsExperienceInfoItem(),
                professionalDetailsExperienceInfoLoadingItem(),
                professionalDetailsShowcaseItem(),
                professionalDetailsShowcaseLoadingItem(),
            )
            // A span count of 2 lets showcase images sit side by side. For example, four portfolio
            // images fill two rows of two below the full-width info cards.
            layoutManager = GridLayoutManager(this@SearchProfessionalDetailsFragment.context, 2).also {
                // Showcase items take one column, all other items span the full row
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Looks up the item by adapter position, so it always reflects the list
                        // most recently passed to setItems.
                        val it = binding.rvBarberDetails.adapter.items[position]
                        return if (it is ProfessionalDetailsShowcaseListItem || it is ProfessionalDetailsShowcaseLoadingListItem) 1
                        else 2
                    }
                }
            }
        }
    }

    /**
     * Each render builds the whole item list from the state; the list is not updated piece by
     * piece.
     */
    override fun SearchProfessionalDetails.State.render() {
        val viewState = this
        val data = viewState.shop
        // Depends only on shop data, so the button can be visible while isLoading is still true
        // and the list shows placeholders.
        binding.connectButton.isVisible = data != null
        binding.rvBarberDetails.setItems(
            if (!viewState.isLoading && data != null) {
                // The barber supplies the profile fields, and the shop supplies the address, the
                // city and the zone used for every date below.
                val barber = data.barber
                val p = barber.name
                val shop = data.shop
                mutableListOf<SquireListItem>().apply {
                    // The id is keyed by barber id. When bio is null, the shop's formatted address
                    // is shown in its place.
                    add(
                        ProfessionalDetailsInfoListItem(
                            "ProfessionalDetailsInfoListItem_${barber.id}",
                            Text.PlainText(p.fullName),
                            Text.PlainText(barber.bio ?: shop.address.formatted()),
                            p.initials,
                            barber.photo?.url
                        )
                    )
                    add(
                        ProfessionalDetailsExperienceInfoListItem(
                            "ProfessionalDetailsExperienceInfoListItem_${barber.id}",
                            Text.ResText(R.string.barber_search_details_experience),
                            data.barberSinceYear?.let {
                                // Gives the difference in calendar years, using the current year
                                // in the shop's zone. A start year six years back gives 6 and the
                                // in-years string. The current year gives 0 and the "new" string.
                                // A null start year shows "-".
                                val years = LocalDate.now(shop.zoneId).year - it
                                if (years == 0) Text.ResText(R.string.barber_search_details_experience_new)
                                else Text.ResText(R.string.barber_search_details_experience_in_years, listOf(years))
                            } ?: Text.PlainText("-"),
                            Text.ResText(R.string.barber_search_details_city),
                            Text.PlainText(shop.address.city.uppercase()),
                            Text.ResText(R.string.barber_search_details_availability),
                            barber.nextAvailableTime?.let { time ->
                                val today = LocalDate.now(shop.zoneId)
                                // Compares calendar dates only. A match with today in the shop
                                // zone shows "today", and today plus one day shows "tomorrow". Any
                                // other date, earlier ones included, is formatted through
                                // TemporalText with the time itself.
                                val date = time.toLocalDate()
                                if (today == date) {
                                    Text.ResText(R.string.barber_search_details_availability_today)
                                } else if (today.plusDays(1) == date) {
                                    Text.ResText(R.string.barber_search_details_availability_tomorrow)
                                } else {
                                    Text.TemporalText(
                                        time,
                                        R.string.barber_search_details_availability_other
                                    )
                                }
                            } ?: Text.PlainText("-")
                        )
                    )
                    // A null list adds no showcase rows. Otherwise at most the first four URLs are
                    // used.
                    if (data.portfolioImageUrls != null) {
                        addAll(
                            data.portfolioImageUrls
                                .take(4)
                                .mapIndexed { index, item ->
                                    val isLeft = index % 2 == 0
                                    // Even indexes form the left column, with a wide outer-left
                                    // gap and a narrow inner-right gap; odd indexes get the mirror
                                    // image. Indexes 0 and 2 are left, 1 and 3 right. Ids use the
                                    // index, not the URL.
                                    ProfessionalDetailsShowcaseListItem(
                                        "ProfessionalDetailsShowcaseListItem_${index}",
                                        item,
                                        listOf(
                                            if (isLeft) LeftGap.GAP_2_5 else LeftGap.GAP_0_5,
                                            if (isLeft) RightGap.GAP_0_5 else RightGap.GAP_2_5,
                                            BottomGap.GAP_1
                                        )
                                    )
                                }
                        )
                    }
                }
            } else {
                // Reuses the mapper's single prebuilt placeholder list. Its showcase rows use the
                // same gaps as the real images.
                SearchProfessionalDetailsMapper.loadingItems
            }, null
        )
    }

    companion object {
        /**
         * Sets args on the new instance before it is attached, so the module and view model can
         * read them.
         */
        fun newInstance(args: SearchProfessionalDetailsArgs) = SearchProfessionalDetailsFragment().apply { this.args = args }
    }
}
