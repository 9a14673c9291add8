/*
 * Wraps a barber-unlock form: a close icon, the barber's photo and name, a code input, a status
 * text and an unlock button. inflate builds the tree with the parent only supplying layout
 * parameters, adds it to the parent when asked, and then hands the root to bind. bind looks up the
 * six children in declaration order and throws a NullPointerException naming the first one
 * missing. All fields are final and set once in the constructor, so an instance always points at
 * the views it was built with.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.images.SquireAvatarView;

/** View binding of R.layout.fragment_booking_choose_barber_unlock. */
public final class FragmentBookingChooseBarberUnlockBinding implements ViewBinding {
    private final View rootView;
    public final ImageView closeButton;
    public final SquireAvatarView barberPhoto;
    public final TextView barberName;
    /**
     * This is an EditText, so typed text is read from the view itself; the binding stores no input
     * of its own.
     */
    public final EditText codeInput;
    public final TextView status;
    public final PrimaryButton unlockButton;

    /**
     * The constructor takes the views as given with no null checks; the non-null guarantee comes
     * only from bind.
     */
    public FragmentBookingChooseBarberUnlockBinding(View rootView, ImageView closeButton, SquireAvatarView barberPhoto, TextView barberName, EditText codeInput, TextView status, PrimaryButton unlockButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.barberPhoto = barberPhoto;
        this.barberName = barberName;
        this.codeInput = codeInput;
        this.status = status;
        this.unlockButton = unlockButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentBookingChooseBarberUnlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_booking_choose_barber_unlock, parent, false);
        // Adds the root as the last child of parent. With attachToParent true and a null parent,
        // this line throws a NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentBookingChooseBarberUnlockBinding bind(View view) {
        View rootView = view;
        // Checks run in declaration order, so the first absent ID among the six is the one
        // reported.
        ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
        if (closeButton == null) throw missing(view, R.id.closeButton);
        SquireAvatarView barberPhoto = ViewBindings.findChildViewById(rootView, R.id.barberPhoto);
        if (barberPhoto == null) throw missing(view, R.id.barberPhoto);
        TextView barberName = ViewBindings.findChildViewById(rootView, R.id.barberName);
        if (barberName == null) throw missing(view, R.id.barberName);
        EditText codeInput = ViewBindings.findChildViewById(rootView, R.id.codeInput);
        if (codeInput == null) throw missing(view, R.id.codeInput);
        TextView status = ViewBindings.findChildViewById(rootView, R.id.status);
        if (status == null) throw missing(view, R.id.status);
        // PrimaryButton is a custom class. If the layout declares another view type for this ID,
        // the assignment fails with a ClassCastException.
        PrimaryButton unlockButton = ViewBindings.findChildViewById(rootView, R.id.unlockButton);
        if (unlockButton == null) throw missing(view, R.id.unlockButton);
        return new FragmentBookingChooseBarberUnlockBinding(rootView, closeButton, barberPhoto, barberName, codeInput, status, unlockButton);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
