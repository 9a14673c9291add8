/*
 * Holds one shared Json instance that ignores unknown keys when decoding.
 */
package address

import kotlinx.serialization.json.Json

internal object JsonDefaults {

    val DEFAULT = Json { ignoreUnknownKeys = true }
}
