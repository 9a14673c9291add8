/*
 * Disposal hook that unregisters the launcher held by a LauncherHolder when its effect is
 * disposed.
 */
package app.launcher;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.DisposableEffectResult;

public final class LauncherCancelHook implements DisposableEffectResult {

	public final LauncherHolder holder;

	public LauncherCancelHook(LauncherHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void dispose() {
		ActivityResultLauncher launcher = holder.launcher;
		// The holder must have been given a launcher before disposal; a null launcher throws
		// instead of being skipped.
		if (launcher != null) {
			launcher.unregister();
		} else {
			throw new IllegalStateException("Launcher has not been initialized");
		}
	}
}
