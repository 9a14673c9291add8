/*
 * Holds the views of the permission prompt layout. bind casts the root to LinearLayout and takes
 * five children through findViewById, storing each result unchecked. The class offers no inflate
 * method, so the root must be supplied already inflated.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squirecutzconnect.R;

public final class FragmentPermissionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CloseButton closeButton;
    @NonNull
    public final ImageView permissionIcon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final PrimaryButton continueButton;

    /**
     * Private, so instances come only from bind.
     */
    private FragmentPermissionsBinding(@NonNull LinearLayout rootView, @NonNull CloseButton closeButton, @NonNull ImageView permissionIcon, @NonNull TextView title, @NonNull TextView descriptionView, @NonNull PrimaryButton continueButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.permissionIcon = permissionIcon;
        this.title = title;
        this.descriptionView = descriptionView;
        this.continueButton = continueButton;
    }

    @NonNull
    public static FragmentPermissionsBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException. An absent id leaves that field null, since no result is checked.
        return new FragmentPermissionsBinding((LinearLayout) rootView, rootView.findViewById(R.id.closeButton), rootView.findViewById(R.id.permissionIcon), rootView.findViewById(R.id.title), rootView.findViewById(R.id.descriptionView), rootView.findViewById(R.id.continueButton));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
