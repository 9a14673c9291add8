// Stand-ins for Stripe's form elements and field types (the Stripe Android SDK is not served)
// under the names address/AddressFieldBuilder uses: only the constructors and members it calls.
package elements

import com.stripe.android.uicore.elements.IdentifierSpec
import kotlin.jvm.internal.DefaultConstructorMarker

interface FormElement {
    val identifier: IdentifierSpec
}

interface FieldType

interface LookupProvider

class PostalCodeFieldType(val labelRes: Int, val country: String) : FieldType {
    /**
     * Has the shape of a Kotlin default-arguments constructor but ignores the mask and the extra
     * argument, so values sent for defaulted parameters are kept as given rather than replaced by
     * their defaults.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(labelRes: Int, unused: Any?, country: String, mask: Int, marker: DefaultConstructorMarker?) : this(labelRes, country)
}

class TextFieldType(val labelRes: Int, val maxLength: Int, val inputType: Int) : FieldType {
    @Suppress("UNUSED_PARAMETER")
    constructor(labelRes: Int, maxLength: Int, inputType: Int, unused: Any?, mask: Int, marker: DefaultConstructorMarker?) : this(labelRes, maxLength, inputType)
}

class FormFieldConfig(val type: FieldType, val optional: Boolean) {
    @Suppress("UNUSED_PARAMETER")
    constructor(type: FieldType, optional: Boolean, unused: Any?, mask: Int, marker: DefaultConstructorMarker?) : this(type, optional)
}

class AnalyticsConfig(override val identifier: IdentifierSpec, val config: FormFieldConfig) : FormElement

class CanadaLookupProvider() : LookupProvider {
    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int, unused2: Any?, mask: Int, marker: DefaultConstructorMarker?) : this()
}

class UsLookupProvider() : LookupProvider {
    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int, unused2: Any?, mask: Int, marker: DefaultConstructorMarker?) : this()
}

class LookupConfig(val provider: LookupProvider)

class LookupField(val config: LookupConfig) {
    @Suppress("UNUSED_PARAMETER")
    constructor(config: LookupConfig, unused: Any?, mask: Int, marker: DefaultConstructorMarker?) : this(config)
}

class LookupFormElement(override val identifier: IdentifierSpec, val field: LookupField) : FormElement

class RowController(val fields: List<FormElement>)

class RowElement(override val identifier: IdentifierSpec, val fields: List<FormElement>, val controller: RowController) : FormElement

object IdentifierSpecCompanion {
    @JvmStatic
    fun create(value: String): IdentifierSpec = IdentifierSpec(value)
}
