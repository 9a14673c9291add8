/*
 * Holds a launcher that is set after construction and forwards launches to it, throwing while none
 * is set.
 */
package app.launcher;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;

/**
 * Launcher delegate helper
 */
public final class LauncherHolder {

	/**
	 * Public and mutable; it stays null until assigned, and both launch and
	 * LauncherCancelHook.dispose check it for null.
	 */
	public ActivityResultLauncher launcher;

	public final void launch(Object input, ActivityOptionsCompat options) {
		ActivityResultLauncher current = launcher;
		if (current != null) {
			current.launch(input, options);
		} else {
			throw new IllegalStateException("Launcher has not been initialized");
		}
	}
}
