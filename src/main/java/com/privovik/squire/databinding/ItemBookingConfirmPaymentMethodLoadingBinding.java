/*
 * Wraps the loading placeholder for a payment-method row, whose root is itself the shimmer layout.
 * bind does no child lookups: it casts the given view once per constructor argument, so rootView
 * and shimmerLayout end up as the same object. inflate reaches the same result through bind.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

/** View binding of R.layout.item_booking_confirm_payment_method_loading. */
public final class ItemBookingConfirmPaymentMethodLoadingBinding implements ViewBinding {
    private final SquireShimmerLayout rootView;
    /**
     * Identical to rootView, so callers can use either to reach the shimmer layout.
     */
    public final SquireShimmerLayout shimmerLayout;

    public ItemBookingConfirmPaymentMethodLoadingBinding(SquireShimmerLayout rootView, SquireShimmerLayout shimmerLayout) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public SquireShimmerLayout getRoot() {
        return rootView;
    }

    public static ItemBookingConfirmPaymentMethodLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_confirm_payment_method_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingConfirmPaymentMethodLoadingBinding bind(View view) {
        // Throws ClassCastException if the view is not the shimmer layout type. A null view passes
        // the cast and yields a binding holding null.
        return new ItemBookingConfirmPaymentMethodLoadingBinding((SquireShimmerLayout) view, (SquireShimmerLayout) view);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
