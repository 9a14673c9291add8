// Stand-in for Compose UI's Android composition locals (AndroidCompositionLocals; Compose for
// Android is not served) under its obfuscated name: b is LocalContext, with no default.
package app.util;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class y0_2 {
    public static final ProvidableCompositionLocal b = CompositionLocalKt.staticCompositionLocalOf(() -> {
        throw new IllegalStateException("CompositionLocal LocalContext not present");
    });
}
