package app.payment.flow

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.unit.IntSize

/** Size animation together with the size it started from. */
data class AnimData(val anim: Animatable<IntSize, AnimationVector2D>, var startSize: IntSize)
