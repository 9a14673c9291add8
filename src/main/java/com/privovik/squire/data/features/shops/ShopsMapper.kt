/*
 * Extension functions that map shop network responses into the domain Shop, Address and Brand
 * types. Missing strings become "", a missing list becomes empty, nullable booleans compare with
 * == true, and the numeric kind becomes a ShopType. The address-less variant fills in an empty
 * Address. It also passes advanceCancelMins through with no 0 fallback, and builds Settings from a
 * possibly null flag instead of the no-argument default.
 */
package com.privovik.squire.data.features.shops

import com.privovik.common.parsePhone
import com.privovik.squire.data.features.common.LatLon

import timber.log.Timber

/**
 * Only street2 can stay null, while the other null parts become "". An all-null address maps to
 * street "", street2 null, city "", state "" and zip "".
 */
fun ShopResponse.Address.toAddress(): Address = Address(
        street = street ?: "",
        street2 = street2,
        city = city ?: "",
        state = state ?: "",
        zip = zip ?: ""
)

fun BrandResponse.toBrand(): Brand = Brand(
        id = id,
        name = name
)

/**
 * location takes coordinates[0] and coordinates[1] in that order. tipTiers drops null tiers and
 * keeps their order, so tiers 10, null, 20, null give [10, 20]. brandId falls back to the embedded
 * brand's id. advanceCancelMinutes becomes 0 when null, and the also block logs only in that case.
 */
fun ShopResponse.toShop(): Shop = Shop(
        id = id,
        name = name,
        alias = alias,
        phone = parsePhone(phone),
        zoneId = zoneId,
        address = address.toAddress(),
        location = location.coordinates?.let { LatLon(it[0], it[1]) },
        distance = distance,
        staticMapUrl = staticMap?.url,
        photos = photos.map { it.toPhoto() },
        currency = currency,
        allowMultipleServices = allowMultipleServices,
        allowBookWithAnyBarber = allowBookWithAnyBarber,
        earlyTipping = earlyTipping == true,
        lateTipping = lateTipping == true,
        tipTiers = listOfNotNull(tipTier1, tipTier2, tipTier3, tipTier4),
        noDefaultTip = noDefaultTip,
        adultsOnly = adultsOnly,
        canCustomerCancel = canCustomerCancel,
        isWaitingListEnabled = waitingListEnabled,
        waitingLists = waitingLists?.map {
            // A null waitingLists maps to an empty list. Each entry's enabled value becomes
            // isActive.
            Shop.WaitingList(
                    id = it.id,
                    isActive = it.enabled
            )
        } ?: emptyList(),
        waitingListFee = waitingListFee,
        overrideBookingLink = brandShopInfo?.overrideBookingLink,
        brand = brand?.toBrand(),
        brandId = brandId ?: brand?.id,
        advanceCancelMinutes = advanceCancelMinutes
            ?: 0L.also { Timber.d("advanceCancelMinutes is null for shop $id") },
        advanceBookingDays = advanceBookDays,
        allowBookAndReserve = allowBookAndReserve == true,
        settings = settings?.let {
            // A missing settings object uses Shop.Settings() with its own defaults, not a Settings
            // built from null.
            Shop.Settings(it.groupAppointmentsEnabled)
        } ?: Shop.Settings(),
        shopType = when (kind) {
            // kind 0 maps to Rental and 1 to Commission. Any other value, null included, maps to
            // Unknown.
            0 -> ShopType.Rental
            1 -> ShopType.Commission
            else -> ShopType.Unknown
        }
)

/**
 * The shop nested in a barber carries no address; it is left empty.
 */
fun ShopWithoutAddressResponse.toShop(): Shop = Shop(
        id = id,
        name = name,
        alias = alias,
        phone = parsePhone(phone),
        zoneId = zoneId,
        address = Address(street = "", street2 = null, city = "", state = "", zip = ""),
        location = location.coordinates?.let { LatLon(it[0], it[1]) },
        distance = distance,
        staticMapUrl = staticMap?.url,
        photos = photos.map { it.toPhoto() },
        currency = currency,
        allowMultipleServices = allowMultipleServices,
        allowBookWithAnyBarber = allowBookWithAnyBarber,
        earlyTipping = earlyTipping == true,
        lateTipping = lateTipping == true,
        tipTiers = listOfNotNull(tipTier1, tipTier2, tipTier3, tipTier4),
        noDefaultTip = noDefaultTip,
        adultsOnly = adultsOnly,
        canCustomerCancel = canCustomerCancel,
        isWaitingListEnabled = waitingListEnabled,
        waitingLists = waitingLists?.map { Shop.WaitingList(id = it.id, isActive = it.enabled) } ?: emptyList(),
        waitingListFee = waitingListFee,
        overrideBookingLink = brandShopInfo?.overrideBookingLink,
        brand = brand?.toBrand(),
        brandId = brandId ?: brand?.id,
        advanceCancelMinutes = advanceCancelMins,
        advanceBookingDays = advanceBookDays,
        allowBookAndReserve = allowBookAndReserve == true,
        settings = Shop.Settings(settings?.groupAppointmentsEnabled),
        shopType = when (kind) {
            // kind is mapped the same way as in ShopResponse.toShop: 0 to Rental, 1 to Commission,
            // and anything else, null included, to Unknown.
            0 -> ShopType.Rental
            1 -> ShopType.Commission
            else -> ShopType.Unknown
        }
)
