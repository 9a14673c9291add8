package app.compat;

import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.t3_2;

/**
 * Forwards menu callbacks to the window callback of a {@link WindowDecor}.
 */
public final class MenuCallbackBridge implements t3_2, MenuBuilder.Callback {
    public final WindowDecor owner;

    /**
     * Creates a bridge for one window-decor instance.
     *
     * @param owner owning window-decor wrapper
     */
    public MenuCallbackBridge(WindowDecor owner) {
        this.owner = owner;
    }

    /**
     * Handles selection of a menu item.
     *
     * @param root menu that owns the selected item
     * @param item selected menu item
     * @return always {@code false}
     */
    @Override
    public final boolean onMenuItemSelected(MenuBuilder root, MenuItem item) {
        // No item selection is reported as handled here.
        return false;
    }

    /**
     * Mirrors menu visibility changes onto the {@link Window.Callback}.
     *
     * @param root menu whose state changed
     */
    @Override
    public final void onMenuModeChange(MenuBuilder root) {
        WindowDecor windowDecor = owner;
        // If q() returns true the panel is reported closed and nothing else happens.
        boolean isOverflowMenuShowing = windowDecor.decorToolbar.a.q();
        Window.Callback callback = windowDecor.windowCallback;
        if (isOverflowMenuShowing) {
            // 108 is AppCompat's FEATURE_SUPPORT_ACTION_BAR.
            callback.onPanelClosed(108, root);
            return;
        }

        // onMenuOpened follows only when onPreparePanel accepts the menu.
        if (callback.onPreparePanel(
                Window.FEATURE_OPTIONS_PANEL,
                null,
                root)) {
            callback.onMenuOpened(108, root);
        }

    }
}
