/*
 * Sets semantics properties chosen by classId. Id 0 may add a state description, and any other id
 * sets a test tag, the selected flag and text.
 */
package app.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import kotlin.jvm.internal.Lambda

class SemanticsLambda(
    val selected: Boolean,
    val contentDescription: String,
    val classId: Int,
) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (classId) {
            0 -> {
                // For id 0, nothing is written when selected is false.
                if (selected) {
                    receiver.stateDescription = contentDescription
                }
            }
            else -> {
                receiver.testTag = "PaymentSheetSavedPaymentOption"
                receiver.selected = selected
                // The description string is wrapped as annotated text with no styles.
                receiver.text = AnnotatedString(contentDescription)
            }
        }
    }
}
