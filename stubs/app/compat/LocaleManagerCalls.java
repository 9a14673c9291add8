// Stand-in for AppCompat's API 33 LocaleManager calls (AppCompatDelegate.Api33Impl, not in the
// served appcompat): only the members StartupTask calls.
package app.compat;

import android.app.LocaleManager;
import android.os.LocaleList;

public final class LocaleManagerCalls {
    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
