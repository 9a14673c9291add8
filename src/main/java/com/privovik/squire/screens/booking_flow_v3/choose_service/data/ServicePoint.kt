package com.privovik.squire.screens.booking_flow_v3.choose_service.data

import android.os.Parcelable
import com.privovik.common.Point
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.BookingChooseServiceAvailableServiceItem
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** A service card and the window point of its top-left corner, where its info opens. */
@Parcelize
data class ServicePoint(
    val item: @RawValue BookingChooseServiceAvailableServiceItem,
    val point: Point,
) : Parcelable

/** The service whose info is to be shown, and whether the customer already picked some. */
@Parcelize
data class ServiceInfoData(
    val point: ServicePoint,
    val hasSelectedServices: Boolean,
) : Parcelable {
    val item: BookingChooseServiceAvailableServiceItem get() = point.item
}
