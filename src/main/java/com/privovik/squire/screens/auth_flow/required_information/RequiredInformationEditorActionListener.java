/*
 * Turns keyboard action keys on the required-information inputs into a call to the fragment's
 * onContinueClicked. The variant fixed at construction decides which key counts: "done" (6,
 * EditorInfo.IME_ACTION_DONE) for variant 0, "next" (5, EditorInfo.IME_ACTION_NEXT) for any other
 * value.
 */
package com.privovik.squire.screens.auth_flow.required_information;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class RequiredInformationEditorActionListener implements TextView.OnEditorActionListener {
    // 0 reacts to the "done" IME action (6), anything else to the "next" IME action (5)
    public final int variant;
    /**
     * Fragment whose onContinueClicked runs when the action id matches; kept for the listener's
     * whole life.
     */
    public final RequiredInformationFragment fragment;

    public RequiredInformationEditorActionListener(RequiredInformationFragment requiredInformationFragment, int variant) {
        this.variant = variant;
        this.fragment = requiredInformationFragment;
    }

    /**
     * Returns true only for the matching id, which tells the TextView the action was consumed. Any
     * other id returns false, so the default editor handling still runs. Example: variant 0
     * receiving id 5 returns false and calls nothing.
     */
    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent event) {
        switch (this.variant) {
            case 0: {
                RequiredInformationFragment fragment = this.fragment;
                RequiredInformationFragment.Companion companion = RequiredInformationFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (i != 6) {
                    return false;
                }
                fragment.onContinueClicked();
                return true;
            }
            default: {
                RequiredInformationFragment fragment = this.fragment;
                RequiredInformationFragment.Companion companion = RequiredInformationFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (i != 5) {
                    return false;
                }
                fragment.onContinueClicked();
                return true;
            }
        }
    }
}
