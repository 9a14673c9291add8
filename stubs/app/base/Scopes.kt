// Stand-in for the coroutine-scope helper that Compose foundation's gesture code calls (not served
// under this name): runs the block in a child scope, as kotlinx.coroutines.coroutineScope does.
package app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object Scopes {
    suspend fun runScoped(block: suspend (CoroutineScope) -> Unit) = coroutineScope { block(this) }
}
