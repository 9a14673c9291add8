package com.privovik.squire.data.features.shops

import com.privovik.common.parsePhone
import com.privovik.squire.data.features.common.LatLon

import logging.Logger

fun ShopResponse.Address.toAddress(): Address = Address(
        id = id,
        shopId = shopId,
        street = street ?: "",
        city = city ?: "",
        postcode = postcode ?: ""
)

fun BrandResponse.toBrand(): Brand = Brand(
        name = name,
        slug = slug,
        logoUrl = logoUrl,
        primaryColor = primaryColor,
        description = description,
        currency = currency,
        shops = shops?.map { it.toShop() } ?: emptyList()
)

fun ShopResponse.toShop(): Shop = Shop(
        id = id,
        name = name,
        description = description,
        phone = phone?.parsePhone(),
        timeZone = timeZone,
        address = address.toAddress(),
        location = location.coordinates?.let { LatLon(it[0], it[1]) },
        rating = rating,
        photos = photos.map { it.toPhoto() },
        currency = currency,
        isAppointmentsEnabled = isAppointmentsEnabled == true,
        isWaitingListEnabled = isWaitingListEnabled == true,
        isFeatured = isFeatured,
        isPromoted = isPromoted,
        isVerified = isVerified,
        isActive = isActive,
        waitingLists = waitingLists?.map {
            Shop.WaitingList(
                    id = it.id,
                    enabled = it.enabled
            )
        } ?: emptyList(),
        sortOrder = sortOrder,
        brand = brand?.toBrand(),
        brandName = brandName ?: brand?.name,
        isOpen = isOpen,
        isVisible = isVisible,
        brandShopName = brandShopInfo?.name,
        staticMapUrl = staticMap?.url,
        position = position,
        advanceCancelMinutes = advanceCancelMinutes
            ?: 0L.also { Logger.log("advanceCancelMinutes is null for shop $id") },
        isOnlineBookable = isOnlineBookable ?: false,
        settings = settings?.let {
            Shop.Settings(it.groupAppointmentsEnabled)
        } ?: Shop.Settings(),
        shopType = when(shopType) {
            0 -> ShopType.Rental
            1 -> ShopType.Commission
            else -> ShopType.Unknown
        }
)
