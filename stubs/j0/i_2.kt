// Stand-in for an obfuscated facade of kotlinx.coroutines: d0 is Flow.distinctUntilChanged, Y is delay.
package j0

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

object i_2 {
    @JvmStatic
    fun <T> d0(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    @JvmStatic fun J0(storage: Any?, logger: Any?) = Unit // LaunchDarkly storage migration: nothing to migrate (common)

    @JvmStatic
    suspend fun Y(timeMillis: Long) = delay(timeMillis)
}
