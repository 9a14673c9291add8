/*
 * Holds typed references to the disabled account screen: a content column, the avatar, the name,
 * email, phone and disable date texts, and restore and cancel buttons. bind() takes the inflated
 * root, casts it to FrameLayout and looks up all eight children by ID; the private constructor
 * only stores them.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.buttons.SecondaryButton;
import com.privovik.squireui.images.SquireAvatarView;
import com.privovik.squirecutzconnect.R;

public final class FragmentAccountDisabledBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * container is a LinearLayout found under the root, distinct from the FrameLayout that
     * getRoot() returns.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final SquireAvatarView barberAvatar;
    @NonNull
    public final TextView barberName;
    @NonNull
    public final TextView barberEmail;
    @NonNull
    public final TextView barberPhone;
    @NonNull
    public final TextView barberDisableDate;
    @NonNull
    public final PrimaryButton buttonRestoreAccount;
    @NonNull
    public final SecondaryButton buttonCancel;

    private FragmentAccountDisabledBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull SquireAvatarView barberAvatar, @NonNull TextView barberName, @NonNull TextView barberEmail, @NonNull TextView barberPhone, @NonNull TextView barberDisableDate, @NonNull PrimaryButton buttonRestoreAccount, @NonNull SecondaryButton buttonCancel) {
        this.rootView = rootView;
        this.container = container;
        this.barberAvatar = barberAvatar;
        this.barberName = barberName;
        this.barberEmail = barberEmail;
        this.barberPhone = barberPhone;
        this.barberDisableDate = barberDisableDate;
        this.buttonRestoreAccount = buttonRestoreAccount;
        this.buttonCancel = buttonCancel;
    }

    @NonNull
    public static FragmentAccountDisabledBinding bind(@NonNull View rootView) {
        // Arguments are matched to fields by position, so swapping two lookups would, for example,
        // put the email view into barberName with no compile error, since both are TextViews.
        return new FragmentAccountDisabledBinding((FrameLayout) rootView, rootView.findViewById(R.id.container), rootView.findViewById(R.id.barberAvatar), rootView.findViewById(R.id.barberName), rootView.findViewById(R.id.barberEmail), rootView.findViewById(R.id.barberPhone), rootView.findViewById(R.id.barberDisableDate), rootView.findViewById(R.id.buttonRestoreAccount), rootView.findViewById(R.id.buttonCancel));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
