package com.privovik.squire.screens.booking_flow_v3.confirm.taxes_and_fees.data

import android.os.Parcelable
import com.privovik.squire.screens.booking_flow_v3.booking.data.PriceInformation
import kotlinx.parcelize.Parcelize

/** The prices whose taxes and fees the sheet breaks down. */
@Parcelize
data class TaxesAndFeesArgs(val priceInformation: PriceInformation) : Parcelable
