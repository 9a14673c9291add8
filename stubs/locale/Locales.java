// Stand-ins for AppCompat's locale-list holders (LocaleListCompat and its platform wrapper, whose
// members are private in the served core): only what app/compat/StartupTask uses.
package locale;

import android.os.LocaleList;

public final class Locales {
    public static final Locales EMPTY = new Locales(new PlatformLocales(LocaleList.getEmptyLocaleList()));
    public final Object impl;

    public Locales(PlatformLocales impl) {
        this.impl = impl;
    }
}
