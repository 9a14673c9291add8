package serialization

import kotlinx.serialization.KSerializer

internal data object ConfigCompanion {
    /**
     * Retrieves the serializer for the [Config] class.
     *
     * This method provides access to the [ConfigSerializer].
     *
     */
    fun serializer(): KSerializer<Config> {
        // Always returns the same ConfigSerializer object, so callers can share it.
        return ConfigSerializer
    }
}
