package com.privovik.squire.screens.booking_flow_v3.thank_you

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.databinding.FragmentBookingThankYouBinding
import com.privovik.squire.screens.booking_flow_v3.thank_you.BookingThankYou.Msg
import com.privovik.squire.screens.booking_flow_v3.thank_you.BookingThankYou.State.TopRightAction
import com.privovik.squire.screens.booking_flow_v3.thank_you.data.BookingThankYouArgs
import com.privovik.squirecutzconnect.R
import toothpick.config.Module
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The booked order (or the waiting-list entry): each appointment with its barber, services and
 * time, the confirmation code (tap copies it), the shop (tap opens directions), add to calendar,
 * the total, and the top-right close, which shows progress while a tip is being sent.
 */
class BookingThankYouFragment :
    EffektFragment<BookingThankYou.State, Msg, BookingThankYou.Deps>(R.layout.fragment_booking_thank_you) {

    private val thankYouArgs: BookingThankYouArgs by FragmentArgumentDelegate()

    private val binding by viewBindingFragment(FragmentBookingThankYouBinding::bind)

    override val viewModel: BookingThankYouViewModel by viewModel()

    override val modules: Array<Module> get() = super.modules + BookingThankYouModule(thankYouArgs)

    override val backPressAction: (() -> Unit)? = { dispatchMessage(Msg.OnBackClicked) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { dispatchMessage(Msg.OnBackClicked) }
        binding.address.setOnClickListener { dispatchMessage(Msg.OnItemClicked(BookingThankYou.Item.Address.name)) }
        binding.addToCalendar.setOnClickListener {
            dispatchMessage(Msg.OnItemClicked(BookingThankYou.Item.GoogleCalendar.name))
        }
    }

    override fun BookingThankYou.State.render() {
        val order = order
        val dateFormat = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
        binding.title.setText(if (order is BookingOrder.Booked) R.string.thank_you_title else R.string.thank_you_waiting_list_title)
        binding.summary.text = when (order) {
            is BookingOrder.Booked -> order.apptItems.joinToString("\n\n") { item ->
                val barber = item.barber?.name?.fullName ?: getString(R.string.booking_cart_any_barber)
                "$barber\n${item.services.joinToString { it.name }}\n${dateFormat.format(item.dateTime.toLocalDateTime())}"
            }
            is BookingOrder.WaitingList -> getString(
                R.string.thank_you_waiting_list_summary,
                DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(order.day),
                order.waitingListPosition
            )
        }
        val code = (order as? BookingOrder.Booked)?.apptItems?.firstOrNull()?.confirmationCode
        binding.confirmationCode.isVisible = code != null
        binding.confirmationCode.text = getString(R.string.thank_you_confirmation_code, code)
        binding.confirmationCode.setOnClickListener { code?.let { dispatchMessage(Msg.OnConfirmationCodeClicked(it)) } }
        binding.address.text = "${order.shop.name}\n${order.shop.address.formatted()}"
        binding.addToCalendar.isVisible = order is BookingOrder.Booked
        binding.total.text = getString(R.string.thank_you_total_value, order.costs.total.totalChargeAmount.format2())
        binding.closeButton.isVisible = topRightAction != TopRightAction.Loading
        binding.topRightProgress.isVisible = topRightAction == TopRightAction.Loading
        runEnterAnimation?.getContentIfNotHandled()?.let {
            binding.content.alpha = 0f
            binding.content.animate().alpha(1f).withEndAction { dispatchMessage(Msg.EnterAnimationFinished) }
        }
    }

    companion object {
        fun newInstance(args: BookingThankYouArgs) = BookingThankYouFragment().apply {
            arguments = bundleOf("thankYouArgs" to args)
        }
    }
}
