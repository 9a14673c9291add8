/*
 * When run with any scope, forwards source.a and key to o1.h0_2.h.
 */
package app.ui.lambda

class ResetStateCoroutine(
    val source: o1.d_2,
    val key: Int,
) : suspend (ox.f0_2) -> Unit {
    override suspend fun invoke(scope: ox.f0_2) {
        o1.h0_2.h(source.a, key)
    }
}
