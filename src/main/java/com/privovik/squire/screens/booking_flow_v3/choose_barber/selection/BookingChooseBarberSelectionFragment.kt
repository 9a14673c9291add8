/*
 * Shows a two-column grid of barbers to choose for a booking, turning view-model state into list
 * items and clicks into messages. Arguments passed through newInstance are bound into the
 * injection scope by BookingChooseBarberSelectionModule. The view model is resolved on first
 * access to viewModel. onViewCreated sets up the layout manager, item delegates and spacing, and
 * render rebuilds the items and turns scrolling on or off. The enter transition is postponed in
 * onCreateView and starts once the list has been laid out.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.lazyDelegate
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.getBindingContext
import com.privovik.common.utils.viewBindingProperty
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentBookingChooseBarberBinding
import com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.data.BookingChooseBarberSelectionArgs
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.layoutmanager.SquireGridLayoutManager
import com.privovik.squireui.list.startPostponedTransitionOnLayout
import com.privovik.squireui.utils.dpToPx
import com.privovik.squireui.widgets.GridSpaceItemDecoration
import java.time.LocalDate
import toothpick.config.Module

internal class BookingChooseBarberSelectionFragment : EffektFragment<
        BookingChooseBarberSelection.State,
        BookingChooseBarberSelection.Msg,
        BookingChooseBarberSelection.Deps>(R.layout.fragment_booking_choose_barber) {

    /**
     * Not synchronized, so it must be read from the main thread. viewModel delegates here, so the
     * provider lookup runs once per fragment instance, and the provider returns the instance it
     * keeps for this owner.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[BookingChooseBarberSelectionViewModel::class.java]
    }

    /**
     * newInstance stores the args under a key equal to this property's name.
     */
    internal val chooseBarberSelectionArg: BookingChooseBarberSelectionArgs by FragmentArgumentDelegate()

    /**
     * Binds to the already inflated view through requireView, so it is only usable while the
     * fragment has a view.
     */
    private val contentBinding by viewBindingProperty { fragment: BookingChooseBarberSelectionFragment ->
        FragmentBookingChooseBarberBinding.bind(fragment.requireView())
    }

    /**
     * Back presses are sent to the view model as a message and are not handled directly here.
     */
    private val backButtonCallback = { dispatchMessage(BookingChooseBarberSelection.Msg.OnBackClicked()) }

    override val backPressAction: (() -> Unit) = backButtonCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Holds the enter transition until startPostponedTransitionOnLayout in onViewCreated sees
        // the list laid out, so the animation does not run over an empty grid.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * render reaches this through safe calls, so the scrolling toggle is skipped when it yields
     * null.
     */
    private val gridLayoutManager by lazyDelegate {
        SquireGridLayoutManager(
            context = contentBinding.getBindingContext(),
            spanCount = 2
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startPostponedTransitionOnLayout(contentBinding.listBarbers)

        contentBinding.listBarbers.layoutManager = gridLayoutManager

        // Registers placeholder and real delegates for both the "any barber" tile and barber
        // cells. Cell clicks pass the barber id on as messages.
        contentBinding.listBarbers.setDelegates(
            bookingChooseBarberAnyLoading(),
            bookingChooseBarberCellLoading(),
            bookingChooseBarberAny { dispatchMessage(BookingChooseBarberSelection.Msg.OnBarberAnyClicked()) },
            bookingChooseBarberCell(
                onClick = { barberId -> dispatchMessage(BookingChooseBarberSelection.Msg.OnBarberItemClicked(barberId)) },
                onInstagramInfoClicked = { dispatchMessage(BookingChooseBarberSelection.Msg.OnBarberInstagramInfoClicked(it)) },
            )
        )

        // 8 dp is converted to pixels for the current density and applied as the gap between grid
        // items.
        val itemHorizontalSpace = contentBinding.listBarbers.resources.dpToPx(8)
        contentBinding.listBarbers.addItemDecoration(
            GridSpaceItemDecoration(space = itemHorizontalSpace)
        )
    }

    /**
     * Supplies the module that binds this fragment's args into its scope.
     */
    override val modules get() = emptyArray<Module>() + BookingChooseBarberSelectionModule(this)

    override val viewModel get() = viewModelLazy.value

    override val bottomInsetViews get() = listOf(contentBinding.listBarbers)

    /**
     * BLOCKING loading shows only placeholders. Otherwise items come from state.barbers, and a
     * null barber list renders as an empty grid.
     */
    override fun BookingChooseBarberSelection.State.render() { val state = this
        contentBinding.listBarbers.setItems(
            items = when {
                // For example, with anyBarber true the list is one "any" placeholder plus 7 cell
                // placeholders, 8 items in all. With anyBarber false it is 8 cell placeholders.
                state.loading == BookingChooseBarberSelection.State.Loading.BLOCKING -> {
                    // Placeholder items: one leading item followed by seven barber cells
                    listOf(
                        if (state.anyBarber) BookingChooseBarberAnyLoadingListItem()
                        else BookingChooseBarberCellLoadingListItem()
                    ) + List(7) { BookingChooseBarberCellLoadingListItem() }
                }
                else -> {
                    state.barbers?.let { barbers ->
                        val selectionState = state.selection

                        buildList {
                            // "Any barber" is offered only when at least one barber is not locked
                            if (state.anyBarber && barbers.any { !it.requirePasscode }) {
                                // Marked selected only when the selection is AnyBarber.
                                add(
                                    BookingChooseBarberAnyListItem(
                                        selected = selectionState is BookingChooseBarberSelection.State.SelectionState.AnyBarber,
                                    )
                                )
                            }
                            // Cells keep the order of state.barbers and follow the optional "any"
                            // tile.
                            barbers.map { barber ->
                                BookingChooseBarberCellListItem(
                                    id = barber.id,
                                    barberName = Text.PlainText(barber.name.fullName),
                                    description = barber.name.initials,
                                    imageUrl = barber.photo?.url,
                                    availability = barber.nextAvailableTime.let { availableTime ->
                                        val today = LocalDate.now(state.shop.zoneId)
                                        // No next available time shows the "never" text.
                                        if (availableTime == null) {
                                            Text.ResText(R.string.available_never)
                                        } else {
                                            // Today is taken in the shop's zone, but the available
                                            // time is converted with toLocalDate without zone
                                            // conversion. If today is the 10th, a time on the 11th
                                            // shows "tomorrow" and one on the 14th uses the
                                            // other-date format.
                                            Text.ResText(
                                                R.string.available_format,
                                                listOf(
                                                    when (availableTime.toLocalDate()) {
                                                        today -> Text.ResText(R.string.today)
                                                        today.plusDays(1) -> Text.ResText(R.string.tomorrow)
                                                        else -> Text.TemporalText(
                                                            temporal = availableTime,
                                                            formatId = R.string.available_other_date_format,
                                                        )
                                                    }
                                                )
                                            )
                                        }
                                    },
                                    hasInstagramUrl = barber.instagramPhotos.isNotEmpty(),
                                    locked = if (barber.requirePasscode && !barber.id.let { it in state.unlockedBarberIds }) {
                                        // A lock icon appears only for passcode barbers whose id
                                        // is not in unlockedBarberIds. Once a barber is unlocked,
                                        // the icon goes but the cell stays.
                                        Image.ResImage(R.drawable.ic_barber_locked)
                                    } else null,
                                    selected = selectionState is BookingChooseBarberSelection.State.SelectionState.BarberItem &&
                                            selectionState.id == barber.id,
                                )
                            }.forEach(::add)
                        }
                    }.orEmpty()
                }
            }
        )
        // Scrolling is off only while BLOCKING placeholders are shown, and both other states turn
        // it back on.
        when (state.loading) {
            BookingChooseBarberSelection.State.Loading.NONE -> {
                gridLayoutManager?.scrollingEnabled = true
            }
            BookingChooseBarberSelection.State.Loading.NON_BLOCKING -> {
                gridLayoutManager?.scrollingEnabled = true
            }
            BookingChooseBarberSelection.State.Loading.BLOCKING -> {
                gridLayoutManager?.scrollingEnabled = false
            }
        }
    }

    companion object {
        /**
         * The key must match the name of chooseBarberSelectionArg so the argument can be read
         * back.
         */
        fun newInstance(args: BookingChooseBarberSelectionArgs) = BookingChooseBarberSelectionFragment().apply {
            arguments = bundleOf("chooseBarberSelectionArg" to args)
        }
    }
}
