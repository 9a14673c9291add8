/*
 * Holds typed references to the account details screen: the profile column, close button, avatar
 * with its container and progress bar, first and last name inputs, email and phone rows with their
 * value texts, password and notification entries, two dividers, and save and delete buttons.
 * bind() is the only factory; it takes the inflated root, which must be a FrameLayout, and looks
 * up all seventeen children with findViewById in one constructor call. All fields are final, so a
 * binding stays tied to the views of the one inflation it was made from.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.images.SquireAvatarView;
import com.privovik.squirecutzconnect.R;

public final class FragmentAccountDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout profileRoot;
    @NonNull
    public final CloseButton close;
    @NonNull
    public final FrameLayout avatarContainer;
    @NonNull
    public final SquireAvatarView avatar;
    @NonNull
    public final ProgressBar avatarProgress;
    @NonNull
    public final EditText editName;
    @NonNull
    public final EditText editLastName;
    /**
     * editEmail and editPhone are LinearLayout containers, not text inputs; text is read from or
     * set on the separate email and phone TextViews.
     */
    @NonNull
    public final LinearLayout editEmail;
    @NonNull
    public final TextView email;
    /**
     * The two dividers are typed as plain View, so only generic view properties such as visibility
     * are reachable through them.
     */
    @NonNull
    public final View dividerEmail;
    @NonNull
    public final LinearLayout editPhone;
    @NonNull
    public final TextView phone;
    @NonNull
    public final TextView changePassword;
    @NonNull
    public final View dividerPassword;
    @NonNull
    public final TextView notifications;
    @NonNull
    public final PrimaryButton profileSaveButton;
    @NonNull
    public final MaterialButton deleteAccountButton;

    private FragmentAccountDetailsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout profileRoot, @NonNull CloseButton close, @NonNull FrameLayout avatarContainer, @NonNull SquireAvatarView avatar, @NonNull ProgressBar avatarProgress, @NonNull EditText editName, @NonNull EditText editLastName, @NonNull LinearLayout editEmail, @NonNull TextView email, @NonNull View dividerEmail, @NonNull LinearLayout editPhone, @NonNull TextView phone, @NonNull TextView changePassword, @NonNull View dividerPassword, @NonNull TextView notifications, @NonNull PrimaryButton profileSaveButton, @NonNull MaterialButton deleteAccountButton) {
        this.rootView = rootView;
        this.profileRoot = profileRoot;
        this.close = close;
        this.avatarContainer = avatarContainer;
        this.avatar = avatar;
        this.avatarProgress = avatarProgress;
        this.editName = editName;
        this.editLastName = editLastName;
        this.editEmail = editEmail;
        this.email = email;
        this.dividerEmail = dividerEmail;
        this.editPhone = editPhone;
        this.phone = phone;
        this.changePassword = changePassword;
        this.dividerPassword = dividerPassword;
        this.notifications = notifications;
        this.profileSaveButton = profileSaveButton;
        this.deleteAccountButton = deleteAccountButton;
    }

    @NonNull
    public static FragmentAccountDetailsBinding bind(@NonNull View rootView) {
        // The lookups must follow the constructor's parameter order, because each result is
        // matched to its field by position alone; findViewById's generic return lets each result
        // go to its parameter type without an explicit cast, so a type mismatch only shows up at
        // run time as a ClassCastException.
        return new FragmentAccountDetailsBinding((FrameLayout) rootView, rootView.findViewById(R.id.profileRoot), rootView.findViewById(R.id.close), rootView.findViewById(R.id.avatarContainer), rootView.findViewById(R.id.avatar), rootView.findViewById(R.id.avatarProgress), rootView.findViewById(R.id.editName), rootView.findViewById(R.id.editLastName), rootView.findViewById(R.id.editEmail), rootView.findViewById(R.id.email), rootView.findViewById(R.id.dividerEmail), rootView.findViewById(R.id.editPhone), rootView.findViewById(R.id.phone), rootView.findViewById(R.id.changePassword), rootView.findViewById(R.id.dividerPassword), rootView.findViewById(R.id.notifications), rootView.findViewById(R.id.profileSaveButton), rootView.findViewById(R.id.deleteAccountButton));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
