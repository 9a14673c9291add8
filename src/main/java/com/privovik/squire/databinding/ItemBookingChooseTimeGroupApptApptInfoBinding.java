/*
 * Binds group appointment info: a barber avatar, text views for the barber name, services and
 * duration, and an exclamation mark icon. inflate creates the tree and passes it to bind. bind
 * looks up the five children in field order and throws a NullPointerException naming the first id
 * it cannot find. The root is kept as a plain View, so callers get no layout-specific root type
 * from getRoot.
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
import com.privovik.squireui.images.SquireAvatarView;

/** View binding of R.layout.item_booking_choose_time_group_appt_appt_info. */
public final class ItemBookingChooseTimeGroupApptApptInfoBinding implements ViewBinding {
    /**
     * Typed as View because bind casts nothing; the root's concrete class is not fixed by this
     * binding.
     */
    private final View rootView;
    public final SquireAvatarView avatarForBarber;
    public final TextView barberName;
    public final TextView services;
    public final TextView duration;
    public final ImageView exclamationMarkIcon;

    public ItemBookingChooseTimeGroupApptApptInfoBinding(View rootView, SquireAvatarView avatarForBarber, TextView barberName, TextView services, TextView duration, ImageView exclamationMarkIcon) {
        this.rootView = rootView;
        this.avatarForBarber = avatarForBarber;
        this.barberName = barberName;
        this.services = services;
        this.duration = duration;
        this.exclamationMarkIcon = exclamationMarkIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBookingChooseTimeGroupApptApptInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; the optional addView below
        // requires it to be non-null.
        View root = inflater.inflate(R.layout.item_booking_choose_time_group_appt_appt_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseTimeGroupApptApptInfoBinding bind(View view) {
        View rootView = view;
        // No cast precedes this lookup. If the given view has no children, for example because it
        // is not a ViewGroup, every lookup finds nothing and the first check throws.
        SquireAvatarView avatarForBarber = ViewBindings.findChildViewById(rootView, R.id.avatarForBarber);
        if (avatarForBarber == null) throw missing(view, R.id.avatarForBarber);
        TextView barberName = ViewBindings.findChildViewById(rootView, R.id.barberName);
        if (barberName == null) throw missing(view, R.id.barberName);
        TextView services = ViewBindings.findChildViewById(rootView, R.id.services);
        if (services == null) throw missing(view, R.id.services);
        TextView duration = ViewBindings.findChildViewById(rootView, R.id.duration);
        if (duration == null) throw missing(view, R.id.duration);
        ImageView exclamationMarkIcon = ViewBindings.findChildViewById(rootView, R.id.exclamationMarkIcon);
        if (exclamationMarkIcon == null) throw missing(view, R.id.exclamationMarkIcon);
        return new ItemBookingChooseTimeGroupApptApptInfoBinding(rootView, avatarForBarber, barberName, services, duration, exclamationMarkIcon);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
