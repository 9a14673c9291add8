package com.privovik.squire.data.network.di.providers

/**
 * Keeps the reservation code of a customer known without signing in (KYC); "" when none.
 */
interface ReservationCodeStorage {
    fun saveReservationCode(reservationCode: String)

    fun getReservationCode(): String
}
