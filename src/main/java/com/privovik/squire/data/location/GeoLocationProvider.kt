/*
 * Declares two location streams: one current position as LatLon, and continuous raw location
 * updates.
 */
package com.privovik.squire.data.location

import android.location.Location
import com.privovik.squire.data.features.common.LatLon
import io.reactivex.Observable

interface GeoLocationProvider {

    fun lastLocation(): Observable<LatLon>

    fun getLocationUpdates(): Observable<Location>

}
