/*
 * Binds the fragment_dialog layout: a root frame, a content frame and a touchOutside view.
 * inflate() creates the tree, optionally attaches it, and wraps the root plus its two children
 * looked up by id; a() returns the root.
 */
package com.privovik.common.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.privovik.squirecutzconnect.R;

import l9.a_2;

public final class FragmentDialogBinding implements a_2 {

    @NonNull public final FrameLayout content;
    @NonNull public final FrameLayout root;
    @NonNull public final View touchOutside;

    public FragmentDialogBinding(@NonNull final FrameLayout frameLayout,
        @NonNull final FrameLayout frameLayout2, @NonNull final View view) {
        this.root = frameLayout;
        this.content = frameLayout2;
        this.touchOutside = view;
    }

    @NonNull
    public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated view itself comes back rather than the parent;
        // when attachToParent is set it is added afterwards, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentDialogBinding((FrameLayout) root,
            ViewBindings.findChildViewById(root, R.id.content),
            ViewBindings.findChildViewById(root, R.id.touch_outside));
    }

    @Override
    @NonNull
    public View a() {
        return root;
    }

}
