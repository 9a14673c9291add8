/*
 * Binds a shop location row: a LinearLayout root with an image and three text views. inflate
 * builds the row and defers to bind. bind resolves all four children before it touches the root's
 * type, and throws a NullPointerException naming the first absent id. The binding is created only
 * when every child is present.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_shop_location. */
public final class ItemShopLocationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView shopLocationImage;
    public final TextView shopName;
    public final TextView shopAddress;
    public final TextView shopDirections;

    public ItemShopLocationBinding(LinearLayout rootView, ImageView shopLocationImage, TextView shopName, TextView shopAddress, TextView shopDirections) {
        this.rootView = rootView;
        this.shopLocationImage = shopLocationImage;
        this.shopName = shopName;
        this.shopAddress = shopAddress;
        this.shopDirections = shopDirections;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemShopLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the row is what gets bound. It is added to parent only when
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_shop_location, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemShopLocationBinding bind(View view) {
        // Unlike the other bind methods, this one searches the raw view and defers the
        // LinearLayout cast to the constructor call. findChildViewById returns null for a view
        // that is not a ViewGroup, so such a root is reported as missing shopLocationImage. A
        // ViewGroup of the wrong type with all four children passes every check and fails only at
        // the cast.
        ImageView shopLocationImage = ViewBindings.findChildViewById(view, R.id.shopLocationImage);
        if (shopLocationImage == null) throw missing(view, R.id.shopLocationImage);
        TextView shopName = ViewBindings.findChildViewById(view, R.id.shopName);
        if (shopName == null) throw missing(view, R.id.shopName);
        TextView shopAddress = ViewBindings.findChildViewById(view, R.id.shopAddress);
        if (shopAddress == null) throw missing(view, R.id.shopAddress);
        TextView shopDirections = ViewBindings.findChildViewById(view, R.id.shopDirections);
        if (shopDirections == null) throw missing(view, R.id.shopDirections);
        // The cast happens last, so a ClassCastException here means all four children were found
        // under a root that is not a LinearLayout.
        return new ItemShopLocationBinding((LinearLayout) view, shopLocationImage, shopName, shopAddress, shopDirections);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
