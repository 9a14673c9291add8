/*
 * Runs owner.reset() as a suspend function, and that call is its only step.
 */
package app.ui.address

suspend fun ResetCoroutine(owner: Owner) {
    owner.reset()
}
