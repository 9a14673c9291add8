/*
 * Wraps a row with left and right text views and an icon under a plain View root. inflate builds
 * the row, attaches it only on request, and passes it to bind. bind resolves leftTextView,
 * rightTextView and icon in that order and throws a NullPointerException naming the first ID not
 * found, so every field is non-null in a bound result.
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

/** View binding of R.layout.item_booking_left_right_with_icon. */
public final class ItemBookingLeftRightWithIconBinding implements ViewBinding {
    private final View rootView;
    /**
     * Uses the same ID names as the promo row's left and right texts, so both layouts share these
     * lookups.
     */
    public final TextView leftTextView;
    public final TextView rightTextView;
    /**
     * Required: a layout without this ID makes bind throw even if both text views exist.
     */
    public final ImageView icon;

    public ItemBookingLeftRightWithIconBinding(View rootView, TextView leftTextView, TextView rightTextView, ImageView icon) {
        this.rootView = rootView;
        this.leftTextView = leftTextView;
        this.rightTextView = rightTextView;
        this.icon = icon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBookingLeftRightWithIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_left_right_with_icon, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The root is stored without a cast, so only the three child IDs are checked.
     */
    public static ItemBookingLeftRightWithIconBinding bind(View view) {
        TextView leftTextView = ViewBindings.findChildViewById(view, R.id.leftTextView);
        if (leftTextView == null) throw missing(view, R.id.leftTextView);
        TextView rightTextView = ViewBindings.findChildViewById(view, R.id.rightTextView);
        if (rightTextView == null) throw missing(view, R.id.rightTextView);
        // Checked last, so the icon is reported only when both text views were found.
        ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
        if (icon == null) throw missing(view, R.id.icon);
        return new ItemBookingLeftRightWithIconBinding(view, leftTextView, rightTextView, icon);
    }

    /**
     * Returns the exception for the caller to throw, with the resource name of the absent ID in
     * its message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
