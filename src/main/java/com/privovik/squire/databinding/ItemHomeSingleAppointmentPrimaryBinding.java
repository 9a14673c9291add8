/*
 * Binds the primary single-appointment card. inflate builds the CardView tree and passes it to
 * bind, which casts the root and resolves six required children by id before calling the
 * constructor. Callers then reach the shop photo, its text placeholder, the shop and barber text
 * views, the avatar and the action button through final fields. The checks run one id at a time,
 * and the first absent view stops binding with a NullPointerException from missing.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.images.SquireAvatarView;

/** View binding of R.layout.item_home_single_appointment_primary. */
public final class ItemHomeSingleAppointmentPrimaryBinding implements ViewBinding {
    private final CardView rootView;
    public final AppCompatImageView shopPhoto;
    public final MaterialTextView addressAsPhotoPlaceholder;
    public final TextView shopName;
    public final SquireAvatarView barberAvatar;
    public final TextView barberName;
    public final Button actionBtn;

    /**
     * Assigns the arguments without checks. bind makes sure none is null, and direct callers of
     * this public constructor must make sure of the same.
     */
    public ItemHomeSingleAppointmentPrimaryBinding(CardView rootView, AppCompatImageView shopPhoto, MaterialTextView addressAsPhotoPlaceholder, TextView shopName, SquireAvatarView barberAvatar, TextView barberName, Button actionBtn) {
        this.rootView = rootView;
        this.shopPhoto = shopPhoto;
        this.addressAsPhotoPlaceholder = addressAsPhotoPlaceholder;
        this.shopName = shopName;
        this.barberAvatar = barberAvatar;
        this.barberName = barberName;
        this.actionBtn = actionBtn;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * The inflater uses parent only for layout params because attachToRoot is false. addView then
     * attaches the root when attachToParent is true, so parent cannot be null in that case.
     */
    public static ItemHomeSingleAppointmentPrimaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_single_appointment_primary, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups follow constructor order. For example, a missing barberAvatar lets shopPhoto,
     * addressAsPhotoPlaceholder and shopName resolve and throws at the fourth check. shopName,
     * barberAvatar and barberName use the same R ids as the secondary single card's bind.
     */
    public static ItemHomeSingleAppointmentPrimaryBinding bind(View view) {
        CardView rootView = (CardView) view;
        AppCompatImageView shopPhoto = ViewBindings.findChildViewById(rootView, R.id.shopPhoto);
        if (shopPhoto == null) throw missing(view, R.id.shopPhoto);
        MaterialTextView addressAsPhotoPlaceholder = ViewBindings.findChildViewById(rootView, R.id.addressAsPhotoPlaceholder);
        if (addressAsPhotoPlaceholder == null) throw missing(view, R.id.addressAsPhotoPlaceholder);
        TextView shopName = ViewBindings.findChildViewById(rootView, R.id.shopName);
        if (shopName == null) throw missing(view, R.id.shopName);
        SquireAvatarView barberAvatar = ViewBindings.findChildViewById(rootView, R.id.barberAvatar);
        if (barberAvatar == null) throw missing(view, R.id.barberAvatar);
        TextView barberName = ViewBindings.findChildViewById(rootView, R.id.barberName);
        if (barberName == null) throw missing(view, R.id.barberName);
        Button actionBtn = ViewBindings.findChildViewById(rootView, R.id.actionBtn);
        if (actionBtn == null) throw missing(view, R.id.actionBtn);
        return new ItemHomeSingleAppointmentPrimaryBinding(rootView, shopPhoto, addressAsPhotoPlaceholder, shopName, barberAvatar, barberName, actionBtn);
    }

    /**
     * Returns the exception for bind to throw, naming the absent id by its full resource name.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
