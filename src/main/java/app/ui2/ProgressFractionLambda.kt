package app.ui2

/*
 * Offset of the drag state mapped from [threshold, 0] onto 0..1, clamped.
 */
class ProgressFractionLambda(
    private val threshold: Float,
    private val stateOwner: StateHolder,
) : Function0<Float> {

    /**
     * With a threshold of -100, an offset of -100 gives 0, -50 gives 0.5, and 0 or above gives 1.
     */
    override fun invoke(): Float = (
        (stateOwner.dragState.currentOffset() - threshold) / (0.0f - threshold)
        ).coerceIn(
        0.0f,
        1.0f,
    )
}
