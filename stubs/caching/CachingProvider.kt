// Stand-ins for Datadog SDK caching holders (not served): only their constructors are called.
package caching

import logging.InternalLogger

class ValueHolder(val logger: InternalLogger)

class CachingProvider(val holder: ValueHolder)
