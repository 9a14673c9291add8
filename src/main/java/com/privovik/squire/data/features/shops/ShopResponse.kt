/*
 * ShopResponse is read from JSON by a Moshi adapter generated from the annotations. The nested
 * types mirror the JSON sub-objects. Several keys differ from the Kotlin names: timezone,
 * distance_miles, waiting_lists, brand_shops and advanceCancelMins. zoneId and currency are not
 * types Moshi reads on its own, so the Moshi instance needs adapters for ZoneId and Currency. The
 * tip percentages come as four separate nullable fields, and photos falls back to an empty list
 * when the key is absent.
 */
package com.privovik.squire.data.features.shops

import com.privovik.squire.data.features.common.PhotoResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZoneId
import java.util.Currency

/**
 * A shop as the server sends it. kind: 0 rental, 1 commission.
 */
@JsonClass(generateAdapter = true)
data class ShopResponse(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "alias") val alias: String?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "timezone") val zoneId: ZoneId,
    @Json(name = "address") val address: Address,
    @Json(name = "location") val location: Location,
    @Json(name = "distance_miles") val distance: Double?,
    @Json(name = "staticMap") val staticMap: StaticMap?,
    @Json(name = "photos") val photos: List<PhotoResponse> = emptyList(),
    @Json(name = "currency") val currency: Currency,
    @Json(name = "allowMultipleServices") val allowMultipleServices: Boolean,
    @Json(name = "allowBookWithAnyBarber") val allowBookWithAnyBarber: Boolean,
    @Json(name = "earlyTipping") val earlyTipping: Boolean?,
    @Json(name = "lateTipping") val lateTipping: Boolean?,
    @Json(name = "tipTier1") val tipTier1: Int?,
    @Json(name = "tipTier2") val tipTier2: Int?,
    @Json(name = "tipTier3") val tipTier3: Int?,
    @Json(name = "tipTier4") val tipTier4: Int?,
    @Json(name = "noDefaultTip") val noDefaultTip: Boolean,
    @Json(name = "adultsOnly") val adultsOnly: Boolean,
    @Json(name = "canCustomerCancel") val canCustomerCancel: Boolean,
    @Json(name = "waitingListEnabled") val waitingListEnabled: Boolean,
    @Json(name = "waiting_lists") val waitingLists: List<WaitingList>?,
    @Json(name = "waitingListFee") val waitingListFee: Long,
    @Json(name = "brand_shops") val brandShopInfo: BrandShopInfo?,
    @Json(name = "brand") val brand: BrandResponse?,
    @Json(name = "brandId") val brandId: String?,
    @Json(name = "advanceCancelMins") val advanceCancelMinutes: Long?,
    @Json(name = "advanceBookDays") val advanceBookDays: Int,
    @Json(name = "allowBookAndReserve") val allowBookAndReserve: Boolean?,
    @Json(name = "settings") val settings: Settings?,
    @Json(name = "kind") val kind: Int,
) {
    // Every part may be null here, whereas the shops Address requires street, city, state and zip.
    @JsonClass(generateAdapter = true)
    data class Address(
        @Json(name = "street") val street: String?,
        @Json(name = "street2") val street2: String?,
        @Json(name = "city") val city: String?,
        @Json(name = "state") val state: String?,
        @Json(name = "zip") val zip: String?,
    )

    /**
     * coordinates: [latitude, longitude].
     */
    @JsonClass(generateAdapter = true)
    data class Location(
        @Json(name = "type") val type: String,
        @Json(name = "coordinates") val coordinates: List<Double>?,
    )

    // Holds the map image's address under a nested url key.
    @JsonClass(generateAdapter = true)
    data class StaticMap(@Json(name = "url") val url: String)

    // A waiting list in wire form, where the JSON key is enabled.
    @JsonClass(generateAdapter = true)
    data class WaitingList(
        @Json(name = "id") val id: String,
        @Json(name = "enabled") val enabled: Boolean,
    )

    // Reads the brand_shops object, and overrideBookingLink defaults to null when its key is
    // missing.
    @JsonClass(generateAdapter = true)
    data class BrandShopInfo(@Json(name = "overrideBookingLink") val overrideBookingLink: String? = null)

    // The flag is null when its key is absent or null.
    @JsonClass(generateAdapter = true)
    data class Settings(@Json(name = "groupAppointmentsEnabled") val groupAppointmentsEnabled: Boolean?)
}
