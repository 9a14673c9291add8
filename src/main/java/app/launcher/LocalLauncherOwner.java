package app.launcher;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class LocalLauncherOwner {

    /**
     * Created once at class load with a null default, as LocalLauncherKey is.
     */
    public static final ProvidableCompositionLocal LocalLauncherContext = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), () -> null);
}
