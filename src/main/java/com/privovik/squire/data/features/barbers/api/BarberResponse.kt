/*
 * Describes one barber as the API sends it; Moshi reads each field from the JSON name in its
 * annotation. toBarber turns it into the app's Barber. The identity, name, photos, shop, order and
 * booking-days fields are non-null and must come from the server. Most switches and the cancel
 * limit may be absent and get a default during conversion.
 */
package com.privovik.squire.data.features.barbers.api

import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.common.PhotoResponse
import com.privovik.squire.data.features.shops.ShopWithoutAddressResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import timber.log.Timber

@JsonClass(generateAdapter = true)
data class BarberResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "photos")
    val photos: List<PhotoResponse>,
    @Json(name = "instagram")
    val instagramNickName: String?,
    @Json(name = "requirePasscode")
    val requirePasscode: Boolean?,
    @Json(name = "shop")
    val shopResponse: ShopWithoutAddressResponse,
    @Json(name = "order")
    val order: Long,
    @Json(name = "allowMultipleServices")
    val allowMultipleServices: Boolean?,
    @Json(name = "advanceCancelMins")
    val advanceCancelMinutes: Long?,
    @Json(name = "advanceBookDays")
    val advanceBookDays: Int,
    @Json(name = "earlyTipping")
    val earlyTipping: Boolean?,
    @Json(name = "lateTipping")
    val lateTipping: Boolean?,
    @Json(name = "canCustomerCancel")
    val canCustomerCancel: Boolean?,
    @Json(name = "bookNoPay")
    val bookNoPay: Boolean?
) {
    /**
     * Keeps only the first photo, and a missing or blank Instagram name becomes null. The result
     * always has empty instagramPhotos and a null shop. Missing flags become false except
     * canCustomerCancel, which becomes true. For example, a null requirePasscode gives false,
     * while a null canCustomerCancel gives true.
     */
    fun toBarber(): Barber {
        return Barber(
            id = id,
            shopOrder = order,
            name = Name(firstName, lastName),
            photo = photos.firstOrNull()?.toPhoto(),
            instagramPhotos = emptyList(),
            instagramNickName = instagramNickName.takeIf { it?.isNotBlank() == true },
            shop = null,
            requirePasscode = requirePasscode == true,
            allowMultipleServices = allowMultipleServices ?: false,
            // Missing from the API: log it and fall back to 0
            advanceCancelMinutes = this.advanceCancelMinutes ?: run {
                // shopResponse is non-null in this class, so its id is always available for this
                // log line.
                Timber.d("advanceCancelMinutes is null for barber " + id + " and shop " + shopResponse.id)
                0L
            },
            advanceBookingDays = advanceBookDays,
            earlyTipping = earlyTipping == true,
            lateTipping = lateTipping == true,
            canCustomerCancel = canCustomerCancel ?: true,
            bookNoPay = bookNoPay ?: false
        )
    }
}
