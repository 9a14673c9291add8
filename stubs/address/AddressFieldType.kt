// Stand-ins for the Stripe SDK's address-schema types (the Stripe Android SDK is not served) under
// the names src/main/java/address uses: only the constants and members it reads.
package address

import com.privovik.squirecutzconnect.R
import com.stripe.android.uicore.elements.IdentifierSpec
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AddressFieldType(@JvmField val identifierSpec: IdentifierSpec, @JvmField val labelRes: Int) {
    @SerialName("administrativeArea")
    AdministrativeArea(IdentifierSpec("state"), R.string.address_label_state),

    @SerialName("postalCode")
    PostalCode(IdentifierSpec.e0, R.string.address_label_postal_code),

    @SerialName("sortingCode")
    SortingCode(IdentifierSpec("sorting_code"), R.string.address_label_sorting_code),

    @SerialName("dependentLocality")
    DependentLocality(IdentifierSpec("dependent_locality"), R.string.address_label_dependent_locality);

    fun maxLength(): Int = Int.MAX_VALUE
}

@Serializable
enum class NameFormat(@JvmField val labelRes: Int)

object ConfigSettings
