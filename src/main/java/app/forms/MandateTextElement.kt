/*
 * Form element that holds an identifier, a string resource id with its format arguments, and an
 * optional controller, and never reports errors.
 */
package app.forms

import com.stripe.android.uicore.elements.IdentifierSpec
import elements.FieldController
import elements.FieldElement
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

data class MandateTextElement(
    override val identifier: IdentifierSpec,
    private val stringResId: Int,
    private val args: List<String>,
    private val controller: FieldController? = null,
) : FieldElement {
    /**
     * Each read builds a new flow holding an empty list, so collectors never see an error and
     * never share an instance.
     */
    override val errors: StateFlow<*>
        get() = MutableStateFlow(listOf<Any>())

    override val visibleErrors: StateFlow<*>
        get() = MutableStateFlow(listOf<Any>())
}
