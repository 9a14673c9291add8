/*
 * Each subscription either registers a long-lived updates listener tied to the emitter, which
 * LocationUnregisterAction can later remove, or issues a single last-location read whose outcome
 * reaches the emitter through a Function1Adapter and a second instance of this class. Both paths
 * get the client from the provider's fusedLocationClient, and what the field holds depends on
 * which role an instance plays.
 */
package com.privovik.squire.data.location;

import android.os.Looper;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;

import callbacks.FailureCallback;

import disposables.CancelCallback;
import disposables.CancellableHelper;

import emitters.LocationSubscriberEmitter;

import locationapi.LocationApiClient;
import locationapi.LocationUpdatesListener;

import locationcalls.LocationMethods;

import locationclient.GoogleLocationClient;
import locationclient.ListenerRegistration;

import observable.EventEmitter;
import observable.SubscribeAction;

import remotecalls.RegisterCall;

// Kind 0 subscribes to location updates, other kinds read the last known location.
// As a failure callback, the held object is the emitter that receives the error.
public final class LocationEmitter implements SubscribeAction, FailureCallback {
  public final int kind;
  /**
   * This must be a GeoLocationProviderImpl when subscribe runs and an emitter when onFailure runs;
   * the wrong one fails with ClassCastException.
   */
  public final Object locationEmitter;

  public LocationEmitter(Object locationEmitter, int kind) {
    this.kind = kind;
    this.locationEmitter = locationEmitter;
  }

  @Override
  public final void subscribe(LocationSubscriberEmitter emitter) {
    switch (kind) {
      case 0: {
        GeoLocationProviderImpl$sharedLocationRequestObservable$2$1$locationCallback$1 locationCallback = new GeoLocationProviderImpl$sharedLocationRequestObservable$2$1$locationCallback$1(emitter);
        GoogleLocationClient locationApiClient = (GoogleLocationClient) (LocationApiClient) ((GeoLocationProviderImpl) locationEmitter).fusedLocationClient.getValue();
        Looper mainLooper = Looper.getMainLooper();
        // If no main looper is returned, the calling thread's looper is used instead, and
        // checkNotNull throws NullPointerException if that is null too.
        if (mainLooper == null) {
          mainLooper = Looper.myLooper();
          Preconditions.checkNotNull(mainLooper, "invalid null looper");
        }
        // The listener is tagged with this simple name, and LocationUnregisterAction builds its
        // key from the same callback instance and name, so the two must stay identical or removal
        // matches nothing.
        String simpleName = LocationUpdatesListener.class.getSimpleName();
        ListenerHolder registerListener = ListenerHolders.createListenerHolder(locationCallback, mainLooper, simpleName);
        ListenerRegistration listenerRegistration = new ListenerRegistration(locationApiClient, registerListener);
        RegisterCall reg = new RegisterCall(listenerRegistration, 8, ((GeoLocationProviderImpl) locationEmitter).locationRequest);
        locationApiClient.doRegisterEventListener(RegistrationMethods.builder().register(reg).unregister(listenerRegistration).withHolder(registerListener).setMethodKey(2436).build());
        // The action is attached to the emitter so that it can later unregister this exact
        // callback instance.
        LocationUnregisterAction unregisterAction = new LocationUnregisterAction(((GeoLocationProviderImpl) locationEmitter), locationCallback);
        CancellableHelper.set(emitter, new CancelCallback(unregisterAction));
        return;
      }
      default: {
        GoogleLocationClient locationApiClient = (GoogleLocationClient) (LocationApiClient) ((GeoLocationProviderImpl) locationEmitter).fusedLocationClient.getValue();
        Task lastLocationTask = locationApiClient.doRead(TaskApiCall.builder().run(LocationMethods.LAST_LOCATION_CALL).setMethodKey(2414).build());
        // The emitter-bound function is wrapped in a Function1Adapter and passed to the task along
        // with a kind-2 instance holding the emitter, so an error given to that instance's
        // onFailure reaches the emitter.
        GeoLocationProviderImpl$lastLocation$1$1 function = new GeoLocationProviderImpl$lastLocation$1$1(emitter);
        lastLocationTask.f(new Function1Adapter(function)).r(new LocationEmitter(emitter, 2));
        return;
      }
    }
  }

  @Override
  public final void onFailure(Exception it) {
    ((LocationSubscriberEmitter) ((EventEmitter) locationEmitter)).onError(it);
  }
}
