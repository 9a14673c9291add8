/*
 * Returns the SerializerC object as this companion's serializer.
 */
package app.forms

import kotlinx.serialization.KSerializer

object SerializerCompanionC {
    fun serializer(): KSerializer<*> = SerializerC
}
