// Stand-in for the platform locale-list wrapper of AppCompat (see Locales).
package locale;

import android.os.LocaleList;

public final class PlatformLocales {
    public final LocaleList localeList;

    public PlatformLocales(LocaleList localeList) {
        this.localeList = localeList;
    }
}
