// Stand-ins for the generated serializers that app/forms' companions hand out (Stripe's form specs,
// not served): only what the companions name.
package app.forms

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object SerializerA : KSerializer<String> by String.serializer()

object SerializerB : KSerializer<String> by String.serializer()

object SerializerC : KSerializer<String> by String.serializer()

object AnalyticsSession : KSerializer<String> by String.serializer()
