/*
 * Keeps unlocked barber ids in an in-memory set; getBarberIds returns that live set, not a copy.
 */
package com.privovik.squire.data.features.barbers.storage

class UnlockedBarbersMemoryCache : UnlockedBarbersCache {
    private val set = mutableSetOf<String>()

    override fun getBarberIds(): MutableSet<String> = set

    override fun addBarberId(barberId: String) {
        set.add(barberId)
    }
}
