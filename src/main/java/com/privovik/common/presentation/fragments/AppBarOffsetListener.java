package com.privovik.common.presentation.fragments;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CollapsingToolbarFragment<?, ?, ?> fragment;

    public AppBarOffsetListener(final CollapsingToolbarFragment<?, ?, ?> fragment) {
        this.fragment = fragment;
    }

    @Override public final void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
        // The listener is added to the fragment's header, so appBarLayout is that header. Example:
        // range 200 and offset -50 give a translation of -150.
        final float heightToCollapse = appBarLayout.getTotalScrollRange();

        // Keep the menu items aligned with the collapsing header
        for (final View v : fragment.currentMenuItems) {
            v.setTranslationY(-heightToCollapse - verticalOffset);
        }
    }
}
