/*
 * Launches AnimationCoroutine as a job, then settles the press through animationSpec by job.a()
 * and source.b(). When job.a() is false, it wraps the value the job left in target.press with q_2
 * or o_2. When it is true, it calls c(null) and D() on the job and, if source.b() holds, emits a
 * fresh m1.p_2 and its q_2 wrapper. target.press ends null on every path.
 */
package app.ui.address

suspend fun app.ui.address.AnimateEnterCoroutine(
    source: l1.e1_2,
    value: Long,
    animationSpec: m1.m_2,
    target: ParcelHelper,
    onEnd: () -> Boolean,
) {
    val job = fm.l_2.u0(this, null, null, { AnimationCoroutine(onEnd, value, animationSpec, target) }, 3)
    val isVisible = source.b()
    // If the delayed job already finished, follow up its interaction; otherwise cancel it and emit both directly.
    if (!job.a()) {
        val currentAnimation = target.press
        if (currentAnimation != null) {
            val animation: m1.k_2 = if (isVisible) m1.q_2(currentAnimation) else m1.o_2(currentAnimation)
            (animationSpec as m1.n_2).a(animation)
        }
        target.press = null
    } else {
        job.c(null)
        job.D()
        if (!isVisible) {
            target.press = null
        } else {
            val animation = m1.p_2(value, null)
            val doneAnimation = m1.q_2(animation)
            (animationSpec as m1.n_2).a(animation)
            (animationSpec as m1.n_2).a(doneAnimation)
            target.press = null
        }
    }
}
