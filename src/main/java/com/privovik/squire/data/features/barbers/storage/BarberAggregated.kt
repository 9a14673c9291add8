package com.privovik.squire.data.features.barbers.storage

import androidx.room.Embedded
import androidx.room.Relation
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.common.InstagramPhoto
import com.privovik.squire.data.features.common.storage.toEntity

/**
 * A barber row with its Instagram photos.
 */
data class BarberAggregated(
    @Embedded val barber: BarberEntity,
    @Relation(parentColumn = "id", entityColumn = "barberId")
    val instagramPhotos: List<BarberInstagramPhotoEntity>,
)

/**
 * The shop itself is not kept; a barber read back has a null shop.
 */
fun BarberAggregated.toDomain(): Barber = Barber(
    id = barber.id,
    shopOrder = barber.order,
    name = barber.name.toDomain(),
    photo = barber.avatar?.toDomain(),
    instagramPhotos = instagramPhotos.sortedBy { it.order }
        .map { InstagramPhoto(it.caption, it.order, it.image.toDomain()) },
    instagramNickName = barber.instagramNickName,
    shop = null,
    requirePasscode = barber.requiresPasscode,
    allowMultipleServices = barber.allowMultipleServices,
    advanceCancelMinutes = barber.advanceCancelMinutes,
    advanceBookingDays = barber.advanceBookDays,
    earlyTipping = barber.earlyTipping,
    lateTipping = barber.lateTipping,
    canCustomerCancel = barber.canCustomerCancel,
    bookNoPay = barber.bookNoPay,
    nextAvailableTime = barber.nextAvailableTime,
)

/**
 * shopId is passed in because the Barber's own shop may be null. Each photo row gets this barber's
 * id, and since barberId and order form the primary key, two photos with the same order would
 * share one key.
 */
fun Barber.toAggregated(shopId: String): BarberAggregated = BarberAggregated(
    barber = BarberEntity(
        id = id,
        shopId = shopId,
        order = shopOrder,
        name = name.toEntity(),
        avatar = photo?.toEntity(),
        instagramNickName = instagramNickName,
        nextAvailableTime = nextAvailableTime,
        requiresPasscode = requirePasscode,
        allowMultipleServices = allowMultipleServices,
        advanceCancelMinutes = advanceCancelMinutes,
        advanceBookDays = advanceBookingDays,
        earlyTipping = earlyTipping,
        lateTipping = lateTipping,
        canCustomerCancel = canCustomerCancel,
        bookNoPay = bookNoPay,
    ),
    instagramPhotos = instagramPhotos.map { BarberInstagramPhotoEntity(id, it.image.toEntity(), it.caption, it.order) },
)
