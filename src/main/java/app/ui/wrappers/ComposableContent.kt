/*
 * Bundles many small two-argument lambda bodies into one class: invoke dispatches on kind and
 * handles pointer tracking, scroll deltas, lazy-item measuring, composition-local building, span
 * serialization, field value updates and a type-pair equality check directly. It forwards every
 * composable kind to renderContent, which treats p1 as the composer and p2 as the caller's changed
 * flags. Each branch casts first and second to the types its kind expects, so pairing a kind with
 * the wrong payload fails with ClassCastException. Composable branches follow one pattern: a skip
 * check, a trace marker, then calls whose composer group starts and ends must stay balanced. Apart
 * from first and second, the only state touched lives in the refs, slots, elements and remembered
 * values those two point to.
 */
package app.ui.wrappers

import androidx.compose.ui.window.PopupLayout
import backpress.BackPressLambda
import checks.ComposeChecks
import colors.ColorValues
import com.privovik.squirecutzconnect.R
import com.stripe.android.customersheet.CustomerSheetActivity
import com.stripe.android.customersheet.CustomerSheetViewModel
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionActivity
import com.stripe.android.paymentsheet.ui.PrimaryButton
import com.stripe.android.uicore.elements.IdentifierSpec
import composables.PersistentLocals
import composables.PersistentLocalsBuilder
import composeutil.ComposeCalls
import content.FormContent
import context.SdkContext
import cvc.RecollectionState
import cvc.RecollectionViewModel
import cvc.ViewActionReference
import encoding.TextCharsets
import focus.FocusHandle
import formfields.FieldLabelConfig
import formfields.FieldValueSink
import forms.FormController
import forms.FormScreens
import forms.TopBarAction
import forms.TopBarState
import functions.Callback0
import functions.Callback2
import functions.Callback4
import geometry.PackedOffset
import groups.GroupCalls
import ids.IdFormat
import labels.LabelCalls
import lambdas.EffectLambda
import lambdas.TransitionScope
import lambdas.ValueLambda
import layout.ActiveHolder
import layout.MeasureHost
import layout.MeasureOutcome
import lazy.ItemContentFactory
import lazy.ItemMeasureScope
import lazy.ItemSlot
import lazyitems.IndexedItemProvider
import lazyitems.ItemProvider
import logging.LogTarget
import mapping.SpanConverter
import mapping.SpanSerializer
import material.ClickLambda
import material.TextContentLambda
import material.TextRenderer
import material.TypeLocals
import material.TypeScale
import merged.MergedCalls
import modifiers.ModifierRoot
import navcompose.ComposableRoute
import navcompose.DialogRoute
import navigation.BackStackEntry
import node.CallbackLambda
import node.NodeSetters
import nodeutil.NodeCalls
import pointer.PointerChange
import popup.PopupContentLambda
import popup.PopupMeasurePolicy
import popup.PopupPositionCallback
import popup.PopupSemanticsBlock
import runtime.ComposerApi
import runtime.ComposerConstants
import runtime.ComposerCore
import runtime.CompositionTrace
import runtime.Effects
import runtime.LocalsMap
import runtime.MovableBlock
import runtime.ObservedState
import runtime.ProvidedEntry
import runtime.SkippableScope
import runtime.TreeApplier
import semantics.SemanticsModifiers
import sheet.FormScreenState
import sheet.ModelCallback
import sheet.SheetRules
import sheet.SheetViewState
import sheetmode.FormMode
import sheetmodel.SheetModel
import sheetscreens.EditScreen
import sheetscreens.SelectScreen
import sheetscreens.SheetScreen
import spanmodel.SpanApplication
import spanmodel.SpanCarrier
import spanmodel.SpanClient
import spanmodel.SpanDd
import spanmodel.SpanKind
import spanmodel.SpanMeta
import spanmodel.SpanMetrics
import spanmodel.SpanNetwork
import spanmodel.SpanPayload
import spanmodel.SpanSession
import spanmodel.SpanTracer
import spanmodel.SpanUser
import spanmodel.SpanView
import spans.SpanRecord
import storage.RawBatchEvent
import storage.Writer
import textlayout.AnnotatedSource
import textlayout.TextLayoutHolder
import textlayout.TextSource
import textstyle.TextAlignment
import theme.ThemeConfig
import theme.ThemeDefaults
import tracing.SpanBatchWriter
import tracing.SpanErrorMessage
import typecheck.TypeMarker
import typecheck.TypeRef
import typography.StyleResolver
import typography.StyleTokens
import uiutil.UiCalls
import units.PackedConstraints
import velocity.VelocityTracking
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// One class carries several two-argument lambda bodies; [kind] selects which one runs.
class ComposableContent(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : Lambda<Any?>(2), Callback2 {

    /**
     * Runs the composable body for kind. Kind 26 has no branch of its own and falls to the final
     * field-label branch. invoke routes only composable kinds here, so the non-composable kinds
     * never reach this method.
     */
    fun renderContent(composer: ComposerApi, changed: Int) {
        // Sentinel that rememberedValue returns when nothing has been stored yet. The remember
        // blocks in kinds 14, 15 and 24 compare against it with === to decide whether to build a
        // fresh value.
        val empty = ComposerConstants.EMPTY
        val modifierRoot = ModifierRoot.INSTANCE
        when (kind) {
            2 -> {
                // Skip check repeated in every branch. With changed = 2 or 6, changed and 0xb is
                // 2, and if the composer is skipping, the group is skipped and nothing is emitted.
                // With changed = 4 the result is 0, so the body always runs.
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                val factory = first as ItemContentFactory
                // itemProvider is invoked on each composition to get the current provider, which
                // must also be an IndexedItemProvider for the key lookups below.
                val provider = factory.itemProvider.invoke() as ItemProvider
                val slot = second as ItemSlot
                // lastIndex is a cached guess of where this slot's key sits, and it is checked
                // against the current provider before use.
                var index = slot.lastIndex
                val indexedProvider = provider as IndexedItemProvider
                val count = indexedProvider.itemCount()
                val key = slot.key
                // The short-circuit keeps getKey from being called with an out-of-range index. For
                // example, lastIndex 5 with 3 items goes straight to the key-map lookup; if that
                // returns 1, lastIndex becomes 1 for next time. A result of -1, meaning the key is
                // no longer present, leaves lastIndex unchanged.
                if (index >= count || indexedProvider.getKey(index) != key) {
                    index = indexedProvider.keyIndexMap.indexOf(key)
                    if (index != -1) {
                        slot.lastIndex = index
                    }
                }
                val present = index != -1
                val core = composer as ComposerCore
                // The group is keyed on presence, so moving between present and absent switches to
                // a different group instead of reusing the other state's slots.
                core.startKeyedGroup(present)
                val presenceChanged = core.changedFlag(present)
                if (present) {
                    // Passes provider, state holder, the resolved index and the slot key to b_2.e,
                    // with 0 as flags.
                    androidx.compose.foundation.lazy.layout.b_2.e(indexedProvider, factory.stateHolder, index, slot.key, composer, 0)
                } else {
                    // When the key is gone, the rest of the group is deactivated, passing whether
                    // presence changed since the last composition.
                    core.deactivateToEnd(presenceChanged)
                }
                core.endKeyedGroup()
                // This sits outside the keyed group, so it is registered whether or not the item
                // was found, keyed on the slot key.
                Effects.disposableEffect(key, EffectLambda(slot, 14), composer)
                return
            }
            // Kind 4 passes second as the movable block's parameter, with 8 as its flags.
            4 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                (first as MovableBlock).content.invoke(second, composer, 8)
                return
            }
            6 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                val block = first as Callback4
                val layoutHolder = second as TextLayoutHolder
                // The start and end of the layout holder's range become the first two arguments,
                // so first must be a Callback4 accepting them plus the composer and flags.
                block.call(layoutHolder.range.start, layoutHolder.range.end, composer, 0)
                return
            }
            7 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                // first must be an AnnotatedSource. A TextSource of any other type fails the cast.
                NodeCalls.inlineChildren((first as TextSource) as AnnotatedSource, second as Map<*, *>, composer, 64, 0)
                return
            }
            8 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                // active.value must hold a Boolean, and second must be the content to show while
                // it is true.
                val active = (first as ActiveHolder).active.value as Boolean
                val content = second as Callback2
                val core = composer as ComposerCore
                // Keyed on active, so toggling it switches groups. true runs content; false
                // deactivates whatever the group held, passing whether active changed.
                core.startKeyedGroup(active)
                val activeChanged = core.changedFlag(active)
                if (active) {
                    content.invoke(composer, 0)
                } else {
                    core.deactivateToEnd(activeChanged)
                }
                core.endKeyedGroup()
                return
            }
            9 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                // The popup branch builds one layout node by hand: first the modifier chain, then
                // node creation or reuse, then the setters, then the content inside one more
                // group.
                val semanticsModifier = SemanticsModifiers.withSemantics(modifierRoot, false, PopupSemanticsBlock.INSTANCE)
                val layout = first as PopupLayout
                // The float argument is 1 when the layout can calculate its position and 0
                // otherwise. The position callback PopupPositionCallback(layout, 1) is attached to
                // the semantics modifier before it.
                val popupModifier = androidx.compose.ui.draw.a_2.a(
                    androidx.compose.ui.layout.a_2.n(semanticsModifier, PopupPositionCallback(layout, 1)),
                    if (layout.canCalculatePosition) 1.0f else 0.0f
                )
                val contentState = second as ObservedState
                // The content is wrapped as a composable lambda under a fixed key, and it reads
                // contentState through PopupContentLambda.
                val content = ComposeCalls.composableLambda(composer, 606497925, PopupContentLambda(contentState, 2))
                val core = composer as ComposerCore
                // The group keys are fixed constants, so this node keeps the same slot positions
                // on every recomposition.
                core.startGroup(1406149896)
                core.startGroup(-1323940314)
                val keyHash = ComposeChecks.currentKeyHash(composer)
                val locals = core.currentLocals()
                val constructor = NodeSetters.constructor
                val materialized = androidx.compose.ui.layout.a_2.l(popupModifier)
                // A node can only be emitted into a TreeApplier. With any other applier,
                // invalidApplier is called and an exception is thrown before a node is started.
                if (core.applier !is TreeApplier) {
                    ComposeChecks.invalidApplier()
                    throw NullPointerException()
                }
                core.startNode()
                // While inserting, a new node is built from the constructor. During recomposition
                // the existing node is reused instead.
                if (core.inserting) {
                    core.createNode(constructor)
                } else {
                    core.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                NodeCalls.updateNode(composer, PopupMeasurePolicy.INSTANCE, setMeasurePolicy)
                NodeCalls.updateNode(composer, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                // The key hash is written only on first insertion or when it differs from the
                // remembered one, so an unchanged hash triggers no setter call.
                if (core.inserting || core.rememberedValue() != keyHash) {
                    GroupCalls.updateKeyHash(keyHash, core, keyHash, setKeyHash)
                }
                // The materialized modifier is invoked with a SkippableScope before the inner
                // content group is opened.
                materialized.invoke(SkippableScope(composer), composer, 0)
                core.startGroup(2058660585)
                content.invoke(composer, 6)
                // Closes the content group, the node and the two outer groups opened above, all of
                // which stay open until this call.
                GroupCalls.endNodeGroups(core, false, true, false, false)
                return
            }
            // Dialog routes take the back stack entry as their only parameter, with flags 8.
            10 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                (first as DialogRoute).content.invoke(second as BackStackEntry, composer, 8)
                return
            }
            11 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                val entry = first as BackStackEntry
                // The entry's destination must be a ComposableRoute. Its content receives the
                // transition scope and the entry, with flags 72.
                val destination = entry.destination as ComposableRoute
                val scope = second as TransitionScope
                destination.content.call(scope, entry, composer, 72)
                return
            }
            13 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                val viewState = (second as ObservedState).value as SheetViewState
                val activity = first as CustomerSheetActivity
                // activity.s() is read once per callback. ModelCallback tags 0 and 1 tell the two
                // callbacks apart.
                val model: CustomerSheetViewModel = activity.s()
                val onFirstAction = ModelCallback(model, 0)
                val secondModel: CustomerSheetViewModel = activity.s()
                MergedCalls.customerSheetScreen(viewState, false, null, onFirstAction, ModelCallback(secondModel, 1), composer, 8, 6)
                return
            }
            14 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                val state = first as FormScreenState
                val isProcessing = state.isProcessing
                val items = state.items
                val title = state.title
                val details = state.details
                val core = composer as ComposerCore
                core.startGroup(-1770912124)
                val function = second as Function1<*, *>
                // The ValueLambda is rebuilt only when the function instance changed or nothing is
                // remembered yet. Otherwise the same instance is reused, so paymentForm gets a
                // stable callback across recompositions.
                val firstChanged = core.changedInstance(function)
                var firstCached = core.rememberedValue()
                if (firstChanged || firstCached === empty) {
                    firstCached = ValueLambda(11, function)
                    core.updateRememberedValue(firstCached)
                }
                val onFirst = firstCached as Function1<*, *>
                core.endGroup(false)
                val mode = FormMode.DEFAULT
                val arguments = state.arguments
                val formState = state.formState
                // A second group gives the second remembered lambda its own slot. Both wrap the
                // same function and differ only by tags 11 and 12.
                core.startGroup(-1770911770)
                val secondChanged = core.changedInstance(function)
                var secondCached = core.rememberedValue()
                if (secondChanged || secondCached === empty) {
                    secondCached = ValueLambda(12, function)
                    core.updateRememberedValue(secondCached)
                }
                val onSecond = secondCached as Function1<*, *>
                core.endGroup(false)
                FormScreens.paymentForm(
                    isProcessing, items, title, details, null, null, onFirst, mode, arguments, formState, onSecond, null, null, core, 1220767808,
                    0, 6144
                )
                return
            }
            15 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                val viewState = first as SheetViewState
                val isProcessing = viewState.isProcessing()
                val isEditDisabled = viewState.isEditDisabled()
                val isEditing = viewState.isEditing()
                // Whether editing is possible depends on the payment methods together with the two
                // removal flags read from the view state.
                val canEdit = SheetRules.canEdit(viewState.paymentMethods(), viewState.allowsRemoval(), viewState.canRemoveLast())
                val screen = viewState.screen
                val showsBack = screen.showsBackButton()
                // Screens that report showsBackButton get the back icon and the back description.
                // Every other screen gets the close icon and the close description.
                val icon = if (showsBack) R.drawable.stripe_ic_paymentsheet_back else R.drawable.stripe_ic_paymentsheet_close
                val iconDescription = if (showsBack) R.string.stripe_back else R.string.stripe_paymentsheet_close
                val editLabel = if (isEditing) R.string.stripe_done else R.string.stripe_edit
                // For example, on a SelectScreen with canEdit and isEditing both true, the edit
                // action shows with the done label. On any screen other than SelectScreen or
                // EditScreen it is hidden, whatever canEdit says. isEditing affects only the
                // label.
                val showEdit = (screen is SelectScreen || screen is EditScreen) && canEdit
                // Processing and disabled editing are passed in negated form as the third and
                // sixth values.
                val topBarState = TopBarState(icon, iconDescription, !isProcessing, showEdit, editLabel, !isEditDisabled)
                val core = composer as ComposerCore
                core.startGroup(1759560835)
                val function = second as Function1<*, *>
                val firstChanged = core.changedInstance(function)
                var firstCached = core.rememberedValue()
                // Same remember pattern as kind 14: each CallbackLambda is rebuilt only when the
                // function instance changes, with tags 4 and 5 separating the two.
                if (firstChanged || firstCached === empty) {
                    firstCached = CallbackLambda(4, function)
                    core.updateRememberedValue(firstCached)
                }
                val onNavigation = firstCached as Callback0
                core.endGroup(false)
                core.startGroup(1759561011)
                val secondChanged = core.changedInstance(function)
                var secondCached = core.rememberedValue()
                if (secondChanged || secondCached === empty) {
                    secondCached = CallbackLambda(5, function)
                    core.updateRememberedValue(secondCached)
                }
                val onEdit = secondCached as Callback0
                core.endGroup(false)
                ComposeCalls.topBar(topBarState, onNavigation, onEdit, 0.0f, core, 8, 8)
                return
            }
            16 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                val colors = (first as ThemeConfig).colors
                val shapes = ThemeDefaults.shapes
                val typeLocal = TypeLocals.typeScale
                // The type scale is read from the composer with consume on typeLocal. The colors
                // come from first's config, and the shapes are always ThemeDefaults.shapes.
                MergedCalls.themed(colors, shapes, (composer as ComposerCore).consume(typeLocal) as TypeScale, second as Callback2, composer, 48, 0)
                return
            }
            17 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                val focusHandle = first as FocusHandle
                val onBack = second as Callback0
                // The back handler is always enabled. BackPressLambda receives both the focus
                // handle and onBack, tagged 0.
                ComposeCalls.backHandler(true, BackPressLambda(focusHandle, onBack, 0), composer, 6)
                return
            }
            18 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                val stateHolder = first as ObservedState
                // stateHolder.value is read twice, and both reads must yield a RecollectionState.
                val brand = (stateHolder.value as RecollectionState).brand
                val lastFour = (stateHolder.value as RecollectionState).lastFour
                val viewModel = (second as CvcRecollectionActivity).Q.value as RecollectionViewModel
                UiCalls.cvcRecollectionScreen(
                    brand, lastFour,
                    ViewActionReference(
                        1, viewModel, RecollectionViewModel::class.java, "handleViewAction",
                        "handleViewAction(Lcom/stripe/android/paymentsheet/paymentdatacollection/cvcrecollection/CvcRecollectionViewAction;)V",
                        0
                    ), composer, 0
                )
                return
            }
            19 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                FormContent.render(first as FormController, second as Function1<*, *>, composer, 8)
                return
            }
            20 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                val screen = first as SheetScreen
                val model = second as SheetModel
                // second is the model handed to the screen's own Content, together with a padding
                // modifier built on modifierRoot.
                screen.Content(model, androidx.compose.foundation.layout.a_2.u(modifierRoot, 0.0f, 0.0f, 0.0f, 8f, 7), composer, 56)
                return
            }
            21 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                val topBarState = (second as ObservedState).value as TopBarState
                val model = first as SheetModel
                // Unlike kind 15, these TopBarAction callbacks are built fresh on every
                // composition rather than remembered. They are tagged 0 and 1 over the same model.
                ComposeCalls.topBar(topBarState, TopBarAction(model, 0), TopBarAction(model, 1), 0.0f, composer, 0, 8)
                return
            }
            22 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                // The label shows the text in first, together with PrimaryButton's R value.
                ComposeCalls.buttonLabel(first as String, (second as PrimaryButton).R, composer, 0)
                return
            }
            23 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                val alignment = TextAlignment.PRIMARY
                val colorValue = first as Int?
                val color: Long
                // A null colour is not converted; ColorValues.UNSET is passed to the text call
                // instead.
                if (colorValue != null) {
                    color = androidx.compose.ui.graphics.a_2.c(colorValue)
                } else {
                    color = ColorValues.UNSET
                }
                val style = StyleResolver.resolve(StyleTokens.LABEL, composer)
                val padding = 4f
                // The same 4f value is passed for three of the padding arguments, with 5 as the
                // trailing flags.
                val modifier = androidx.compose.foundation.layout.a_2.t(modifierRoot, padding, padding, padding, 5)
                TextRenderer.text(
                    second as String, modifier, color, 0L, null, null, null, 0L, null, TextAlignment(alignment), 0L, 0, false, 0, 0,
                    null, style, composer, 0, 0, 65016
                )
                return
            }
            24 -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                val core = composer as ComposerCore
                core.startGroup(-1997854004)
                val onClick = first as Callback0
                // The ClickLambda is rebuilt only when onClick is a different instance or nothing
                // is remembered yet, so iconButton keeps one click callback while onClick is
                // stable.
                val clickChanged = core.changedInstance(onClick)
                var cached = core.rememberedValue()
                if (clickChanged || cached === empty) {
                    cached = ClickLambda(11, onClick)
                    core.updateRememberedValue(cached)
                }
                val click = cached as Callback0
                core.endGroup(false)
                val text = second as String
                MergedCalls.iconButton(
                    click, null, false, null, null, null, ComposeCalls.composableLambda(core, 180812490, TextContentLambda(text, 3)), core,
                    805306368, 510
                )
                return
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val core = composer as ComposerCore
                    if (core.isSkipping()) {
                        core.skipToGroupEnd()
                        return
                    }
                }
                CompositionTrace.marker
                val text: String
                // Optional labels format the resolved text into stripe_form_label_optional; other
                // labels show the text as is. Each branch opens its own group key, so flipping
                // isOptional does not reuse the other branch's slots.
                if ((first as FieldLabelConfig).isOptional) {
                    val args = arrayOfNulls<Any>(1)
                    val core = composer as ComposerCore
                    core.startGroup(1528385726)
                    // The observed value is a resource id stored as a Number and converted with
                    // toInt before being resolved to text.
                    args[0] = UiCalls.resolveText(((second as ObservedState).value as Number).toInt(), core)
                    text = UiCalls.formatResource(R.string.stripe_form_label_optional, args, core)
                    core.endGroup(false)
                } else {
                    val core = composer as ComposerCore
                    core.startGroup(1528385916)
                    text = UiCalls.resolveText(((second as ObservedState).value as Number).toInt(), core)
                    core.endGroup(false)
                }
                LabelCalls.fieldLabel(text, null, false, composer, 0, 6)
                return
            }
        }
    }

    /**
     * Non-composable kinds are handled inline and return their own result. Composable kinds go to
     * renderContent and return Unit. Any kind not matched falls to the type comparison at the end.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val change = p1 as PointerChange
                // The packed position is stored only after the change has been tracked and
                // consumed.
                val position = (p2 as PackedOffset).packed
                UiCalls.trackPointer(first as VelocityTracking, change)
                change.consume()
                (second as Ref.LongRef).element = position
                return Unit
            }
            1 -> {
                // p1 is the new absolute value. p2 is converted to a float, but its value is not
                // used.
                val value = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val ref = first as Ref.FloatRef
                val previous = ref.element
                // Only the amount scrollBy returns is added to the stored value. For example, with
                // previous 10 and value 25, scrollBy(15) is called; a return of 15 stores 25, and
                // a return of 5 stores 15.
                ref.element = (second as DeltaScroller).scrollBy(value - previous) + previous
                return Unit
            }
            3 -> {
                val host = p1 as MeasureHost
                val constraints = (p2 as PackedConstraints).packed
                val factory = first as ItemContentFactory
                val scope = ItemMeasureScope(factory, host)
                // The constraints are rewrapped from their packed long, and the callback's result
                // must be a MeasureOutcome or the cast fails.
                return (second as Callback2).invoke(scope, PackedConstraints(constraints)) as MeasureOutcome
            }
            5 -> {
                val composer = p1 as ComposerApi
                (p2 as Number).toInt()
                val core = composer as ComposerCore
                // Two groups wrap the loop and each entry gets one group of its own. All three
                // levels are closed before returning, so each provide call keeps its own slot.
                core.startGroup(-948105361)
                CompositionTrace.marker
                // Entries are applied in array order. A later entry for the same local replaces an
                // earlier one in the builder.
                val values = first as Array<ProvidedEntry>
                val parentScope = second as LocalsMap
                core.startGroup(-300354947)
                val emptyLocals = PersistentLocals.EMPTY
                val builder = PersistentLocalsBuilder(emptyLocals)
                for (entry in values) {
                    core.startGroup(680845765)
                    val canOverride = entry.canOverride
                    val local = entry.local
                    // An entry that cannot override is dropped when the parent scope already holds
                    // its local, while an overriding entry is always provided. For example, if the
                    // parent has L, an entry for L with canOverride false is skipped, and with
                    // canOverride true it is put again.
                    if (!canOverride) {
                        if (!parentScope.containsKey(local)) {
                            builder.put(local, local.provide(entry.value, core))
                        }
                    } else {
                        builder.put(local, local.provide(entry.value, core))
                    }
                    core.endGroup(false)
                }
                // An empty values array yields a map built from PersistentLocals.EMPTY with
                // nothing added.
                val result = builder.build()
                CompositionTrace.marker
                core.endGroup(false)
                core.endGroup(false)
                return result
            }
            12 -> {
                val context = p1 as SdkContext
                val writer = p2 as Writer
                val spans = first as List<*>
                val batchWriter = second as SpanBatchWriter
                // Each span is turned into one payload and written as one raw event. The server
                // time offset and the converter are read again for every span.
                for (item in spans) {
                    val span = item as SpanRecord
                    val converter = batchWriter.converter as SpanConverter
                    val serverOffset = context.time.serverOffsetNs
                    // A parentId of 0 marks a root span: topLevel is 1 for it and null for every
                    // other span.
                    val topLevel: Long? = if (span.context.parentId.toLong() == 0L) 1L else null
                    val metricsMap = span.context.metrics()
                    val metrics = SpanMetrics(topLevel, metricsMap)
                    // Network details are attached only when the converter's includeNetworkInfo is
                    // set. Otherwise the payload carries no network object.
                    val network: SpanNetwork?
                    if (converter.includeNetworkInfo) {
                        val networkInfo = context.networkInfo
                        val carrierId = networkInfo.carrierId
                        val carrierName = networkInfo.carrierName
                        val carrier: SpanCarrier?
                        if (carrierId == null && carrierName == null) {
                            carrier = null
                        } else {
                            // A carrier is built when either the id or the name is present. A null
                            // id stays null rather than becoming a string.
                            val id = networkInfo.carrierId
                            carrier = SpanCarrier(id?.toString(), carrierName)
                        }
                        val strength = networkInfo.strength?.toString()
                        val downKbps = networkInfo.downKbps?.toString()
                        val upKbps = networkInfo.upKbps?.toString()
                        val connectivity = networkInfo.connectivity.toString()
                        val client = SpanClient(carrier, strength, downKbps, upKbps, connectivity)
                        network = SpanNetwork(client)
                    } else {
                        network = null
                    }
                    val userInfo = context.userInfo
                    val userId = userInfo.id
                    // The extras are copied into a new LinkedHashMap, so the payload holds its own
                    // map in the source's iteration order.
                    val userExtras = LinkedHashMap(userInfo.extras)
                    val userName = userInfo.name
                    val userEmail = userInfo.email
                    val user = SpanUser(userId, userName, userEmail, userExtras)
                    // tags() is read fresh for each lookup. A non-String value under these keys
                    // gives a wrapper holding null, while a missing key gives no wrapper at all.
                    val applicationId = span.tags()["application_id"]
                    val application: SpanApplication?
                    if (applicationId != null) {
                        application = SpanApplication(applicationId as? String)
                    } else {
                        application = null
                    }
                    val sessionId = span.tags()["session_id"]
                    val session: SpanSession?
                    if (sessionId != null) {
                        session = SpanSession(sessionId as? String)
                    } else {
                        session = null
                    }
                    val viewId = span.tags()["view.id"]
                    val view: SpanView?
                    if (viewId != null) {
                        view = SpanView(viewId as? String)
                    } else {
                        view = null
                    }
                    val dd = SpanDd(context.source, application, session, view)
                    val version = context.version
                    val spanKind = SpanKind()
                    val tracer = SpanTracer(context.sdkVersion)
                    // Baggage goes in first and span tags second, so a span tag with the same key
                    // replaces the baggage value. Baggage keys and values must be Strings, while
                    // tag values are converted with toString.
                    val tags = HashMap<String, String>()
                    for (entry in span.context.baggage.entries) {
                        tags.put(entry.key as String, entry.value as String)
                    }
                    for (entry in span.tags().entries) {
                        tags.put(entry.key as String, entry.value.toString())
                    }
                    val meta = SpanMeta(version, dd, spanKind, tracer, user, network, tags)
                    // Trace, span and parent ids are rendered as hex strings, so a root span also
                    // gets a hex parentId.
                    val traceId = IdFormat.toHexString(span.context.traceId)
                    val spanId = IdFormat.toHexString(span.context.spanId)
                    val parentId = IdFormat.toHexString(span.context.parentId)
                    val spanContext = span.context
                    // A null or empty resource name falls back to the operation name.
                    val resourceName =
                        if (spanContext.resourceName != null && spanContext.resourceName.isNotEmpty()) spanContext.resourceName
                        else spanContext.operationName
                    val operationName = span.context.operationName
                    val serviceName = span.context.serviceName
                    val duration = span.duration.get()
                    var start = span.startNanos
                    // For example, startNanos 0 and startMicros 1500 give a start of 1_500_000 ns.
                    // The server offset is then added, so an offset of -200 gives 1_499_800.
                    if (start <= 0L) {
                        start = TimeUnit.MICROSECONDS.toNanos(span.startMicros)
                    }
                    val startWithOffset = start + serverOffset
                    val error = if (span.context.isError) 1L else 0L
                    val payload = SpanPayload(
                        traceId, spanId, parentId, resourceName, operationName, serviceName, duration, startWithOffset, error,
                        metrics, meta
                    )
                    // eventMapper may return null to drop a span. Only non-null results are
                    // serialized and written.
                    val mapped = batchWriter.eventMapper.map(payload) as SpanPayload?
                    if (mapped != null) {
                        // Only serialization and writing are guarded. A throw there is logged at
                        // level 5 to the user and telemetry targets with the mapped payload, and
                        // the loop moves on to the next span.
                        try {
                            val bytes = (batchWriter.serializer as SpanSerializer).serialize(context, mapped).toByteArray(TextCharsets.DEFAULT)
                            // Writes are made while holding batchWriter's monitor, so callers
                            // sharing that writer write one event at a time.
                            synchronized(batchWriter) {
                                writer.write(RawBatchEvent(bytes))
                            }
                        } catch (e: Throwable) {
                            MergedCalls.log(
                                batchWriter.logger, 5, listOf(LogTarget.USER, LogTarget.TELEMETRY),
                                SpanErrorMessage(mapped), e, 48
                            )
                        }
                    }
                }
                return Unit
            }
            2, 4, 6, 7, 8, 9, 10, 11, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 26 -> {
                // p1 must be the composer and p2 a Number, which becomes the changed flags.
                renderContent(p1 as ComposerApi, (p2 as Number).toInt())
                return Unit
            }
            25 -> {
                val fields = p1 as List<*>
                var hidden = p2 as Boolean?
                val element = first as com.stripe.android.uicore.elements.b_2
                // hidden is kept only when it differs from the stored l, and it is then written to
                // l. Equal values, including both being null, turn hidden into null, which means
                // nothing is applied and null is returned.
                if (hidden != element.l) {
                    element.l = hidden
                } else {
                    hidden = null
                }
                val extraField = element.f
                // f joins the fields unless e is true, and listOfNotNull also drops it when f is
                // null.
                val extra = listOfNotNull(if (element.e) null else extraField)
                val allFields = fields + extra
                val result: Unit?
                if (hidden != null) {
                    var values = second as Map<*, *>?
                    if (hidden) {
                        if (values == null) {
                            values = emptyMap<Any?, Any?>()
                        }
                    } else {
                        // When hidden is false, the values are rebuilt from j's keys. The j0 key
                        // keeps its own value from j, and every other key is looked up in b, with
                        // an empty string when b has nothing for it.
                        values = element.j.mapValues { entry ->
                            if (entry.key == IdentifierSpec.j0) {
                                entry.value as String
                            } else {
                                element.b.get(entry.key) as String? ?: ""
                            }
                        }
                    }
                    // Every field, including the extra one, receives the same values map.
                    for (field in allFields) {
                        (field as FieldValueSink).applyValues(values)
                    }
                    result = Unit
                } else {
                    result = null
                }
                return result
            }
            else -> {
                // Returns true only when p1 equals first and p2 equals second. Both arguments must
                // be TypeMarkers, or the casts fail.
                val left = p1 as TypeMarker
                val right = p2 as TypeMarker
                return left == (first as TypeRef) && right == (second as TypeRef)
            }
        }
    }
}
