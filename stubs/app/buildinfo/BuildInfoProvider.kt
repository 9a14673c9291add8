// Stand-ins for the Datadog SDK internals (not served) that src/main/java/app/buildinfo names:
// only the members called there.
package app.buildinfo

import logging.InternalLogger

interface BuildInfoProvider

class ProviderSource(
    val factory: (InternalLogger) -> Any,
    val core: Core,
    val config: Lazy<Any?>
) {
    class Core(private val internalLogger: InternalLogger) {
        fun logger(): InternalLogger = internalLogger
    }
}
