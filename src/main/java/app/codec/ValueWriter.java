package app.codec;

import cy.p_2;

import hy.e_2;

import ay.b_2;

/**
 * Primitive writes take only the value. writeValue, createVisitor and withType need a p_2 buffer.
 * withType returns a ValueWriter for further writes.
 */
public interface ValueWriter {

    void writeShort(short value);

    void writeString(String value);

    ValueVisitor createVisitor(p_2 buffer);

    void writeBoolean(boolean value);

    void writeFloat(float value);

    e_2 getDescriptor();

    void writeChar(char value);

    void writeInt(int value);

    void writeObject(b_2 serializer, Object instance);

    void writeValue(p_2 buffer, int fieldNumber);

    void flush();

    void writeLong(long value);

    void writeDouble(double value);

    void writeByte(byte value);

    ValueWriter withType(p_2 buffer);
}
