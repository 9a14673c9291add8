/*
 * Returns DelayKt as the serializer for Item.
 */
package serialization

import kotlinx.serialization.KSerializer

internal data object ItemCompanion {
    fun serializer(): KSerializer<Item> {
        return DelayKt
    }
}
