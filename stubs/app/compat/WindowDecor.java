// Stand-in for AppCompat's toolbar action bar (ToolbarActionBar) under the name MenuCallbackBridge
// uses: only the fields it reads.
package app.compat;

import android.view.Window;

public final class WindowDecor {
    public DecorToolbar decorToolbar;
    public Window.Callback windowCallback;

    public static final class DecorToolbar {
        public OverflowMenuHost a;
    }

    public interface OverflowMenuHost {
        boolean q();
    }
}
