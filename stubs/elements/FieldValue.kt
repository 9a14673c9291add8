// Stand-ins for Stripe's form-element types (the Stripe Android SDK is not served) under the names
// app/forms uses: only the members called there.
package elements

import com.stripe.android.uicore.elements.IdentifierSpec
import kotlinx.coroutines.flow.StateFlow

class FieldValue(val value: String?)

interface FieldController

interface FieldElement {
    val identifier: IdentifierSpec
    val errors: StateFlow<*>
    val visibleErrors: StateFlow<*>
}
