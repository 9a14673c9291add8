// Stand-in for the state owner that app/ui/address's coroutines reset (Compose UI internals, not
// served): only the members they call.
package app.ui.address

interface Owner {
    suspend fun delayedReset()
    suspend fun reset()
}
