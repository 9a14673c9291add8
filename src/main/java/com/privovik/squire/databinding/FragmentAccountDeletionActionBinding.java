/*
 * Gives typed access to the account deletion action screen: a linear root holding a close button,
 * a header loader, a title, a list and a button row with an action and a keep button. Only bind()
 * creates it, from an already inflated root, looking up all seven children by ID in one
 * constructor call.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.buttons.SecondaryButton;
import com.privovik.squireui.indicators.SquireLoadingWithSuccessWidget;
import com.privovik.squireui.list.SquireRecyclerView;
import com.privovik.squirecutzconnect.R;

public final class FragmentAccountDeletionActionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CloseButton close;
    @NonNull
    public final SquireLoadingWithSuccessWidget headerLoader;
    @NonNull
    public final TextView title;
    @NonNull
    public final SquireRecyclerView recyclerView;
    @NonNull
    public final LinearLayout buttonsContainer;
    @NonNull
    public final PrimaryButton buttonAction;
    @NonNull
    public final SecondaryButton buttonKeep;

    /**
     * The constructor is private, so bind() is the only way to build an instance.
     */
    private FragmentAccountDeletionActionBinding(@NonNull LinearLayout rootView, @NonNull CloseButton close, @NonNull SquireLoadingWithSuccessWidget headerLoader, @NonNull TextView title, @NonNull SquireRecyclerView recyclerView, @NonNull LinearLayout buttonsContainer, @NonNull PrimaryButton buttonAction, @NonNull SecondaryButton buttonKeep) {
        this.rootView = rootView;
        this.close = close;
        this.headerLoader = headerLoader;
        this.title = title;
        this.recyclerView = recyclerView;
        this.buttonsContainer = buttonsContainer;
        this.buttonAction = buttonAction;
        this.buttonKeep = buttonKeep;
    }

    @NonNull
    public static FragmentAccountDeletionActionBinding bind(@NonNull View rootView) {
        // Each child is found with findViewById, which searches the root and its descendants, and
        // each result is passed to the constructor as returned; the root itself must be a
        // LinearLayout or the cast throws.
        return new FragmentAccountDeletionActionBinding((LinearLayout) rootView, rootView.findViewById(R.id.close), rootView.findViewById(R.id.headerLoader), rootView.findViewById(R.id.title), rootView.findViewById(R.id.recyclerView), rootView.findViewById(R.id.buttonsContainer), rootView.findViewById(R.id.buttonAction), rootView.findViewById(R.id.buttonKeep));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
