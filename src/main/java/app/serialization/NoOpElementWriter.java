package app.serialization;

import storage.a_2;
import storage.b_2;

import lr.x_2;

import nf.t_2;

/**
 * No-op element writer that never writes an element.
 */
public final class NoOpElementWriter implements a_2 {

    /**
     * This always reports false, so every element counts as not written. The arguments are only
     * passed to x_2.J.
     */
    @Override
    public final boolean a(b_2 writer, Object obj) {
        t_2 element = (t_2) obj;
        x_2.J(writer, "writer");
        x_2.J(element, "element");
        return false;
    }
}
