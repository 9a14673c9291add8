/*
 * Inflates the layout_intermediate_loader layout, whose root must be a FrameLayout, and keeps that
 * frame as its only reference; a() returns it.
 */
package com.privovik.common.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privovik.squirecutzconnect.R;

import l9.a_2;

public final class LayoutIntermediateLoaderBinding implements a_2 {

    @NonNull
    public final FrameLayout root;

    public LayoutIntermediateLoaderBinding(@NonNull final FrameLayout frameLayout) {
        this.root = frameLayout;
    }

    @Override
    @NonNull
    public View a() {
        return root;
    }

    @NonNull
    public static LayoutIntermediateLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached (false) so this returns the frame itself; with attachToParent it is
        // then added to parent, which must be non-null in that case.
        View root = inflater.inflate(R.layout.layout_intermediate_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LayoutIntermediateLoaderBinding((FrameLayout) root);
    }
}
