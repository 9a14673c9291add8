/*
 * Declares a handle on one decoded value. It reports nullability, returns the value as any
 * primitive type or a String, decodes it through a DeserializationStrategy, and can be reset or
 * retyped. createReader links it to ValueReader, whose readNested returns another ValueDescriptor.
 */
package app.codec;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.DeserializationStrategy;

/**
 * Typed accessors take no buffer. withType, createReader and sizeOf each need a SerialDescriptor.
 */
public interface ValueDescriptor {

    boolean isNullable();

    void reset();

    ValueDescriptor withType(SerialDescriptor buffer);

    char asChar();

    long asLong();

    ValueReader createReader(SerialDescriptor buffer);

    float asFloat();

    String asString();

    short asShort();

    byte asByte();

    int asInt();

    double asDouble();

    boolean asBoolean();

    int sizeOf(SerialDescriptor buffer);

    Object decode(DeserializationStrategy strategy);
}
