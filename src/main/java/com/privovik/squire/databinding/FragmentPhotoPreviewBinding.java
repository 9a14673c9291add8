/*
 * Wraps an inflated photo preview layout and exposes its image, view finder, control strip and
 * three buttons as typed final fields. bind is the only way to build an instance because the
 * constructor is private. getRoot returns the same FrameLayout that bind was given.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.buttons.SecondaryButton;
import com.privovik.take_photo.capture_photo.ViewFinderView;
import com.privovik.squirecutzconnect.R;

/**
 * The FrameLayout root is kept private, so outside code reaches it only through getRoot.
 */
public final class FragmentPhotoPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView previewView;
    @NonNull
    public final ViewFinderView viewFinderView;
    @NonNull
    public final LinearLayout controls;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final PrimaryButton useButton;
    @NonNull
    public final SecondaryButton cancelButton;

    private FragmentPhotoPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView previewView, @NonNull ViewFinderView viewFinderView, @NonNull LinearLayout controls, @NonNull ImageButton backButton, @NonNull PrimaryButton useButton, @NonNull SecondaryButton cancelButton) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.viewFinderView = viewFinderView;
        this.controls = controls;
        this.backButton = backButton;
        this.useButton = useButton;
        this.cancelButton = cancelButton;
    }

    @NonNull
    public static FragmentPhotoPreviewBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a FrameLayout. Each id is looked
        // up with findViewById across rootView and everything below it, and the arguments must
        // stay in the constructor's parameter order so each id lands in the right field.
        return new FragmentPhotoPreviewBinding((FrameLayout) rootView, rootView.findViewById(R.id.previewView), rootView.findViewById(R.id.viewFinderView), rootView.findViewById(R.id.controls), rootView.findViewById(R.id.backButton), rootView.findViewById(R.id.useButton), rootView.findViewById(R.id.cancelButton));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
