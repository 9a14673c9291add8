// Stand-in for a Datadog SDK provider binding (not served): only its constructor is called.
package binding

import caching.CachingProvider
import logging.InternalLogger

class ProviderBinding(val value: Any?, val provider: CachingProvider, val logger: InternalLogger)
