package com.privovik.common.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.privovik.squireui.buttons.OutlineButton;
import com.google.android.material.textview.MaterialTextView;

import l9.a_2;

public final class LayoutRetryOnErrorBinding implements a_2 {

    @NonNull
    public final LinearLayout root;

    /**
     * Only the linear layout becomes a field; the button, image and title are not exposed by this
     * binding.
     */
    public LayoutRetryOnErrorBinding(@NonNull final LinearLayout linearLayout,
        @NonNull final OutlineButton outlineButton, @NonNull final ImageView imageView,
        @NonNull final MaterialTextView title) {
        this.root = linearLayout;
    }

    @Override
    @NonNull
    public View a() {
        return root;
    }

}
