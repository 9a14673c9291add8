/*
 * Inflates the view_dim layout and keeps its root as a plain View with no children bound; a()
 * returns it.
 */
package com.privovik.common.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privovik.squirecutzconnect.R;

import l9.a_2;

public final class ViewDimBinding implements a_2 {

    @NonNull
    public final View root;

    public ViewDimBinding(@NonNull final View view) {
        this.root = view;
    }

    @Override
    @NonNull
    public View a() {
        return root;
    }

    @NonNull
    public static ViewDimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the dim view itself comes back; attaching is done by
        // addView only when requested, and then parent must be non-null.
        View root = inflater.inflate(R.layout.view_dim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewDimBinding(root);
    }
}
