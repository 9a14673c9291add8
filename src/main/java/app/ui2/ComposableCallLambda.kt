/*
 * Stores the arguments of one of four composables in untyped slots and replays that call when
 * Compose invokes it as a restart lambda. Each public constructor fixes caseId and decides which
 * argument lands in content, options, callback and extra. render switches on caseId and casts the
 * slots back in that same order. A constructor's slot order and the casts in its render branch
 * must change together, or the cast throws ClassCastException at runtime.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.fields.LabeledField
import app.forms.ConfigPanel
import app.interaction.InteractionState
import app.layout.ElementModifier
import app.options.PanelOption
import app.panelstate.PanelState
import app.widgets.ActionItem
import app.widgets.ActionItemStyle

/*
 * Recomposition callback that invokes one of four composables again with the captured arguments.
 */
class ComposableCallLambda private constructor(
    private val caseId: Int,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val changedFlags: Int,
    private val content: Any?,
    private val options: Any?,
    private val callback: Any?,
    private val extra: Any?,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * caseId 1 for ActionItem: text goes to content, style to options, and the two click lambdas
     * to callback and extra in that order.
     */
    constructor(
        text: String,
        enabled: Boolean,
        checked: Boolean,
        style: ActionItemStyle,
        first: () -> Unit,
        second: () -> Unit,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(1, enabled, checked, changedFlags, text, style, first, second, defaultFlags)

    /**
     * caseId 3 for LabeledField: the content lambda goes to content, modifier to options, label to
     * callback and value to extra.
     */
    constructor(
        modifier: ElementModifier,
        label: String,
        enabled: Boolean,
        value: String,
        checked: Boolean,
        content: (Any?) -> Unit,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(3, enabled, checked, changedFlags, content, modifier, label, value, defaultFlags)

    /**
     * caseId 0 for ToggleBox: modifier in options, interaction state in callback and
     * ToggleBoxStyle in extra.
     */
    constructor(
        enabled: Boolean,
        content: (Any?) -> Unit,
        modifier: ElementModifier,
        checked: Boolean,
        interaction: InteractionState,
        style: ToggleBoxStyle,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(0, enabled, checked, changedFlags, content, modifier, interaction, style, defaultFlags)

    /**
     * caseId 2 for ConfigPanel: modifier in options, option in callback and panel state in extra.
     */
    constructor(
        enabled: Boolean,
        checked: Boolean,
        option: PanelOption,
        panelState: PanelState,
        content: (Any?) -> Unit,
        modifier: ElementModifier,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(2, enabled, checked, changedFlags, content, modifier, option, panelState, defaultFlags)

    fun render(
        composer: Composer,
        changed: Int,
    ) {
        // Sets bit 0 of the stored flags, which Compose reads as a forced call, so the replayed
        // composable runs instead of being skipped; defaultFlags is passed through unchanged.
        val scopedChanged = updateChangedFlags(changedFlags or 1)
        // Any caseId other than 0, 1 or 2 falls to the LabeledField branch, and only the label and
        // value constructor sets 3.
        when (caseId) {
            0 -> {
                ToggleBox(
                    enabled,
                    content as Function1<Any?, Unit>,
                    options as ElementModifier,
                    checked,
                    callback as InteractionState,
                    extra as ToggleBoxStyle,
                    composer,
                    scopedChanged,
                    defaultFlags,
                )
            }
            1 -> {
                ActionItem(
                    content as String,
                    enabled,
                    checked,
                    options as ActionItemStyle,
                    callback as () -> Unit,
                    extra as () -> Unit,
                    composer,
                    scopedChanged,
                    defaultFlags,
                )
            }
            2 -> {
                ConfigPanel(
                    enabled,
                    checked,
                    callback as PanelOption,
                    extra as PanelState,
                    content as Function1<Any?, Unit>,
                    options as ElementModifier,
                    composer,
                    scopedChanged,
                    defaultFlags,
                )
            }
            else -> {
                LabeledField(
                    options as ElementModifier,
                    callback as String,
                    enabled,
                    extra as String,
                    checked,
                    content as Function1<Any?, Unit>,
                    composer,
                    scopedChanged,
                    defaultFlags,
                )
            }
        }
    }

    /**
     * Compose calls this; it forwards to render so the same instance can replay the stored
     * arguments on each recomposition.
     */
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        render(p1, p2)
    }
}
