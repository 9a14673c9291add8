/*
 * Gives the card entry screen typed access to a title, a SquireRecyclerView list and a close
 * image. inflate builds the tree and calls bind, which needs all three ids and throws on the first
 * one missing.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.privovik.squireui.list.SquireRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.fragment_card_entry. */
public final class FragmentCardEntryBinding implements ViewBinding {
    /**
     * Stored without a cast, so any root class is accepted.
     */
    private final View rootView;
    public final TextView title;
    public final SquireRecyclerView cardEntryList;
    public final ImageView closeView;

    public FragmentCardEntryBinding(View rootView, TextView title, SquireRecyclerView cardEntryList, ImageView closeView) {
        this.rootView = rootView;
        this.title = title;
        this.cardEntryList = cardEntryList;
        this.closeView = closeView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent is valid only when attachToParent is false.
     */
    public static FragmentCardEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_card_entry, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Example: without cardEntryList, the title lookup succeeds, the second throws a
     * NullPointerException naming cardEntryList, and closeView is never searched.
     */
    public static FragmentCardEntryBinding bind(View view) {
        TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) throw missing(view, R.id.title);
        SquireRecyclerView cardEntryList = ViewBindings.findChildViewById(view, R.id.cardEntryList);
        if (cardEntryList == null) throw missing(view, R.id.cardEntryList);
        ImageView closeView = ViewBindings.findChildViewById(view, R.id.closeView);
        if (closeView == null) throw missing(view, R.id.closeView);
        return new FragmentCardEntryBinding(view, title, cardEntryList, closeView);
    }

    /**
     * The message holds the resource name rather than the int id.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
