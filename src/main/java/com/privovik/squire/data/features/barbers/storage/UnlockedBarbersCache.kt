package com.privovik.squire.data.features.barbers.storage

/**
 * Ids of the barbers whose passcode was accepted in this run.
 */
interface UnlockedBarbersCache {
    fun getBarberIds(): MutableSet<String>

    fun addBarberId(barberId: String)
}
