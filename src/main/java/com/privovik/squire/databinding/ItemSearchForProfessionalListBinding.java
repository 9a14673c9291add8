/*
 * Binds a search result row: a LinearLayout root holding an avatar, a title and a description.
 * inflate creates the row and delegates to bind, which finds each child by id. bind throws a
 * NullPointerException naming the first absent id, so a returned binding always has all three
 * views set. The field layout matches the professional information item, but it is bound from its
 * own layout resource.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.images.SquireAvatarView;

/** View binding of R.layout.item_search_for_professional_list. */
public final class ItemSearchForProfessionalListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SquireAvatarView avatar;
    public final TextView title;
    public final TextView description;

    public ItemSearchForProfessionalListBinding(LinearLayout rootView, SquireAvatarView avatar, TextView title, TextView description) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.title = title;
        this.description = description;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSearchForProfessionalListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so this method gets the row back instead of parent. The
        // row is added afterwards only if attachToParent is true, and parent must not be null in
        // that case.
        View root = inflater.inflate(R.layout.item_search_for_professional_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemSearchForProfessionalListBinding bind(View view) {
        // Casting before any lookup means a non-LinearLayout root fails with ClassCastException,
        // not with the missing-view message.
        LinearLayout rootView = (LinearLayout) view;
        SquireAvatarView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
        // The order matters for the message: when avatar and title are both missing, only avatar
        // is reported.
        if (avatar == null) throw missing(view, R.id.avatar);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) throw missing(view, R.id.title);
        TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
        if (description == null) throw missing(view, R.id.description);
        return new ItemSearchForProfessionalListBinding(rootView, avatar, title, description);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
