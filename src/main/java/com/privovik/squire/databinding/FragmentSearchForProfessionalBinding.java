/*
 * Binds the search-for-professional screen, which is a FrameLayout holding a back button, a search
 * field, a results list and one extra text button. inflate builds the tree and hands it to bind,
 * and bind can also wrap a tree inflated elsewhere. bind fetches the four children in order and
 * stops at the first one that is absent, throwing a NullPointerException with that id's resource
 * name. Every binding it returns therefore has non-null fields.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.list.SquireRecyclerView;

/** View binding of R.layout.fragment_search_for_professional. */
public final class FragmentSearchForProfessionalBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView backButton;
    public final EditText searchInput;
    public final SquireRecyclerView professionalsList;
    public final TextView privoVikButton;

    public FragmentSearchForProfessionalBinding(FrameLayout rootView, ImageView backButton, EditText searchInput, SquireRecyclerView professionalsList, TextView privoVikButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.professionalsList = professionalsList;
        this.privoVikButton = privoVikButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchForProfessionalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView keeps the bind step the same
        // whether or not the root is attached. When attachToParent is true, parent has to be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_search_for_professional, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentSearchForProfessionalBinding bind(View view) {
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        FrameLayout rootView = (FrameLayout) view;
        // The lookup covers the root's descendants but not the root itself, and it yields null on
        // no match, which the following check turns into an exception.
        ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton == null) throw missing(view, R.id.backButton);
        EditText searchInput = ViewBindings.findChildViewById(rootView, R.id.searchInput);
        if (searchInput == null) throw missing(view, R.id.searchInput);
        SquireRecyclerView professionalsList = ViewBindings.findChildViewById(rootView, R.id.professionalsList);
        if (professionalsList == null) throw missing(view, R.id.professionalsList);
        TextView privoVikButton = ViewBindings.findChildViewById(rootView, R.id.privoVikButton);
        if (privoVikButton == null) throw missing(view, R.id.privoVikButton);
        // This point is reached only when all four lookups succeeded.
        return new FragmentSearchForProfessionalBinding(rootView, backButton, searchInput, professionalsList, privoVikButton);
    }

    /**
     * Produces the error used by every check in bind, with the id resolved to its resource name so
     * the message shows which layout entry is missing.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
