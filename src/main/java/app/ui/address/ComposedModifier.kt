/*
 * Builds a modifier by running matched composer groups: it reads the current View and density,
 * then remembers an offset state that starts unspecified, a center state derived from it, a state
 * built from that center, and a shared flow. A LaunchedTask holding a MagnifierEffectTask is
 * stored again whenever the view, density, zoom key or config changes. The incoming modifier is
 * then chained with a position callback that feeds the offset state, an EmitCallback over the
 * flow, and a semantics callback over the center state. Remembered slots are read in the same
 * order on every composition, so that order must not change.
 */
package app.ui.address

import android.view.View
import callbacks.EmitCallback
import callbacks.StateCallback
import channels.OverflowPolicy
import flows.EventFlow
import flows.SharedFlows
import geometry.PackedOffset
import layoutkit.CenterLambda
import modifiers.UiModifier
import platform.DensityLocals
import platform.ViewLocals
import runtime.ComposerHandle
import runtime.ComposerSlots
import runtime.EqualityPolicy
import runtime.GroupComposer
import runtime.LaunchedTask
import runtime.MutableValueState
import runtime.ValueState
import semantics.SemanticsSupport
import unit.DensityInfo
import kotlin.jvm.internal.Lambda

/**
 * Composed modifier: remembers the anchor state and launches the update effect.
 */
class ComposedModifier(
    lambdaA: CenterLambda,
    val lambdaB: Function1<*, *>,
    val alpha: Float,
    val lambdaC: Function1<*, *>,
    val factory: MagnifierFactory,
    val config: MagnifierConfig,
) : Lambda<UiModifier>(3), Function3<UiModifier, ComposerHandle, Int, UiModifier> {
    /**
     * Stored as a plain Function1 and passed on each composition; DispatchingLambda kind 0 later
     * reads the resulting state's value as a function of density.
     */
    val lambdaA: Function1<*, *> = lambdaA

    override fun invoke(p1: UiModifier, p2: ComposerHandle, p3: Int): UiModifier {
        val modifier = p1
        val composer = p2 as GroupComposer
        // The outer group opened here is closed by the end(false) just before return, and every
        // inner group has its own end(false), so the slot table stays balanced.
        composer.startReplaceableGroup(-454877003)

        val view = composer.consume(ViewLocals.LOCAL_VIEW) as View
        val density = composer.consume(DensityLocals.LOCAL_DENSITY) as DensityInfo
        composer.startReplaceableGroup(-492369756)
        // rememberedValue returns ComposerSlots.EMPTY only on first composition; the state is
        // created then and stored, so later compositions reuse the same object.
        var animVal = composer.rememberedValue()
        val empty = ComposerSlots.EMPTY
        if (animVal === empty) {
            animVal = com.bumptech.glide.d_2.w0(PackedOffset(PackedOffset.UNSPECIFIED), EqualityPolicy.STRUCTURAL)
            composer.updateRememberedValue(animVal)
        }
        composer.end(false)

        // PositionCallback writes this offset state, and DispatchingLambda kind 0 reads it; it
        // starts as PackedOffset.UNSPECIFIED.
        val downPoint = animVal as MutableValueState
        val sourceCenterState = com.bumptech.glide.d_2.E0(lambdaA, composer)
        val magnifierCenterState = com.bumptech.glide.d_2.E0(lambdaB, composer)
        val zoomState = com.bumptech.glide.d_2.E0(alpha, composer)
        val sizeChangedState = com.bumptech.glide.d_2.E0(lambdaC, composer)

        composer.startReplaceableGroup(-492369756)
        var centerVal = composer.rememberedValue()
        if (centerVal === empty) {
            // Remembered once, so the DispatchingLambda keeps the density from the first
            // composition; arguments land as second = density, third = source-center state, first
            // = downPoint.
            centerVal = com.bumptech.glide.d_2.U(DispatchingLambda(density, sourceCenterState, downPoint, 0))
            composer.updateRememberedValue(centerVal)
        }
        composer.end(false)
        val centerState = centerVal as ValueState

        composer.startReplaceableGroup(-492369756)
        var mappedVal = composer.rememberedValue()
        if (mappedVal === empty) {
            mappedVal = com.bumptech.glide.d_2.U(StateMappingLambda(centerState, 1))
            composer.updateRememberedValue(mappedVal)
        }
        composer.end(false)
        val mappedState = mappedVal as ValueState

        composer.startReplaceableGroup(-492369756)
        var flowVal = composer.rememberedValue()
        if (flowVal === empty) {
            // Created once and shared by the effect task and by the EmitCallback that is rebuilt
            // on each composition.
            flowVal = SharedFlows.create(1, 0, OverflowPolicy.DROP_OLDEST, 2)
            composer.updateRememberedValue(flowVal)
        }
        composer.end(false)
        val flow = flowVal as EventFlow

        // When the factory can update zoom, the key uses 0f, so alpha changes never relaunch the
        // effect; otherwise alpha 1.5 changing to 2.0 changes key 2 and relaunches it.
        val initialAlpha = if (factory.canUpdateZoom()) 0f else alpha
        val keys = arrayOfNulls<Any>(5)
        keys[0] = view
        keys[1] = density
        keys[2] = initialAlpha
        keys[3] = config
        keys[4] = config == MagnifierConfig.DEFAULT

        // A new task object is built on every composition, but it is stored only when a key
        // changed or on first run.
        val effect = MagnifierEffectTask(
            factory, config, view, density, alpha, flow, sizeChangedState, mappedState, centerState,
            magnifierCenterState, downPoint, zoomState, null
        )
        composer.startReplaceableGroup(-139560008)
        val effectContext = composer.parentContext.effectContext()
        val allKeys = keys.copyOf(5)
        composer.startReplaceableGroup(-568225417)
        var changed = false
        // Uses `or` rather than `||`, so composer.changed visits every key's slot each time;
        // short-circuiting would skip slots and shift later reads.
        for (key in allKeys) {
            changed = changed or composer.changed(key)
        }
        val rememberedEffect = composer.rememberedValue()
        if (changed || rememberedEffect === empty) {
            composer.updateRememberedValue(LaunchedTask(effectContext, effect))
        }
        composer.end(false)
        composer.end(false)

        composer.startReplaceableGroup(1157296644)
        // downPoint is remembered, so its identity normally stays the same and the callback is
        // built once.
        val anchorChanged = composer.changed(downPoint)
        var positionCallback = composer.rememberedValue()
        if (anchorChanged || positionCallback === empty) {
            positionCallback = PositionCallback(downPoint, 0)
            composer.updateRememberedValue(positionCallback)
        }
        composer.end(false)

        // The position callback is attached first, then the flow-emitting draw callback is layered
        // on that result.
        val modifierChained = androidx.compose.ui.layout.a_2.m(modifier, positionCallback as Function1<*, *>)
        val modifierWithFlow = androidx.compose.ui.draw.a_2.d(modifierChained, EmitCallback(flow, 8))
        composer.startReplaceableGroup(1157296644)
        val centerChanged = composer.changed(centerState)

        var semanticsCallback = composer.rememberedValue()
        if (centerChanged || semanticsCallback === empty) {
            semanticsCallback = StateCallback(centerState, 2)
            composer.updateRememberedValue(semanticsCallback)
        }
        composer.end(false)

        // Semantics are added last, with false as the second argument and a StateCallback that
        // reads centerState.
        val result = SemanticsSupport.withSemantics(modifierWithFlow, false, semanticsCallback as Function1<*, *>)
        composer.end(false)
        return result
    }
}
