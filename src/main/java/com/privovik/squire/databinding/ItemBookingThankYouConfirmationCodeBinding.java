/*
 * Wraps the confirmation-code row of the thank-you screen: a LinearLayout root holding a left and
 * a right text view. inflate creates the row and delegates to bind. bind finds leftText and then
 * rightText, throwing through missing at the first absent one, and casts the root last.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_thank_you_confirmation_code. */
public final class ItemBookingThankYouConfirmationCodeBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, so getRoot returns the concrete row layout.
     */
    private final LinearLayout rootView;
    public final TextView leftText;
    public final TextView rightText;

    public ItemBookingThankYouConfirmationCodeBinding(LinearLayout rootView, TextView leftText, TextView rightText) {
        this.rootView = rootView;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Attaching needs a non-null parent; with attachToParent false the caller adds the row itself.
     */
    public static ItemBookingThankYouConfirmationCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_thank_you_confirmation_code, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingThankYouConfirmationCodeBinding bind(View view) {
        // Checked first, so if both texts are absent the error names leftText.
        TextView leftText = ViewBindings.findChildViewById(view, R.id.leftText);
        if (leftText == null) throw missing(view, R.id.leftText);
        // A view of another type at this ID fails with ClassCastException on assignment instead of
        // with the missing-view exception.
        TextView rightText = ViewBindings.findChildViewById(view, R.id.rightText);
        if (rightText == null) throw missing(view, R.id.rightText);
        // Cast after the lookups, so a non-LinearLayout root fails only once both children are
        // found.
        return new ItemBookingThankYouConfirmationCodeBinding((LinearLayout) view, leftText, rightText);
    }

    /**
     * Returns the exception for bind to throw, with the resource name of the ID in the message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
