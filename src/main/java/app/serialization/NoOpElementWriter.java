package app.serialization;

import storage.a_2;
import storage.b_2;

import kotlin.jvm.internal.Intrinsics;

import nf.t_2;

/**
 * No-op element writer that never writes an element.
 */
public final class NoOpElementWriter implements a_2 {

    /**
     * This always reports false, so every element counts as not written. The arguments are only
     * passed to Intrinsics.checkNotNullParameter.
     */
    @Override
    public final boolean a(b_2 writer, Object obj) {
        t_2 element = (t_2) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(element, "element");
        return false;
    }
}
