/*
 * Binds an already inflated layout whose root is a LinearLayout holding a PrimaryButton; bind()
 * casts the root and finds the button by id, and a() returns the root.
 */
package com.privovik.common.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.buttons.PrimaryButton;

import com.privovik.squirecutzconnect.R;

import l9.a_2;

public final class LayoutBottomButtonBinding implements a_2 {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final PrimaryButton primaryButton;

    public LayoutBottomButtonBinding(
        @NonNull final LinearLayout linearLayout,
        @NonNull final PrimaryButton primaryButton
    ) {
        this.root = linearLayout;
        this.primaryButton = primaryButton;
    }

    @Override
    @NonNull
    public View a() {
        return root;
    }

    @NonNull
    public static LayoutBottomButtonBinding bind(@NonNull View root) {
        // The cast throws ClassCastException for a root that is not a LinearLayout; the button is
        // searched below the root, not on the root itself.
        return new LayoutBottomButtonBinding((LinearLayout) root, ViewBindings.findChildViewById(root, R.id.primary_button));
    }
}
