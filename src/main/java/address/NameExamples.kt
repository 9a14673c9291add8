/*
 * Holds a schema's numeric flag, example strings and NameFormat, decoded through
 * SchemaConfigSerializer. That serializer calls the seen-bitmask constructor, so an absent
 * isNumeric falls back to false, absent examples to an empty list, and an absent nameType throws a
 * missing-field error.
 */
package address

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SchemaConfigSerializer::class)
class NameExamples(
    @JvmField val isNumeric: Boolean = false,
    @JvmField val examples: ArrayList<String> = ArrayList(),
    @JvmField val nameType: NameFormat
) {
    /**
     * The decoding constructor SchemaConfigSerializer calls: bits 1, 2 and 4 of seen mark
     * isNumeric, examples and nameType.
     */
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNUSED_PARAMETER")
    constructor(seen: Int, isNumeric: Boolean, examples: ArrayList<String>?, nameType: NameFormat?, marker: Any?) : this(
        if (seen and 1 != 0) isNumeric else false,
        if (seen and 2 != 0 && examples != null) examples else ArrayList(),
        if (seen and 4 != 0 && nameType != null) nameType else throwMissingFieldException(seen, 4, SchemaConfigSerializer.descriptor) as Nothing
    )

    companion object {
        // Slots follow property order: isNumeric's slot holds null, while examples gets a
        // list-of-String serializer and nameType gets NameFormat's serializer.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val serializers: Array<KSerializer<Any?>?> = arrayOf(null, ListSerializer(String.serializer()) as KSerializer<Any?>, NameFormat.serializer() as KSerializer<Any?>)
    }
}
