package address

import kotlinx.serialization.Serializable

/**
 * nameType has no default, so decoding fails when it is missing.
 */
@Serializable
class NameExamples(
    val enabled: Boolean = false,
    val examples: ArrayList<String> = ArrayList(),
    val nameType: NameFormat
)
