package app.codec;

import cy.p_2;

import ay.a_2;

/**
 * Typed accessors take no buffer. withType, createReader and sizeOf each need a p_2.
 */
public interface ValueDescriptor {

    boolean isNullable();

    void reset();

    ValueDescriptor withType(p_2 buffer);

    char asChar();

    long asLong();

    ValueReader createReader(p_2 buffer);

    float asFloat();

    String asString();

    short asShort();

    byte asByte();

    int asInt();

    double asDouble();

    boolean asBoolean();

    int sizeOf(p_2 buffer);

    Object decode(a_2 strategy);
}
