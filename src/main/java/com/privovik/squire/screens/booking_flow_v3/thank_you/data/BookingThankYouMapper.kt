/*
 * Turns a booking order into the ordered rows of the booking thank-you screen.
 * buildOrderThankYouItems reads the order's first or waiting-list appointment item and emits the
 * barber and main service row, extra services, date, discount, promo and gift card rows, the
 * confirmation code, tip rows, add-to-calendar and the totals. buildBookedThankYouItems separately
 * emits the shop location and payment details for a booked order. Most smaller functions build a
 * single row and are shared by both builders, while the Money and Text extensions supply the
 * amount formatting and secondary label colour used throughout. The object keeps no state, so each
 * call rebuilds its list from the arguments alone.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you.data

import com.privovik.common.Money
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.toE164
import com.privovik.common.utils.AssertionException
import com.privovik.common.utils.DateUtils.formatDurationText
import com.privovik.common.utils.getOrdinalSuffix
import com.privovik.common.utils.toCompactTimeText
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.resources.toPlainText
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.cart.api.CartResponse
import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.BookingThankYouAddToCalendarListItem
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.BookingThankYouBarberAndMainServiceListItem
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.BookingThankYouConfirmationCodeListItem
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.BookingThankYouPaymentMethodListItem
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.BookingThankYouTaxesAndFeesListItem
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.BookingThankYouTipChangeListItem
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.BookingThankYouVerifyPhoneListItem
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.ShopLocationListItem
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.label.Label
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.divider.BottomDivider
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.decoration.shape.RoundedShape
import com.privovik.squireui.list.delegates.AllCapsTitleItem
import com.privovik.squireui.list.delegates.DecoratedListItem
import com.privovik.squireui.list.delegates.LeftRightTextsListItem
import com.privovik.squireui.list.delegates.TextBlockListItem
import kotlin.math.abs
import timber.log.Timber

/**
 * Row ids are fixed strings, except for extra service rows, which use the service id. Each builder
 * adds at most one row per fixed id.
 */
object BookingThankYouMapper {

    /**
     * Builds the barber and main service row from the booked item's own costs, not the order-level
     * costs. When at least one service has taxAddToPrice, the total is costWithoutTaxes plus tip.
     * Otherwise the item's taxAmount is added too. For example, 30.00 base, 2.40 tax and 5.00 tip
     * give 35.00 in the first case and 37.40 in the second. first() throws NoSuchElementException
     * when the item has no services.
     */
    fun bookedBarberAndMainServiceItem(bookedItem: BookingOrder.ApptItem.BookedItem) : BookingThankYouBarberAndMainServiceListItem {
        val costs = bookedItem.costs
        val taxes = costs.taxAmount
        val services = bookedItem.services
        val baseCost = costs.costWithoutTaxes
        val tipAmount = costs.tipAmount

        // Taxes are only added on top when no service already includes them in its price
        val addTaxesOnTop = services.any { it.taxAddToPrice }
        val apptItemTotal = if(addTaxesOnTop) baseCost + tipAmount else baseCost + taxes + tipAmount
        val mainService = services.first()
        // The main service price follows that service's own flag: cost when it has taxAddToPrice,
        // costWithoutTaxes otherwise. serviceItem applies the same rule to the other services.
        val mainServicePrice = if(mainService.taxAddToPrice) mainService.cost else mainService.costWithoutTaxes

        return barberAndMainServiceItem(bookedItem.barber, mainService, mainServicePrice, apptItemTotal)
    }

    /**
     * Shared by the booked and waiting-list paths of buildOrderThankYouItems. A null barber gives
     * a null photo and last name, and the any-barber string goes in the first-name slot. Otherwise
     * that slot receives the barber's full name. Both amounts are rendered with plainMoneyText.
     */
    fun barberAndMainServiceItem(
        barber: Barber?,
        mainService: BookingOrder.Service,
        firstServiceCost: Money,
        apptItemTotal: Money
    ): BookingThankYouBarberAndMainServiceListItem {
        return BookingThankYouBarberAndMainServiceListItem(
            id = "BarberAndMainService",
            barberPhotoUrl = barber?.photo?.url,
            barberFirstName = barber?.name?.fullName?.toPlainText() ?: Text.ResText(R.string.booking_cart_any_barber),
            barberLastName = barber?.name?.lastName,
            allServiceCost = apptItemTotal.plainMoneyText(),
            mainService = mainService.name.toPlainText(),
            mainServicePrice = firstServiceCost.plainMoneyText(),
            decorations = listOf(TopGap.GAP_2, BottomGap.GAP_1_25)
        )
    }

    /**
     * The code is used twice: as bold footnote text in the secondary theme colour for display, and
     * raw in confirmationCode for the item itself. Only booked items get this row.
     */
    fun confirmationCodeItem(confirmationCode: String): BookingThankYouConfirmationCodeListItem {
        return BookingThankYouConfirmationCodeListItem(
            id = "ConfirmationCode",
            decorations = listOf(TopGap.GAP_1_25),
            leftText = Text.ResText(R.string.confirmation_code).secondaryLabelText(),
            rightText = Text.ColoredText(
                Color.ThemeColor(R.attr.squireColorSecondary),
                Text.AppearanceText(R.style.TextAppearance_Squire_Footnote_Bold, Text.PlainText(confirmationCode))
            ),
            background = Image.ResImage(R.drawable.background_confirmation_code),
            confirmationCode = confirmationCode
        )
    }

    /**
     * The left text is a TemporalText of the booked date-time. It fills the date_time_at template
     * with an ordinal day of month from getOrdinalSuffix and the compact time. The right text is
     * the item's duration from formatDurationText. Both sides are in the secondary label colour.
     */
    fun dateItem(bookedItem: BookingOrder.ApptItem.BookedItem): LeftRightTextsListItem {
        val dateTime = bookedItem.dateTime
        val dayOfMonth = Text.PlainText(getOrdinalSuffix(dateTime.dayOfMonth))
        val timeText = dateTime.toCompactTimeText()
        return LeftRightTextsListItem(
            id = "Date",
            decorations = listOf(TopGap.GAP_1_25),
            leftText = Text.TemporalText(dateTime, R.string.date_time_at, listOf(dayOfMonth, timeText)).secondaryLabelText(),
            rightText = bookedItem.duration.formatDurationText().secondaryLabelText(),
        )
    }

    /**
     * The flag chooses both the row id and the label, so membership and unknown discount rows can
     * appear together without sharing an id. The amount goes through discountValueText, which
     * shows its absolute value.
     */
    fun discountItem(discountAmount: Money, isMembershipDiscount: Boolean, decorations: List<Decoration>): LeftRightTextsListItem {
        return LeftRightTextsListItem(
            id = if(isMembershipDiscount) "MembershipDiscount" else "UnknownDiscount",
            decorations = decorations,
            leftText = (if(isMembershipDiscount) Text.ResText(R.string.membership_discount_label) else Text.ResText(R.string.discount_label)).secondaryLabelText(),
            rightText = discountAmount.discountValueText()
        )
    }

    /**
     * Every money string in these rows goes through format2 here, so the amount format is set in
     * one place.
     */
    fun Money.plainMoneyText(): Text.PlainText = Text.PlainText(format2())

    fun defaultRoundedShape() = RoundedShape.All(
        color = Color.ThemeColor(R.attr.squireColorSystemGray5),
        cornerRadius = R.dimen.grid_1,
        style = RoundedShape.Style.FILL
    )

    /**
     * Returns null, and so adds no row, when the flag is off or when the customer or its phone is
     * null. The second case is also logged as an error with the customer id, which prints as null
     * when the customer itself is null. The shown ending is the last four characters of the
     * phone's E.164 form.
     */
    fun verifyPhoneItem(showVerifyPhone: Boolean, customer: Customer?): BookingThankYouVerifyPhoneListItem? {
        if(!showVerifyPhone ) {
            return null
        }
        if(customer?.phone == null) {
            Timber.e("Phone number is null for new customer ${customer?.id}")
            return null
        }

        return BookingThankYouVerifyPhoneListItem(
            id = "VerifyPhone",
            phoneEnding = Text.PlainText(customer.phone.toE164().takeLast(4)),
            decorations = listOf(BottomGap.GAP_1)
        )
    }

    /**
     * Shows the amount in the success colour inside the promo-or-gift-card value string. The
     * amount is rebuilt with the absolute cents in the same currency, so -500 and 500 cents render
     * identically.
     */
    fun Money.discountValueText() : Text.ColoredText {
        return Text.ColoredText(
            Color.ThemeColor(R.attr.squireColorSuccess),
            Text.ResText(
                R.string.booking_cart_promo_or_gift_card_value,
                listOf(Money(currency, abs(this.cents)).plainMoneyText())
            )
        )
    }

    /**
     * Order thank you screen items
     */
    fun buildOrderThankYouItems(
        order: BookingOrder,
        paymentMethodSelected: PaymentMethod,
        isTipsSelectionEnabled: Boolean,
        isLateTippingEnabled: Boolean
    ): ArrayList<SquireListItem> {
        // Rows are appended in display order: barber and main service, extra services, date,
        // nonzero discounts, promo, gift card, confirmation code, tip, add to calendar, then a
        // divider, the total, taxes and fees, and a trailing gap.
        val listItems = ArrayList<SquireListItem>()

        // A booked order contributes only its first appointment item, and first() throws if it has
        // none. A waiting-list order contributes its single waiting-list item.
        val apptItem = when(order) {
            is BookingOrder.Booked -> order.apptItems.first()
            is BookingOrder.WaitingList -> order.waitingListApptItem
        }

        // These are order-level costs. The waiting-list path, discounts, tips and totals below all
        // read from them, while the booked path of the first row reads the item's own costs.
        val costs = order.costs

        // Barber and main service
        listItems.add(
            (apptItem as? BookingOrder.ApptItem.BookedItem)?.let { bookedItem ->
                bookedBarberAndMainServiceItem(bookedItem)
            } ?: run {
                // Reached only when apptItem is not a BookedItem. The hard cast throws
                // ClassCastException if it is not a WaitingListItem either.
                val waitingListApptItem = apptItem as BookingOrder.ApptItem.WaitingListItem
                // Only the currency is taken from the order total, to build the summed service
                // price. Taxes and tip come from the order-level costs, not from the item.
                val money = costs.total.totalChargeAmount.currency
                val taxes = costs.taxes.total
                val tipAmount = costs.tips.amount

                // Taxes are only added on top when no service already includes them in its price
                val addTaxesOnTop = waitingListApptItem.services.any { it.taxAddToPrice }
                // Sums cost (tax included) for every service when any service has taxAddToPrice, and
                // costWithoutTaxes otherwise, since the order taxes are then added below.
                // An empty list gives 0 cents, but first() below then throws.
                val allServicesTotalPrice: Money = waitingListApptItem.services.fold(0L) { result, service ->
                    result + (if(addTaxesOnTop) service.cost else service.costWithoutTaxes).cents
                }.let {
                    Money(money, it)
                }

                // Same rule as the booked path. When any service has taxAddToPrice, the order
                // taxes are left out; otherwise they are added along with the tip.
                val apptItemTotal = if(addTaxesOnTop) allServicesTotalPrice + tipAmount else allServicesTotalPrice + taxes + tipAmount
                val mainService = waitingListApptItem.services.first()
                val mainServicePrice = if(mainService.taxAddToPrice) mainService.cost else mainService.costWithoutTaxes
                barberAndMainServiceItem(waitingListApptItem.barber, mainService, mainServicePrice, apptItemTotal)
            }
        )

        // Other services
        listItems.addAll(
            apptItem.services.drop(1).map { service ->
                serviceItem(service)
            })

        // Date
        (apptItem as? BookingOrder.ApptItem.BookedItem)?.let { bookedItem ->
            listItems.add(dateItem(bookedItem))
        } ?: run {
            // Waiting list
            if (order is BookingOrder.WaitingList) {
                // A waiting-list order has no single time, so the row shows the requested day and
                // a duration in minutes. If apptItem is not booked and the order is not a waiting
                // list, no date row is added at all.
                val date = order.day
                val dayText = Text.TemporalText(date, R.string.appt_item_waiting_list_day).secondaryLabelText()
                // toMinutes drops any leftover seconds, so 90 seconds shows as 1. The same count
                // selects the plural form and fills it in.
                val duration = order.waitingListApptItem.duration.toMinutes().toInt()
                val durationText = Text.ResPluralText(R.plurals.minutes, duration, listOf(duration)).secondaryLabelText()
                listItems.add(LeftRightTextsListItem(
                    id = "Date",
                    decorations = listOf(TopGap.GAP_1_25),
                    leftText = dayText,
                    rightText = durationText
                ))
            }
        }

        // Discounts
        val discountBreakdown = costs.discounts.breakdown

        // Each discount row is added only when its amount is nonzero in cents. Positive and
        // negative amounts both pass and are shown as absolute values. The order of these blocks
        // fixes the on-screen order: membership, unknown discount, promo, gift card.
        discountBreakdown.membershipDiscount.takeIf{ it.cents != 0L }?.let{
            listItems.add(discountItem(it, true, listOf(TopGap.GAP_0_75)))
        }

        discountBreakdown.unknownDiscount.takeIf { it.cents != 0L }?.let{
            listItems.add(discountItem(it, false, listOf(TopGap.GAP_0_75)))
        }

        costs.promos.total.takeIf{ it.cents != 0L }?.let{
            listItems.add(
                LeftRightTextsListItem(
                    id = "Promo",
                    decorations = listOf(TopGap.GAP_0_75),
                    leftText = Text.ResText(R.string.promo).secondaryLabelText(),
                    rightText = it.discountValueText()
                )
            )
        }

        // When the gift card is absent or its amount is null, no row is added, the same as for a
        // zero amount.
        costs.giftCard?.amount?.takeIf { it.cents != 0L }?.let{
            listItems.add(
                LeftRightTextsListItem(
                    id = "GiftCardItem",
                    decorations = listOf(TopGap.GAP_0_75),
                    leftText = Text.ResText(R.string.gift_card).secondaryLabelText(),
                    rightText = it.discountValueText()
                )
            )
        }

        // Confirmation code item
        if (apptItem is BookingOrder.ApptItem.BookedItem) {
            // Only booked items carry a confirmation code, so waiting-list items get no row here.
            listItems.add(confirmationCodeItem(apptItem.confirmationCode))
        }

        // Late tipping needs three things: the caller's feature flag, the order's
        // canApplyLateTipping (always false for waiting-list orders), and the barber's
        // lateTipping. The barber's setting falls back to the shop's when the barber lookup yields
        // null.
        val canApplyLateTipping = if (order is BookingOrder.Booked) order.canApplyLateTipping else false
        val barberLateTippingEnabled = apptItem.barber?.lateTipping ?: order.shop.lateTipping
        if (isLateTippingEnabled && canApplyLateTipping && barberLateTippingEnabled) {
            (apptItem as? BookingOrder.ApptItem.BookedItem).let { it?.tipInfo }.also {
                if(it == null) {
                    Timber.e(AssertionException("Late tipping enabled but tipInfo is null"))
                }

                listItems.add(
                    BookingThankYouTipChangeListItem(
                        id = "TipChange",
                        tipInfo = it,
                        apptIndex = 0,
                        // late tipping: the tip choices show, dimmed while selecting is off
                        shouldDisplayTipsSelection = true,
                        isLoading = !isTipsSelectionEnabled,
                        decorations = listOf(TopGap.GAP_1_25)
                    ))
            }
        } else if (order.costs.tips.amount.isNonZero()) {
            // Without late tipping, a plain tip row appears only for a nonzero order tip, so a
            // zero tip adds nothing.
            listItems.add(tipItem(order.costs.tips.amount))
        }

        // Add to calendar
        if (apptItem is BookingOrder.ApptItem.BookedItem) {
            // Only booked items get the add-to-calendar row.
            listItems.add(BookingThankYouAddToCalendarListItem(
                id = "AddToCalendar",
                decorations = listOf(TopGap.GAP_3))
            )
        }

        // Totals
        listItems.add(
            DecoratedListItem(
                decorations = listOf(TopGap.GAP_2, BottomDivider.Default, BottomGap.GAP_2),
            )
        )

        // isBooked is passed as true here, so totalPriceItem uses the bold body style with no top
        // gap. The DecoratedListItem added just before supplies the spacing and divider.
        listItems.add(
            totalPriceItem(
                costs = costs,
                paymentMethodSelected = paymentMethodSelected,
                isBooked = true,
            )
        )

        // Shows the order-level tax and fee totals beneath the total.
        listItems.add(
            taxesAndFeesItem(costs)
        )

        listItems.add(
            DecoratedListItem(
                decorations = listOf(BottomGap.GAP_2),
            )
        )

        // Each call returns a new ArrayList that the caller owns and may modify.
        return listItems
    }

    /**
     * Shop location and payment details items of a booked order
     */
    fun buildBookedThankYouItems(
        bookedOrder: BookingOrder.Booked,
        paymentMethodSelected: PaymentMethod?
    ): ArrayList<SquireListItem> {
        // The shop location row always comes first. If the payment section applies, it is followed
        // by a divider, a title, one payment method row, an optional info caption and a bottom
        // gap.
        val listItems = ArrayList<SquireListItem>()

        // Shop location item
        bookedOrder.shop.let { shop ->
            listItems.add(ShopLocationListItem(
                id = "ShopLocation",
                staticMapUrl = shop.staticMapUrl,
                name = Text.PlainText(shop.name),
                address = Text.PlainText(shop.address.toString()),
                decorations = listOf(TopGap.GAP_0_5)
            ))
        }

        // A null paymentMethodSelected counts as not paying in person, with no card on file.
        // showPaymentDetails is true only for pay in person without a stored card, and in that
        // case the section shows the pay-in-person row instead of card details.
        val isPayIn = paymentMethodSelected is PaymentMethod.PayInPerson
        val cardOnFile = (paymentMethodSelected as? PaymentMethod.PayInPerson)?.cardOnFile
        val showPaymentDetails = isPayIn && cardOnFile == null

        // Payment details
        // If we have a payment, we show the payment method details.
        val paymentInfo = bookedOrder.paymentInfo
        // all() is true for an empty list, so no payments also counts as all gift cards. In both
        // cases the section below then depends on isPayIn alone.
        val paymentMethods = paymentInfo.payments.map { it.type }
        val allPaymentMethodsAreGiftCard = paymentMethods.all { it == CartResponse.Payment.Type.GIFT_CARD }

        // Hide payment details in 2 cases:
        // - No payments info
        // - All payments are gift cards
        // But still show it on pay in person scenarios
        if((paymentInfo.payments.isNotEmpty() && !allPaymentMethodsAreGiftCard) || isPayIn) {

            listItems.add(DecoratedListItem(
                decorations = listOf(TopGap.GAP_0_5, BottomDivider.Default, BottomGap.GAP_0_5)
            ))

            listItems.add(paymentDetailsTitleItem(isCardOnFile = cardOnFile != null))

            // Prefers the first non-gift-card payment and falls back to the last payment, so a
            // list of only gift cards still yields one. The result is null only when there are no
            // payments.
            val payment = paymentInfo.payments.find { it.type != CartResponse.Payment.Type.GIFT_CARD } ?: paymentInfo.payments.lastOrNull()

            // The digits come from the payment's card info first, then from the stored card on
            // file; for a Stripe card, the last four characters of its number are used. The result
            // is null when none of these apply, and paymentMethodItem then shows an empty suffix.
            val lastFourDigits = when {
                payment?.cardInfo != null -> payment.cardInfo?.last4
                cardOnFile is PaymentMethod.PayInPerson.CardOnFile.SquireCardOnFile -> cardOnFile.paymentCard.paymentCard.last4
                cardOnFile is PaymentMethod.PayInPerson.CardOnFile.StripeCardOnFile -> cardOnFile.stripeCard.stripeCardInfo.number.takeLast(4)
                else -> null
            }

            // A Google Pay selection takes precedence over any card brand. Otherwise the sources
            // are checked in the same order as for lastFourDigits.
            val brand =
                when {
                    paymentMethodSelected is PaymentMethod.GooglePay -> PaymentCard.Brand.GOOGLE_PAY
                    payment?.cardInfo != null -> payment.cardInfo?.brand
                    cardOnFile is PaymentMethod.PayInPerson.CardOnFile.SquireCardOnFile -> cardOnFile.paymentCard.paymentCard.brand
                    cardOnFile is PaymentMethod.PayInPerson.CardOnFile.StripeCardOnFile -> cardOnFile.stripeCard.stripeCardInfo.brand
                    else -> null
                }

            // Exactly one payment row is added: the pay-in-person row, the Google Pay row, or a
            // card row. The card row's label reads authorized when a card on file was used and
            // pending payment otherwise.
            listItems.add(
                if (showPaymentDetails) {
                    BookingThankYouPaymentMethodListItem(
                        id = "PaymentMethodItem",
                        icon = Image.ResImage(R.drawable.ic_pay_in_person),
                        title = Text.ResText(R.string.payment_pay_in_person),
                        decorations = listOf(BottomGap.GAP_1),
                        statusLabel = null
                    )
                } else if (brand == PaymentCard.Brand.GOOGLE_PAY) {
                    googlePayItem()
                } else {
                    paymentMethodItem(lastFourDigits, brand, isPreAuthorized = cardOnFile != null)
                })

            // The info caption is skipped in the pay-in-person-without-card case. Otherwise a card
            // on file takes the reserve wording first, then a multi-appointment order takes the
            // order wording, and anything else takes the single-appointment wording.
            if (!showPaymentDetails) {
                val resId = when {
                    cardOnFile != null ->
                        R.string.thank_you_payment_info_reserve_with_card_you_will_be_charged

                    bookedOrder.hasMultipleAppts() ->
                        R.string.thank_you_payment_info_order_you_will_be_charged

                    else -> R.string.thank_you_payment_info_appt_you_will_be_charged
                }
                listItems.add(paymentTextInfoItem(Text.ResText(resId)))
            }

            listItems.add(DecoratedListItem(
                decorations = listOf(BottomGap.GAP_2)
            ))
        }

        return listItems
    }

    /**
     * Both status labels use the same success colour and corner radius; only the text differs
     * between authorized and pending payment. A null lastFourDigits leaves the title as the four
     * dots followed by a space.
     */
    fun paymentMethodItem(lastFourDigits: String?, brand: PaymentCard.Brand?, isPreAuthorized: Boolean): BookingThankYouPaymentMethodListItem {
        return BookingThankYouPaymentMethodListItem(
            id = "PaymentMethodItem",
            icon = Image.ResImage(brand?.iconResId ?: 0),
            title = Text.PlainText("•••• ${lastFourDigits.orEmpty()}"),
            decorations = listOf(BottomGap.GAP_1),
            statusLabel =

                if (isPreAuthorized) {
                    Label.Solid(
                        labelText = Text.ResText(R.string.payment_status_authorized),
                        color = Color.ThemeColor(R.attr.squireColorSuccess),
                        cornerRadius = R.dimen.grid_0_5,
                    )
                } else {
                    Label.Solid(
                        labelText = Text.ResText(R.string.payment_status_pending_payment),
                        color = Color.ThemeColor(R.attr.squireColorSuccess),
                        cornerRadius = R.dimen.grid_0_5,
                    )
                }
        )
    }

    /**
     * Switches the title wording to the card-on-file variant when the booking used a stored card.
     */
    fun paymentDetailsTitleItem(isCardOnFile: Boolean): AllCapsTitleItem {
        return AllCapsTitleItem(
            id = "PaymentDetailsItem",
            decorations = emptyList(),
            title = Text.ColoredText(
                Color.ThemeColor(R.attr.squireColorSystemGray1),
                Text.AppearanceText(
                    R.style.TextAppearance_Squire_Eyebrow,
                    Text.ResText(
                        if (isCardOnFile) {
                            R.string.thank_you_payment_details_card_on_file
                        } else {
                            R.string.thank_you_payment_details
                        }
                    )
                )
            ),
        )
    }

    /**
     * Always labelled pending payment, with a fixed Google Pay icon and title in place of card
     * digits.
     */
    fun googlePayItem(): BookingThankYouPaymentMethodListItem {
        return BookingThankYouPaymentMethodListItem(
            id = "PaymentMethodItem",
            icon = Image.ResImage(R.drawable.ic_google_pay_gray),
            title = Text.ResText(R.string.payment_google_pay),
            decorations = listOf(BottomGap.GAP_1),
            statusLabel =
                Label.Solid(
                    labelText = Text.ResText(R.string.payment_status_pending_payment),
                    color = Color.ThemeColor(R.attr.squireColorSuccess),
                    cornerRadius = R.dimen.grid_0_5,
                ),
        )
    }

    /**
     * Renders the given string in caption style and the gray1 theme colour, the same colour as the
     * payment details title.
     */
    fun paymentTextInfoItem(
        textRes: Text.ResText
    ): TextBlockListItem {
        return TextBlockListItem(
            id = "PaymentTextInfoItem",
            decorations = emptyList(),
            title = Text.ColoredText(
                Color.ThemeColor(R.attr.squireColorSystemGray1),
                Text.AppearanceText(R.style.TextAppearance_Squire_Caption, textRes)
            )

        )
    }

    /**
     * Used for every service after the first. The row id is the service id, so each extra service
     * gets its own id. The price follows the service's taxAddToPrice flag, as for the main
     * service.
     */
    fun serviceItem(service: BookingOrder.Service): LeftRightTextsListItem {
        val servicePrice = if(service.taxAddToPrice) service.cost else service.costWithoutTaxes
        return LeftRightTextsListItem(
            id = service.id,
            decorations = listOf(TopGap.GAP_1_25),
            leftText = Text.ColoredText(
                text = Text.PlainText("+ ${service.name}"),
                color = Color.ThemeColor(R.attr.squireColorSecondaryLabel)
            ),
            rightText = servicePrice.plainMoneyText().secondaryLabelText()
        )
    }

    /**
     * Shows the order-level tax and fee totals, not per-item values.
     */
    fun taxesAndFeesItem(costs: com.privovik.squire.data.features.appointments.BookingOrder.Costs): BookingThankYouTaxesAndFeesListItem {
        return BookingThankYouTaxesAndFeesListItem(
            id = "IncludingTax",
            taxesText = costs.taxes.total.plainMoneyText().secondaryLabelText(),
            feesText = costs.fees.total.plainMoneyText().secondaryLabelText(),
            decorations = listOf(TopGap.GAP_0_25)
        )
    }

    /**
     * Called only when late tipping does not apply and the order tip is nonzero.
     */
    fun tipItem(amount: Money): LeftRightTextsListItem {
        return LeftRightTextsListItem(
            id = "Tip",
            decorations = listOf(TopGap.GAP_1_25),
            leftText = Text.ResText(R.string.tip).secondaryLabelText(),
            rightText = amount.plainMoneyText().secondaryLabelText()
        )
    }

    /**
     * Wraps any Text in the secondary label theme colour. Most left and right texts in these rows
     * go through it.
     */
    fun Text.secondaryLabelText(): Text.ColoredText {
        return Text.ColoredText(Color.ThemeColor(R.attr.squireColorSecondaryLabel), this@secondaryLabelText)
    }

    /**
     * The label is total due for any pay-in-person selection, whatever isBooked is. Otherwise it
     * is total when isBooked is true and the ga total string when it is false. isBooked also
     * chooses bold body or title style and removes the top gap. The amount shown is always the
     * order's totalChargeAmount.
     */
    fun totalPriceItem(
        costs: BookingOrder.Costs,
        paymentMethodSelected: PaymentMethod,
        isBooked: Boolean
    ): LeftRightTextsListItem {
        val textStyle = when {
            isBooked -> R.style.TextAppearance_Squire_Body1_Bold
            else -> R.style.TextAppearance_Squire_Title3
        }

        return LeftRightTextsListItem(
            id = "TotalPrice",
            decorations = if(isBooked) emptyList() else listOf(TopGap.GAP_2),
            leftText = Text.ColoredText(
                text = Text.AppearanceText(
                    appearance = textStyle,
                    child = when {
                        paymentMethodSelected is PaymentMethod.PayInPerson -> {
                            // Same in both cases
                            Text.ResText(R.string.thank_you_total_due)
                        }

                        isBooked -> {
                            // Only booked order thank you page
                            Text.ResText(R.string.thank_you_total)
                        }

                        else -> Text.ResText(R.string.thank_you_ga_total)
                    }
                ),
                color = Color.ThemeColor(R.attr.squireColorSecondary),
            ),
            rightText = Text.ColoredText(
                text = Text.AppearanceText(
                    appearance = textStyle,
                    child = costs.total.totalChargeAmount.plainMoneyText()
                ),
                color = Color.ThemeColor(R.attr.squireColorSecondary),
            )
        )
    }
}
