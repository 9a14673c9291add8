/*
 * Models the saved personal-app selection as a parcelable sealed type with two forms: a full one
 * holding Barber and Shop objects plus optional start year and media URLs, and a simple one
 * holding only the two ids.
 */
package com.privovik.squire.screens.home.personalapp.data

import android.os.Parcelable
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.shops.Shop
import kotlinx.parcelize.Parcelize

sealed interface PersonalAppConfig : Parcelable {
    val barberId: String
    val shopId: String

    @Parcelize
    data class FullPersonalAppConfig(
        val barber: Barber,
        val shop: Shop,
        val barberSinceYear: Int?,
        val backgroundVideoUrl: String?,
        val portfolioImageUrls: List<String>?,
    ) : PersonalAppConfig {
        /**
         * Both ids are derived from the nested objects, so callers can read barberId and shopId
         * without knowing which form they have.
         */
        override val barberId: String
            get() = barber.id
        override val shopId: String
            get() = shop.id
    }

    @Parcelize
    data class SimplePersonalAppConfig(
        override val barberId: String,
        override val shopId: String,
    ) : PersonalAppConfig
}
