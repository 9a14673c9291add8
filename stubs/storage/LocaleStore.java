// Stand-in for AppCompat's stored app-locales helper (AppLocalesStorageHelper, not in the served
// appcompat): only the member StartupTask calls; nothing is stored, so it reads no tags.
package storage;

import android.content.Context;

public final class LocaleStore {
    public static String readLanguageTags(Context context) {
        return "";
    }
}
