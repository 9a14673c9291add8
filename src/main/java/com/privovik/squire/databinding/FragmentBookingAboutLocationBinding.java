/*
 * Binds a layout of nine named children, three plain views, three text views, a list, a
 * FrameLayout and a button, to typed fields. The root is kept as a plain View, so bind accepts any
 * root type. inflate produces the tree, and bind resolves each child by ID and throws a
 * NullPointerException naming the first absent one. A returned binding therefore always has all
 * ten references set.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.list.SquireRecyclerView;

/** View binding of R.layout.fragment_booking_about_location. */
public final class FragmentBookingAboutLocationBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class, so getRoot returns View and callers needing layout
     * methods must cast it themselves.
     */
    private final View rootView;
    public final View toolbar;
    public final View topLine;
    public final View closeView;
    public final TextView title;
    public final TextView description;
    public final TextView distance;
    public final SquireRecyclerView list;
    public final FrameLayout buttonsContainer;
    public final PrimaryButton chooseLocationButton;

    public FragmentBookingAboutLocationBinding(View rootView, View toolbar, View topLine, View closeView, TextView title, TextView description, TextView distance, SquireRecyclerView list, FrameLayout buttonsContainer, PrimaryButton chooseLocationButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.topLine = topLine;
        this.closeView = closeView;
        this.title = title;
        this.description = description;
        this.distance = distance;
        this.list = list;
        this.buttonsContainer = buttonsContainer;
        this.chooseLocationButton = chooseLocationButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With attachToParent false, parent may be null and then only affects how the inflater builds
     * layout parameters; with true, the root is appended to parent as its last child.
     */
    public static FragmentBookingAboutLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_booking_about_location, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Children declared as TextView, SquireRecyclerView, FrameLayout or PrimaryButton throw
     * ClassCastException at assignment when the found view has another class, while toolbar,
     * topLine and closeView accept any view.
     */
    public static FragmentBookingAboutLocationBinding bind(View view) {
        View rootView = view;
        View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) throw missing(view, R.id.toolbar);
        View topLine = ViewBindings.findChildViewById(rootView, R.id.topLine);
        if (topLine == null) throw missing(view, R.id.topLine);
        View closeView = ViewBindings.findChildViewById(rootView, R.id.closeView);
        if (closeView == null) throw missing(view, R.id.closeView);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) throw missing(view, R.id.title);
        TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
        if (description == null) throw missing(view, R.id.description);
        TextView distance = ViewBindings.findChildViewById(rootView, R.id.distance);
        if (distance == null) throw missing(view, R.id.distance);
        SquireRecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
        if (list == null) throw missing(view, R.id.list);
        FrameLayout buttonsContainer = ViewBindings.findChildViewById(rootView, R.id.buttonsContainer);
        if (buttonsContainer == null) throw missing(view, R.id.buttonsContainer);
        // chooseLocationButton is searched from the root, not from buttonsContainer, so bind finds
        // it wherever it sits beneath the root.
        PrimaryButton chooseLocationButton = ViewBindings.findChildViewById(rootView, R.id.chooseLocationButton);
        if (chooseLocationButton == null) throw missing(view, R.id.chooseLocationButton);
        return new FragmentBookingAboutLocationBinding(rootView, toolbar, topLine, closeView, title, description, distance, list, buttonsContainer, chooseLocationButton);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
