/*
 * Routes every emitted value through one collector whose branch is fixed by kind, casting owner
 * and scope to whatever that branch needs. Kind 0 moves an animated offset, and kind 1 turns
 * hover, focus and press interactions into ripples and state-layer elevation animations. Kind 2
 * forwards signals to a handler, kind 3 launches a Google Pay task and updates the activity's view
 * model, and kind 4 rebuilds the address form controller from incoming details. Any other kind
 * treats values as subscriber counts and passes them to emitStart. If owner or scope has the wrong
 * type for the chosen kind, the first emit fails with a ClassCastException.
 */
package app.paymentsheet.flow

import com.google.android.gms.tasks.Task
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.paymentsheet.addresselement.AddressDetails
import com.stripe.android.paymentsheet.addresselement.AddressLauncher
import com.stripe.android.paymentsheet.addresselement.FormController
import com.stripe.android.paymentsheet.addresselement.InputAddressViewModel
import com.stripe.android.ui.core.elements.AddressSpec
import com.stripe.android.uicore.elements.AddressType
import app.forms.FormLayout
import g.ResultLauncher
import hi.BuilderChecks
import i0.OffsetChecks
import j1.AnimatedValue
import j1.EasingCurves
import j1.TimedAnimationSpec
import javax.inject.Provider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import ks.FieldRequirement
import m1.FocusInteraction
import m1.HoverEnterInteraction
import m1.HoverExitInteraction
import m1.Interaction
import m1.PressedCancelInteraction
import m1.PressedInteraction
import m1.PressedStopInteraction
import m1.RippleCancelInteraction
import m1.RipplePressInteraction
import m1.RippleReleaseInteraction
import m1.UnfocusInteraction
import r2.PackedOffset
import addresselement.AddressValues
import addresselement.FormControllerBuilder
import addresselement.FormElementBuilders
import app.pipeline.Signal
import app.pipeline.SignalHandler
import xq.FormBuilderImpl
import z1.RippleTracker
import z1.StateLayerSpecs
import z9.SignalReceiver

/** Flow collector whose behaviour is selected by [kind]; [owner] and [scope] are interpreted per kind. */
class EmitterAdapter(
    val owner: Any,
    val kind: Int,
    val scope: Any,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Offsets arrive packed into one value, and the controller's current value is
                // unpacked the same way so the two can be compared.
                val target = (value as PackedOffset).packed
                val controller = owner as AnimatedValue
                val currentRaw = (controller.currentValue() as PackedOffset).packed
                // Animates only when both offsets are specified and differ in the part
                // PackedOffset.component extracts. The animation is launched on scope, so emit
                // returns without waiting for it. In every other case, such as an unspecified
                // current value, it snaps straight to the target.
                if (OffsetChecks.isSpecified(currentRaw) && OffsetChecks.isSpecified(target) &&
                    PackedOffset.component(currentRaw) != PackedOffset.component(target)
                ) {
                    (scope as CoroutineScope).launch { controller.animateTo(PackedOffset(target)) }
                } else {
                    controller.snapTo(PackedOffset(target))
                }
            }
            1 -> {
                // Ripple press, release and cancel events go to the tracker and return early, so
                // they never touch the state layer below.
                val interaction = value as Interaction
                val tracker = owner as RippleTracker
                when (interaction) {
                    is RipplePressInteraction -> {
                        tracker.addRipple(interaction, scope as CoroutineScope)
                        return
                    }
                    is RippleReleaseInteraction -> {
                        // Release and cancel both remove the ripple started by their originating
                        // press.
                        tracker.removeRipple(interaction.press)
                        return
                    }
                    is RippleCancelInteraction -> {
                        tracker.removeRipple(interaction.press)
                        return
                    }
                }
                val coroutineScope = scope as CoroutineScope
                val layer = tracker.stateLayer
                // The list holds the start events that are still active. Each end event removes
                // its matching start, so the last element is the most recent active interaction.
                val list = layer.interactions
                // An interaction type not listed here leaves the list unchanged and returns
                // without animating.
                when (interaction) {
                    is HoverEnterInteraction -> list.add(interaction)
                    is HoverExitInteraction -> list.remove(interaction.enter)
                    is FocusInteraction -> list.add(interaction)
                    is UnfocusInteraction -> list.remove(interaction.focus)
                    is PressedInteraction -> list.add(interaction)
                    is PressedStopInteraction -> list.remove(interaction.start)
                    is PressedCancelInteraction -> list.remove(interaction.start)
                    else -> return
                }
                // newest is null when nothing is active. The layer only reanimates when newest
                // differs from the interaction it last recorded.
                val newest = list.lastOrNull()
                if (layer.current != newest) {
                    if (newest != null) {
                        // The target elevation comes from the interaction just emitted, not from
                        // newest. For example, a HoverExit while a focus is still active gives
                        // newest = focus, but the target is 0f because HoverExit falls into the
                        // else branch.
                        val targetElevation = when (interaction) {
                            is HoverEnterInteraction -> layer.elevation.value.hover
                            is FocusInteraction -> layer.elevation.value.focus
                            is PressedInteraction -> layer.elevation.value.pressed
                            else -> 0f
                        }
                        // The spec comes from newest: focus and press use a timed spec of 45 with
                        // standard easing, and hover keeps the default.
                        var spec = StateLayerSpecs.defaultSpec
                        when (newest) {
                            is HoverEnterInteraction -> spec = StateLayerSpecs.defaultSpec
                            is FocusInteraction -> spec = TimedAnimationSpec(45, easing = EasingCurves.standard)
                            is PressedInteraction -> spec = TimedAnimationSpec(45, easing = EasingCurves.standard)
                        }
                        coroutineScope.launch { layer.animateTo(targetElevation, spec) }
                    } else {
                        // When the list empties, the exit spec depends on the interaction that was
                        // showing: a press gets a timed spec of 150, and every other case gets the
                        // default.
                        val previous = layer.current
                        val spec = when (previous) {
                            is HoverEnterInteraction -> StateLayerSpecs.defaultSpec
                            is FocusInteraction -> StateLayerSpecs.defaultSpec
                            is PressedInteraction -> TimedAnimationSpec(150, easing = EasingCurves.standard)
                            else -> StateLayerSpecs.defaultSpec
                        }
                        coroutineScope.launch { layer.animateTo(0f, spec) }
                    }
                    // current is updated right after launching, so the next emit compares against
                    // this interaction even while its animation is still running.
                    layer.current = newest
                }
            }
            2 -> {
                // Each signal is handed to the handler synchronously, together with the receiver
                // passed in as scope.
                val signal = value as Signal
                (owner as SignalHandler).onSignal(scope as SignalReceiver, signal)
            }
            3 -> {
                // A null task is ignored. Otherwise the task is launched first, and only then does
                // the activity's view model receive true under has_launched and a null value.
                val task = value as Task<*>?
                if (task != null) {
                    (owner as ResultLauncher).launch(task, null)
                    val activity = scope as GooglePayLauncherActivity
                    val launcherViewModel = activity.s()
                    launcherViewModel.k.e(true, "has_launched")
                    launcherViewModel.p.d(null)
                }
            }
            4 -> {
                // Null details produce an empty initial map, so the form starts without prefilled
                // values.
                val details = value as AddressDetails?
                val map = if (details != null) AddressValues.toFormValues(details, null) else emptyMap()
                val viewModel = owner as InputAddressViewModel
                val mutableState = viewModel.i
                val provider = scope as Provider<*>
                // The builder is cast to FormBuilderImpl. Its scope, intent, merchant name,
                // overrides, layout and initial values are all reassigned here, so none of them
                // carry over from an earlier emission.
                val builder = provider.get() as FormControllerBuilder
                val viewModelScope = androidx.compose.ui.window.a_2.n(viewModel)
                val formBuilder = builder as FormBuilderImpl
                formBuilder.coroutineScope = viewModelScope
                formBuilder.stripeIntent = null
                formBuilder.merchantName = ""
                formBuilder.overrideValues = null
                // Without a first address line the condensed form is shown.
                val condensed = details?.O?.P == null
                val configuration = viewModel.d.O
                val navigate = viewModel::navigateToAutocompleteScreen
                // A null configuration or nested setting falls back to OPTIONAL, and each explicit
                // setting maps to the requirement of the same name.
                val requirement = when (configuration?.R?.N) {
                    null -> FieldRequirement.OPTIONAL
                    AddressLauncher.AdditionalFieldsConfiguration.FieldConfiguration.HIDDEN -> FieldRequirement.HIDDEN
                    AddressLauncher.AdditionalFieldsConfiguration.FieldConfiguration.OPTIONAL -> FieldRequirement.OPTIONAL
                    AddressLauncher.AdditionalFieldsConfiguration.FieldConfiguration.REQUIRED -> FieldRequirement.REQUIRED
                }
                // Condensed and expanded specs differ only in address type. Both hide the label
                // and receive the same two configuration values, the requirement and the
                // autocomplete navigation callback.
                val spec = if (condensed) {
                    AddressSpec(
                        showLabel = false,
                        type = AddressType.ShippingCondensed(configuration?.T, configuration?.U, requirement, navigate),
                    )
                } else {
                    AddressSpec(
                        showLabel = false,
                        type = AddressType.ShippingExpanded(configuration?.T, configuration?.U, requirement, navigate),
                    )
                }
                val allowedCountries = configuration?.P
                // With an allowed-country list, the spec is rebuilt with that list in its second
                // position. Without one, the spec from above is used unchanged.
                val restrictedSpec = if (allowedCountries != null) {
                    AddressSpec(spec.N, allowedCountries, spec.P, spec.Q, spec.R, spec.S)
                } else {
                    null
                }
                formBuilder.layout = FormLayout(listOf(restrictedSpec ?: spec))
                formBuilder.initialValues = map
                // These checks run on the fields just assigned, before the values are read back
                // into locals for the component.
                BuilderChecks.requireSet(formBuilder.coroutineScope, CoroutineScope::class.java)
                BuilderChecks.requireSet(formBuilder.merchantName, String::class.java)
                val layout = formBuilder.layout
                val initialValues = formBuilder.initialValues
                val overrideValues = formBuilder.overrideValues
                val stripeIntent = formBuilder.stripeIntent
                val merchantName = formBuilder.merchantName
                // The component's fields are filled from the builder's values, with g pointing
                // back to the component itself.
                val component = androidx.appcompat.widget.z3_2()
                component.g = component
                val dependencies = formBuilder.dependencies
                component.f = dependencies
                component.a = layout
                component.b = merchantName
                component.c = stripeIntent
                component.d = initialValues
                component.e = overrideValues
                // The elements are built from the same values given to the component, plus the
                // source from the builder's dependencies.
                val elements = FormElementBuilders.create(
                    dependencies.source,
                    merchantName,
                    stripeIntent,
                    initialValues,
                    overrideValues,
                )
                // Assigning a new FormController to the view model's state replaces any form built
                // by an earlier emission.
                mutableState.value = FormController(layout, elements)
            }
            else -> emitStart((value as Number).toInt())
        }
    }

    /** Emits [SharingCommand.START] once, as soon as there is at least one subscriber. */
    suspend fun emitStart(count: Int) {
        // Counts of zero or below do nothing. The shared flag is never cleared, so only the first
        // positive count emits START, and later positive counts are ignored even if the count
        // dropped to zero in between.
        if (count > 0) {
            val started = owner as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                @Suppress("UNCHECKED_CAST")
                (scope as FlowCollector<SharingCommand>).emit(SharingCommand.START)
            }
        }
    }
}
