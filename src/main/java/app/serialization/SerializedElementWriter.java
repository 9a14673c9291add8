/*
 * Turns each element into bytes with the given serializer and internal logger, then passes the
 * bytes to the batch writer as a raw event and returns whether the writer accepted it.
 */
package app.serialization;

import bf.c_2;

import c0.d_2;

import storage.a_2;
import storage.b_2;
import storage.RawBatchEvent;

import kotlin.jvm.internal.Intrinsics;

import nf.t_2;

/**
 * Serializes each element and hands the bytes to the batch writer as a raw event.
 */
public final class SerializedElementWriter implements a_2 {
    public final c_2 serializer;
    public final ae.c_2 internalLogger;

    public SerializedElementWriter(c_2 serializer, ae.c_2 internalLogger) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        Intrinsics.checkNotNullParameter(internalLogger, "internalLogger");
        this.serializer = serializer;
        this.internalLogger = internalLogger;
    }

    @Override
    public final boolean a(b_2 writer, Object obj) {
        t_2 element = (t_2) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(element, "element");
        byte[] bytes = d_2.J0(serializer, element, internalLogger);
        // When serialization yields null, the writer is never called and false is returned.
        if (bytes == null) {
            return false;
        }
        // Writes go through this instance's lock, so concurrent calls reach the writer one at a
        // time, while serialization itself runs outside the lock.
        synchronized (this) {
            return writer.a(new RawBatchEvent(bytes));
        }
    }
}
