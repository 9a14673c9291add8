package serialization

import kotlinx.serialization.KSerializer

internal data object TokenCompanion {
    /**
     * Retrieves the serializer for the [Token] class.
     */
    fun serializer(): KSerializer<Token> {
        // Always returns the single HandlerTask object as the Token serializer.
        return HandlerTask
    }
}
