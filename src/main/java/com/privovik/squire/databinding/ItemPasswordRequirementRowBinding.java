/*
 * Wraps an inflated row whose root is a LinearLayout and keeps its icon and text views as fields,
 * so callers do not repeat lookups. bind is the only way to build one, because the constructor is
 * private.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.privovik.squirecutzconnect.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPasswordRequirementRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView requirementIcon;
    @NonNull
    public final TextView requirementText;

    private ItemPasswordRequirementRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView requirementIcon, @NonNull TextView requirementText) {
        this.rootView = rootView;
        this.requirementIcon = requirementIcon;
        this.requirementText = requirementText;
    }

    @NonNull
    public static ItemPasswordRequirementRowBinding bind(@NonNull View rootView) {
        // The cast requires the row root to be a LinearLayout, or it throws ClassCastException.
        // Both children come from findViewById on that root and are passed to the constructor
        // exactly as returned.
        return new ItemPasswordRequirementRowBinding((LinearLayout) rootView, rootView.findViewById(R.id.requirementIcon), rootView.findViewById(R.id.requirementText));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
