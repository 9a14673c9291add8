/*
 * Turns a click into a HomeLocations message and dispatches it through the HomeLocationsFragment,
 * with the message chosen by the variant fixed at construction.
 */
package com.privovik.squire.screens.home.locations;

import android.view.View;

public final class HomeLocationsClickListener implements View.OnClickListener {
    public final int variant;
    public final HomeLocationsFragment fragment;

    public HomeLocationsClickListener(HomeLocationsFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 sends LookUpAppointment; any other value, negative or above 1 included, sends
        // ToggleFilterByNearby. Both are shared INSTANCE objects, so a click carries no data of
        // its own.
        switch (this.variant) {
            case 0:
                this.fragment.dispatchMessage(HomeLocations.Msg.LookUpAppointment.INSTANCE);
                return;
            default:
                this.fragment.dispatchMessage(HomeLocations.Msg.ToggleFilterByNearby.INSTANCE);
                return;
        }
    }
}
