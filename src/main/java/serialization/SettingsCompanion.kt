package serialization

import kotlinx.serialization.KSerializer

internal data object SettingsCompanion {
    /**
     * Retrieves the serializer for the [Settings] class.
     *
     * This method provides access to the [SettingsSerializer].
     *
     */
    fun serializer(): KSerializer<Settings> {
        // Always returns the same SettingsSerializer object, so callers can share it.
        return SettingsSerializer
    }
}
