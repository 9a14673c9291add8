/*
 * Binds the layout_retry_on_error layout: a LinearLayout root holding an action button, an icon
 * and a message text. inflate() creates the tree and delegates to bind(), so both entry points
 * yield the same wiring; bind() alone suits a view inflated elsewhere. a() returns the root.
 */
package com.privovik.common.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.privovik.squireui.buttons.OutlineButton;
import com.google.android.material.textview.MaterialTextView;

import com.privovik.squirecutzconnect.R;

import l9.a_2;

public final class LayoutRetryOnErrorBinding implements a_2 {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final OutlineButton actionBtn;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final MaterialTextView messageText;

    /**
     * The linear layout is the root; the button, image and title are its views.
     */
    public LayoutRetryOnErrorBinding(@NonNull final LinearLayout linearLayout,
        @NonNull final OutlineButton outlineButton, @NonNull final ImageView imageView,
        @NonNull final MaterialTextView title) {
        this.root = linearLayout;
        this.actionBtn = outlineButton;
        this.iconImage = imageView;
        this.messageText = title;
    }

    @NonNull
    public static LayoutRetryOnErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root that bind() expects;
        // the optional addView happens before binding and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_retry_on_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRetryOnErrorBinding bind(@NonNull View root) {
        // Children are looked up below the root by id in constructor order (button, image, text);
        // the cast throws ClassCastException if the root is not a LinearLayout.
        return new LayoutRetryOnErrorBinding((LinearLayout) root,
            ViewBindings.findChildViewById(root, R.id.action_btn),
            ViewBindings.findChildViewById(root, R.id.icon_image),
            ViewBindings.findChildViewById(root, R.id.message_text));
    }

    @Override
    @NonNull
    public View a() {
        return root;
    }

}
