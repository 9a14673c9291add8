package app.codec;

import cy.p_2;

import ay.b_2;

/**
 * Every call receives the buffer it acts on instead of holding one.
 */
public interface ValueVisitor {

    void writeField(p_2 buffer, int fieldNumber, b_2 serializer, Object instance);

    void skip(p_2 buffer);

    boolean isPresent(p_2 buffer);
}
