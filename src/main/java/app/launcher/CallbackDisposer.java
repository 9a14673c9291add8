package app.launcher;

import c2.z0_2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackDisposer implements z0_2 {

    public final BackPressCallback dispatcher;

    public CallbackDisposer(BackPressCallback dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void c() {
        // Iteration runs over a CopyOnWriteArrayList snapshot, so the list can change during
        // cancel() without ConcurrentModificationException.
        for (d.d_2 callback : (CopyOnWriteArrayList<d.d_2>) dispatcher.b) {
            callback.cancel();
        }
    }
}
