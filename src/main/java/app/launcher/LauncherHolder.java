package app.launcher;

import g.c_2;

import r4.j_2;

/**
 * Launcher delegate helper
 */
public final class LauncherHolder {

	/**
	 * Null until assigned. launch throws IllegalStateException while it is still null.
	 */
	public c_2 launcher;

	public final void launch(Object input, j_2 options) {
		c_2 current = launcher;
		if (current != null) {
			current.a(input, options);
		} else {
			throw new IllegalStateException("Launcher has not been initialized");
		}
	}
}
