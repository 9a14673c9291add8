package com.privovik.squire.data.location

import mt.o_2

/**
 * An interface for getting the user's location
 */
interface GeoLocationProvider {

    /**
     * @return An [o_2] which fires once for the current location
     */
    fun lastLocation(): o_2

    /**
     * @return An [o_2] which fires whenever the location changes
     */
    fun getLocationUpdates(): o_2

}
