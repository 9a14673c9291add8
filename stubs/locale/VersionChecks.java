// Stand-in for the API-level check of AppCompat (BuildCompat.isAtLeastT in newer core).
package locale;

import android.os.Build;

public final class VersionChecks {
    public static boolean isAtLeastTiramisu() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
