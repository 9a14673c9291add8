package app.launcher;

import android.content.Context;
import android.content.ContextWrapper;

import c2.b1_2;
import c2.d0_2;
import c2.m_2;

import app.launcher.e_2;

import g.h_2;

import app.util.y0_2;

import app.text.r1_2;

public abstract class LocalLauncher {

    public static final b1_2 LocalLauncherKey = r1_2.j(e_2.P);

    public static h_2 findRegistryOwner(m_2 $composer) {
        d0_2 composer = (d0_2) $composer;

        // k0 here is paired with v(false) before return. Keep both on every exit path.
        composer.k0(1418020823);
        h_2 launcher = (h_2) composer.m(LocalLauncherKey);

        // When the composition supplies no launcher, the context chain is searched. The result
        // stays null if nothing implements h_2.
        if (launcher == null) {
            // walk the context chain for the first matching context
            Context context = (Context) composer.m(y0_2.b);

            while (true) {
                // A context that is not a ContextWrapper ends the search with null, even if it
                // implements h_2.
                if (context instanceof ContextWrapper) {
                    if (context instanceof h_2) {
                        launcher = (h_2) context;
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                } else {
                    launcher = null;
                    break;
                }
            }
        }
        composer.v(false);
        return launcher;
    }
}
