package address

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * schema may be left out of the JSON; it then decodes as null.
 */
@Serializable(with = FieldConfigSerializer::class)
class SchemaField(
    @JvmField val type: AddressFieldType?,
    @JvmField val required: Boolean,
    @JvmField val schema: NameExamples? = null
) {
    /**
     * The decoding constructor FieldConfigSerializer calls: bits 1 and 2 of seen mark type and
     * required, which must both be there.
     */
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNUSED_PARAMETER")
    constructor(seen: Int, type: AddressFieldType?, required: Boolean, schema: NameExamples?, marker: Any?) :
        this(type, required, if (seen and 4 != 0) schema else null) {
        if (seen and 3 != 3) throwMissingFieldException(seen, 3, FieldConfigSerializer.descriptor)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val childSerializers: Array<KSerializer<Any?>?> = arrayOf(AddressFieldType.serializer() as KSerializer<Any?>, null, null)
    }
}
