package app.codec;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.modules.SerializersModule;

import kotlinx.serialization.SerializationStrategy;

/**
 * Primitive writes take only the value. writeValue, createVisitor and withType need a SerialDescriptor buffer.
 * withType returns a ValueWriter for further writes.
 */
public interface ValueWriter {

    void writeShort(short value);

    void writeString(String value);

    ValueVisitor createVisitor(SerialDescriptor buffer);

    void writeBoolean(boolean value);

    void writeFloat(float value);

    SerializersModule getDescriptor();

    void writeChar(char value);

    void writeInt(int value);

    void writeObject(SerializationStrategy serializer, Object instance);

    void writeValue(SerialDescriptor buffer, int fieldNumber);

    void flush();

    void writeLong(long value);

    void writeDouble(double value);

    void writeByte(byte value);

    ValueWriter withType(SerialDescriptor buffer);
}
