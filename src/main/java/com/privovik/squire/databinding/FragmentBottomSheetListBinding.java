/*
 * Gives bottom-sheet screens typed access to a title, a close image, a SquireRecyclerView list and
 * an action button. bind accepts any view whose tree holds those four ids, and inflate uses the
 * fragment_bottom_sheet_list layout to produce such a tree.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.list.SquireRecyclerView;

/** View binding of R.layout.fragment_bottom_sheet_list (and the sheets laid out like it). */
public final class FragmentBottomSheetListBinding implements ViewBinding {
    /**
     * Plain View stored without a cast, so the root may be any class; getRoot returns exactly the
     * view bind received.
     */
    private final View rootView;
    public final TextView title;
    public final ImageView closeButton;
    public final SquireRecyclerView list;
    public final Button actionButton;

    public FragmentBottomSheetListBinding(View rootView, TextView title, ImageView closeButton, SquireRecyclerView list, Button actionButton) {
        this.rootView = rootView;
        this.title = title;
        this.closeButton = closeButton;
        this.list = list;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentBottomSheetListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Example: a sheet that has title and closeButton but no list throws a NullPointerException
     * naming list, and actionButton is never searched. For a view that is not a ViewGroup,
     * findChildViewById returns null, so title fails first.
     */
    public static FragmentBottomSheetListBinding bind(View view) {
        TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) throw missing(view, R.id.title);
        ImageView closeButton = ViewBindings.findChildViewById(view, R.id.closeButton);
        if (closeButton == null) throw missing(view, R.id.closeButton);
        SquireRecyclerView list = ViewBindings.findChildViewById(view, R.id.list);
        if (list == null) throw missing(view, R.id.list);
        Button actionButton = ViewBindings.findChildViewById(view, R.id.actionButton);
        if (actionButton == null) throw missing(view, R.id.actionButton);
        return new FragmentBottomSheetListBinding(view, title, closeButton, list, actionButton);
    }

    /**
     * The readable id from getResourceName goes into the message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
