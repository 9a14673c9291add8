/*
 * Three-argument function object with two behaviors chosen by the constructor. Kind 0 handles a
 * selection request: it maps both offsets through the translator unless they arrive already
 * translated. It ignores the request when flag is false or the range is unchanged, and for an
 * in-bounds range adjusts the handles and pushes a new field value. Kind 1 emits a row node with a
 * leading slot and title and subtitle labels, plus a weighted spacer and trailing slot when
 * trailing is set. The fields hold different types per kind and are cast back in invoke.
 */
package app.text

import composeutil.ComposeHelpers
import emit.EmitHelpers
import groups.CompositionKeys
import kotlin.jvm.internal.Lambda
import node.NodeSetters
import ranges.RangeFactory
import rowlayout.Arrangements
import rowlayout.DefaultRowScope
import rowlayout.RowContentScope
import rowlayout.RowPolicies
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.NodeApplier
import runtime.UpdaterScope
import selection.FieldSelectionController
import textinput.FieldValue
import textinput.OffsetTranslator
import ui.Alignments
import ui.BaseModifier
import widgets.RowWidgets

class RowButtonLambda : Lambda<Any?>, (Any?, Any?, Any?) -> Any? {
	
	private val kind: Int
	private val flag: Boolean
	private val content: Any?
	private val value: Any?
	private val owner: Any?
	private val extra: Any?
	
	constructor(
		fieldState: InputFieldState, selection: FieldSelectionController, mapping: OffsetTranslator,
		fieldValue: FieldValue, flag: Boolean
	) : super(3) {
		kind = 0
		owner = mapping
		this.flag = flag
		value = fieldValue
		content = selection
		extra = fieldState
	}
	
	override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
		if (kind != 0) {
			return rowButton(arg1 as RowContentScope, arg2 as ComposeContext, (arg3 as Number).toInt())
		}
		val offsetA = (arg1 as Number).toInt()
		val offsetB = (arg2 as Number).toInt()
		val translated = arg3 as Boolean
		// When arg3 is false both offsets go through the translator; when it is true they are used
		// as given.
		val a = if (translated) offsetA else (owner as OffsetTranslator).mapOffset(offsetA)
		val b = if (translated) offsetB else (owner as OffsetTranslator).mapOffset(offsetB)
		if (!flag) return false
		val fieldValue = value as FieldValue
		val range = fieldValue.selection
		// The range is packed the same way, with start in the high 32 bits and end in the low 32;
		// asking for exactly the current range returns false without an update.
		if (a == (range shr 32).toInt() && b == (range and 0xFFFFFFFFL).toInt()) {
			return false
		}
		// The ordered bounds serve only the bounds check; the new value keeps a and b in their
		// given order, so a reversed selection stays reversed.
		val start = if (a > b) b else a
		val end = if (a < b) b else a
		val none = SelectionHandleState.None
		if (start >= 0 && end <= fieldValue.richText.text.length) {
			// Collapsed selections or already-translated offsets hide the handles; a real range
			// from mapped offsets shows the selection instead.
			if (translated || a == b) {
				val selection = content as FieldSelectionController
				val d = selection.state
				if (d != null) d.showSelectionHandles = false
				selection.setHandleState(none)
			} else {
				(content as FieldSelectionController).showSelection()
			}
			(extra as InputFieldState).onValueChange.invoke(FieldValue(fieldValue.richText, RangeFactory.rangeOf(a, b)))
			return true
		}
		// Out of bounds, for example offsets 0 and 12 on a 10-character text: the handles are
		// hidden, nothing is written and false is returned.
		val selection = content as FieldSelectionController
		val d = selection.state
		if (d != null) d.showSelectionHandles = false
		selection.setHandleState(none)
		return false
	}
	
	@Suppress("UNCHECKED_CAST")
	private fun rowButton(a0: RowContentScope, m: ComposeContext, intValue: Int) {
		// Skips the body only when the changed bits masked with 0x51 equal 0x10 and the composer
		// can skip; for example, 0x10 may skip but 0x11 always recomposes.
		if ((intValue and 0x51) == 0x10 && (m as ComposeContextImpl).isSkipping()) {
			(m as ComposeContextImpl).skipToEnd()
		} else {
			val arrangement = Arrangements.spaced(12)
			val alignment = Alignments.centerVertical
			val leading = owner as Function3<Any?, Any?, Any?, Any?>
			val title = value as String
			val subtitle = content as String
			val trailing = extra as Function3<Any?, Any?, Any?, Any?>?
			val composer = m as ComposeContextImpl
			composer.startGroup(693286680)
			val modifier = BaseModifier.instance
			val policy = RowPolicies.rowPolicy(arrangement, alignment, composer)
			composer.startGroup(-1323940314)
			val keyHash = CompositionKeys.currentKeyHash(composer)
			val locals = composer.currentLocals()
			val factory = NodeSetters.factory
			val materializer = androidx.compose.ui.layout.a_2.l(modifier)
			// Emitting a node needs a NodeApplier; any other applier fails before the node is
			// started.
			if (composer.applier !is NodeApplier) {
				CompositionKeys.failInvalidApplier()
				throw NullPointerException()
			}
			composer.startNode()
			// On first composition the node is created from the factory; on recomposition the
			// existing node is reused.
			if (composer.inserting) {
				composer.createNode(factory)
			} else {
				composer.useNode()
			}
			ComposeHelpers.setNodeProperty(composer, policy, NodeSetters.measurePolicySetter)
			ComposeHelpers.setNodeProperty(composer, locals, NodeSetters.localsSetter)
			val keySetter = NodeSetters.keyHashSetter
			// The key hash is written only when inserting or when the remembered value differs
			// from it.
			if (composer.inserting || composer.rememberedValue() != keyHash) {
				EmitHelpers.updateKeyHash(keyHash, composer, keyHash, keySetter)
			}
			EmitHelpers.materialize(0, materializer, UpdaterScope(composer), composer, 2058660585)
			val rowScope = DefaultRowScope.instance
			leading.invoke(rowScope, composer, 6)
			RowWidgets.labels(title, subtitle, flag, composer, 0)
			// The optional trailing part sits inside its own group, so whether trailing is present
			// or not, the surrounding groups keep the same structure.
			composer.startGroup(100743564)
			if (trailing != null) {
				androidx.compose.foundation.layout.a_2.e(rowScope.weighted(modifier, 1.0f, true), composer, 0)
				trailing.invoke(rowScope, composer, 6)
			}
			EmitHelpers.endLayout(composer, false, false, true, false)
			composer.endGroup(false)
		}
	}
	
	constructor(
		leading: Function3<Any?, Any?, Any?, Any?>, title: String, subtitle: String, flag: Boolean,
		trailing: Function3<Any?, Any?, Any?, Any?>?
	) : super(3) {
		kind = 1
		owner = leading
		value = title
		content = subtitle
		this.flag = flag
		extra = trailing
	}
}
