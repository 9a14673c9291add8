package app.launcher;

import c2.b1_2;

import app.launcher.e_2;

import app.text.r1_2;

public abstract class LocalLauncherOwner {

    /**
     * Created once at class load from e_2.Q, as LocalLauncherKey is from e_2.P.
     */
    public static final b1_2 LocalLauncherContext = r1_2.j(e_2.Q);
}
