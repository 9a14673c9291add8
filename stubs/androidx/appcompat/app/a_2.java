// Stand-in for AppCompat 1.6's AppCompatDelegate under its obfuscated name (the served appcompat
// 1.3.1 lacks these members): only the static fields that app/compat reads and writes.
package androidx.appcompat.app;

import androidx.collection.ArraySet;

public abstract class a_2 {
    public static final ArraySet T = new ArraySet();
    public static locale.Locales P;
    public static boolean S;
}
