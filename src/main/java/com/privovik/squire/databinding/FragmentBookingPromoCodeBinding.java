/*
 * Gives the promo code screen typed access to a close image, a labeled code input and an apply
 * button. inflate creates the tree and hands it to bind, which needs all three ids and throws on
 * the first one missing.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.LabeledInput;

/** View binding of R.layout.fragment_booking_promo_code. */
public final class FragmentBookingPromoCodeBinding implements ViewBinding {
    /**
     * Typed as plain View, so bind does no root cast and accepts any root class. findChildViewById
     * returns null for a root that is not a ViewGroup, which makes the close lookup throw.
     */
    private final View rootView;
    public final ImageView close;
    public final LabeledInput codeInput;
    public final Button apply;

    public FragmentBookingPromoCodeBinding(View rootView, ImageView close, LabeledInput codeInput, Button apply) {
        this.rootView = rootView;
        this.close = close;
        this.codeInput = codeInput;
        this.apply = apply;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * attachToParent true requires a non-null parent, since addView is then called on it.
     */
    public static FragmentBookingPromoCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_booking_promo_code, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentBookingPromoCodeBinding bind(View view) {
        View rootView = view;
        ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
        if (close == null) throw missing(view, R.id.close);
        LabeledInput codeInput = ViewBindings.findChildViewById(rootView, R.id.codeInput);
        if (codeInput == null) throw missing(view, R.id.codeInput);
        Button apply = ViewBindings.findChildViewById(rootView, R.id.apply);
        if (apply == null) throw missing(view, R.id.apply);
        return new FragmentBookingPromoCodeBinding(rootView, close, codeInput, apply);
    }

    /**
     * Names the absent view through getResourceName so the message is readable.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
