/*
 * Wraps the icon-and-text error item. inflate loads R.layout.component_item_icon_text_error, and
 * bind finds the error icon and the label by id inside a LinearLayout root. The binding only holds
 * these references; callers decide what the icon and label show.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

public final class ComponentItemIconTextErrorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView errorIcon;
    public final TextView errorLabel;

    /**
     * Arguments go icon, root, label, which is not the order the fields are declared in.
     */
    public ComponentItemIconTextErrorBinding(ImageView errorIcon, LinearLayout rootView, TextView errorLabel) {
        this.rootView = rootView;
        this.errorIcon = errorIcon;
        this.errorLabel = errorLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ComponentItemIconTextErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent's layout parameters apply during inflation, but attachment happens only through
     * addView when attachToParent is true.
     */
    public static ComponentItemIconTextErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_icon_text_error, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemIconTextErrorBinding bind(View rootView) {
        // The icon is looked up before the label, so when both ids are missing the exception names
        // the icon.
        ImageView errorIcon = ViewBindings.findChildViewById(rootView, R.id.errorIcon);
        if (errorIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.errorIcon));
        TextView errorLabel = ViewBindings.findChildViewById(rootView, R.id.errorLabel);
        if (errorLabel == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.errorLabel));
        return new ComponentItemIconTextErrorBinding(errorIcon, (LinearLayout) rootView, errorLabel);
    }
}
