/*
 * Returns the SerializerB object as this companion's serializer.
 */
package app.forms

import kotlinx.serialization.KSerializer

object SerializerCompanionB {
    fun serializer(): KSerializer<*> = SerializerB
}
