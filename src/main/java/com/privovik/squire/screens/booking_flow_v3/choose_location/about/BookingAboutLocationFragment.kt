/*
 * Shows one shop in an expanded bottom sheet: a two-column list with a map item and photo items, a
 * title, an optional address line and a choose button. The button sends OnChooseConfirmed to the
 * view model, and the map child fragment reports through the listener bound in
 * BookingAboutLocationModule. Each new state reaches renderAndLog2, which fills the views, keeps
 * lastState for PhotoSpanSizeLookup and dismisses the sheet when a hide event arrives.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.privovik.common.insets.applyWindowInsets
import com.privovik.common.lateVar
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingFragment
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentBookingAboutLocationBinding
import com.privovik.squire.screens.booking_flow_v3.choose_location.about.data.BookingAboutLocationArgs
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.ExpandedBottomSheetAppearance
import com.privovik.squireui.utils.setText
import toothpick.config.Module

/**
 * Bottom sheet that shows a shop location with its map and lets the user choose it.
 */
class BookingAboutLocationFragment :
    BottomSheetFragment<BookingAboutLocation.State, BookingAboutLocation.Msg, BookingAboutLocation.Deps>(
        R.layout.fragment_booking_about_location,
    ) {

    /**
     * BookingAboutLocationModule reads this when the module is built, so the arguments must be set
     * before modules are requested.
     */
    internal val aboutLocationArgs: BookingAboutLocationArgs by FragmentArgumentDelegate()

    /**
     * Created on first access without synchronization, so read it only from the main thread; the
     * same instance serves as viewModel and as the map's parent listener.
     */
    internal val aboutLocationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[BookingAboutLocationViewModel::class.java]
    }

    private val binding: FragmentBookingAboutLocationBinding by viewBindingFragment(FragmentBookingAboutLocationBinding::bind)

    // Lifecycle-bound, also read by the span size lookup of the list
    internal var lastState: BookingAboutLocation.State? by lateVar()

    override val modules: Array<Module>
        get() = arrayOf(BookingAboutLocationModule(this))

    override val viewModel: EffektViewModel<BookingAboutLocation.State, BookingAboutLocation.Msg, BookingAboutLocation.Deps>
        get() = aboutLocationViewModel

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)
        behavior.setAppearance(ExpandedBottomSheetAppearance())
        behavior.scrimInfo = ScrimInfo.createThemed(container.context)
    }

    override fun applyInsetsToViews() {
        binding.buttonsContainer.applyWindowInsets()
        binding.list.applyWindowInsets()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Removes the map child fragment before the view goes away; the tag it looks up matches the
     * default uniqueKey of BookingAboutLocationMapListItem.
     */
    override fun onDestroyView() {
        val mapFragment = childFragmentManager.findFragmentByTag("about_location_map")
        if (mapFragment != null) {
            childFragmentManager
                .beginTransaction()
                .remove(mapFragment)
                .commitAllowingStateLoss() // the child manager is already stopped here
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isDismissible = true

        with(binding) {
            toolbar.setOnClickListener { dismiss() }

            topLine.visibility = View.GONE

            chooseLocationButton.setOnClickListener {
                dispatchMessage(BookingAboutLocation.Msg.OnChooseConfirmed)
            }

            list.setDelegates(
                // Map item to be able to show the map
                bookingAboutLocationMapItemDelegate(childFragmentManager),
                // Photo items of the shop
                createPhotoListItemDelegate(),
            )
            this@BookingAboutLocationFragment.startPostponedTransitionOnLayout(list)

            // Each row has two spans, and PhotoSpanSizeLookup decides how many of them each
            // position takes.
            val layoutManager = GridLayoutManager(view.context, 2)
            layoutManager.spanSizeLookup = PhotoSpanSizeLookup(this@BookingAboutLocationFragment, this)
            list.layoutManager = layoutManager
        }
    }

    /**
     * Stores the state first, so the span lookup sees the same state the list items were built
     * from.
     */
    override fun renderAndLog2(state: BookingAboutLocation.State) {
        this.lastState = state

        with(binding) {
            val shopInfo = state.shopInfo

            title.setText(shopInfo?.name?.let { Text.PlainText(it) })

            val address = shopInfo?.addressTitle?.let { Text.PlainText(it) }

            description.setText(address)
            // Hides the address line when there is no addressTitle, so no empty row is left.
            description.visibility = if (address != null) View.VISIBLE else View.GONE

            // The button text uses addressTitle and falls back to name; when there is no shopInfo,
            // null is passed.
            val resText = shopInfo?.let {
                Text.ResText(R.string.about_location_action, listOf(it.addressTitle ?: it.name))
            }

            chooseLocationButton.setText(resText)

            // The true flag here matches the one PhotoSpanSizeLookup passes to photoSpan, which
            // keeps the items and the span sizes in step.
            list.setItems(buildListItems(true, shopInfo), null)
        }

        // The update sets this when the map reports a selection; dismiss runs only while
        // getContentIfNotHandled still returns content.
        if (state.onHiddenEvent?.getContentIfNotHandled() != null) {
            dismiss()
        }
    }

    companion object {
        /**
         * The bundle key is the same as the name of the aboutLocationArgs property, which is read
         * through FragmentArgumentDelegate.
         */
        fun newInstance(args: BookingAboutLocationArgs) = BookingAboutLocationFragment().apply {
            arguments = bundleOf("aboutLocationArgs" to args)
        }
    }
}
