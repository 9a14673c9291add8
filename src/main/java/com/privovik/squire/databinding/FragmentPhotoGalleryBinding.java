/*
 * Gives the photo gallery screen typed references to its views, so callers reach them without
 * repeated lookups. The constructor is private, so bind is the only way to build a binding. bind
 * takes an already inflated ConstraintLayout root and resolves each child by its id. All fields
 * are final, so a binding stays tied to the view tree it was given, and a new tree needs a new
 * bind call.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textview.MaterialTextView;
import com.ortiz.touchview.TouchImageView;
import com.privovik.squireui.buttons.SquareButton;
import com.privovik.squireui.indicators.ProcessingIndicator;
import com.privovik.squirecutzconnect.R;

/**
 * A ConstraintLayout root, with a preview image, an image list, an empty-state text, a loading
 * indicator, a confirm button and a Group that ties views together for shared visibility.
 */
public final class FragmentPhotoGalleryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final TouchImageView imagePreview;
    @NonNull
    public final RecyclerView imagesList;
    @NonNull
    public final MaterialTextView imageEmptyView;
    @NonNull
    public final SquareButton confirmButton;
    @NonNull
    public final ProcessingIndicator imageLoadingView;
    @NonNull
    public final Group galleryReadyGroup;

    private FragmentPhotoGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout content, @NonNull TouchImageView imagePreview, @NonNull RecyclerView imagesList, @NonNull MaterialTextView imageEmptyView, @NonNull SquareButton confirmButton, @NonNull ProcessingIndicator imageLoadingView, @NonNull Group galleryReadyGroup) {
        this.rootView = rootView;
        this.content = content;
        this.imagePreview = imagePreview;
        this.imagesList = imagesList;
        this.imageEmptyView = imageEmptyView;
        this.confirmButton = confirmButton;
        this.imageLoadingView = imageLoadingView;
        this.galleryReadyGroup = galleryReadyGroup;
    }

    @NonNull
    public static FragmentPhotoGalleryBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the view passed in is not a ConstraintLayout. Each
        // findViewById searches rootView together with its whole subtree. The type of each result
        // is inferred from the constructor parameter it fills.
        return new FragmentPhotoGalleryBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.content), rootView.findViewById(R.id.imagePreview), rootView.findViewById(R.id.imagesList), rootView.findViewById(R.id.imageEmptyView), rootView.findViewById(R.id.confirmButton), rootView.findViewById(R.id.imageLoadingView), rootView.findViewById(R.id.galleryReadyGroup));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
