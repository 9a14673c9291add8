package com.privovik.squire.data.features.barbers

/**
 * The answer to a barber's passcode.
 */
data class BarberAccess(val barber: Passcode) {
    data class Passcode(val barberId: String, val shopId: String, val isValid: Boolean)
}
