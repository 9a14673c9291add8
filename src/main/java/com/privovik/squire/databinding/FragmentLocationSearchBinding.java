/*
 * Binds the location search layout: an EditText for the query, two text views for result type and
 * errors, and a suggestions list, all under a LinearLayout root. inflate inflates the layout and
 * passes its root to bind. bind requires all four children by id and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.list.SquireRecyclerView;

/** View binding of R.layout.fragment_location_search. */
public final class FragmentLocationSearchBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * A plain EditText; this binding attaches no text watcher or listener.
     */
    public final EditText suggestionsSearch;
    public final TextView resultType;
    public final TextView errorView;
    public final SquireRecyclerView suggestionsList;

    public FragmentLocationSearchBinding(LinearLayout rootView, EditText suggestionsSearch, TextView resultType, TextView errorView, SquireRecyclerView suggestionsList) {
        this.rootView = rootView;
        this.suggestionsSearch = suggestionsSearch;
        this.resultType = resultType;
        this.errorView = errorView;
        this.suggestionsList = suggestionsList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    public static FragmentLocationSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_location_search, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentLocationSearchBinding bind(View view) {
        // Throws ClassCastException if the root is not a LinearLayout.
        LinearLayout rootView = (LinearLayout) view;
        EditText suggestionsSearch = ViewBindings.findChildViewById(rootView, R.id.suggestionsSearch);
        if (suggestionsSearch == null) throw missing(view, R.id.suggestionsSearch);
        TextView resultType = ViewBindings.findChildViewById(rootView, R.id.resultType);
        if (resultType == null) throw missing(view, R.id.resultType);
        TextView errorView = ViewBindings.findChildViewById(rootView, R.id.errorView);
        if (errorView == null) throw missing(view, R.id.errorView);
        SquireRecyclerView suggestionsList = ViewBindings.findChildViewById(rootView, R.id.suggestionsList);
        if (suggestionsList == null) throw missing(view, R.id.suggestionsList);
        return new FragmentLocationSearchBinding(rootView, suggestionsSearch, resultType, errorView, suggestionsList);
    }

    /**
     * Creates the exception with the id's resource name, so a mismatch between layout and binding
     * is readable in the stack trace.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
