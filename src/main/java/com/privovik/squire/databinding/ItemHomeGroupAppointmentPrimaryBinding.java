/*
 * Binds the primary group-appointment card. inflate builds the CardView tree from its layout and
 * passes it to bind, which casts the root and resolves six required children by id before calling
 * the constructor. The fields then give callers typed access to the shop photo, its text
 * placeholder, the avatar, two text views and the action button without further lookups. The
 * checks run one id at a time, and the first absent view stops binding with a NullPointerException
 * from missing.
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

/** View binding of R.layout.item_home_group_appointment_primary. */
public final class ItemHomeGroupAppointmentPrimaryBinding implements ViewBinding {
    private final CardView rootView;
    public final AppCompatImageView shopPhoto;
    public final MaterialTextView addressAsPhotoPlaceholder;
    public final SquireAvatarView logo;
    public final TextView appointmentsCount;
    public final TextView atShopName;
    public final Button actionBtn;

    /**
     * Stores the arguments as given. bind is the path that guarantees every one is non-null, so
     * direct callers of this public constructor must ensure that themselves.
     */
    public ItemHomeGroupAppointmentPrimaryBinding(CardView rootView, AppCompatImageView shopPhoto, MaterialTextView addressAsPhotoPlaceholder, SquireAvatarView logo, TextView appointmentsCount, TextView atShopName, Button actionBtn) {
        this.rootView = rootView;
        this.shopPhoto = shopPhoto;
        this.addressAsPhotoPlaceholder = addressAsPhotoPlaceholder;
        this.logo = logo;
        this.appointmentsCount = appointmentsCount;
        this.atShopName = atShopName;
        this.actionBtn = actionBtn;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Gives parent to the inflater so the root's layout params match it, but attaches only when
     * attachToParent is true, which then requires a non-null parent.
     */
    public static ItemHomeGroupAppointmentPrimaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_group_appointment_primary, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups follow the constructor's argument order. For example, a layout without atShopName
     * passes the first four checks and throws on the fifth, naming atShopName. logo,
     * appointmentsCount and atShopName are looked up by the same R ids in the secondary group
     * card's bind.
     */
    public static ItemHomeGroupAppointmentPrimaryBinding bind(View view) {
        CardView rootView = (CardView) view;
        AppCompatImageView shopPhoto = ViewBindings.findChildViewById(rootView, R.id.shopPhoto);
        if (shopPhoto == null) throw missing(view, R.id.shopPhoto);
        MaterialTextView addressAsPhotoPlaceholder = ViewBindings.findChildViewById(rootView, R.id.addressAsPhotoPlaceholder);
        if (addressAsPhotoPlaceholder == null) throw missing(view, R.id.addressAsPhotoPlaceholder);
        SquireAvatarView logo = ViewBindings.findChildViewById(rootView, R.id.logo);
        if (logo == null) throw missing(view, R.id.logo);
        TextView appointmentsCount = ViewBindings.findChildViewById(rootView, R.id.appointmentsCount);
        if (appointmentsCount == null) throw missing(view, R.id.appointmentsCount);
        TextView atShopName = ViewBindings.findChildViewById(rootView, R.id.atShopName);
        if (atShopName == null) throw missing(view, R.id.atShopName);
        Button actionBtn = ViewBindings.findChildViewById(rootView, R.id.actionBtn);
        if (actionBtn == null) throw missing(view, R.id.actionBtn);
        return new ItemHomeGroupAppointmentPrimaryBinding(rootView, shopPhoto, addressAsPhotoPlaceholder, logo, appointmentsCount, atShopName, actionBtn);
    }

    /**
     * Returns the exception for bind to throw; the message uses the id's full resource name so the
     * absent view can be found.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
