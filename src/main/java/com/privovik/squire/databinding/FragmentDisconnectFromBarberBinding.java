/*
 * Gives the disconnect-from-barber screen typed access to a close image, a loading-with-success
 * header widget, a container around the barber avatar, the avatar itself, and action and cancel
 * buttons. inflate builds the tree and calls bind. bind needs a ViewGroup root, resolves all six
 * children in order and throws on the first missing id; only then is the binding built.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.images.SquireAvatarView;
import com.privovik.squireui.indicators.SquireLoadingWithSuccessWidget;

/** View binding of R.layout.fragment_disconnect_from_barber. */
public final class FragmentDisconnectFromBarberBinding implements ViewBinding {
    /**
     * Typed ViewGroup rather than a specific layout class, so bind accepts any container as the
     * root.
     */
    private final ViewGroup rootView;
    public final ImageView close;
    public final SquireLoadingWithSuccessWidget headerLoader;
    public final FrameLayout barberIconContainer;
    public final SquireAvatarView avatar;
    public final Button buttonAction;
    public final Button buttonCancel;

    /**
     * Stores its arguments unchecked; only bind ensures each one is non-null.
     */
    public FragmentDisconnectFromBarberBinding(ViewGroup rootView, ImageView close, SquireLoadingWithSuccessWidget headerLoader, FrameLayout barberIconContainer, SquireAvatarView avatar, Button buttonAction, Button buttonCancel) {
        this.rootView = rootView;
        this.close = close;
        this.headerLoader = headerLoader;
        this.barberIconContainer = barberIconContainer;
        this.avatar = avatar;
        this.buttonAction = buttonAction;
        this.buttonCancel = buttonCancel;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    /**
     * parent supplies layout params during inflation; attaching is a separate step and needs a
     * non-null parent.
     */
    public static FragmentDisconnectFromBarberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_disconnect_from_barber, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * A view that is not a ViewGroup throws ClassCastException at the cast, before any lookup.
     * Example: a tree without avatar passes close, headerLoader and barberIconContainer, then
     * throws naming avatar, and both buttons are left unsearched.
     */
    public static FragmentDisconnectFromBarberBinding bind(View view) {
        // the sheet's view (the bottom-sheet engine wraps the layout) or the layout's own root
        ViewGroup rootView = (ViewGroup) view;
        ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
        if (close == null) throw missing(view, R.id.close);
        SquireLoadingWithSuccessWidget headerLoader = ViewBindings.findChildViewById(rootView, R.id.headerLoader);
        if (headerLoader == null) throw missing(view, R.id.headerLoader);
        FrameLayout barberIconContainer = ViewBindings.findChildViewById(rootView, R.id.barberIconContainer);
        if (barberIconContainer == null) throw missing(view, R.id.barberIconContainer);
        SquireAvatarView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
        if (avatar == null) throw missing(view, R.id.avatar);
        Button buttonAction = ViewBindings.findChildViewById(rootView, R.id.buttonAction);
        if (buttonAction == null) throw missing(view, R.id.buttonAction);
        Button buttonCancel = ViewBindings.findChildViewById(rootView, R.id.buttonCancel);
        if (buttonCancel == null) throw missing(view, R.id.buttonCancel);
        return new FragmentDisconnectFromBarberBinding(rootView, close, headerLoader, barberIconContainer, avatar, buttonAction, buttonCancel);
    }

    /**
     * The message uses the resource name from getResourceName.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
