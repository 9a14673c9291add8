/*
 * Binds the professional-details screen, which is a FrameLayout with a details list, a close image
 * and a connect button. inflate creates the view tree and delegates to bind. bind resolves the
 * three children in order and throws a NullPointerException naming the first id it cannot find, so
 * a binding that bind returns never holds a null view. The constructor is public, so callers can
 * also assemble a binding from views they already hold.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.list.SquireRecyclerView;

/** View binding of R.layout.fragment_search_professional_details. */
public final class FragmentSearchProfessionalDetailsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SquireRecyclerView rvBarberDetails;
    public final ImageView closeView;
    public final PrimaryButton connectButton;

    public FragmentSearchProfessionalDetailsBinding(FrameLayout rootView, SquireRecyclerView rvBarberDetails, ImageView closeView, PrimaryButton connectButton) {
        this.rootView = rootView;
        this.rvBarberDetails = rvBarberDetails;
        this.closeView = closeView;
        this.connectButton = connectButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchProfessionalDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params. Attaching happens afterward when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_search_professional_details, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentSearchProfessionalDetailsBinding bind(View view) {
        // A root of any other type makes this cast throw ClassCastException.
        FrameLayout rootView = (FrameLayout) view;
        // findChildViewById returns null if no descendant of the root has this id, and the next
        // line turns that null into an exception.
        SquireRecyclerView rvBarberDetails = ViewBindings.findChildViewById(rootView, R.id.rvBarberDetails);
        if (rvBarberDetails == null) throw missing(view, R.id.rvBarberDetails);
        ImageView closeView = ViewBindings.findChildViewById(rootView, R.id.closeView);
        if (closeView == null) throw missing(view, R.id.closeView);
        PrimaryButton connectButton = ViewBindings.findChildViewById(rootView, R.id.connectButton);
        if (connectButton == null) throw missing(view, R.id.connectButton);
        // All three views were found by this point, so every field is non-null.
        return new FragmentSearchProfessionalDetailsBinding(rootView, rvBarberDetails, closeView, connectButton);
    }

    /**
     * Shared by all three checks. The message carries the resource name for the id, not the raw
     * integer.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
