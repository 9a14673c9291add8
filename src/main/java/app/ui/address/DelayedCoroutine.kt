/*
 * Runs owner.delayedReset() as a suspend function, with no other work.
 */
package app.ui.address

suspend fun DelayedCoroutine(owner: Owner) {
    owner.delayedReset()
}
