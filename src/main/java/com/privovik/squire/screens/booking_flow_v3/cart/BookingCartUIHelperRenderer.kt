/*
 * Fills the booking cart bottom sheet from a State: which action buttons show, the payment button
 * label, the shop and barber, the service rows, the time row, the total and the tips. bindState
 * sets every view from the state it gets, and the service rows reuse their existing child rows
 * when the count matches. lastState and onSheetHidden are read from outside, by the action classes
 * and by the listener that the constructor registers on the sheet behavior. That listener runs
 * onSheetHidden once, when the sheet reports it is no longer moving.
 */
package com.privovik.squire.screens.booking_flow_v3.cart

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.logic.addOnAppearanceChangedListener
import com.privovik.common.utils.getOrdinalSuffix
import com.privovik.common.utils.toTimeText
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentBookingCartV1Binding
import com.privovik.squire.databinding.ItemBookingCartRowTitleValueBinding
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.data.features.booking.ReservationMode
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.cart.v2.BookingCartV2Mapper
import com.privovik.squire.utils.costText
import com.privovik.squire.utils.servicesCostText
import com.privovik.squire.utils.servicesDurationText
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.utils.setText

/**
 * behavior is only used in init and is not stored; renderRow receives text that bindRow has
 * already resolved with context.
 */
internal class BookingCartUIHelperRenderer constructor(
    private val context: Context,
    behavior: SquireBottomSheetBehavior<FrameLayout>,
    private val binding: FragmentBookingCartV1Binding,
    private val renderTips: (orderSelection: BookingOrderSelection?) -> Unit,
    private val renderRow: (binding: ItemBookingCartRowTitleValueBinding, title: CharSequence?, value: CharSequence?) -> Unit,
) {

    /**
     * Nothing in this class assigns it; PostponedRenderAction and RenderLastStateAction read it
     * and do nothing while it is null.
     */
    internal var lastState: State? = null
    /**
     * One-shot: the init listener clears it right after invoking it, so it must be set again for
     * every later run.
     */
    internal var onSheetHidden: (() -> Unit)? = null

    data class State(
        val bookingInfo: BookingInfo,
        val primaryAction: BookingCart.State.PrimaryAction,
        val secondaryAction: BookingCart.State.SecondaryAction,
        val cartIsMinimized: Boolean,
        val cartInfoIsVisible: Boolean,
        val servicesUiModel: ServicesUiModel,
        val isBookNoPayFeatureEnabled: Boolean,
    ) {
        /**
         * Read once when the State is built, so it always matches bookingInfo.
         */
        val orderSelection: BookingOrderSelection = bookingInfo.orderSelection

        companion object

        data class ServicesUiModel(
            val mainService: Service?,
            val otherServices: List<Service>,
            val subTotalPriceText: Text?,
            val mainServicePriceText: Text?
        ) {
            /**
             * Compared with ==, so two null texts count as equal and give false, which hides the
             * main service price.
             */
            val hasPriceDifference = subTotalPriceText != mainServicePriceText
        }
    }

    companion object {
        @JvmStatic
        fun bindState(renderer: BookingCartUIHelperRenderer, state: State) = with(renderer) {
            // Both time buttons share one condition; a primaryAction has a single value, so at
            // most one button group is shown.
            binding.buttonChooseTime.isVisible =
                state.primaryAction == BookingCart.State.PrimaryAction.TimeAdjustment
            binding.buttonNextAvailableTime.isVisible =
                state.primaryAction == BookingCart.State.PrimaryAction.TimeAdjustment

            binding.buttonImDone.isVisible =
                state.primaryAction == BookingCart.State.PrimaryAction.Confirmation
            binding.buttonToPayment.isVisible =
                state.primaryAction == BookingCart.State.PrimaryAction.Payment

            val orderSelection = state.orderSelection
            val timeSelection = orderSelection.currentAppt

            binding.buttonToPayment.setText(
                when {
                    // The waiting list is checked first, so it wins even when the no-payment
                    // branch would also match.
                    timeSelection?.timeInfo is BookingOrderSelection.SelectedTimeInfo.WaitingList -> R.string.booking_cart_continue_to_waiting_list
                    // The no-payment label needs both the feature flag and the
                    // ReservationWithoutPaymentInfo mode; otherwise it falls through to the
                    // payment label.
                    state.isBookNoPayFeatureEnabled && orderSelection.reservationMode() == ReservationMode.ReservationWithoutPaymentInfo -> R.string.booking_cart_continue_no_payment
                    else -> R.string.booking_cart_continue_to_payment
                }
            )

            // The footer text shows only for a waiting-list selection, the same case that sets the
            // waiting-list label above.
            binding.motionLayoutFooterText.isVisible =
                timeSelection?.timeInfo is BookingOrderSelection.SelectedTimeInfo.WaitingList

            // With no shop, null is passed and the shop name gets no text.
            binding.shopName.setText(orderSelection.shop?.let { Text.PlainText(it.name) })

            val selectedBarberInfo = timeSelection?.barberInfo

            binding.barberName.setText(
                when (selectedBarberInfo) {
                    is SelectedBarberInfo.AnyBarber -> Text.ResText(R.string.booking_cart_any_barber)
                    is SelectedBarberInfo.WithBarber -> Text.PlainText(selectedBarberInfo.barber.name.displayName)
                    null -> null
                }
            )

            val anyBarberAvatarView = binding.avatarForAnyBarber
            val barberAvatarView = binding.avatarForBarber
            // At most one avatar is visible: none without a barber selection, the generic one for
            // any barber, the loaded one for a chosen barber.
            when (selectedBarberInfo) {
                null -> {
                    anyBarberAvatarView.isVisible = false
                    barberAvatarView.isVisible = false
                }
                is SelectedBarberInfo.AnyBarber -> {
                    barberAvatarView.isVisible = false
                    anyBarberAvatarView.isVisible = true
                }
                is SelectedBarberInfo.WithBarber -> {
                    anyBarberAvatarView.isVisible = false
                    barberAvatarView.isVisible = true
                    // The photo url may be null, and the display name is passed along with it.
                    barberAvatarView.setState(SquireAvatarView.State.Load(
                        selectedBarberInfo.barber.name.displayName,
                        selectedBarberInfo.barber.photo?.url
                    ))
                }
            }

            binding.servicesCost.setText(state.servicesUiModel.subTotalPriceText)
            binding.mainServiceContainer.run {
                bindRow(
                    this,
                    BookingCartV2Mapper.serviceLabel(state.servicesUiModel.mainService, false),
                    state.servicesUiModel.mainServicePriceText
                )
                // Example: one main service whose price equals the subtotal makes
                // hasPriceDifference false, so the row shows only its label.
                value.isVisible = state.servicesUiModel.hasPriceDifference
            }
            binding.otherServicesCollapsedContainer.run {
                // From three extra services on, a single summary row is shown
                val otherRows = state.servicesUiModel.otherServices
                    .takeIf { it.size >= 3 }
                    ?.let {
                        // Example: four other services give one row with the count 4 and their
                        // combined cost; two services fall through to two separate rows.
                        listOf(
                            Text.ResText(R.string.booking_cart_other_services_more, listOf(it.size)) to
                                it.servicesCostText(0L)
                        )
                    }
                    ?: state.servicesUiModel.otherServices.map {
                        BookingCartV2Mapper.serviceLabel(it, true) to it.costText()
                    }
                renderServiceRows(this, otherRows)
            }
            // The expanded container always gets one row per other service, however many there
            // are.
            binding.otherServicesExpandedContainer.run {
                val otherRows = state.servicesUiModel.otherServices
                    .map { BookingCartV2Mapper.serviceLabel(it, true) to it.costText() }
                renderServiceRows(this, otherRows)
            }

            val timeText =
                when (val selectedTimeInfo = timeSelection?.timeInfo) {
                    is BookingOrderSelection.SelectedTimeInfo.TimeSlot ->
                        selectedTimeInfo.zonedDateTime.let {
                            // A time slot is shown through the date_time_at resource, with the
                            // day's ordinal suffix and the formatted time as its arguments.
                            Text.TemporalText(
                                it,
                                R.string.date_time_at,
                                listOf(
                                    Text.PlainText(getOrdinalSuffix(it.dayOfMonth)),
                                    it.toTimeText(8)
                                )
                            )
                        }
                    is BookingOrderSelection.SelectedTimeInfo.WaitingList -> {
                        // A waiting list without a date gives a null title for the time row.
                        selectedTimeInfo.date?.let {
                            Text.TemporalText(
                                it,
                                R.string.booking_cart_waiting_list_date
                            )
                        }
                    }
                    null -> null
                }

            binding.timeContainer.run {
                // The row's value is the duration of the current appointment's services, or null
                // when there is no current appointment.
                bindRow(
                    this,
                    timeText,
                    timeSelection?.services?.run {
                        servicesDurationText()
                    }
                )
            }

            // The total comes from the whole bookingInfo, not from the service texts above.
            binding.totalPrice.setText(BookingCartV2Mapper.buildCartTotal(state.bookingInfo))

            // renderTips is called on every bind, and with null when tips are off, so the caller
            // can clear tips shown before.
            if (orderSelection.tipsEnabled) {
                renderTips(state.bookingInfo.orderSelection)
            } else {
                renderTips(null)
            }
        }

        /**
         * True only if the current appointment has at least one service, no time yet, and the cart
         * info is visible. Example: services chosen, timeInfo null, cartInfoIsVisible true gives
         * true. No current appointment gives false.
         */
        @JvmStatic
        fun hasPendingSelection(state: State): Boolean =
            !state.orderSelection.currentAppt?.services.isNullOrEmpty() && state.orderSelection.currentAppt?.timeInfo == null
                    && state.cartInfoIsVisible
    }

    init {
        // Runs the postponed action once the sheet reports false
        behavior.addOnAppearanceChangedListener { _, stillMoving ->
            if (!stillMoving) {
                // Invoked before it is cleared, so a callback that sets onSheetHidden again has
                // its new value wiped at once.
                onSheetHidden?.invoke()
                onSheetHidden = null
            }
        }
    }

    /**
     * Resolves both texts with the renderer's context; null texts stay null.
     */
    private fun bindRow(
        binding: ItemBookingCartRowTitleValueBinding,
        title: Text?,
        value: Text?
    ) {
        renderRow(
            binding,
            title?.resolve(context),
            value?.resolve(context)
        )
    }

    private fun renderServiceRows(
        parent: LinearLayout,
        items: List<Pair<Text?, Text?>>
    ) {
        // Rows are reused only when the child count matches exactly; an empty list with no
        // children binds nothing. On any mismatch, all rows are rebuilt.
        val listBinding =
            if (parent.childCount == items.size)
                parent.children.map(ItemBookingCartRowTitleValueBinding::bind).toList()
            else {
                parent.removeAllViews()
                val layoutInflater = LayoutInflater.from(context)
                items
                    .map {
                        val itemBinding = ItemBookingCartRowTitleValueBinding.bind(
                            layoutInflater.inflate(
                                R.layout.item_booking_cart_row_title_value,
                                parent,
                                false
                            )
                        )

                        // Only newly inflated rows get this top padding; reused rows keep the
                        // padding they already have.
                        val spacingSmall = itemBinding.root.resources
                            .getDimensionPixelSize(R.dimen.grid_0_5)
                        itemBinding.root.setPadding(
                            itemBinding.root.paddingLeft,
                            spacingSmall,
                            itemBinding.root.paddingRight,
                            itemBinding.root.paddingBottom
                        )
                        // Inflated with attachToRoot false, so each row is added here in list
                        // order.
                        parent.addView(itemBinding.root)
                        itemBinding
                    }
            }
        // listBinding has exactly items.size entries in both branches, so every index is in range.
        items.forEachIndexed { index, (title, value) ->
            bindRow(listBinding[index], title, value)
        }
    }
}
