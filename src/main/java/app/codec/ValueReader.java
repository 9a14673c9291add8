/*
 * Declares field-by-field reading. Each typed read takes a descriptor and the field number to
 * read, while readObject and readObjectWith also take a strategy and an instance. readNested
 * returns a ValueDescriptor for a nested field. skipValue, readSize and reset take no field
 * number.
 */
package app.codec;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;

import kotlinx.serialization.modules.SerializersModule;

/**
 * Reads typed values by field number, each from the descriptor it is given.
 */
public interface ValueReader {

    int readInt(SerialDescriptor buffer, int fieldNumber);

    byte readByte(SerialDescriptor buffer, int fieldNumber);

    float readFloat(SerialDescriptor buffer, int fieldNumber);

    long readLong(SerialDescriptor buffer, int fieldNumber);

    char readChar(SerialDescriptor buffer, int fieldNumber);

    double readDouble(SerialDescriptor buffer, int fieldNumber);

    short readShort(SerialDescriptor buffer, int fieldNumber);

    String readString(SerialDescriptor buffer, int fieldNumber);

    SerializersModule getDescriptor();

    Object readObjectWith(SerialDescriptor buffer, int fieldNumber, DeserializationStrategy strategy, Object instance);

    Object readObject(SerialDescriptor buffer, int fieldNumber, SerializationStrategy serializer, Object instance);

    boolean readBoolean(SerialDescriptor buffer, int fieldNumber);

    /**
     * Links back to ValueDescriptor, whose createReader returns a ValueReader, so a nested value
     * can be read through a reader of its own.
     */
    ValueDescriptor readNested(SerialDescriptor buffer, int fieldNumber);

    void skipValue(SerialDescriptor buffer);

    void reset();

    int readSize(SerialDescriptor buffer);
}
