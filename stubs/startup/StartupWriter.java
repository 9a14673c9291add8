// Stand-in for a startup writer of an outside library (not served): only the members StartupTask
// calls; writes nothing.
package startup;

import android.content.Context;

public final class StartupWriter {
    public static final Object DEFAULT_LISTENER = new Object();

    public static void write(Context context, tasks.KindAction action, Object listener, boolean force) {
    }
}
