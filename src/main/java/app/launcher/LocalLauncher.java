package app.launcher;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

import app.util.y0_2;

public abstract class LocalLauncher {

    public static final ProvidableCompositionLocal LocalLauncherKey = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), () -> null);

    public static ActivityResultRegistryOwner findRegistryOwner(Composer $composer) {
        Composer composer = $composer;

        // startReplaceableGroup here is paired with endReplaceableGroup before return. Keep both on every exit path.
        composer.startReplaceableGroup(1418020823);
        ActivityResultRegistryOwner launcher = (ActivityResultRegistryOwner) composer.consume(LocalLauncherKey);

        // When the composition supplies no launcher, the context chain is searched. The result
        // stays null if nothing implements ActivityResultRegistryOwner.
        if (launcher == null) {
            // walk the context chain for the first matching context
            Context context = (Context) composer.consume(y0_2.b);

            while (true) {
                // A context that is not a ContextWrapper ends the search with null, even if it
                // implements ActivityResultRegistryOwner.
                if (context instanceof ContextWrapper) {
                    if (context instanceof ActivityResultRegistryOwner) {
                        launcher = (ActivityResultRegistryOwner) context;
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                } else {
                    launcher = null;
                    break;
                }
            }
        }
        composer.endReplaceableGroup();
        return launcher;
    }
}
