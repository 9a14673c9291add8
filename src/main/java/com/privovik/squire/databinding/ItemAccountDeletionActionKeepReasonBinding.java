/*
 * Binds one list item that shows an icon, a title and a description in a LinearLayout. inflate
 * creates the item from its layout and hands it to bind. bind can also wrap an existing item view,
 * which suits reuse in a list. The constructor is private, and the ids are resolved once at bind
 * time.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.privovik.squirecutzconnect.R;

public final class ItemAccountDeletionActionKeepReasonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;

    private ItemAccountDeletionActionKeepReasonBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView description) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    @NonNull
    public static ItemAccountDeletionActionKeepReasonBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a LinearLayout. The title and
        // description are both TextViews, so the argument order alone decides which field each one
        // fills.
        return new ItemAccountDeletionActionKeepReasonBinding((LinearLayout) rootView, rootView.findViewById(R.id.icon), rootView.findViewById(R.id.title), rootView.findViewById(R.id.description));
    }

    @NonNull
    public static ItemAccountDeletionActionKeepReasonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater generate the item's layout params. The view is
        // added manually only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_account_deletion_action_keep_reason, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
