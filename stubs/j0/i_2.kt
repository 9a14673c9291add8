// Stand-in for an obfuscated facade of kotlinx.coroutines flow operators: d0 is distinctUntilChanged.
package j0

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

object i_2 {
    @JvmStatic
    fun <T> d0(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    @JvmStatic fun J0(storage: Any?, logger: Any?) = Unit // LaunchDarkly storage migration: nothing to migrate (common)
}
