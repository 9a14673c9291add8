// Stand-in for AppCompat's LocaleList helper (Api24Impl): only the member StartupTask calls.
package app.compat;

import android.os.LocaleList;

public final class LocaleListFactory {
    public static LocaleList forLanguageTags(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
