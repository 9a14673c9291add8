/*
 * Adapts a CollapsingToolbarFragment.MenuItem to the platform click listener: every click runs the
 * item's action and returns true, so the click counts as handled.
 */
package com.privovik.common.presentation.fragments;

import android.view.MenuItem;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final CollapsingToolbarFragment.MenuItem menuItem;

    public MenuItemClickListener(CollapsingToolbarFragment.MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        menuItem.getAction().invoke();
        return true;
    }
}
