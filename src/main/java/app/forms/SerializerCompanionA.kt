/*
 * Returns the SerializerA object as this companion's serializer.
 */
package app.forms

import kotlinx.serialization.KSerializer

object SerializerCompanionA {
    fun serializer(): KSerializer<*> = SerializerA
}
