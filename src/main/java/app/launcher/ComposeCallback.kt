/*
 * Casts five untyped slots to the types its mode needs and runs one behaviour: storing a launcher
 * from an ActivityResultRegistry, attaching a popup, drawing a cursor line, passing list entries
 * to a controller, building a transition with per-entry offsets, or filtering text edits. The
 * secondary constructors fill the slots for modes 2 and 5, so slot names do not match their
 * contents there. invoke sends modes 0 and 2 to runEffect.
 */
package app.launcher

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.ActivityResultRegistry
import androidx.compose.ui.window.PopupLayout
import b4.q_2
import c2.a1_2
import c2.f4_2
import c2.w1_2
import c2.z0_2
import cv.u_2
import d4.z_2
import app.internal.q0_2
import app.payment.flow.w_2
import app.payment.flow.x0_2
import app.payment.flow.y0_2
import kotlin.jvm.internal.Lambda
import ks.c5_2
import ks.w4_2
import ku.l0_2
import o8.n0_2
import p3.j0_2
import s2.p_2
import app.text.s2_2
import app.text.t2_2
import app.text.y1
import v3.b0_2
import v3.v0_2

class ComposeCallback(
    @JvmField val layout: Any?,
    @JvmField val callback: Any?,
    @JvmField val text: Any?,
    @JvmField val state: Any?,
    @JvmField val content: Any?,
    @JvmField val mode: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Stores tag in text and properties in state, the shape runEffect's popup branch reads back.
     */
    constructor(
        popup: PopupLayout,
        onDismiss: wu.a_2,
        properties: z_2,
        tag: String,
        direction: q_2,
    ) : this(popup, onDismiss, tag, properties, direction, 2)

    /**
     * The slots are filled as parser to layout, onParsed to callback, textState to text,
     * selectionState to state and modelState to content.
     */
    constructor(
        parser: w4_2,
        onParsed: Function1<Any?, Any?>,
        modelState: w1_2,
        textState: w1_2,
        selectionState: w1_2,
    ) : this(parser, onParsed, textState, selectionState, modelState, 5)

    /**
     * invoke calls this only for modes 0 and 2, and every mode but 0 takes the popup branch.
     */
    fun runEffect(scope: a1_2?): z0_2 {
        return when (mode) {
            // Registers the launcher and hands back the result that cleans it up.
            0 -> {
                val holder = layout as LauncherHolder
                val registry = callback as ActivityResultRegistry
                val key = text as String?
                val contract = state as h.b_2?
                val onResult = content as f4_2?
                holder.launcher = registry.d(key, contract, ResultCallback(onResult, 0))
                LauncherEffectResult(holder)
            }
            // Attaches the popup window and applies its parameters.
            else -> {
                val popup = layout as PopupLayout
                val params: WindowManager.LayoutParams = popup.e0
                // The view is added with its e0 parameters before popup.j gets the dismiss
                // callback, properties, tag and direction.
                popup.d0.addView(popup, params)
                popup.j(callback as wu.a_2?, state as z_2?, text as String?, content as q_2?)
                d4.g_2(popup)
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        val unit = l0_2.a
        return when (mode) {
            0 -> runEffect(p1 as a1_2?)
            // Draws the cursor line at the current selection start.
            1 -> {
                val drawScope = p1 as u2.f_2
                val nodeScope = drawScope as q0_2
                nodeScope.a()
                // Alpha is the layout slot's c() value passed to u_2.f with bounds 0 and 1; a
                // result of exactly 0 skips drawing.
                val alpha = u_2.f(((layout as j1.d_2).c() as Number).toFloat(), 0.0f, 1.0f)
                if (alpha != 0.0f) {
                    val mapping = callback as b0_2
                    val selection = (text as v0_2).b
                    // Takes the upper 32 bits of the packed selection, so (7 shl 32) or 12 gives
                    // 7, before mapping.i converts it.
                    val cursorOffset = mapping.i((selection shr 32).toInt())
                    val layoutProxy: t2_2? = (state as s2_2).c()
                    val layoutResult: j0_2? = layoutProxy?.a
                    // Without a layout result, all four rectangle values are 0.
                    val cursorRect: r2.g_2 = if (layoutResult != null) {
                        layoutResult.c(cursorOffset)
                    } else {
                        r2.g_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    val width = nodeScope.V(y1.b)
                    val halfWidth = width / 2
                    // For width 2, rectangle a of 10 and an r2.k_2.d result of 100, u_2.d receives
                    // 11 and 99.
                    val x = u_2.d(cursorRect.a + halfWidth, r2.k_2.d(nodeScope.N.h()) - halfWidth)
                    val top = i0.q_2.k(x, cursorRect.b)
                    val bottom = i0.q_2.k(x, cursorRect.d)
                    u2.h_2.s(drawScope, content as p_2?, top, bottom, width, alpha, 432)
                }
                unit
            }
            2 -> runEffect(p1 as a1_2?)
            // Passes the entries up to and including this one that were not passed on before.
            3 -> {
                val entry = p1 as o8.q_2
                (layout as kotlin.jvm.internal.z_2).N = true
                val entries = callback as List<Any?>
                val index = entries.indexOf(entry)
                val slice: List<Any?>
                // With entries [A, B, C] and consumed at 0, B passes [A, B] and moves consumed to
                // 2; then C passes [C]. subList throws if consumed exceeds index + 1.
                if (index != -1) {
                    val consumed = text as kotlin.jvm.internal.b0_2
                    val start = consumed.N
                    val end = index + 1
                    slice = entries.subList(start, end)
                    consumed.N = end
                } else {
                    // An absent entry passes lu.l0_2.N and leaves consumed unchanged.
                    slice = lu.l0_2.N
                }
                val controller = state as o8.x_2
                val destination: n0_2 = entry.O
                val args = content as Bundle?
                controller.a(destination, args, entry, slice)
                unit
            }
            // Builds the transition, keeping a per-entry offset in the map.
            4 -> {
                val scope = p1 as w_2
                val transform: i1.k0_2
                // If scope.a() is not in the content slot's list, the x0_2.b and i1.a1_2.b pair
                // goes to dv.j0_2.b0 instead.
                if (((content as f4_2).value as List<Any?>).contains(scope.a())) {
                    val offsets = layout as MutableMap<Any?, Float>
                    var offset = 0.0f
                    val saved = offsets[(scope.a() as o8.q_2).S]
                    if (saved != null) {
                        offset = saved
                    } else {
                        // A key seen for the first time is recorded with 0.
                        offsets[(scope.a() as o8.q_2).S] = 0.0f
                    }
                    // Different S keys move the offset by one: down when the callback's flag is
                    // true and up otherwise, so a saved 2 with the flag false gives 3.
                    if ((scope.c() as o8.q_2).S != (scope.a() as o8.q_2).S) {
                        if ((callback as q8.j_2).c.value as Boolean) {
                            offset -= 1.0f
                        } else {
                            offset += 1.0f
                        }
                    }
                    // A later call whose a() has c's key reads this offset back.
                    offsets[(scope.c() as o8.q_2).S] = offset
                    // The text and state slots map the scope to the first two arguments.
                    transform = i1.k0_2(
                        (text as Function1<Any?, Any?>).invoke(scope) as x0_2,
                        (state as Function1<Any?, Any?>).invoke(scope) as i1.a1_2,
                        offset,
                        null,
                        8,
                        null,
                    )
                } else {
                    val enterNone: y0_2 = x0_2.b
                    transform = dv.j0_2.b0(enterNone, i1.a1_2.b)
                }
                transform
            }
            // Accepts a text change unless the model rejects longer input.
            else -> {
                val proposed = p1 as v0_2
                val proposedText: String = proposed.a.N
                val model = (content as f4_2).value as c5_2
                val textState = text as f4_2
                val currentText = textState.value as String
                var accepted = true
                // Only longer input is rejected, and only while model.e() is true: with current
                // "abc", "abcd" is refused and "abd" passes.
                if (model.e() && proposedText.length > currentText.length) {
                    accepted = false
                }
                // Equal text is never longer, so this runs exactly when accepted is true.
                if (proposedText == textState.value as String? || accepted) {
                    (state as w1_2).value = p3.l0_2(proposed.b)
                }
                if (accepted) {
                    // Accepted text reaches the callback only when m returns non-null.
                    val parsed = (layout as w4_2).m(proposedText)
                    if (parsed != null) {
                        (callback as Function1<Any?, Any?>).invoke(parsed)
                    }
                }
                unit
            }
        }
    }
}
