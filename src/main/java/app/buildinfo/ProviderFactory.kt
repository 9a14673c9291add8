/*
 * Builds a provider on each call, choosing by kind. Kind 0 applies the source's factory to the
 * core logger. Any other kind wraps the config value and a cached logger in a ProviderBinding.
 */
package app.buildinfo

import binding.ProviderBinding
import caching.CachingProvider
import caching.ValueHolder

class ProviderFactory(
    private val source: ProviderSource,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> source.factory.invoke(source.core.logger())
        else -> {
            val core = source.core
            ProviderBinding(
                source.config.value,
                CachingProvider(ValueHolder(core.logger())),
                core.logger()
            )
        }
    }
}
