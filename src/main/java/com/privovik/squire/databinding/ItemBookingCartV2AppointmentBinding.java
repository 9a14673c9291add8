/*
 * Holds references to the views of one cart appointment entry: avatar views, barber and service
 * text, an add-on container, the subtotal, a nested title/value row binding for the time, and the
 * tip section. It defines no bind or inflate, so instances come only from the public constructor.
 * Whoever builds one decides which views fill each field.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.privovik.squireui.images.SquireAvatarView;

/** View binding of R.layout.item_booking_cart_v2_appointment; CartAppointmentView looks its views up. */
public final class ItemBookingCartV2AppointmentBinding implements ViewBinding {
    private final View rootView;
    /**
     * Typed as plain View, unlike apptAvatarForBarber, so only View methods are available on it
     * without a cast.
     */
    public final View apptAvatarForAnyBarber;
    public final SquireAvatarView apptAvatarForBarber;
    public final TextView apptBarberName;
    public final TextView apptMainServiceName;
    public final TextView apptMainServicePrice;
    public final LinearLayout apptServicesAddons;
    public final TextView apptSubtotalPrice;
    /**
     * A nested binding rather than a view: the time row's text views are reached through
     * apptTimeInfo.title and apptTimeInfo.value, and its getRoot gives the row itself.
     */
    public final ItemBookingCartV2RowTitleValueBinding apptTimeInfo;
    public final LinearLayout tipChangeContainer;
    public final LinearLayout tipInfoContainer;
    public final TextView tipInfoTextValue;
    public final TextView tipInfoTitle;
    public final ImageButton tipInfoTooltipButton;

    /**
     * Stores every argument as given, without null checks. A null passed here shows up later as a
     * NullPointerException at the first use of that field.
     */
    public ItemBookingCartV2AppointmentBinding(View rootView, View apptAvatarForAnyBarber, SquireAvatarView apptAvatarForBarber,
            TextView apptBarberName, TextView apptMainServiceName, TextView apptMainServicePrice, LinearLayout apptServicesAddons,
            TextView apptSubtotalPrice, ItemBookingCartV2RowTitleValueBinding apptTimeInfo, LinearLayout tipChangeContainer,
            LinearLayout tipInfoContainer, TextView tipInfoTextValue, TextView tipInfoTitle, ImageButton tipInfoTooltipButton) {
        this.rootView = rootView;
        this.apptAvatarForAnyBarber = apptAvatarForAnyBarber;
        this.apptAvatarForBarber = apptAvatarForBarber;
        this.apptBarberName = apptBarberName;
        this.apptMainServiceName = apptMainServiceName;
        this.apptMainServicePrice = apptMainServicePrice;
        this.apptServicesAddons = apptServicesAddons;
        this.apptSubtotalPrice = apptSubtotalPrice;
        this.apptTimeInfo = apptTimeInfo;
        this.tipChangeContainer = tipChangeContainer;
        this.tipInfoContainer = tipInfoContainer;
        this.tipInfoTextValue = tipInfoTextValue;
        this.tipInfoTitle = tipInfoTitle;
        this.tipInfoTooltipButton = tipInfoTooltipButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
