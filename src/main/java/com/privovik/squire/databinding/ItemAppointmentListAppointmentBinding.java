/*
 * Binds a LinearLayout row holding a SquireAvatarView bookingAvatar and two TextViews,
 * bookingTitle and bookingText. inflate creates the tree and passes it to bind, which casts the
 * root, finds each child by ID in declaration order and throws through missing for the first
 * absent one.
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
import com.privovik.squireui.images.SquireAvatarView;

/** View binding of R.layout.item_appointment_list_appointment. */
public final class ItemAppointmentListAppointmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SquireAvatarView bookingAvatar;
    public final TextView bookingTitle;
    public final TextView bookingText;

    public ItemAppointmentListAppointmentBinding(LinearLayout rootView, SquireAvatarView bookingAvatar, TextView bookingTitle, TextView bookingText) {
        this.rootView = rootView;
        this.bookingAvatar = bookingAvatar;
        this.bookingTitle = bookingTitle;
        this.bookingText = bookingText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * inflate and bind share the root type: the layout's top element must be a LinearLayout, or
     * the cast at the start of bind fails.
     */
    public static ItemAppointmentListAppointmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_appointment_list_appointment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemAppointmentListAppointmentBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        // Lookups run in the order avatar, title, text; if bookingTitle and bookingText are both
        // absent, the exception names bookingTitle.
        SquireAvatarView bookingAvatar = ViewBindings.findChildViewById(rootView, R.id.bookingAvatar);
        if (bookingAvatar == null) throw missing(view, R.id.bookingAvatar);
        TextView bookingTitle = ViewBindings.findChildViewById(rootView, R.id.bookingTitle);
        if (bookingTitle == null) throw missing(view, R.id.bookingTitle);
        TextView bookingText = ViewBindings.findChildViewById(rootView, R.id.bookingText);
        if (bookingText == null) throw missing(view, R.id.bookingText);
        // The binding is built only after all three checks pass, so its public fields are non-null
        // once bind returns.
        return new ItemAppointmentListAppointmentBinding(rootView, bookingAvatar, bookingTitle, bookingText);
    }

    /**
     * Builds, but does not throw, the NullPointerException whose message carries the resource name
     * of the missing ID.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
