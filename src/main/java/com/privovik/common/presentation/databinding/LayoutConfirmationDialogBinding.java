/*
 * Holds typed references to a confirmation dialog layout: its LinearLayout root and the title,
 * close, confirm and cancel views, each found by id once in bind and read through the public
 * fields afterwards.
 */
package com.privovik.common.presentation.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.buttons.SecondaryButton;
import com.privovik.squirecutzconnect.R;

import l9.ViewBinding;

public final class LayoutConfirmationDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final ImageButton closeButton;
    public final PrimaryButton confirmButton;
    public final SecondaryButton cancelButton;

    /**
     * Private, so bind is the only way to get an instance.
     */
    private LayoutConfirmationDialogBinding(LinearLayout root, TextView title, ImageButton closeButton,
                                            PrimaryButton confirmButton, SecondaryButton cancelButton) {
        this.root = root;
        this.title = title;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    /**
     * The root must be a LinearLayout or the cast throws; a missing id gives a null field, and a
     * view of the wrong type throws ClassCastException here.
     */
    public static LayoutConfirmationDialogBinding bind(View view) {
        return new LayoutConfirmationDialogBinding((LinearLayout) view, view.findViewById(R.id.title),
                view.findViewById(R.id.closeButton), view.findViewById(R.id.confirmButton),
                view.findViewById(R.id.cancelButton));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
