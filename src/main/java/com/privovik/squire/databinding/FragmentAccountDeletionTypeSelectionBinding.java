/*
 * Holds typed references to the account deletion type screen: a constraint root with a close
 * button, a card and an icon for each of the delete and disable choices, a header loader and a
 * scroll view. Instances come only from the public constructor, which stores the views it is
 * given; this class performs no lookups itself.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.card.MaterialCardView;
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squireui.indicators.SquireLoadingWithSuccessWidget;
import com.privovik.squirecutzconnect.R;

public final class FragmentAccountDeletionTypeSelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CloseButton close;
    @NonNull
    public final MaterialCardView deleteContainer;
    @NonNull
    public final ImageView deleteSelectedIcon;
    @NonNull
    public final MaterialCardView disableContainer;
    @NonNull
    public final ImageView disableSelectedIcon;
    @NonNull
    public final SquireLoadingWithSuccessWidget headerLoader;
    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * Every argument is stored as is; the caller resolves the views from the inflated layout, and
     * the root passed here is what getRoot() later returns.
     */
    public FragmentAccountDeletionTypeSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull CloseButton close, @NonNull MaterialCardView deleteContainer, @NonNull ImageView deleteSelectedIcon, @NonNull MaterialCardView disableContainer, @NonNull ImageView disableSelectedIcon, @NonNull SquireLoadingWithSuccessWidget headerLoader, @NonNull NestedScrollView nestedScrollView) {
        this.rootView = rootView;
        this.close = close;
        this.deleteContainer = deleteContainer;
        this.deleteSelectedIcon = deleteSelectedIcon;
        this.disableContainer = disableContainer;
        this.disableSelectedIcon = disableSelectedIcon;
        this.headerLoader = headerLoader;
        this.nestedScrollView = nestedScrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
