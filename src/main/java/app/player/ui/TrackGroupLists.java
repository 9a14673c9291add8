/*
 * Holds two public, untyped lists and adds no logic around them.
 */
package app.player.ui;

import java.util.ArrayList;

public final class TrackGroupLists {
    public final ArrayList items = new ArrayList();
    public final ArrayList observers = new ArrayList();
}
