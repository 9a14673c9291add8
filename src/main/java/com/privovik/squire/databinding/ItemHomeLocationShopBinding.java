/*
 * Binds a location card. inflate builds the CardView tree and passes it to bind, which casts the
 * root and resolves eight required children by id, then hands them to the constructor. The fields
 * give typed access to a photo with a text placeholder, a logo, four text views and an action
 * button. Lookups are checked one by one, and the first absent view ends binding with a
 * NullPointerException from missing.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_home_location_shop. */
public final class ItemHomeLocationShopBinding implements ViewBinding {
    private final CardView rootView;
    public final ImageView locationPhoto;
    public final TextView placeholderAddress;
    public final ImageView logo;
    public final TextView locationName;
    public final TextView locationAlias;
    public final TextView locationAddress;
    public final TextView locationDistance;
    public final Button buttonAction;

    /**
     * Keeps each argument as passed. Only bind checks them for null, so any other caller must
     * supply a complete set itself.
     */
    public ItemHomeLocationShopBinding(CardView rootView, ImageView locationPhoto, TextView placeholderAddress, ImageView logo, TextView locationName, TextView locationAlias, TextView locationAddress, TextView locationDistance, Button buttonAction) {
        this.rootView = rootView;
        this.locationPhoto = locationPhoto;
        this.placeholderAddress = placeholderAddress;
        this.logo = logo;
        this.locationName = locationName;
        this.locationAlias = locationAlias;
        this.locationAddress = locationAddress;
        this.locationDistance = locationDistance;
        this.buttonAction = buttonAction;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, so parent only contributes layout params, and adds the root to
     * parent only when attachToParent is true, which then needs a non-null parent.
     */
    public static ItemHomeLocationShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_location_shop, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The root cast throws ClassCastException for any type other than CardView. Lookups then run
     * in constructor order and search below the root. For example, a layout lacking
     * locationDistance passes six checks and throws at the seventh, naming locationDistance, and
     * buttonAction is never looked up.
     */
    public static ItemHomeLocationShopBinding bind(View view) {
        CardView rootView = (CardView) view;
        ImageView locationPhoto = ViewBindings.findChildViewById(rootView, R.id.locationPhoto);
        if (locationPhoto == null) throw missing(view, R.id.locationPhoto);
        TextView placeholderAddress = ViewBindings.findChildViewById(rootView, R.id.placeholderAddress);
        if (placeholderAddress == null) throw missing(view, R.id.placeholderAddress);
        ImageView logo = ViewBindings.findChildViewById(rootView, R.id.logo);
        if (logo == null) throw missing(view, R.id.logo);
        TextView locationName = ViewBindings.findChildViewById(rootView, R.id.locationName);
        if (locationName == null) throw missing(view, R.id.locationName);
        TextView locationAlias = ViewBindings.findChildViewById(rootView, R.id.locationAlias);
        if (locationAlias == null) throw missing(view, R.id.locationAlias);
        TextView locationAddress = ViewBindings.findChildViewById(rootView, R.id.locationAddress);
        if (locationAddress == null) throw missing(view, R.id.locationAddress);
        TextView locationDistance = ViewBindings.findChildViewById(rootView, R.id.locationDistance);
        if (locationDistance == null) throw missing(view, R.id.locationDistance);
        Button buttonAction = ViewBindings.findChildViewById(rootView, R.id.buttonAction);
        if (buttonAction == null) throw missing(view, R.id.buttonAction);
        return new ItemHomeLocationShopBinding(rootView, locationPhoto, placeholderAddress, logo, locationName, locationAlias, locationAddress, locationDistance, buttonAction);
    }

    /**
     * Creates the exception that bind throws, naming the absent view by its full resource name.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
