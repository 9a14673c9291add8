/*
 * Shows the thank-you screen. newInstance puts BookingThankYouArgs into the arguments, and modules
 * binds them through BookingThankYouModule so that the view model's Deps can be built.
 * onViewCreated registers one delegate per row type, and each delegate turns a tap into a Msg
 * through dispatchMessage. render then rebuilds the title, the whole row list, the top-right
 * control and the optional enter fade from each State.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingFragment
import com.privovik.resources.Text
import com.privovik.resources.toPlainText
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.databinding.FragmentBookingThankYouBinding
import com.privovik.squire.screens.booking_flow_v3.thank_you.BookingThankYou.Msg
import com.privovik.squire.screens.booking_flow_v3.thank_you.BookingThankYou.State.TopRightAction
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.BookingThankYouWaitingListInfoListItem
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.bookingThankYouAddToCalendarDelegate
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.bookingThankYouBarberAndMainServiceDelegate
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.bookingThankYouConfirmationCodeDelegate
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.bookingThankYouPaymentMethodDelegate
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.bookingThankYouTaxesAndFeesDelegate
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.bookingThankYouVerifyPhoneListItemDelegate
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.bookingThankYouWaitingListInfoListItemDelegate
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.createAdapterDelegate
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.shopLocationListItemDelegate
import com.privovik.squire.screens.booking_flow_v3.thank_you.data.BookingThankYouArgs
import com.privovik.squire.screens.booking_flow_v3.thank_you.data.BookingThankYouMapper
import com.privovik.squire.utils.tooltip.createTooltip
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.allCapsTitleItemDelegate
import com.privovik.squireui.list.delegates.decoratedItemDelegate
import com.privovik.squireui.list.delegates.leftRightTextsItemDelegate
import com.privovik.squireui.list.delegates.textBlockDelegate
import com.skydoves.balloon.showAlignBottom
import toothpick.config.Module

/**
 * The booked order (or the waiting-list entry) as BookingThankYouMapper lists it: the barber and
 * services, date, discounts, the confirmation code (tap copies it), the tip (changed here when late
 * tipping applies), add to calendar, the totals with taxes and fees, the shop (tap opens directions)
 * and the payment; a new customer is asked to verify the phone. The top-right close shows progress
 * while a tip is being sent.
 */
class BookingThankYouFragment :
    EffektFragment<BookingThankYou.State, Msg, BookingThankYou.Deps>(R.layout.fragment_booking_thank_you) {

    /**
     * newInstance stores the args under the key "thankYouArgs", the same string as this property's
     * name.
     */
    private val thankYouArgs: BookingThankYouArgs by FragmentArgumentDelegate()

    private val binding by viewBindingFragment(FragmentBookingThankYouBinding::bind)

    override val viewModel: BookingThankYouViewModel by viewModel()

    /**
     * This is a getter, so each read builds a fresh module that adds the args binding on top of
     * the inherited modules.
     */
    override val modules: Array<Module> get() = super.modules + BookingThankYouModule(thankYouArgs)

    /**
     * System back sends the same message as the close button, so both exits are handled alike.
     */
    override val backPressAction: (() -> Unit)? = { dispatchMessage(Msg.OnBackClicked) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { dispatchMessage(Msg.OnBackClicked) }
        // With no item animator, replacing the list on each render plays no RecyclerView change
        // animations.
        binding.list.itemAnimator = null
        // The list can only show row types that have a delegate here, so a new row type from
        // BookingThankYouMapper needs its delegate added too.
        binding.list.setDelegates(
            bookingThankYouWaitingListInfoListItemDelegate(),
            bookingThankYouVerifyPhoneListItemDelegate { dispatchMessage(Msg.OnVerifyPhoneClicked) },
            bookingThankYouBarberAndMainServiceDelegate(),
            leftRightTextsItemDelegate(),
            bookingThankYouConfirmationCodeDelegate { code -> dispatchMessage(Msg.OnConfirmationCodeClicked(code)) },
            createAdapterDelegate({ tip, apptIndex -> dispatchMessage(Msg.OnTipSelected(tip, apptIndex)) }, {}),
            bookingThankYouAddToCalendarDelegate { dispatchMessage(Msg.OnItemClicked(BookingThankYou.Item.GoogleCalendar.name)) },
            decoratedItemDelegate(),
            bookingThankYouTaxesAndFeesDelegate { feesInfoIcon ->
                feesInfoIcon.showAlignBottom(createTooltip(feesInfoIcon.context, Text.ResText(R.string.taxes_and_fees_fee_info)))
                // The tooltip is shown directly on the tapped icon before the message goes out, so
                // it does not depend on any state change.
                dispatchMessage(Msg.OnFeesInfoClicked)
            },
            shopLocationListItemDelegate { dispatchMessage(Msg.OnItemClicked(BookingThankYou.Item.Address.name)) },
            allCapsTitleItemDelegate(),
            bookingThankYouPaymentMethodDelegate(),
            textBlockDelegate(null),
        )
    }

    /**
     * Builds the rows in a fixed order. First comes the waiting-list info (waiting-list orders
     * only), then the verify-phone row when the mapper returns one (listOfNotNull drops a null).
     * Next are the rows common to every order, where tips cannot be picked while isLoading is
     * true. Last come the booked-only rows, which are empty for other orders.
     */
    override fun BookingThankYou.State.render() {
        // A local copy gives the is and as? checks below one stable value to test.
        val order = order
        // A Booked order gets the thank-you title; any other order type, such as a waiting list,
        // gets the waiting-list title.
        binding.title.setText(if (order is BookingOrder.Booked) R.string.thank_you_title else R.string.thank_you_waiting_list_title)
        binding.list.setItems(
            listOfNotNull(
                (order as? BookingOrder.WaitingList)?.let { waitingListInfoItem(it) },
                BookingThankYouMapper.verifyPhoneItem(isNewCustomer, order.payingCustomer),
            ) + BookingThankYouMapper.buildOrderThankYouItems(
                order = order,
                paymentMethodSelected = paymentMethod,
                isTipsSelectionEnabled = !isLoading,
                isLateTippingEnabled = isFlexibleTippingEnabled,
            ) + (order as? BookingOrder.Booked)?.let { BookingThankYouMapper.buildBookedThankYouItems(it, paymentMethod) }.orEmpty()
        )
        // The two views are always set to opposite visibility, so exactly one of them shows at a
        // time.
        binding.closeButton.isVisible = topRightAction != TopRightAction.Loading
        binding.topRightProgress.isVisible = topRightAction == TopRightAction.Loading
        // getContentIfNotHandled yields the event only once, so later renders of the same state do
        // not restart the fade.
        runEnterAnimation?.getContentIfNotHandled()?.let {
            // The content jumps to transparent and then fades back in. When the fade ends,
            // EnterAnimationFinished is sent.
            binding.content.alpha = 0f
            binding.content.animate().alpha(1f).withEndAction { dispatchMessage(Msg.EnterAnimationFinished) }
        }
    }

    /** The waiting list's barber and the customer's place in line, above the order. */
    private fun waitingListInfoItem(order: BookingOrder.WaitingList) = BookingThankYouWaitingListInfoListItem(
        id = "WaitingListInfo",
        barberNameInfo = Text.ResText(
            R.string.thank_you_waiting_list_barber_info,
            listOf(order.waitingListApptItem.barber?.name?.fullName?.toPlainText() ?: Text.ResText(R.string.booking_cart_any_barber)),
        ),
        currentPositionInfo = Text.ResText(R.string.thank_you_waiting_list_position_info),
        currentPositionNumber = Text.PlainText(order.waitingListPosition.toString()),
        decorations = listOf(TopGap.GAP_2),
    )

    companion object {
        // The args travel in the fragment's arguments bundle, so they are available again when the
        // system recreates the fragment.
        fun newInstance(args: BookingThankYouArgs) = BookingThankYouFragment().apply {
            arguments = bundleOf("thankYouArgs" to args)
        }
    }
}
