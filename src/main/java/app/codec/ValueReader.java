package app.codec;

import cy.p_2;

import ey.b1_2;
import ey.z0_2;

import ay.a_2;
import ay.b_2;

import hy.e_2;

/**
 * Reads typed values by field number. Buffer types differ per method (p_2, b1_2 or z0_2), so
 * callers must pass the kind each signature asks for.
 */
public interface ValueReader {

    int readInt(p_2 buffer, int fieldNumber);

    byte readByte(b1_2 buffer, int fieldNumber);

    float readFloat(b1_2 buffer, int fieldNumber);

    long readLong(p_2 buffer, int fieldNumber);

    char readChar(b1_2 buffer, int fieldNumber);

    double readDouble(p_2 buffer, int fieldNumber);

    short readShort(b1_2 buffer, int fieldNumber);

    String readString(p_2 buffer, int fieldNumber);

    e_2 getDescriptor();

    Object readObjectWith(p_2 buffer, int fieldNumber, a_2 strategy, Object instance);

    Object readObject(z0_2 buffer, int fieldNumber, b_2 serializer, Object instance);

    boolean readBoolean(p_2 buffer, int fieldNumber);

    /**
     * Nested values come back as a ValueDescriptor, not a raw object.
     */
    ValueDescriptor readNested(b1_2 buffer, int fieldNumber);

    void skipValue(p_2 buffer);

    void reset();

    int readSize(p_2 buffer);
}
