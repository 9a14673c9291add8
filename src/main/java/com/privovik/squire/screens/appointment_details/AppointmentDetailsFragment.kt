/*
 * Shows one booking order's details on a modal screen and sends the user's taps back as messages.
 * onViewCreated wires each button to dispatch a Msg. renderAndLog2 turns each State into a UiModel
 * in two phases: first it maps the booking order into plain display values, then it pushes those
 * values onto the bound views. The view model is created lazily from this fragment's scope.
 * Appointment arguments are assigned through newInstance, and renderShopMap loads the shop's
 * static map into the header with Glide.
 */
package com.privovik.squire.screens.appointment_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.privovik.common.Money
import com.privovik.common.insets.applyDefaultInsets
import androidx.lifecycle.ViewModelProvider
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.privovik.squire.screens.appointment_details.formatMoney
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.time.ShopDateTime
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.MoneyUtils
import com.privovik.common.utils.getOrdinalSuffix
import com.privovik.common.utils.setDimmed
import com.privovik.common.utils.toCompactTimeText
import com.privovik.common.utils.viewBindingProperty as viewBinding
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentAppointmentDetailsBinding
import com.privovik.squire.databinding.ItemAppointmentDetailsInternalApptBinding
import com.privovik.squire.screens.appointment_details.data.AppointmentDetailsArgs
import com.privovik.squire.screens.appointment_details.data.ShopStaticMapFailedLoadingException
import com.privovik.squire.utils.toPaymentSource
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.glide.SimpleGlideRequestListener
import com.privovik.squireui.rows.RowInput
import com.privovik.squireui.rows.RowPayment
import timber.log.Timber
import toothpick.config.Module
import java.time.ZonedDateTime

class AppointmentDetailsFragment :
    FlowContainerFragment<AppointmentDetails.State, AppointmentDetails.Msg, AppointmentDetails.Deps>(
        layoutRes = R.layout.fragment_appointment_details
    ) {

    companion object {
        /**
         * Creates the fragment and stores the arguments through the delegated property in the same
         * expression, so the instance is handed out with its args already set.
         */
        fun newInstance(args: AppointmentDetailsArgs) = AppointmentDetailsFragment().apply { appointmentDetailsArgs = args }
    }

    override val animation: FragmentAnimation = FragmentAnimation.Modal.DEFAULT
    override val transition: FragmentTransition = FragmentTransition.verticalSlide()

    /**
     * The binding is built from requireView(), so it can only be read while the fragment has a
     * view; requireView() throws before the view is created or after it is destroyed.
     */
    private val binding: FragmentAppointmentDetailsBinding by viewBinding { fragment: Fragment ->
        FragmentAppointmentDetailsBinding.bind(fragment.requireView())
    }

    internal var appointmentDetailsArgs: AppointmentDetailsArgs by FragmentArgumentDelegate()

    /**
     * The system back press and the close button both end up sending the same Back message, so
     * both follow a single navigation path in the view model.
     */
    private val backButtonCallback: () -> Unit = {
        dispatch(AppointmentDetails.Msg.ViewClickedMsg.Back)
    }

    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        applyDefaultInsets(binding.root)
    }

    override val backPressAction: (() -> Unit) = backButtonCallback

    /**
     * Every user action in this screen goes through this wrapper, which only forwards the message
     * and keeps no state of its own.
     */
    private fun dispatch(msg: AppointmentDetails.Msg) = dispatchMessage(msg)

    /**
     * The listeners only send messages and change no views themselves; visibility and content are
     * set later by renderAndLog2 from the resulting State.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            closeButton.setOnClickListener { dispatch(AppointmentDetails.Msg.ViewClickedMsg.Back) }
            shopDirections.setOnClickListener { dispatch(AppointmentDetails.Msg.ViewClickedMsg.GetShopDirections) }
            taxes.setOnClickListener { dispatch(AppointmentDetails.Msg.ViewClickedMsg.ToggleTaxes) }
            promoCode.setOnClickListener { dispatch(AppointmentDetails.Msg.ViewClickedMsg.PromoRemoveCode) }
            addPromoCode.setOnClickListener { dispatch(AppointmentDetails.Msg.ViewClickedMsg.PromoAddCode) }
            reschedule.setOnClickListener { dispatch(AppointmentDetails.Msg.ViewClickedMsg.Reschedule) }
            cancel.setOnClickListener { dispatch(AppointmentDetails.Msg.ViewClickedMsg.Cancel) }
            rebook.setOnClickListener { dispatch(AppointmentDetails.Msg.ViewClickedMsg.Rebook) }
        }
    }

    /**
     * The getter runs on each access, so each read builds a new AppointmentDetailsModule appended
     * to the parent's modules.
     */
    override val modules: Array<Module> get() = super.modules + AppointmentDetailsModule(this)

    /**
     * The lazy block does no locking, so its first access must not race across threads.
     * ViewModelProvider keeps one AppointmentDetailsViewModel per fragment owner and only calls
     * the factory when none exists yet.
     */
    override val viewModel: AppointmentDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[AppointmentDetailsViewModel::class.java]
    }

    /**
     * A null bookingOrder means nothing has loaded yet and yields the first-loading model.
     * Otherwise every section of MainContent is derived from the order and a few UI flags held in
     * State.
     */
    override fun renderAndLog2(state: AppointmentDetails.State) = with(binding) {
        val bookingOrder = state.bookingOrder
        val uiModel: UiModel = if (bookingOrder == null) {
            UiModel.MainContentFirstLoading
        } else {
            UiModel.MainContent(
                isLoading = state.isLoading,
                headerInfo = bookingOrder.run {
                    val isCanceled = isCanceled
                    val hasMultipleAppts = hasMultipleAppts()
                    // The "order" wording is used when the booking has several appointments, and
                    // the "appointment" wording when it has one.
                    val canceledStatusTextRes = if (hasMultipleAppts) R.string.order_cancelled else R.string.appointment_cancelled
                    // A missing phone stays null, so listOfNotNull below drops it and the address
                    // is shown alone without a trailing newline.
                    val shopPhone = shop.phone?.let { PhoneNumberUtil.getInstance().format(it, PhoneNumberUtil.PhoneNumberFormat.NATIONAL) }
                    // The address is shown only for orders that are not canceled; canceled orders
                    // show the canceled status text in its place.
                    UiModel.MainContent.HeaderInfo(
                        staticMapUrl = shop.staticMapUrl,
                        shopId = shop.id,
                        shopName = Text.PlainText(shop.name),
                        showCanceledStatus = isCanceled,
                        canceledStatusText = Text.ResText(textRes = canceledStatusTextRes),
                        showAddress = isCanceled.not(),
                        shopAddressAndPhone = listOfNotNull(shop.address.formatted(), shopPhone).joinToString("\n").let { Text.PlainText(it) },
                        orderDetailsLabel = if (hasMultipleAppts) {
                            Text.ResText(textRes = R.string.order_info)
                        } else {
                            Text.ResText(textRes = R.string.appointment_info)
                        }
                    )
                },
                internalApptsInfo = bookingOrder.apptItems.map { appt ->
                    UiModel.MainContent.InternalApptInfo(
                        apptId = appt.id,
                        barberName = appt.barber?.name?.displayName.orEmpty(),
                        serviceNames = appt.services.joinToString(", ") { it.name },
                        serviceTimeText = with(appt.dateTime) {
                            // The date_time_at format gets two arguments: the ordinal suffix text
                            // for the day of the month and the compact time text. The temporal
                            // value itself is the appointment's date and time.
                            Text.TemporalText(
                                temporal = this,
                                formatId = R.string.date_time_at,
                                args = listOf(
                                    Text.PlainText(getOrdinalSuffix(dayOfMonth)),
                                    toCompactTimeText()
                                )
                            )
                        },
                        confirmationCode = appt.confirmationCode,
                        tipText = appt.costs.tipAmount.cents.let { tipCents ->
                            Text.ColoredText(
                                color = Color.ThemeColor(R.attr.squireColorPrimaryLabel),
                                text = Text.PlainText(
                                    Money(bookingOrder.shop.currency, tipCents)
                                        .formatWith(MoneyUtils.currencyFormat)
                                )
                            )
                        },
                        isTipClickable = false
                    )
                },
                costsInfo = with(bookingOrder.costs) {
                    // The subtotal sums each appointment's cost before taxes and discounts, in
                    // cents; for example, 2500 + 1500 gives 4000 cents, formatted in the shop
                    // currency.
                    UiModel.MainContent.CostsInfo(
                        paymentSubtotal = bookingOrder.shop.currency.formatMoney(
                            bookingOrder.apptItems.sumOf { it.costs.totalCostNoTaxesAndDiscount.cents }
                        ),
                        taxesInfo = with(taxes) {
                            // The taxes row shows only when the total is above zero. The expand
                            // arrow appears only if there is a per-tax breakdown. Expansion
                            // follows state.areTaxesUiExpanded, which the ToggleTaxes message
                            // changes.
                            UiModel.MainContent.CostsInfo.TaxesInfo(
                                paymentTaxes = bookingOrder.shop.currency.formatMoney(total.cents),
                                isTaxesValueNonZero = total.cents > 0,
                                showTaxesDetailsArrowIcon = taxesInfo.isNotEmpty(),
                                taxes = taxesInfo.map {
                                    // Each tax becomes a (name, formatted amount) pair, which the
                                    // expanded rows later use as label and value.
                                    it.name to bookingOrder.shop.currency.formatMoney(it.amount.cents)
                                },
                                taxesExpanded = state.areTaxesUiExpanded
                            )
                        },
                        paymentFees = bookingOrder.shop.currency.formatMoney(fees.total.cents),
                        showFees = fees.total.cents > 0,
                        paymentTotal = (total.totalChargeAmount.cents - refunds.amount.cents).let(bookingOrder.shop.currency::formatMoney),
                        wholeOrderTipText = tips.amount
                            .cents
                            .let { tipCents ->
                                Text.ColoredText(
                                    color = Color.ThemeColor(R.attr.squireColorSecondaryLabel),
                                    text = bookingOrder.shop.currency.formatMoney(tipCents)
                                )
                            },
                        showMembershipDiscount = discounts.breakdown.membershipDiscount.isNonZero(),
                        membershipDiscountAmount = promoOrGiftCardText(discounts.breakdown.membershipDiscount),
                        refundsAmount = promoOrGiftCardText(refunds.amount),
                        showRefunds = refunds.amount.isNonZero(),
                        promoInfo = UiModel.MainContent.CostsInfo.PromoInfo(
                            showAddPromo = bookingOrder.canApplyPromotion,
                            showPromoCode = promos.total.isNonZero(),
                            canRemovePromo = bookingOrder.paymentInfo.payments.none { it.captured },
                            promoCodeValue = promoOrGiftCardText(promos.total),
                            isProcessingPromo = state.isProcessingPromo
                        )
                    )
                },
                paymentSourceInfo = bookingOrder.run {
                    // The first payment feeds the main payment row and the second feeds the extra
                    // row bound to giftCardPayment. Any payments after the second are not shown.
                    val paymentSource = paymentInfo.payments.firstOrNull()?.toPaymentSource()
                    val additionalPaymentSource = paymentInfo.payments.getOrNull(1)?.toPaymentSource()
                    val hasCapturedPayment = paymentInfo.payments.any { it.captured }
                    UiModel.MainContent.PaymentSourceInfo(
                        paymentSource = paymentSource,
                        showPaymentSource = paymentSource != null && !isCanceled,
                        showPaymentInfoText = paymentSource?.paymentType != RowPayment.UiPaymentType.GIFTCARD && !hasCapturedPayment,
                        paymentInfoText = Text.ResText(
                            textRes = if (apptItems.size > 1) {
                                // The "ga" string is used for orders with more than one
                                // appointment and the "sa" string for a single one. The same text
                                // is later placed on both payment rows.
                                R.string.you_will_not_be_charged_ga
                            } else R.string.you_will_not_be_charged_sa
                        ),
                        additionalPaymentSource = additionalPaymentSource,
                        showAdditionalPaymentSource = additionalPaymentSource != null,
                        showAdditionalPaymentInfoText = !hasCapturedPayment
                    )
                },
                actionButtonsInfoFooter = bookingOrder.run {
                    // Whether the order is past is judged only by its first appointment, compared
                    // with the current time in the shop's zone. first() throws on an empty
                    // appointment list, so at least one item is required.
                    val isPastAppt = apptItems.first().dateTime < ShopDateTime(ZonedDateTime.now(shop.zoneId))
                    val isCanceledOrPassed = isCanceled || isPastAppt
                    val isNotCanceled = isCanceled.not()
                    // Example: a canceled order that is still in the future shows only Rebook. A
                    // live future order with two appointments shows Cancel but not Reschedule,
                    // because rescheduling also needs a single appointment.
                    UiModel.MainContent.ActionButtonsInfoFooter(
                        showCancelButton = isNotCanceled && !isPastAppt,
                        showRebookButton = isCanceledOrPassed,
                        showRescheduleButton = isNotCanceled && !isPastAppt && !hasMultipleAppts()
                    )
                }
            )
        }

        // The lambda is called at once, so this is simply a boolean that is true only while no
        // order has loaded yet.
        val isFirstLoading = { uiModel is UiModel.MainContentFirstLoading }()

        // The spinner and the scroll view are opposites, so exactly one of them is visible after
        // each render.
        mainProcessingIndicator.isVisible = isFirstLoading
        mainProcessingIndicator.setLoading(isFirstLoading)
        scrollView.isVisible = isFirstLoading.not()

        // The first-loading branch binds nothing else; the hidden scroll view keeps whatever
        // content it held before.
        when (uiModel) {
            is UiModel.MainContentFirstLoading -> Unit
            is UiModel.MainContent -> {
                uiModel.headerInfo.also { headerInfo ->
                    renderShopMap(headerInfo = headerInfo)
                    shopName.text = headerInfo.shopName.resolve(context = requireContext())

                    // status and address
                    shopCancelledStatus.isVisible = headerInfo.showCanceledStatus
                    // The status text is set even when hidden, which keeps the view's content in
                    // step with the current model.
                    shopCancelledStatus.text = headerInfo.canceledStatusText.resolve(context = requireContext())
                    shopAddressAndPhone.isVisible = headerInfo.showAddress
                    shopDirections.isVisible = headerInfo.showAddress
                    shopAddressAndPhone.text = headerInfo.shopAddressAndPhone.resolve(context = requireContext())

                    // order details label
                    orderDetailsLabel.text = headerInfo.orderDetailsLabel.resolve(context = requireContext())
                }

                // The container is cleared on every render, so repeated renders rebuild the
                // appointment rows and never stack duplicates.
                orderAppointmentsContainer.removeAllViews()
                uiModel.internalApptsInfo.forEach { info ->
                    ItemAppointmentDetailsInternalApptBinding.inflate(
                        LayoutInflater.from(orderAppointmentsContainer.context),
                        orderAppointmentsContainer,
                        false
                    ).run {
                        // The row is inflated with attachToRoot set to false and filled here, then
                        // added to the container by the explicit addView call at the end.
                        apptBarber.setInput(value = info.barberName)
                        apptService.setInput(value = info.serviceNames)
                        apptTime.setInput(value = info.serviceTimeText)
                        apptConfirmationValue.text = info.confirmationCode

                        val tipText = info.tipText
                        // A null tip hides the row. Otherwise the tip is shown unfilled, and its
                        // enabled state follows isTipClickable, which the mapping above sets to
                        // false.
                        if (tipText == null) {
                            apptTip.isVisible = false
                        } else {
                            apptTip.isVisible = true
                            apptTip.setFilled(false)
                            apptTip.setInput(value = tipText)
                            apptTip.isEnabled = info.isTipClickable
                        }

                        // Each listener captures its own appointment id, so AddToCalendar always
                        // refers to the row that was tapped.
                        apptAddToCalendar.setOnClickListener {
                            dispatch(AppointmentDetails.Msg.ViewClickedMsg.AddToCalendar(info.apptId))
                        }

                        orderAppointmentsContainer.addView(root)
                    }
                }

                with(uiModel.costsInfo) {
                    // Every cost row gets the same dimmed flag, computed from uiModel.isLoading.
                    subtotal.setDimmed(isDimmed = uiModel.isLoading.not())
                    taxes.setDimmed(isDimmed = uiModel.isLoading.not())
                    fees.setDimmed(isDimmed = uiModel.isLoading.not())
                    orderAllTips.setDimmed(isDimmed = uiModel.isLoading.not())
                    promoCode.setDimmed(isDimmed = uiModel.isLoading.not())
                    total.setDimmed(isDimmed = uiModel.isLoading.not())
                    addPromoCode.setDimmed(isDimmed = uiModel.isLoading.not())
                    refunds.setDimmed(isDimmed = uiModel.isLoading.not())

                    subtotal.setInput(value = paymentSubtotal)

                    taxes.setInput(value = taxesInfo.paymentTaxes)
                    // The row's value is set before its visibility, so a zero-tax order still
                    // carries its formatted value while hidden.
                    taxes.isVisible = taxesInfo.isTaxesValueNonZero
                    // Detail rows are rebuilt from scratch on each render; this clear also removes
                    // them when taxes are collapsed.
                    taxesDetailedContainer.removeAllViews()
                    // isInvisible hides the arrow but keeps its space, so the row layout stays the
                    // same with or without a breakdown.
                    taxes.showMore.isInvisible = !taxesInfo.showTaxesDetailsArrowIcon

                    // Detail rows are created only in the expanded state, one RowInput for each
                    // (name, amount) pair.
                    if (taxesInfo.taxesExpanded) {
                        taxesInfo.taxes.forEach {
                            taxesDetailedContainer.addView(
                                RowInput(context = binding.root.context).apply {
                                    this.setLabel(it.first)
                                    this.setInput(it.second)
                                    this.setTextSize(dimenRes = R.dimen.text_small)
                                    val fragmentResources = this@AppointmentDetailsFragment.resources
                                    val lp = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    lp.setMargins(
                                        fragmentResources.getDimension(R.dimen.grid_4).toInt(),
                                        fragmentResources.getDimension(R.dimen.grid_1_5).toInt(),
                                        fragmentResources.getDimension(R.dimen.grid_2).toInt(),
                                        0

                                    )
                                    layoutParams = lp
                                })
                        }
                    }

                    // Fees are hidden when their total is zero cents, though the formatted value
                    // is still set.
                    fees.setInput(value = paymentFees)
                    fees.isVisible = showFees

                    // The tip row is shown only when a whole-order tip text exists, and it is
                    // filled unfilled like the per-appointment tips.
                    orderAllTips.isVisible = wholeOrderTipText != null
                    wholeOrderTipText?.let {
                        orderAllTips.setFilled(false)
                        orderAllTips.setInput(value = it)
                    }

                    // The membership discount row uses promoOrGiftCardText formatting and shows
                    // only when the discount is not zero.
                    membershipDiscounts.isVisible = showMembershipDiscount
                    membershipDiscounts.setInput(value = membershipDiscountAmount)

                    // The refunds value is written only when the row is visible; the total above
                    // has already had refunds subtracted, for example 5000 − 1000 = 4000 cents.
                    refunds.isVisible = showRefunds
                    if(showRefunds) {
                        refunds.setInput(value = refundsAmount)
                    }

                    promoInfo.also { promoInfo ->
                        addPromoCode.isVisible = promoInfo.showAddPromo
                        promoCode.isVisible = promoInfo.showPromoCode
                        promoCode.setInput(value = promoInfo.promoCodeValue)
                        // The promo row is enabled only while no payment is captured, since
                        // tapping it sends PromoRemoveCode.
                        promoCode.isEnabled = promoInfo.canRemovePromo

                        // override the icon with a more pertinent one only if we can remove the promo
                        if (promoInfo.canRemovePromo) {
                            promoCode.setIcon(
                                icon = Image.TintedImage(
                                    Color.ThemeColor(R.attr.squireColorLinkLabel),
                                    Image.ResImage(R.drawable.ic_remove)
                                )
                            )
                        }

                        // The small promo spinner depends only on isProcessingPromo and runs
                        // independently of the main loading indicator.
                        processingPromo.isVisible = promoInfo.isProcessingPromo
                        processingPromo.setLoading(promoInfo.isProcessingPromo)
                    }

                    total.setInput(value = paymentTotal)
                }

                // Both payment rows use the same info text but have their own visibility flags;
                // the extra row's text is hidden as soon as any payment is captured.
                with(uiModel.paymentSourceInfo) {
                    payment.isVisible = showPaymentSource
                    // The source is set only when it is present; when it is absent,
                    // showPaymentSource is false, so the row is hidden anyway.
                    paymentSource?.also { payment.setPaymentSource(value = it) }
                    payment.paymentInfo.text = paymentInfoText.resolve(context = requireContext())
                    payment.paymentInfo.isVisible = showPaymentInfoText

                    giftCardPayment.isVisible = showAdditionalPaymentSource
                    additionalPaymentSource?.also { giftCardPayment.setPaymentSource(value = it) }
                    giftCardPayment.paymentInfo.text = paymentInfoText.resolve(context = requireContext())
                    giftCardPayment.paymentInfo.isVisible = showAdditionalPaymentInfoText
                }

                // These three flags come directly from the past/canceled rules computed in the
                // footer mapping.
                with(uiModel.actionButtonsInfoFooter) {
                    cancel.isVisible = showCancelButton
                    rebook.isVisible = showRebookButton
                    reschedule.isVisible = showRescheduleButton
                }
            }
        }
    }

    /**
     * A non-empty URL starts a Glide load whose listener shows or hides the map and pin once the
     * request finishes. A null or empty URL hides both at once.
     */
    private fun renderShopMap(
        headerInfo: UiModel.MainContent.HeaderInfo
    ) = with(binding) {

        when {
            headerInfo.staticMapUrl.isNullOrEmpty().not() -> {
                Glide.with(shopLocationImage)
                    .load(headerInfo.staticMapUrl)
                    .listener(
                        SimpleGlideRequestListener(
                            {
                                // On a failed load, the image and pin are hidden so no empty map
                                // area remains, and a ShopStaticMapFailedLoadingException with the
                                // shop id and resolved name is logged.
                                shopLocationImage.isVisible = false
                                shopLocationPin.isVisible = false

                                Timber.e(
                                    ShopStaticMapFailedLoadingException(
                                        headerInfo.shopId,
                                        headerInfo.shopName.resolve(context = requireContext()).toString()
                                    )
                                )
                            },
                            {
                                // The image and pin are revealed only on success, so they never
                                // show a half-loaded map.
                                shopLocationImage.isVisible = true
                                shopLocationPin.isVisible = true
                            }
                        )
                    ).into(shopLocationImage)
            }
            else -> {
                // With no URL, both views are hidden so the header has no map placeholder.
                shopLocationImage.isVisible = false
                shopLocationPin.isVisible = false
            }
        }
    }
}
