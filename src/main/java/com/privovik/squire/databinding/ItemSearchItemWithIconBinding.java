/*
 * Binds a search row: a LinearLayout root holding an AvatarWidget and two text views. inflate
 * builds the row and passes it to bind. bind resolves icon, primaryText and secondaryText in that
 * order, and throws a NullPointerException naming the first one it cannot find. The binding is
 * constructed only after all three are present.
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
import com.privovik.squireui.widgets.AvatarWidget;

/** View binding of R.layout.item_search_item_with_icon. */
public final class ItemSearchItemWithIconBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AvatarWidget icon;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ItemSearchItemWithIconBinding(LinearLayout rootView, AvatarWidget icon, TextView primaryText, TextView secondaryText) {
        this.rootView = rootView;
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSearchItemWithIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the inflated row rather than parent, because attachToRoot is false. The row is
        // appended to parent only on request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_search_item_with_icon, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemSearchItemWithIconBinding bind(View view) {
        // A root of any type other than LinearLayout throws ClassCastException here, before the
        // lookups.
        LinearLayout rootView = (LinearLayout) view;
        AvatarWidget icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        // icon is typed as AvatarWidget, so the id must resolve to that widget type. Each check
        // stops bind early; a missing icon, for example, means neither text view is looked up.
        if (icon == null) throw missing(view, R.id.icon);
        TextView primaryText = ViewBindings.findChildViewById(rootView, R.id.primaryText);
        if (primaryText == null) throw missing(view, R.id.primaryText);
        TextView secondaryText = ViewBindings.findChildViewById(rootView, R.id.secondaryText);
        if (secondaryText == null) throw missing(view, R.id.secondaryText);
        return new ItemSearchItemWithIconBinding(rootView, icon, primaryText, secondaryText);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
