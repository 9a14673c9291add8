/*
 * Routes clicks from two views of a FlagshipPermissionsFragment by the index given at
 * construction. Index 0 calls onActionButtonClick, and any other index dismisses the fragment.
 */
package com.privovik.squire.screens.permissions;

import android.view.View;

import lr.Intrinsics;

public final class FlagshipPermissionsClickListener implements View.OnClickListener {
    public final int index;
    public final FlagshipPermissionsFragment fragment;

    public FlagshipPermissionsClickListener(FlagshipPermissionsFragment flagshipPermissionsFragment, int i) {
        this.index = i;
        this.fragment = flagshipPermissionsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        FlagshipPermissionsFragment flagshipPermissionsFragment = this.fragment;
        // Only 0 is matched explicitly, so an index such as 1 or 5 takes the default branch and
        // dismisses the fragment. Both branches first pass the fragment and the label this$0 to
        // Intrinsics.J.
        switch (i) {
            case 0:
                FlagshipPermissionsFragment.Companion companion = FlagshipPermissionsFragment.Companion;
                Intrinsics.J(flagshipPermissionsFragment, "this$0");
                flagshipPermissionsFragment.onActionButtonClick();
                return;
            default:
                FlagshipPermissionsFragment.Companion companion2 = FlagshipPermissionsFragment.Companion;
                Intrinsics.J(flagshipPermissionsFragment, "this$0");
                flagshipPermissionsFragment.dismiss();
                return;
        }
    }
}
