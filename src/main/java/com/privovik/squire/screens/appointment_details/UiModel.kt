/*
 * Models the appointment details screen as immutable state: either a first-load placeholder with
 * no data, or one MainContent snapshot built from nested data classes for the header, each
 * internal appointment, costs, payment source and footer buttons. The types hold no logic, so
 * every shown value and show flag must be set by whoever builds the model; as data classes, two
 * snapshots with equal fields compare equal.
 */
package com.privovik.squire.screens.appointment_details

import com.privovik.resources.Text
import com.privovik.squireui.rows.RowPayment

sealed class UiModel {

    /**
     * Carries no fields; MainContent has its own isLoading flag for loads after content already
     * exists.
     */
    object MainContentFirstLoading : UiModel()

    /**
     * internalApptsInfo defaults to an empty list, so a MainContent built without it has no
     * appointment entries.
     */
    data class MainContent(
        val isLoading: Boolean,
        val headerInfo: HeaderInfo,
        val internalApptsInfo: List<InternalApptInfo> = listOf(),
        val costsInfo: CostsInfo,
        val paymentSourceInfo: PaymentSourceInfo,
        val actionButtonsInfoFooter: ActionButtonsInfoFooter
    ) : UiModel() {

        data class HeaderInfo(
            val staticMapUrl: String? = null,
            val shopId: String,
            val shopName: Text,
            val showCanceledStatus: Boolean,
            val canceledStatusText: Text,
            val showAddress: Boolean,
            val shopAddressAndPhone: Text,
            val orderDetailsLabel: Text
        )

        data class InternalApptInfo(
            val apptId: String,
            val barberName: String,
            val serviceNames: String,
            val serviceTimeText: Text,
            val confirmationCode: String,
            val tipText: Text?,
            val isTipClickable: Boolean
        )

        /**
         * Amounts arrive as ready Text values, while fees, refunds and membership discount each
         * have a separate boolean; refunds and discount default to hidden, so a value can be
         * present yet not shown.
         */
        data class CostsInfo(
            val paymentSubtotal: Text,
            val taxesInfo: TaxesInfo,
            val paymentFees: Text,
            val showFees: Boolean,
            val paymentTotal: Text,
            val wholeOrderTipText: Text? = null,
            val showMembershipDiscount: Boolean = false,
            val membershipDiscountAmount: Text? = null,
            val refundsAmount: Text,
            val showRefunds: Boolean = false,
            val promoInfo: PromoInfo
        ) {

            /**
             * taxes defaults to an empty list of name and amount pairs, and taxesExpanded keeps
             * the expanded or collapsed state inside the model.
             */
            data class TaxesInfo(
                val paymentTaxes: Text,
                val isTaxesValueNonZero: Boolean,
                val showTaxesDetailsArrowIcon: Boolean,
                val taxes: List<Pair<String, Text>> = listOf(),
                val taxesExpanded: Boolean
            )

            data class PromoInfo(
                val showAddPromo: Boolean,
                val showPromoCode: Boolean,
                val canRemovePromo: Boolean,
                val promoCodeValue: Text?,
                val isProcessingPromo: Boolean
            )
        }

        /**
         * Each payment source is nullable and has its own show flag, so a source may be null while
         * its flag is true.
         */
        data class PaymentSourceInfo(
            val paymentSource: RowPayment.PaymentSource?,
            val showPaymentSource: Boolean,
            val showPaymentInfoText: Boolean,
            val paymentInfoText: Text.ResText,
            val additionalPaymentSource: RowPayment.PaymentSource?,
            val showAdditionalPaymentSource: Boolean,
            val showAdditionalPaymentInfoText: Boolean
        )

        data class ActionButtonsInfoFooter(
            val showCancelButton: Boolean,
            val showRebookButton: Boolean,
            val showRescheduleButton: Boolean
        )
    }
}
