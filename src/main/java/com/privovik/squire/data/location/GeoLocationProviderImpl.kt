/*
 * Turns fused location provider callbacks into RxJava observables. One lazily built, shared stream
 * registers a high-accuracy update request on first subscription and removes it when disposed.
 * lastLocation merges the cached last known fix with that stream and emits only the first location
 * to arrive, converted to LatLon. getLocationUpdates hands out the shared stream itself.
 */
package com.privovik.squire.data.location

import android.app.Application
import android.location.Location
import com.privovik.squire.data.features.common.LatLon
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import io.reactivex.Observable
import javax.inject.Inject

class GeoLocationProviderImpl @Inject constructor(
    private val application: Application
) : GeoLocationProvider {

    /**
     * Created on first use, so the Play services client is not obtained until a location is
     * actually requested.
     */
    private val fusedLocationProviderClient: Lazy<FusedLocationProviderClient> = lazy {
        LocationServices.getFusedLocationProviderClient(application)
    }

    @Suppress("DEPRECATION")
    private val locationRequest: LocationRequest = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Asks for updates roughly every 10 000 ms, and only after the device has moved at least
        // 10 metres.
        interval = 10000L
        smallestDisplacement = 10F
    }

    private val sharedLocationRequestObservable: Lazy<Observable<Location>> = lazy {
        val locationUpdates = Observable.create<Location> { subscriber ->
            val locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // Only the newest location of a batch is forwarded; an empty batch emits
                    // nothing.
                    locationResult.locations.lastOrNull()?.let {
                        subscriber.onNext(it)
                    }
                }
            }
            fusedLocationProviderClient.value.requestLocationUpdates(
                locationRequest,
                locationCallback,
                null
            )
            // Runs when the last shared subscriber disposes, unregistering the callback so updates
            // stop.
            subscriber.setCancellable {
                fusedLocationProviderClient.value.removeLocationUpdates(locationCallback)
            }
        }
        // Publishes the updates and shares one upstream subscription between all observers
        locationUpdates.share()
    }

    override fun lastLocation(): Observable<LatLon> {
        val lastKnownLocation = Observable.create<Location> { subscriber ->
            fusedLocationProviderClient.value.lastLocation
                .addOnSuccessListener { location: Location? ->
                    if (subscriber.isDisposed.not() && location != null) {
                        subscriber.onNext(location)
                    }
                }
        }
        // Merges the last known location with the location updates, at most two sources at once
        return Observable.merge(lastKnownLocation, sharedLocationRequestObservable.value)
            // Takes the first location and maps it to a LatLon
            .firstElement()
            .map { location: Location -> LatLon(location.latitude, location.longitude) }
            .toObservable()
    }

    override fun getLocationUpdates(): Observable<Location> = sharedLocationRequestObservable.value

}
