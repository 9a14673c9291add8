package com.privovik.common.presentation.fragments;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import bk.b_2;

public final class AppBarOffsetListener implements b_2 {
    public final CollapsingToolbarFragment fragment;

    public AppBarOffsetListener(final CollapsingToolbarFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void a(final AppBarLayout appBarLayout, final int verticalOffset) {
        final CollapsingToolbarFragment.CollapsingToolbarFragmentView view =
            fragment.getFragmentViewBinding2();
        AppBarLayout header;
        // With no view or header the range is 0, so items shift by the offset alone. Example:
        // range 200 and offset -50 give a translation of -150.
        final float heightToCollapse = view != null && (header = view.header) != null
            ? header.getTotalScrollRange()
            : 0;

        // Keep the menu items aligned with the collapsing header
        for (final View v : fragment.currentMenuItems) {
            v.setTranslationY(-heightToCollapse - verticalOffset);
        }
    }
}
