package app.payment.flow

import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope

/**
 * Animates [data] to [targetSize] with the animation spec of [spec] and, once the animation has
 * finished, reports the start size and the reached size to the listener of [spec].
 */
class n1_2(
    private val data: AnimData,
    private val targetSize: IntSize,
    private val spec: p1_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = data.anim.animateTo(targetSize, spec.c)
        // An animation that is interrupted or stops at a bound reports nothing. The optional
        // listener gets the start size and the reached size.
        if (result.endReason == AnimationEndReason.Finished) {
            spec.e?.invoke(data.startSize, result.endState.value)
        }
    }
}
