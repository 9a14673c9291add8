/*
 * Returns the AnalyticsSession object as this companion's serializer.
 */
package app.forms

import kotlinx.serialization.KSerializer

object FieldStateCompanion {
    fun serializer(): KSerializer<*> = AnalyticsSession
}
