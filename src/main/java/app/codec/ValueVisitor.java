/*
 * Declares a visitor that, for a given descriptor, writes one field through a
 * SerializationStrategy, skips it, or reports whether it is present; ValueWriter.createVisitor
 * returns one.
 */
package app.codec;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.SerializationStrategy;

public interface ValueVisitor {

    void writeField(SerialDescriptor buffer, int fieldNumber, SerializationStrategy serializer, Object instance);

    void skip(SerialDescriptor buffer);

    boolean isPresent(SerialDescriptor buffer);
}
