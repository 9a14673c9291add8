package address

import kotlinx.serialization.Serializable

/**
 * options may be left out of the JSON; it then decodes as null.
 */
@Serializable
class SchemaField(
    val spec: AddressFieldType,
    val nullable: Boolean,
    val options: NameExamples? = null
)
