/*
 * Calls j0.i_2.Y with ClickTimings.tapDelay only when predicate() holds, then emits a new m1.p_2
 * value through animationSpec and stores it in target.press, where AnimateEnterCoroutine reads it.
 */
package app.ui.address

suspend fun AnimationCoroutine(
    predicate: () -> Boolean,
    value: Long,
    animationSpec: m1.m_2,
    target: ParcelHelper,
) {
    if (predicate()) {
        j0.i_2.Y(ClickTimings.tapDelay)
    }
    val animation = m1.p_2(value, null)
    (animationSpec as m1.n_2).a(animation)
    target.press = animation
}
