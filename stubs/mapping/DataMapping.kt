// Stand-in for a Datadog SDK data mapper (not served): only its constructor is called.
package mapping

import logging.InternalLogger

class DataMapping(val logger: InternalLogger)
