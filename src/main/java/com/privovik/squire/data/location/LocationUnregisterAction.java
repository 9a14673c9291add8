/*
 * This class undoes the location-updates registration made by LocationEmitter kind 0. It reads the
 * client from the same provider and removes the listener whose key pairs the stored callback
 * instance with the listener type's simple name.
 */
package com.privovik.squire.data.location;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolders;

import functions.CancelAction;

import locationapi.LocationApiClient;
import locationapi.LocationUpdatesListener;

import locationcalls.LocationMethods;

import locationclient.GoogleLocationClient;
import locationclient.ResultCallbacks;

// Removes the location updates callback from the location client when the subscription ends.
public final class LocationUnregisterAction implements CancelAction {
  public final GeoLocationProviderImpl provider;
  public final GeoLocationProviderImpl$sharedLocationRequestObservable$2$1$locationCallback$1 callback;

  public LocationUnregisterAction(GeoLocationProviderImpl provider, GeoLocationProviderImpl$sharedLocationRequestObservable$2$1$locationCallback$1 callback) {
    this.provider = provider;
    this.callback = callback;
  }

  @Override
  public final void unregister() {
    GoogleApi locationApiClient = (GoogleLocationClient) (LocationApiClient) provider.fusedLocationClient.getValue();
    String simpleName = LocationUpdatesListener.class.getSimpleName();
    // The key is built from the callback instance itself, so it must be the same object that was
    // registered. A new callback of the same type would not match.
    locationApiClient.doUnregisterEventListener(ListenerHolders.createListenerKey(callback, simpleName), 2418).g(ResultCallbacks.INSTANCE, LocationMethods.UNREGISTER_RESULT);
  }
}
