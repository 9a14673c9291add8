// Stand-in for AppCompat 1.6's AppCompatDelegateImpl under its obfuscated name: only the context
// field that app/compat reads.
package androidx.appcompat.app;

import android.content.Context;

public class b_2 extends a_2 {
    public Context X;
}
