/*
 * Gives the photo capture screen typed access to a CameraX PreviewView, a loading indicator, a
 * ConstraintLayout Group, a controls layout and five image buttons. The constructor is private, so
 * bind is the only way to build one. bind fetches each view with findViewById and hands them
 * straight to the constructor.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.privovik.squirecutzconnect.R;

public final class FragmentCapturePhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final PreviewView cameraView;
    @NonNull
    public final ProgressBar loadingView;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so one call
     * shows or hides several views at once.
     */
    @NonNull
    public final Group cameraGroup;
    @NonNull
    public final LinearLayout controls;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton torchButton;
    @NonNull
    public final ImageButton flipButton;
    @NonNull
    public final ImageButton galleryButton;
    @NonNull
    public final ImageButton captureButton;

    private FragmentCapturePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView cameraView, @NonNull ProgressBar loadingView, @NonNull Group cameraGroup, @NonNull LinearLayout controls, @NonNull ImageButton backButton, @NonNull ImageButton torchButton, @NonNull ImageButton flipButton, @NonNull ImageButton galleryButton, @NonNull ImageButton captureButton) {
        this.rootView = rootView;
        this.cameraView = cameraView;
        this.loadingView = loadingView;
        this.cameraGroup = cameraGroup;
        this.controls = controls;
        this.backButton = backButton;
        this.torchButton = torchButton;
        this.flipButton = flipButton;
        this.galleryButton = galleryButton;
        this.captureButton = captureButton;
    }

    @NonNull
    public static FragmentCapturePhotoBinding bind(@NonNull View rootView) {
        return new FragmentCapturePhotoBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.cameraView), rootView.findViewById(R.id.loadingView), rootView.findViewById(R.id.cameraGroup), rootView.findViewById(R.id.controls), rootView.findViewById(R.id.backButton), rootView.findViewById(R.id.torchButton), rootView.findViewById(R.id.flipButton), rootView.findViewById(R.id.galleryButton), rootView.findViewById(R.id.captureButton));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
