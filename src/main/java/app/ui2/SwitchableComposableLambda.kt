/*
 * Wraps several composable calls behind one Function2, with classId choosing which one runs when
 * the composer invokes it. The three Any slots and number carry that call's arguments, and each
 * branch casts them back to the types it reads. The secondary constructors fill the slots in the
 * order their branches expect. All branches except id 1 forward to another composable, while id 1
 * builds nested rows itself, holding an icon, a label joined to last4 by bullet characters, and a
 * toggle button.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import app.cards.CardDetailsElement
import app.cards.CardRowElement
import app.elements.FieldController
import app.elements.FieldElement
import app.elements.FormRowElement
import app.elements.TabKt
import app.elements.TabSpec
import app.forms.CardDetailsKt
import app.icons.IconButtonDefaults
import app.payments.CardKt
import app.payments.SectionState
import app.text.BooleanStateSetter
import app.theme.AppTheme
import app.ui.DelayKt
import app.ui.HashCombiner
import app.ui.Updater
import com.stripe.android.uicore.elements.IdentifierSpec
import kotlin.jvm.internal.Lambda

/**
 * If the slot contents do not match the chosen branch, the cast in render throws
 * ClassCastException. Any id outside 0 to 7 reaches the Tab branch.
 */
class SwitchableComposableLambda(
    val enabled: Boolean,
    val first: Any,
    val second: Any,
    val third: Any,
    val number: Int,
    val classId: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Used for the section branch, with label, state and onClick in the slots and changed stored
     * as number. That branch ORs number with 1 before updateChangedFlags, so changed 6 becomes 7.
     */
    constructor(label: String, state: SectionState, enabled: Boolean, onClick: Function0<Unit>, changed: Int) :
        this(enabled, label, state, onClick, changed, 3)

    /**
     * Id 8 matches no explicit branch, so this feeds the default Tab branch. Here changed becomes
     * number, which is passed as Tab's third argument.
     */
    constructor(tab: TabSpec, enabled: Boolean, changed: Int, modifier: Modifier, onSelected: Function1<*, *>) :
        this(enabled, tab, modifier, onSelected, changed, 8)

    /**
     * Feeds branch 1. The state goes in first, label and last4 go in second and third, and iconRes
     * is kept in number, which that branch hands to the call whose result Image draws.
     */
    constructor(enabled: Boolean, state: MutableState<*>, iconRes: Int, label: String, last4: String) :
        this(enabled, state, label, last4, iconRes, 1)

    /**
     * Generic casts such as MutableState<Boolean> or Set<IdentifierSpec> check only the raw class
     * at runtime. A wrong element type would therefore surface later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun render(composer: Composer, changed: Int) {
        when (classId) {
            // Ids 0 and 2 to 7 call their target without a skip check, passing updateChangedFlags
            // with the low bit of number set.
            0 -> SwitchKt.Switch(
                enabled,
                first as ToggleableState,
                second as Modifier,
                third as ToggleColors,
                composer,
                updateChangedFlags(number or 1),
            )
            1 -> {
                // This check reads changed, not number, and skips only when the masked flags equal
                // 2 and the composer permits skipping.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The same spacing serves as the outer row's end padding and as the gap between
                // the icon and the text.
                val spacing = 8.dp
                // The row is full width and 56 dp tall, with 12 dp padding above and below, 16 dp
                // at the start and 8 dp at the end, leaving 32 dp of height for the 24 dp icon and
                // button.
                val rowModifier = Modifier
                    .fillMaxWidth(1.0f)
                    .height(56.dp)
                    .padding(vertical = 12.dp)
                    .padding(start = 16.dp)
                    .padding(end = spacing)
                val verticalAlignment = Alignment.CenterVertically
                val horizontalArrangement = Arrangement.Start
                val state = first as MutableState<Boolean>
                val label = second as String
                val last4 = third as String

                // Outer row: label group followed by the action button
                composer.startReplaceableGroup(693286680)
                val rowPolicy = rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = DelayKt.currentCompositeKeyHash(composer)
                val localMap = composer.currentCompositionLocalMap
                val constructor = ComposeUiNode.Constructor
                val materializer = materializerOf(rowModifier)
                // The applier check is evaluated once here and reused for the inner row's node.
                val hasApplier = composer.applier is Applier<*>
                if (!hasApplier) {
                    DelayKt.invalidApplier()
                }
                composer.startReusableNode()
                // A new node is created only while inserting; otherwise the node already in this
                // slot is reused.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater.set(composer, rowPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater.set(composer, localMap, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    HashCombiner.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                HashCombiner.invokeMaterializer(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

                // Inner row: icon and label text
                val innerArrangement = Arrangement.spacedBy(spacing)
                composer.startReplaceableGroup(693286680)
                val innerPolicy = rowMeasurePolicy(innerArrangement, verticalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val innerKeyHash = DelayKt.currentCompositeKeyHash(composer)
                val innerLocalMap = composer.currentCompositionLocalMap
                // The inner row's modifier adds no size or padding, so only the outer row's
                // modifier constrains it.
                val innerMaterializer = materializerOf(Modifier)
                if (!hasApplier) {
                    DelayKt.invalidApplier()
                }
                // Reuses constructor, setMeasurePolicy, setLocals and setKeyHash from the outer
                // row, while the policy, locals and key hash values are recomputed for the inner
                // node.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set(composer, innerPolicy, setMeasurePolicy)
                Updater.set(composer, innerLocalMap, setLocals)
                if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                    HashCombiner.applyKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                }
                HashCombiner.invokeMaterializer(0, innerMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                // number here holds iconRes from the third constructor, and the returned value is
                // drawn by Image at 24 dp.
                val painter = com.bumptech.glide.d_2.x0(number, composer)
                val iconSize = 24.dp
                Image(painter, null, Modifier.size(iconSize), null, null, 0.0f, null, composer, 440, 120)
                // The middle argument is a space, four bullet characters and another space, placed
                // between label and last4.
                val text = HashCombiner.concat(label, " \u2022\u2022\u2022\u2022 ", last4)
                // Text is drawn at half opacity when enabled is true and fully opaque when it is
                // false.
                TextKt.BasicText(
                    text,
                    Modifier.alpha(if (enabled) 0.5f else 1.0f),
                    AppTheme.colors(composer).text,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131064,
                )
                HashCombiner.endGroup(composer, false, true, false, false)

                // The button's enabled state is the inverse of enabled, so enabled true disables
                // the button.
                val buttonEnabled = !enabled
                val buttonModifier = Modifier.size(iconSize)
                composer.startReplaceableGroup(1378236905)
                // The click handler is rebuilt only when state compares as changed or nothing is
                // stored yet, so other recompositions reuse the stored BooleanStateSetter.
                val stateChanged = composer.changed(state)
                var onClick = composer.rememberedValue()
                if (stateChanged || onClick == Composer.Empty) {
                    onClick = BooleanStateSetter(state, 3)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                IconButtonKt.IconToggleButton(
                    onClick as Function0<Unit>,
                    buttonModifier,
                    buttonEnabled,
                    null,
                    IconButtonDefaults.RippleIndication,
                    composer,
                    24624,
                    8,
                )
                HashCombiner.endGroup(composer, false, true, false, false)
            }
            2 -> com.stripe.android.paymentsheet.paymentdatacollection.ach.a_2.c(
                enabled,
                first as FieldElement,
                second as IdentifierSpec,
                third as FieldController,
                composer,
                updateChangedFlags(1 or number),
            )
            // Section takes label and state before enabled, unlike the constructor order.
            3 -> CardKt.Section(
                first as String,
                second as SectionState,
                enabled,
                third as Function0<Unit>,
                composer,
                updateChangedFlags(1 or number),
            )
            // Ids 4 to 7 share one shape: enabled, an element, a set of identifiers and one
            // identifier. They differ only in element type and target.
            4 -> CardDetailsKt.CardDetailsElementUI(
                enabled,
                first as CardDetailsElement,
                second as Set<IdentifierSpec>,
                third as IdentifierSpec,
                composer,
                updateChangedFlags(1 or number),
            )
            5 -> Updater.CardRowElementUI(
                enabled,
                first as CardRowElement,
                second as Set<IdentifierSpec>,
                third as IdentifierSpec,
                composer,
                updateChangedFlags(1 or number),
            )
            6 -> Updater.FieldElementUI(
                enabled,
                first as FieldElement,
                second as Set<IdentifierSpec>,
                third as IdentifierSpec,
                composer,
                updateChangedFlags(1 or number),
            )
            7 -> DelayKt.FormRowElementUI(
                enabled,
                first as FormRowElement,
                second as Set<IdentifierSpec>,
                third as IdentifierSpec,
                composer,
                updateChangedFlags(1 or number),
            )
            else -> {
                // The default branch has the same skip check as branch 1 before calling Tab.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The trailing flags for Tab are fixed at 0 and 224, whatever changed holds.
                TabKt.Tab(
                    first as TabSpec,
                    enabled,
                    number,
                    second as Modifier,
                    third as Function1<Any?, Unit>,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    224,
                )
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        render(composer, changed)
    }
}
