package app.launcher;

import c2.f4_2;

import r4.j_2;

/*
 * Forwards launches to the holder; the result state passed in is not used here.
 */
public final class DelegatingLauncher extends g.c_2 {

    public final LauncherHolder delegate;


    public DelegatingLauncher(LauncherHolder delegate, f4_2 onResult) {
        this.delegate = delegate;
    }

    @Override
    public final void a(Object obj, j_2 options) {
        // The holder throws IllegalStateException if its launcher is unset.
        delegate.launch(obj, options);
    }

    @Override
    public final void b() {
        // Always throws. Callers must not call b() on this launcher.
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
