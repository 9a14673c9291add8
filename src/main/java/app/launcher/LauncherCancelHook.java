package app.launcher;

import c2.z0_2;

import g.c_2;

public final class LauncherCancelHook implements z0_2 {

	public final LauncherHolder holder;

	public LauncherCancelHook(LauncherHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void c() {
		c_2 launcher = holder.launcher;
		if (launcher != null) {
			launcher.b();
		} else {
			throw new IllegalStateException("Launcher has not been initialized");
		}
	}
}
