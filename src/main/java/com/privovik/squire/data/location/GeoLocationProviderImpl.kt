package com.privovik.squire.data.location

import android.app.Application
import android.location.Location
import au.e_2
import au.i_2
import au.j0_2
import au.j_2
import au.k0_2
import au.n0_2
import au.p_2
import au.q0_2
import au.s0_2
import au.w_2
import com.privovik.squire.data.features.common.LatLon
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import gj.d_2
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import mt.f_2
import mt.o_2
import mt.r_2
import ut.g_2

class GeoLocationProviderImpl @Inject constructor(
    private val application: Application
) : GeoLocationProvider {

    private val fusedLocationProviderClient: Lazy<d_2> = lazy {
        d_2(application)
    }

    /**
     * High-accuracy updates about every 10000 ms, delivered only after the device moves at least
     * 10 metres.
     */
    private val locationRequest: LocationRequest = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        interval = 10000L
        smallestDisplacement = 10F
    }

    /**
     * Lazy, so every caller gets the same shared stream and only one callback is registered with
     * the fused client.
     */
    private val sharedLocationRequestObservable: Lazy<o_2> = lazy {
        val locationUpdates = e_2 { subscriber ->
            val locationCallback = object : lj.c_2() {
                override fun a(locationResult: LocationResult) {
                    // Only the newest location of a batch is emitted; an empty batch emits
                    // nothing.
                    locationResult.N.lastOrNull()?.let {
                        subscriber.d(it)
                    }
                }
            }
            fusedLocationProviderClient.value.requestLocationUpdates(
                locationRequest,
                locationCallback,
                null
            )
            // Unregisters the callback on disposal so the fused client stops delivering updates.
            subscriber.e {
                fusedLocationProviderClient.value.removeLocationUpdates(locationCallback)
            }
        }
        // Publishes the updates and shares one upstream subscription between all observers
        val connection = AtomicReference<Any?>()
        val published = k0_2(j0_2(connection), locationUpdates, connection)
        q0_2(n0_2(published.N))
    }

    /**
     * Whichever comes first, the cached fix or a live update, becomes the single result; later
     * values are ignored.
     */
    override fun lastLocation(): o_2 {
        val lastKnownLocation = e_2 { subscriber ->
            fusedLocationProviderClient.value.lastLocation
                .addOnSuccessListener { location: Location? ->
                    if (subscriber.a().not() && location != null) {
                        subscriber.d(location)
                    }
                }
        }
        // Merges the last known location with the location updates, at most two sources at once
        val sources = w_2(arrayOf<r_2>(lastKnownLocation, sharedLocationRequestObservable.value))
        val mapper = tt.b_2.a
        val bufferSize = f_2.N
        tt.b_2.b(2, "maxConcurrency")
        tt.b_2.b(bufferSize, "bufferSize")
        val scalarSources: Any = sources
        val merged: o_2 = if (scalarSources is g_2) {
            val item = scalarSources.call()
            if (item == null) j_2.N else s0_2(item)
        } else {
            p_2(sources, mapper, false, 2, bufferSize)
        }
        // Takes the first location and maps it to a LatLon
        val firstLocation = i_2(merged, 0L, null)
        val latLon = bu.f_2(firstLocation) { location: Location ->
            LatLon(location.latitude, location.longitude)
        }
        val fusedLatLon: Any = latLon
        return if (fusedLatLon is ut.c_2) fusedLatLon.a() else bu.j_2(latLon)
    }

    override fun getLocationUpdates(): o_2 = sharedLocationRequestObservable.value

}
