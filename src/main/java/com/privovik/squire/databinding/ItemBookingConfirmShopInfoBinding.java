/*
 * Wraps the shop-info block of the confirmation screen: a thumbnail image plus name, alias and
 * address text views under a plain View root. inflate builds the layout and hands it to bind. bind
 * resolves the four children in that order and throws a NullPointerException naming the first
 * absent ID. Only a fully resolved set reaches the constructor.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_confirm_shop_info. */
public final class ItemBookingConfirmShopInfoBinding implements ViewBinding {
    private final View rootView;
    /**
     * Typed as ImageView, so a view of another type at this ID fails with ClassCastException
     * during bind.
     */
    public final ImageView shopThumbnail;
    public final TextView shopName;
    public final TextView shopAlias;
    public final TextView shopAddress;

    /**
     * Public and unchecked: values passed here are stored as given, including null; only bind
     * guarantees non-null fields.
     */
    public ItemBookingConfirmShopInfoBinding(View rootView, ImageView shopThumbnail, TextView shopName, TextView shopAlias, TextView shopAddress) {
        this.rootView = rootView;
        this.shopThumbnail = shopThumbnail;
        this.shopName = shopName;
        this.shopAlias = shopAlias;
        this.shopAddress = shopAddress;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBookingConfirmShopInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_confirm_shop_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingConfirmShopInfoBinding bind(View view) {
        // The thumbnail is checked first, so a layout missing several IDs always reports the
        // thumbnail before any text view.
        ImageView shopThumbnail = ViewBindings.findChildViewById(view, R.id.shopThumbnail);
        if (shopThumbnail == null) throw missing(view, R.id.shopThumbnail);
        TextView shopName = ViewBindings.findChildViewById(view, R.id.shopName);
        if (shopName == null) throw missing(view, R.id.shopName);
        TextView shopAlias = ViewBindings.findChildViewById(view, R.id.shopAlias);
        if (shopAlias == null) throw missing(view, R.id.shopAlias);
        // Checked last; reaching it means the thumbnail, name and alias were all found.
        TextView shopAddress = ViewBindings.findChildViewById(view, R.id.shopAddress);
        if (shopAddress == null) throw missing(view, R.id.shopAddress);
        // The argument view becomes rootView without a cast.
        return new ItemBookingConfirmShopInfoBinding(view, shopThumbnail, shopName, shopAlias, shopAddress);
    }

    /**
     * Only called on the failure path, with an ID taken from R so its resource name resolves.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
