/*
 * Wraps the loading placeholder of the shop-info block. Unlike the payment-method placeholder,
 * here the shimmer layout is a child found by ID under a plain View root. bind throws through
 * missing if that child is absent, and inflate delegates to bind.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

/** View binding of R.layout.item_booking_confirm_shop_info_loading. */
public final class ItemBookingConfirmShopInfoLoadingBinding implements ViewBinding {
    /**
     * Kept as a plain View; the shimmer effect lives in the shopInfo child, not in the root.
     */
    private final View rootView;
    /**
     * Non-null after bind and distinct from rootView, since it is found below the root.
     */
    public final SquireShimmerLayout shopInfo;

    public ItemBookingConfirmShopInfoLoadingBinding(View rootView, SquireShimmerLayout shopInfo) {
        this.rootView = rootView;
        this.shopInfo = shopInfo;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBookingConfirmShopInfoLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_confirm_shop_info_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The root is not cast, so any root type works as long as the shopInfo child exists.
     */
    public static ItemBookingConfirmShopInfoLoadingBinding bind(View view) {
        // A view at this ID that is not the shimmer layout type fails with ClassCastException on
        // assignment.
        SquireShimmerLayout shopInfo = ViewBindings.findChildViewById(view, R.id.shopInfo);
        if (shopInfo == null) throw missing(view, R.id.shopInfo);
        return new ItemBookingConfirmShopInfoLoadingBinding(view, shopInfo);
    }

    /**
     * Returns the exception for bind to throw, with the resource name of the absent ID in its
     * message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
